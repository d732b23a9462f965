// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad server is reached.
// loadAd answers its listener at once: an error when the placement ID is empty, else a loaded ad
// with no text, no call to action and no icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError(1, "The placement ID is empty"));
        } else {
            listener.onAdLoaded(this);
        }
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public Drawable getAdIcon() {
        return null;
    }

    public void registerViewForInteraction(View container, MediaView media, AdIconView icon, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
