/* Stand-in for the mobile ads SDK, which no registry here serves. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * A native ad: a headline, body and call to action, and none of the optional assets. Its assets:
 * a advertiser, b body, c call to action, d headline, e icon, f price, g star rating, h store.
 */
public class NativeAd {
    private String headline, body, callToAction;

    /**
     * Public here so an ad can be built straight from three strings, whereas the SDK's NativeAd is
     * abstract and only its loader makes one.
     */
    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public void destroy() {
        headline = body = callToAction = null;
    }

    public String a() {
        return null;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public Image e() {
        return null;
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public abstract static class Image {
            public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
