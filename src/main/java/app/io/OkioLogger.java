/*
 * Shared java.util.logging logger named okio.Okio; SocketTimeoutGuard logs failed socket closes to
 * it.
 */
package app.io;

import java.util.logging.Logger;

public final class OkioLogger {
  public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
