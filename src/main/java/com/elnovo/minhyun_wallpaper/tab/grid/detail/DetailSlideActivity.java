/*
 * Shows the posters of one bottom tab and tab in a swipeable pager, starting at the poster named
 * by the launching intent, with bookmarking, wallpaper actions and ads. onCreate sets up the view
 * models and an empty adapter, asks PosterViewModel for posters, starts the ad requests and
 * subscribes to LiveData. onPostersLoaded then marks bookmarks, starts native ad loading, builds
 * the wallpaper dialog, fills the adapter and jumps to the start poster. Like clicks go to
 * BookmarkViewModel, and the result comes back through onBookmarkChanged to refresh one row. A
 * dialog choice runs its download and wallpaper work on a new thread, and the applying flag allows
 * one job at a time.
 */
package com.elnovo.minhyun_wallpaper.tab.grid.detail;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.nativead.NativeAd;
import com.elnovo.minhyun_wallpaper.R;
import com.elnovo.minhyun_wallpaper.database.BookmarkDatabase;

import f4.c_2;
import f4.e_2;
import f4.f_2;
import f4.g_2;
import f4.i_2;
import f4.l_2;
import f4.m_2;
import f4.o_2;

import p4.a_2;
import p4.b_2;

import data.BookmarkChecker;
import data.BookmarkRequest;

import databinding.ActivityDetailSlideBinding;

import dialog.WallpaperDialog;
import dialog.WallpaperDialogListener;

import poster.Poster;

import bookmark.BookmarkViewModel;
import bookmark.PosterLikeListener;
import bookmark.PosterSetListener;

import util.ImageUtils;

