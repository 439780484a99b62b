// Stand-in for the ad SDK's listener, which no registry here serves: the stand-ins never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
