/*
 * Turns a string path into a Uri and hands loading over to another loader that takes Uris. The
 * three nested factories each build an instance for InputStream, ParcelFileDescriptor or
 * AssetFileDescriptor data by asking the registry for the matching Uri loader.
 */
package app.loader;

import app.options.Options;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class PathUriLoader<Data> implements DataLoader<String, Data> {
    public final DataLoader<Uri, Data> uriLoader;

    public static final class InputStreamFactory implements LoaderFactory<String, InputStream> {
        @Override
        public DataLoader<String, InputStream> build(LoaderRegistry registry) {
            return new PathUriLoader<>(registry.buildLoader(Uri.class, InputStream.class));
        }
    }

    public static final class ParcelFileDescriptorFactory implements LoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public DataLoader<String, ParcelFileDescriptor> build(LoaderRegistry registry) {
            return new PathUriLoader<>(registry.buildLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements LoaderFactory<String, AssetFileDescriptor> {
        @Override
        public DataLoader<String, AssetFileDescriptor> build(LoaderRegistry registry) {
            return new PathUriLoader<>(registry.buildLoader(Uri.class, AssetFileDescriptor.class));
        }
    }

    public PathUriLoader(DataLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(String path) {
        // Every string is accepted here; whether it can really be loaded is only known in
        // buildLoadData, which returns null when it cannot.
        return true;
    }

    @Override
    public LoadResult<Data> buildLoadData(String path, int width, int height, Options options) {
        Uri uri = !TextUtils.isEmpty(path)
                ? (path.charAt(0) == '/' ? Uri.fromFile(new File(path)) : Uri.parse(path))
                : null;
        // A parsed string without a scheme, such as "images/a.png", is treated as a file path
        // after all.
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.fromFile(new File(path));
        }
        if (uri != null && uriLoader.handles(uri)) {
            return uriLoader.buildLoadData(uri, width, height, options);
        }
        return null;
    }
}
