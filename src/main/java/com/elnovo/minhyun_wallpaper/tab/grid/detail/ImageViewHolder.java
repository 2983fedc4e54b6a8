/*
 * Shows one poster full-screen in the detail pager, with a like toggle and a set-wallpaper button.
 * The constructor looks up the views once. bind runs again for every position the holder is reused
 * for: it loads the image from the poster URL with Glide and attaches fresh listeners that capture
 * that poster, so a recycled holder never acts on the poster it showed before. Like and wallpaper
 * clicks are passed to the listeners that DetailAdapter supplies.
 */
package com.elnovo.minhyun_wallpaper.tab.grid.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elnovo.minhyun_wallpaper.R;

import java.util.concurrent.atomic.AtomicBoolean;

import poster.Poster;
import bookmark.PosterLikeListener;
import bookmark.PosterSetListener;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView fullImage, likeButton;
    SwipeRefreshLayout refreshLayout;
    LinearLayout setWallpaperButton;

    //좋아요 버튼이 눌리면 true로 설정
    public static AtomicBoolean likeInProgress = new AtomicBoolean(false);

    public ImageViewHolder(View v){
        super(v);
        fullImage = v.findViewById(R.id.vhFullImage);
        refreshLayout = v.findViewById(R.id.vhRefreshLayout); //Detail Swipe
        likeButton = v.findViewById(R.id.vhLikeButton);
        setWallpaperButton = v.findViewById(R.id.vhSetWallpaperButton);
    }

    /**
     * The like icon is taken from poster.isLike at bind time only; clicking does not change it
     * here, so the icon updates when the adapter rebinds the row.
     */
    void bind(Poster poster, PosterLikeListener likeListener, PosterSetListener setListener){
        Glide.with(this.itemView.getContext())
                .asBitmap()
                .load(poster.getUrl()) //불러올 이미지 url로드
                .diskCacheStrategy(DiskCacheStrategy.ALL) //디스크 캐시 전략
                .skipMemoryCache(false)
                .placeholder(R.color.white) //리소스로딩
                .error(R.color.white)
                .into(fullImage);

        //Swipe Detail
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Reload Image
                Glide.with(ImageViewHolder.this.itemView.getContext())
                        .asBitmap()
                        .load(poster.getUrl()) //불러올 이미지 url로드
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //디스크 캐시 전략
                        .skipMemoryCache(false)
                        .placeholder(R.color.white) //리소스로딩
                        .error(R.color.white)
                        .into(fullImage);

                // This runs right after the Glide request starts, and the request loads
                // asynchronously, so the spinner stops before the new image has arrived.
                refreshLayout.setRefreshing(false); //얘가 리드 되어야 로테이션 스피너가 사라짐.
            }
        });

        if (poster.isLike()) { //좋아요
            likeButton.setImageResource(R.drawable.ic_like);
        } else { //좋아요 해제
            likeButton.setImageResource(R.drawable.ic_unlike);
        }
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //좋아요 구분 및 처리
                likeInProgress.set(true);
                // likeInProgress is static, so the flag set just above is shared by every holder.
                // likeListener must be non-null here, unlike setListener, which is checked below.
                likeListener.onLikeClicked(poster);
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener is null until the adapter has been given one, and the click is then
                // ignored.
                if(setListener != null){
                    setListener.onSetWallpaperClicked(poster);
                }
            }
        });
    }
}
