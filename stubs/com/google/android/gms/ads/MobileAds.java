// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Starts nothing: there is no ad service to reach, so completion is never reported. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
