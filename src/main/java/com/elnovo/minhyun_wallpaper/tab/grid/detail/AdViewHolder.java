/*
 * Wraps the native ad item layout. When the holder is created, it registers each asset view with
 * its NativeAdView once, so DetailAdapter.populateNativeAdView can reach those views through the
 * ad view's getters.
 */
package com.elnovo.minhyun_wallpaper.tab.grid.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.elnovo.minhyun_wallpaper.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    private NativeAdView adView;

    AdViewHolder(View v){
        super(v);
        // Every id looked up here must exist in the inflated layout, since populateNativeAdView
        // casts and uses these views without null checks.
        adView = v.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public NativeAdView getAdView() {
        return adView;
    }
}
