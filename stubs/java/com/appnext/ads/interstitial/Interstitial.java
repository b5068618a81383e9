// Stand-in for the Appnext ad SDK (an ad service, not rebuilt here): no ad ever loads or shows.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
