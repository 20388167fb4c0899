// Stand-in for the Google Mobile Ads banner view: there is no ad server here, so it loads no ad and
// stays a plain placeholder view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs here; the real view fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "banner requested; no ad server, so no ad is shown");
    }
}
