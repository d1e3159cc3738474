/*
 * Declares a buffered byte sink that is both a WritableByteChannel and a Sink, exposing its Buffer
 * and typed write methods.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends WritableByteChannel, Sink {
  Buffer buffer();

  @Override
  void flush() throws IOException;

  /**
   * Each write method returns a BufferedSink, so calls can be chained. writeAll instead drains a
   * Source and returns a long.
   */
  BufferedSink write(byte[] source) throws IOException;

  /**
   * This overload takes offset before the array and byteCount after it, unlike the array-first
   * order of most byte APIs.
   */
  BufferedSink write(int offset, byte[] source, int byteCount) throws IOException;

  BufferedSink write(ByteString byteString) throws IOException;

  BufferedSink writeByte(int value) throws IOException;

  BufferedSink writeDecimalLong(long value) throws IOException;

  BufferedSink writeHexadecimalLong(long value) throws IOException;

  BufferedSink writeShort(int value) throws IOException;

  long writeAll(Source source) throws IOException;

  BufferedSink writeUtf8(String string) throws IOException;
}
