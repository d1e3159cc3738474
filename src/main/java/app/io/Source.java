/*
 * Source of bytes: read takes a Buffer and a byte count and returns a long, and timeout exposes
 * its Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
  long read(Buffer sink, long byteCount) throws IOException;

  Timeout timeout();
}
