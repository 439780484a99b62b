// Stand-in for the ad SDK's banner view, which no registry here serves: an empty View that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0); // no ad ever loads, so the banner takes no room
    }

    public void loadAd(AdRequest request) {
    }
}
