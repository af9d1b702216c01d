package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Mobile Ads banner view, which no registry here serves at a version with the API
 * this app calls. It shows a plain placeholder and fetches no ad.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * Only sets the text; Mobile Ads instead fetches and shows a banner ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
