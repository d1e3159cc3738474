/*
 * Pairs an EGL surface with a width and height as an immutable value. Equality, hashing and the
 * text form are built from all three.
 */
package graphics;

import app.media.ToStringHelper;

import android.opengl.EGLSurface;

public final class OutputSurface extends SurfaceDescriptor {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    /**
     * A null surface is rejected at once, so equals and hashCode can call methods on it. Width and
     * height are stored unchecked, including zero or negative values.
     */
    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SurfaceDescriptor through its getters, so another subclass with the same
        // surface, width and height is equal.
        if (o instanceof SurfaceDescriptor) {
            SurfaceDescriptor other = (SurfaceDescriptor) o;
            return eglSurface.equals(other.getEglSurface())
                    && width == other.getWidth()
                    && height == other.getHeight();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same mixing as the other value types: the surface hash is seeded with 0xf4243,
        // then for each int it multiplies by 1000003 and XORs the int in.
        return ((eglSurface.hashCode() ^ 0xf4243) * 1000003 ^ width) * 1000003 ^ height;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendEnd(new StringBuilder("OutputSurface{eglSurface=").append(eglSurface)
                .append(", width=").append(width)
                .append(", height="), height, "}");
    }
}
