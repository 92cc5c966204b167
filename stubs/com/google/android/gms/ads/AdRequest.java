/*
 * Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads), which this build cannot have.
 * There is no ad service behind it: the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * The device id is dropped here, while the SDK's builder keeps it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
