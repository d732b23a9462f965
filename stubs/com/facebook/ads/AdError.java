// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server is reached.
package com.facebook.ads;

/** Only the message is read; the code is what the caller gives. */
public class AdError {
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
