/*
 * Supplies ImageDimensionsReader instances, each built around a BitmapFileDecoder fetched from the
 * wrapped provider on every get() and never cached here.
 */
package com.renbelia.mobile.android.yotidocs.common;

import javax.inject.Provider;

public final class ImageDimensionsReader_Factory implements Provider {
    /**
     * Whether readers share one decoder depends only on this provider; a provider that builds a
     * fresh decoder per call gives each reader its own.
     */
    public final Provider<BitmapFileDecoder> providerProvider;

    public ImageDimensionsReader_Factory(Provider<BitmapFileDecoder> bitmapFileDecoderProvider) {
        this.providerProvider = bitmapFileDecoderProvider;
    }

    public static ImageDimensionsReader_Factory create(Provider<BitmapFileDecoder> bitmapFileDecoderProvider) {
        return new ImageDimensionsReader_Factory(bitmapFileDecoderProvider);
    }

    public static ImageDimensionsReader newInstance(BitmapFileDecoder bitmapFileDecoder) {
        return new ImageDimensionsReader(bitmapFileDecoder);
    }

    @Override // javax.inject.Provider
    public ImageDimensionsReader get() {
        return newInstance(this.providerProvider.get());
    }
}
