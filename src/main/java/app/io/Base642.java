/*
 * Exposes BASE64_TABLE, a byte array produced through ByteString from the standard Base64 alphabet
 * string.
 */
package app.io;

import okio.ByteString;

public final class Base642 {
  public static final byte[] BASE64_TABLE = ByteString.a_2.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").c();

  static {
    ByteString.a_2.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}
