// Stand-in for Google Mobile Ads' AdRequest: an empty request, and the "no fill" error code that
// every load of this stand-in fails with.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {

        /**
         * The device id is dropped, while the library's builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