import viewmodel.PosterViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DetailSlideActivity extends AppCompatActivity {
    private final String tag = getClass().getSimpleName(); //TAG 명

    ActivityDetailSlideBinding binding;

    /// 광고
    public final int nativeAdInterval = 10;
    i_2 bannerAdView; //배너광고
    private e_2 nativeAdLoader; //네이티브 광고를 로드할때 필요한 클래스
    /**
     * Filled as native ads arrive; destroyNativeAds destroys each ad and empties the list before a
     * new load and in onDestroy.
     */
    private final List<NativeAd> nativeAds = new ArrayList<>(); //네이티브 광고
    private a_2 interstitialAd;

    ///ViewModels
    PosterViewModel posterViewModel;
    BookmarkViewModel bookmarkViewModel;
    WallpaperDialog wallpaperDialog;
    WallpaperDialogListener dialogListener;

    /**
     * True while a wallpaper job runs. onWallpaperOptionSelected sets it with getAndSet, and the
     * finally block of each job clears it.
     */
    private final AtomicBoolean applying = new AtomicBoolean(false);

    /**
     * Copied from the launching intent; each one defaults to 0 when its extra is missing.
     */
    private int tabNumber, bottomTab, posterCode;
    private DetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailSlideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        //ViewModel Set
        posterViewModel = new ViewModelProvider(this).get(PosterViewModel.class);
        bookmarkViewModel = new ViewModelProvider(this).get(BookmarkViewModel.class);
        // The database is handed over before the observers are registered and before the adapter
        // can send like clicks.
        bookmarkViewModel.setDatabase(BookmarkDatabase.getInstance(getApplicationContext())); // local DB 연결

        //View들 세팅
        setupPosterAdapter();

        Intent intent = getIntent();
        if(intent!=null){
            // Hidden again only in onPostersLoaded, once a non-null list arrives.
            binding.progressBar.setVisibility(View.VISIBLE);//Progress,loading시
            posterCode = intent.getIntExtra("posterCode",0);
            tabNumber = intent.getIntExtra("tabNumber",0);
            bottomTab = intent.getIntExtra("bottomTab",0);

            //바텀탭번호, 탭번호
            posterViewModel.loadPosters(bottomTab,tabNumber);
        }


        //Admob
        o_2.b(this, new l4.c_2() {
            @Override
            public void a(l4.b_2 initializationStatus) {
            }
        });
        //전면
        loadInterstitialAd();
        //배너
        loadBannerAd();


        //Listeners
        setupBackButton();
        // Registered after setupPosterAdapter because onPostersLoaded and onBookmarkChanged both
        // use the adapter.
        observeViewModels();

    }

    /**
     * Returns the position of the first poster whose hashCode equals posterCode, or 0 when none
     * matches. For hashCodes [7, 42, 9], a posterCode of 42 gives 1, and a posterCode of 5 gives
     * 0.
     */
    private int findPosterIndex(List<Poster> posters){
        for (int i = 0; i < posters.size(); i++) {
            if (posters.get(i).hashCode()==posterCode) {
                return i;
            }
        }
        //찾지 못했을때
        return 0;
    }


    private void setupBackButton(){
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Sets each poster's like flag from BookmarkChecker by its URL, so the first bind already
     * shows the right icon.
     */
    private void applyBookmarkState(List<Poster> posters) {
        for (int i = 0; i < posters.size(); i++) {
            posters.get(i).setLike(BookmarkChecker.getInstance().isBookmarked(posters.get(i).getUrl()));
        }
    }

    /**
     * The dialog listener captures this posters list, and each later load builds a new dialog for
     * its own list. If construction throws, the exception is only logged and wallpaperDialog keeps
     * its old value.
     */
    private void setupWallpaperDialog(List<Poster> posters) {
        try {
            dialogListener = which -> onWallpaperOptionSelected(posters, which);
            wallpaperDialog = new WallpaperDialog(this, dialogListener);
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
        }
    }

    /**
     * Builds the adapter before any posters exist and attaches it to the pager; replaceItems fills
     * it later.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupPosterAdapter() {
        adapter = new DetailAdapter(new PosterLikeListener() {
            @Override
            public void onLikeClicked(Poster poster) {
                // The current like flag picks add or remove. The flag is not flipped here: the
                // icon changes only when onBookmarkChanged copies the flag from the changed
                // poster.
                if (!poster.isLike()) {
                    bookmarkViewModel.addBookmark(new BookmarkRequest(poster.getUrl(), tabNumber));
                } else {
                    bookmarkViewModel.removeBookmark(new BookmarkRequest(poster.getUrl(), tabNumber));
                }
            }
        });
        binding.viewPager.setAdapter(adapter);
        //Adapter들 리스너
        adapter.setOnSetWallpaperListener(new PosterSetListener() { //Dialog setListener
            @Override
            public void onSetWallpaperClicked(Poster poster) {
                // The clicked poster is not passed on, because the dialog acts on the pager's
                // current item. Nothing happens until onPostersLoaded has built the dialog.
                if (wallpaperDialog != null && !wallpaperDialog.isShowing()) {
                    wallpaperDialog.show();
                }            }
        });

        adapter.notifyDataSetChanged();
    }

    private void onBackClicked(View view) {
        finish();
    }
    /**
     * Runs on a worker thread: it downloads the current item's image and sets it as the
     * home-screen wallpaper only, using the whole bitmap with backup allowed. Toasts go through
     * runOnUiThread because this code runs off the main thread.
     */
    private void setAsHomeWallpaper(List<Poster> posters) {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(posters.get(binding.viewPager.getCurrentItem()).getUrl());
            WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        } finally {
            // Cleared in finally, so the next dialog choice can still run after a failed download
            // or a failed set.
            applying.set(false);
        }
    }

    private void setAsLockWallpaper(List<Poster> posters) {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(posters.get(binding.viewPager.getCurrentItem()).getUrl());
            // Same steps as setAsHomeWallpaper, but FLAG_LOCK limits the change to the lock
            // screen.
            WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        } finally {
            applying.set(false);
        }
    }

    private void setAsWallpaper(List<Poster> posters) {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(posters.get(binding.viewPager.getCurrentItem()).getUrl());
            // The one-argument setBitmap takes no screen flag, unlike the two methods above.
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            showToastOnUiThread("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showToastOnUiThread("Something went wrong");
        } finally {
            applying.set(false);
        }
    }

    /**
     * Stores the downloaded image through ImageUtils.saveBitmap instead of applying it, and shows
     * no toast on success or failure.
     */
    private void saveWallpaper(List<Poster> posters) {
        try {
            Bitmap bitmap = ImageUtils.downloadBitmap(posters.get(binding.viewPager.getCurrentItem()).getUrl());
            //이미지 파일을 저장
            ImageUtils.saveBitmap(this, bitmap);
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
        } finally {
            applying.set(false);
        }
    }
    /**
     * The choice value maps 0 to home, 1 to lock, 2 to the plain setBitmap and 3 to saving.
     * getAndSet returns the old value, so a choice made while a job runs returns at once and shows
     * no ad.
     */
    private void onWallpaperOptionSelected(List<Poster> posters, int which) {
        //bitmap으로 만들어서 저장하는데 네트워크로 가져와야해서 thread로 처리해야한다.
        if (applying.getAndSet(true)) return;
            //전면광고 노출
            showInterstitialAd();

        Thread thread;
        switch (which) {
            case 0:
                thread = new Thread(() -> setAsHomeWallpaper(posters));
                break;
            case 1:
                thread = new Thread(() -> setAsLockWallpaper(posters));
                break;
            case 2:
                thread = new Thread(() -> setAsWallpaper(posters));
                break;
            case 3:
                thread = new Thread(() -> saveWallpaper(posters));
                break;
            default:
                return;
        }
        // Each choice starts a new thread; the applying flag, not the thread, keeps jobs from
        // overlapping.
        thread.start();
    }

    /**
     * Called on every emission of the poster LiveData; a null list is ignored, and the progress
     * bar then stays visible.
     */
    private void onPostersLoaded(List<Poster> posters) {
        if (posters != null) {

            int clickedPosterIndex = findPosterIndex(posters);

            // Runs before replaceItems so the like state is in place for the first bind.
            applyBookmarkState(posters);
            // The ads are later set on these same Poster objects, which the adapter also holds, so
            // inserting them needs only notifyItemChanged.
            loadNativeAd(posters,clickedPosterIndex);
            setupWallpaperDialog(posters);

            adapter.replaceItems(posters);

            // Jumps to the start poster without animation; findPosterIndex runs again on the same
            // list and returns the same index.
            binding.viewPager.setCurrentItem(findPosterIndex(posters),false);

            binding.progressBar.setVisibility(View.GONE);//Progress,loading시

            //Swipe Helper
            binding.swipeHelper.setVisibility(View.VISIBLE);
            // The helper hides itself 3000 ms later, through a runnable posted on the view.
            binding.swipeHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.swipeHelper.setVisibility(View.INVISIBLE);
                }
            },3000);

        }
    }

    /**
     * indexOf relies on Poster.equals to find the changed poster in the adapter's list, and a
     * result of -1 only shows a toast. Otherwise the like flag is copied onto the adapter's
     * instance, and only that row is rebound to redraw its icon.
     */
    private void onBookmarkChanged(Poster poster) {
        int index = adapter.getItems().indexOf(poster);
        if (index == -1) {
            showToastOnUiThread("A temporary error has occurred.");
            return;
        }

        adapter.getItems().get(index).setLike(poster.isLike());
        adapter.notifyItemChanged(index);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a request and passes it to a_2.a with the full-screen ad unit id. The callback given
     * an m_2 logs it and clears interstitialAd, and the callback given an a_2 stores that object.
     */
    private void loadInterstitialAd() {
        f_2 interstitialAdRequest = new f_2.a_2().c();

        a_2.a(
                /* context= */ this,
                /* adUnitId= */ getString(R.string.ad_full_setting_id),
                /* AdRequest= */ interstitialAdRequest,
                new b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        Log.i(tag, loadAdError.c());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(a_2 ad) {
                        interstitialAd = ad;
                        Log.i(tag, "onAdLoaded");
                        // Callbacks b and c here clear interstitialAd, after which
                        // showInterstitialAd requests a new load instead of reusing this object.
                        ad.b(new l_2() {
                            @Override
                            public void b() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void c(@NonNull f4.a_2 adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void e() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Creates the banner view in code with the bottom banner unit id, adds it to adContainer and
     * passes it a request. Of the listener callbacks, only g and m log anything; the rest just
     * call the superclass.
     */
    private void loadBannerAd() {
        //banner Ads
        bannerAdView = new i_2(this);
        bannerAdView.setAdUnitId(getString(R.string.ad_banner_bottom_id));

        binding.adContainer.addView(bannerAdView);

        //광고요청
        f_2 adRequest = new f_2.a_2().c();
        bannerAdView.setAdSize(new g_2(-1, 50));
        bannerAdView.b(adRequest);
        bannerAdView.setAdListener(new c_2() {
            @Override
            public void S() {
                super.S();
            }

            @Override
            public void f() {
                super.f();
            }

            @Override
            public void g(m_2 adError) {
                super.g(adError);
                Log.e(tag, "Banner Ad: onAdFailedToLoad()." + adError.toString());
            }

            @Override
            public void h() {
                super.h();
            }

            @Override
            public void m() {
                super.m();
                Log.d(tag, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
            }

            @Override
            public void p() {
                super.p();
            }
        });
    }

    /**
     * Starts a fresh native ad load for this poster list; index is the start poster, and
     * insertNativeAds places the ads around it.
     */
    private void loadNativeAd(final List<Poster> posters,int index) {
        // Ads from an earlier load are destroyed first, since onPostersLoaded can run again with a
        // new list.
        destroyNativeAds();

        nativeAdLoader = new e_2.a_2(this, /* adUnitId= */ getString(R.string.ad_native_exit_id))
                .c(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                // An ad that arrives after the activity is destroyed is released
                                // at once instead of being kept in nativeAds.
                                if (isDestroyed()) {
                                    nativeAd.destroy();
                                    return;
                                }
                                nativeAds.add(nativeAd);

                                //광고 로딩 완료 후, 광고 삽입
                                if (!nativeAdLoader.a()) {
                                    // Insertion runs only once nativeAdLoader.a() returns false,
                                    // and the error callback below makes the same check before
                                    // inserting.
                                    insertNativeAds(posters,index);
                                }
                            }
                        })
                .e(
                        new c_2() {
                            @Override
                            public void g(@NonNull m_2 error) {
                                if (!nativeAdLoader.a()) {
                                    insertNativeAds(posters,index);
                                }
                            }
                        })
                .a();

        f_2 adRequest = new f_2.a_2().c();
        nativeAdLoader.c(adRequest, nativeAdInterval);
    }

    /**
     * Each observer is tied to this activity's lifecycle, and LiveData delivers values on the main
     * thread, so the handlers update views directly.
     */
    private void observeViewModels() {
        //LiveData
        posterViewModel.getPosters().observe(this, posters -> onPostersLoaded(posters));
        bookmarkViewModel.getChangedPoster().observe(this, poster -> onBookmarkChanged(poster));
        bookmarkViewModel.getError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable error) {
                //BookmarkError
                showToastOnUiThread("A temporary error has occurred.");
            }
        });
    }

    /**
     * Walks outward from the start poster in steps of four, and for each loaded ad places it on
     * one poster on each side. With index 10, 30 posters and two ads, the first ad goes to
     * positions 14 and 6 and the second to 18 and 2. The next steps, 22 and -2, are never reached
     * because the loop ends.
     */
    private void insertNativeAds(List<Poster> posters,int index) {
        int previousIndex = index-4;
        int nextIndex = index+4;
        int numOfAds = nativeAds.size(); //로드된 광고 수만큼 포스터에 넣는다 (4개중 광고 3개 실패하면 넣을 필요없지)
        if (numOfAds <= 0) {
            return;
        }

        for (NativeAd nativeAd : nativeAds) {
            // A position qualifies only while it is below the last index, so the final poster is
            // never replaced.
            if (posters.size() - 1 > nextIndex) {
                Poster emptyPoster = posters.get(nextIndex);
                emptyPoster.setNativeAd(nativeAd);
                adapter.notifyItemChanged(nextIndex);
                nextIndex += 4;
            }
            // A position qualifies only while it is above 0, so the first poster is never
            // replaced.
            if(previousIndex > 0){
                Poster emptyPoster = posters.get(previousIndex);
                emptyPoster.setNativeAd(nativeAd);
                adapter.notifyItemChanged(previousIndex);
                previousIndex -=4;
            }
        }
    }

    /**
     * Shows the stored ad when there is one; otherwise it only requests a new one, so that choice
     * shows no ad.
     */
    private void showInterstitialAd(){
        if (interstitialAd != null) {
            interstitialAd.d(DetailSlideActivity.this);
        } else {
            ensureInterstitialAd();
        }
    }

    private void showToastOnUiThread(String message) {
        runOnUiThread(() -> showToast(message));
    }

    private void ensureInterstitialAd() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * Each ad is destroyed before the list is cleared, so no ad is dropped without being released.
     */
    private void destroyNativeAds() {
        for (NativeAd nativeAd : nativeAds) {
            nativeAd.destroy();
        }
        nativeAds.clear();
    }

    /**
     * The native ads and the banner view are destroyed before the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        destroyNativeAds();
        bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
