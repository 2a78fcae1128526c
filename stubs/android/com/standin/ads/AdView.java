/*
 * Stand-in for an ad SDK's banner (no ad SDK is served): an empty grey strip of banner height.
 * Nothing is fetched, shown for pay or counted.
 */
package com.standin.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    private boolean personalized;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xffdddddd);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    /** Takes a request, personalised or not, and shows the empty banner. */
    public void loadAd(boolean personalized) {
        this.personalized = personalized;
    }

    public boolean isPersonalized() {
        return personalized;
    }
}
