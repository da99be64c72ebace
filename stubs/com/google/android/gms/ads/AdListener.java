/*
 * Stand-in for the ad service's listener of a full-screen ad, which is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
