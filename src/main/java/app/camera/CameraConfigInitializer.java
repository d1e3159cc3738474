package app.camera;

import A0.i;

import androidx.camera.core.impl.i0_2;
import androidx.camera.core.impl.k0_2;

/**
 * Registers a {@link CameraCallback} entry in the shared registry when the class is loaded.
 */
public final class CameraConfigInitializer {
    public static volatile k0_2 cameraConfig;

    static {
        i0_2 registry = i0_2.c;
        E.a_2 key = i.c();
        i0_2.a_2<CameraCallback> optionUnpacker = new i0_2.a_2<>(new CameraCallback());
        // Runs once, when the class is first initialized; loading it again does not register
        // twice.
        registry.a.b(key, optionUnpacker);
    }
}
