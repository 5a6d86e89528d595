// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty banner slot that layouts inflate. */
public class AdView extends View {

    /**
     * Ignores the adSize and adUnitId attributes that the SDK's AdView reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows nothing: there is no ad service to ask. */
    public void loadAd(AdRequest request) {
    }
}
