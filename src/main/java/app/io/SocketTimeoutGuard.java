/*
 * Ties an AsyncTimeout to a Socket. newTimeoutException builds a SocketTimeoutException that
 * carries the cause when one is given. timedOut closes the socket and logs close failures instead
 * of propagating them.
 */
package app.io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutGuard extends AsyncTimeout {
  public final Socket socket;

  public SocketTimeoutGuard(Socket socket) {
    this.socket = socket;
  }

  public final IOException newTimeoutException(IOException cause) {
    SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
    if (cause != null) {
      socketTimeoutException.initCause(cause);
    }
    return socketTimeoutException;
  }

  @Override
  public final void timedOut() {
    Socket socket = this.socket;
    try {
      socket.close();
    } catch (AssertionError e) {
      // An AssertionError is rethrown unless SocketErrors.isAndroidGetsocknameError accepts it.
      // Accepted errors, like any Exception, are only logged at WARNING.
      if (!SocketErrors.isAndroidGetsocknameError(e)) {
        throw e;
      }
      OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
    } catch (Exception e2) {
      OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e2);
    }
  }
}
