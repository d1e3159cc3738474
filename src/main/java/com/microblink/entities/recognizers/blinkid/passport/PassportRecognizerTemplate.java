/*
 * Deprecated stub whose nested Result holds no data and only returns a fixed label from toString.
 */
package com.microblink.entities.recognizers.blinkid.passport;

@Deprecated
class PassportRecognizerTemplate {

    public PassportRecognizerTemplate() {}

    public static class Result {

        @Override
        public String toString() {
            return "Passport Recognizer";
        }
    }
}
