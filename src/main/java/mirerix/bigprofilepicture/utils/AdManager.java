package mirerix.bigprofilepicture.utils;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Creates the interstitial ad and loads it.
 */
public class AdManager {
    private g interstitialAd;

    public AdManager(Context context) {
        interstitialAd = new g(context);
        interstitialAd.a(new c_2.a_2().a());
    }

    public g getInterstitialAd() {
        return interstitialAd;
    }
}
