/*
 * Filter stream that writes ints and shorts byte by byte in a chosen byte order, and passes byte
 * arrays straight to the wrapped stream. byteOrder is a public mutable field that is read on every
 * write call, so changing it affects only later writes.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * An {@link java.io.OutputStream} that handles endianness.
 */
public final class EndianOutputStream extends FilterOutputStream {

    public final OutputStream out;

    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }

    /**
     * Each out.write(int) keeps only the low 8 bits; 0x11223344 comes out as 44 33 22 11 in
     * little-endian and 11 22 33 44 in big-endian. A null byteOrder writes nothing.
     */
    public final void writeInt(int i) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            out.write((i >>> 0) & 0xFF);
            out.write((i >>> 8) & 0xFF);
            out.write((i >>> 16) & 0xFF);
            out.write((i >>> 24) & 0xFF);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            out.write((i >>> 24) & 0xFF);
            out.write((i >>> 16) & 0xFF);
            out.write((i >>> 8) & 0xFF);
            out.write((i >>> 0) & 0xFF);
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    /**
     * Delegates straight to the wrapped stream instead of FilterOutputStream's default, which
     * writes the array one byte at a time.
     */
    @Override
    public final void write(byte[] bytes, int off , int len) throws IOException {
        out.write(bytes, off, len);
    }

    /**
     * s is sign-extended before the shift, but the 0xFF mask keeps each byte correct: (short) -2
     * in little-endian gives FE FF.
     */
    public final void writeShort(short s) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            out.write((s >>> 0) & 0xFF);
            out.write((s >>> 8) & 0xFF);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            out.write((s >>> 8) & 0xFF);
            out.write((s >>> 0) & 0xFF);
        }
    }
}
