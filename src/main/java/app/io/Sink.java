/*
 * Destination for bytes: write receives a Buffer and a byte count, and close, flush and timeout
 * complete the contract.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
  @Override // java.io.Closeable, java.lang.AutoCloseable
  void close() throws IOException;

  @Override // java.io.Flushable
  void flush() throws IOException;

  Timeout timeout();

  void write(Buffer buffer, long byteCount) throws IOException;
}
