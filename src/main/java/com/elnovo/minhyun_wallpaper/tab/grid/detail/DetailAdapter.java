/*
 * Feeds the detail pager a list of posters, showing any poster that carries a NativeAd as an ad
 * item instead of an image. getItemViewType picks type 1 for posters with an ad and 0 otherwise,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then either binds the
 * image holder with the like and set-wallpaper listeners or fills the ad view. replaceItems swaps
 * the whole list, while getItems exposes that same list so the activity can edit single posters
 * and notify their positions.
 */
package com.elnovo.minhyun_wallpaper.tab.grid.detail;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elnovo.minhyun_wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import poster.Poster;
import bookmark.PosterLikeListener;
import bookmark.PosterSetListener;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object belongs to the adapter, but the Poster objects in it are the caller's, so
     * changes made to them elsewhere show up after a notify call.
     */
    private final ArrayList<Poster> items = new ArrayList<>();

    PosterLikeListener likeListener;
    /**
     * Set after construction through setOnSetWallpaperListener; until then it is null, and
     * ImageViewHolder ignores the click.
     */
    PosterSetListener setWallpaperListener;

    //좋아요는 리스너를 만들어서 Activity에서 처리한다.
    DetailAdapter(PosterLikeListener likeListener) {
        this.likeListener = likeListener;
    }


    //네이티브뷰와 데이터를 연결
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        // Set the secondary views to be visible or invisible
        // depending on the availability of the data.

        NativeAd.Image icon = nativeAd.e();

        // Headline, body and button text above are set without checks. Each optional asset below
        // switches to INVISIBLE when its value is null, which keeps its space in the layout, and
        // to VISIBLE otherwise.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
            adView.getIconView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached to the view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Clears the list and refills it from the argument, then redraws everything; replacing [p0,
     * p1] with [p2] takes getItemCount from 2 to 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(List<Poster> posters) {
        items.clear();
        items.addAll(posters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the poster, so setting a NativeAd on a poster and notifying its
        // position turns that row from an image into an ad on rebind.
        if (items.get(position).getNativeAd() != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which onCreateViewHolder ties to the view type; any other
        // holder throws.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(items.get(position), likeListener, setWallpaperListener);
        } else if (holder instanceof AdViewHolder) {
            populateNativeAdView(items.get(position).getNativeAd(), ((AdViewHolder) holder).getAdView());
        } else {
            throw new IllegalStateException();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type values must match getItemViewType: 0 inflates the image layout, 1 the native ad
        // layout, and anything else throws.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_detail_image, parent, false);
            return new ImageViewHolder(v);
        }
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_detail_native_ad, parent, false);
            return new AdViewHolder(v);
        }
        throw new IllegalStateException();
    }


    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter binds.
     */
    public ArrayList<Poster> getItems() {
        return items;
    }

    public void setOnSetWallpaperListener(PosterSetListener setWallpaperListener) {
        this.setWallpaperListener = setWallpaperListener;
    }
}
