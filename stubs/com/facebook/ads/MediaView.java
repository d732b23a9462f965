// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server is reached.
// A plain view where the ad's media would be.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
