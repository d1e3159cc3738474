// Stand-in for the Engage SDK's AppEngageException (not served by any registry here): a failed call to the on-device Engage service, with its error code.
package com.google.android.engage.service;

public class AppEngageException extends Exception {
    private final int errorCode;

    public AppEngageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
