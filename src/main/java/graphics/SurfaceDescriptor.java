/*
 * Declares getters for an EGL surface and its width and height.
 */
package graphics;

import android.opengl.EGLSurface;

public abstract class SurfaceDescriptor {
    public abstract EGLSurface getEglSurface();

    public abstract int getWidth();

    public abstract int getHeight();
}
