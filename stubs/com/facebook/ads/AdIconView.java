// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server is reached.
// A plain view where the ad's icon would be.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }
}
