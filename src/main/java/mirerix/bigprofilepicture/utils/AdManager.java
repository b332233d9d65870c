/*
 * Creates one interstitial ad for the given context and requests it at once, in the constructor;
 * the getter hands out that same instance every time.
 */
package mirerix.bigprofilepicture.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creates the interstitial ad and loads it.
 */
public class AdManager {
    private InterstitialAd interstitialAd;

    public AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
