package tv.arte.plus7.mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Robolectric's legacy bitmap shadow reads a file's size in decodeFile but leaves the options'
 * outMimeType unset (only its decodeStream fills it), where a device names the file's image type.
 * Here decodeFile reads the file through decodeStream, as the platform's decodeFile does; a file
 * that cannot be opened gives null, as there. (Java: a Kotlin shadow cannot hide the static.)
 */
@Implements(BitmapFactory.class)
public class FileMimeTypeBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try (InputStream stream = new FileInputStream(pathName)) {
            return BitmapFactory.decodeStream(stream, null, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
