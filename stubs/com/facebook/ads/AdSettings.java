// Stand-in for Facebook Audience Network's AdSettings: the network is not part of this build, so
// the settings calls are accepted and do nothing.
package com.facebook.ads;

public class AdSettings {

    public static void setDebugBuild(boolean debugBuild) {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
