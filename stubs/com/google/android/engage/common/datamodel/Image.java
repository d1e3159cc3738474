// Stand-in for the Engage SDK's Image (not served by any registry here): an image reference with its size.
package com.google.android.engage.common.datamodel;

import android.net.Uri;

public final class Image {
    private final Uri imageUri;
    private final int imageWidthInPixel;
    private final int imageHeightInPixel;

    Image(Uri imageUri, int imageWidthInPixel, int imageHeightInPixel) {
        this.imageUri = imageUri;
        this.imageWidthInPixel = imageWidthInPixel;
        this.imageHeightInPixel = imageHeightInPixel;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getImageWidthInPixel() {
        return imageWidthInPixel;
    }

    public int getImageHeightInPixel() {
        return imageHeightInPixel;
    }

    public static final class Builder {
        private Uri imageUri;
        private int imageWidthInPixel;
        private int imageHeightInPixel;

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setImageWidthInPixel(int width) {
            this.imageWidthInPixel = width;
            return this;
        }

        public Builder setImageHeightInPixel(int height) {
            this.imageHeightInPixel = height;
            return this;
        }

        public Image build() {
            return new Image(imageUri, imageWidthInPixel, imageHeightInPixel);
        }
    }
}
