/*
 * Deprecated stub for visas: Result has no fields and only returns a constant toString label.
 */
package com.microblink.entities.recognizers.blinkid.visa;

@Deprecated
class VisaRecognizerTemplate {

    public VisaRecognizerTemplate() {}

    public static class Result {

        @Override
        public String toString() {
            return "Visa Recognizer";
        }
    }

}
