// Stand-in for the Engage SDK's PublishStatusRequest (not served by any registry here): a request to the Engage service.
package com.google.android.engage.service;


public final class PublishStatusRequest {
    private final int statusCode;

    PublishStatusRequest(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static final class Builder {
        private int statusCode;

        public Builder setStatusCode(int value) {
            this.statusCode = value;
            return this;
        }

        public PublishStatusRequest build() {
            return new PublishStatusRequest(statusCode);
        }
    }
}
