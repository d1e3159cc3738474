// Stand-in for the licensed scan engine's (BlinkID) licence exception (not served by any registry
// here): thrown when the engine refuses a licence key.
package com.microblink.blinkid.licence.exception;

public class InvalidLicenceKeyException extends RuntimeException {
    public InvalidLicenceKeyException(String message) {
        super(message);
    }
}
