/*
 * Checks the detail pager under Robolectric against a 30-poster PosterServer: the like button and
 * its persistence, every wallpaper option including a failed download, and where native ads sit in
 * the pager. open starts DetailSlideActivity as the grid does and waits for loading to end. page
 * and likeIcon read the pager's views. choose taps an option, then joins the worker it spawned, so
 * the outcome is settled before the asserts.
 */
package com.elnovo.minhyun_wallpaper.tab.grid.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnovo.minhyun_wallpaper.PosterServer;
import com.elnovo.minhyun_wallpaper.R;
import com.elnovo.minhyun_wallpaper.database.BookmarkDatabase;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import poster.Poster;

@RunWith(RobolectricTestRunner.class)
public class DetailSlideActivityTest {
    private PosterServer server;

    @Before
    public void startServer() throws Exception {
        // Thirty posters leave room for ad slots on both sides of poster 10.
        server = new PosterServer(30);
    }

    @After
    public void stopServer() {
        server.close();
        Glide.tearDown();
    }

    /** Opens the detail pager on poster `index`, as a tap in the grid does. */
    private static DetailSlideActivity open(int index) throws Exception {
        // Only posterCode is given, built from a Poster of that url just as the grid builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailSlideActivity.class)
                .putExtra("posterCode", new Poster(PosterServer.url(index)).hashCode());
        DetailSlideActivity activity = Robolectric.buildActivity(DetailSlideActivity.class, intent).setup().get();
        // A hidden progress bar marks the end of loading.
        PosterServer.waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static RecyclerView.ViewHolder page(DetailSlideActivity activity, int position) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the holder is
        // null for a page that is not laid out.
        return ((RecyclerView) activity.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    private static int likeIcon(DetailSlideActivity activity) {
        ImageViewHolder page = (ImageViewHolder) page(activity, activity.binding.viewPager.getCurrentItem());
        // The resource id the like button's drawable was created from, which tells the two heart
        // icons apart.
        return shadowOf(page.likeButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartAddsThenRemovesTheBookmarkAndTheStateOutlivesTheActivity() throws Exception {
        // The same singleton the activity uses, so the test reads what the app wrote.
        BookmarkDatabase database = BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication());
        DetailSlideActivity first = open(0);
        assertEquals(R.drawable.ic_unlike, likeIcon(first));

        ((ImageViewHolder) page(first, 0)).likeButton.performClick();
        // The like write happens on BookmarkViewModel's worker, so the icon changes only after
        // waiting.
        PosterServer.waitFor(() -> likeIcon(first) == R.drawable.ic_like);
        assertTrue(database.getBookmarkedUrls().contains(PosterServer.url(0)));

        // A new activity has to show the like from stored state, not from the first one's views.
        DetailSlideActivity second = open(0);
        assertEquals(R.drawable.ic_like, likeIcon(second));
        ((ImageViewHolder) page(second, 0)).likeButton.performClick();
        PosterServer.waitFor(() -> likeIcon(second) == R.drawable.ic_unlike);
        assertFalse(database.getBookmarkedUrls().contains(PosterServer.url(0)));
    }

    /** Taps the set-wallpaper button of the current page, then option `which`; waits for the action's worker. */
    private static void choose(DetailSlideActivity activity, int which) throws InterruptedException {
        ((ImageViewHolder) page(activity, activity.binding.viewPager.getCurrentItem())).setWallpaperButton.performClick();
        // The newest dialog is the one the tap just opened.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Threads alive before the tap, so the ones the option starts can be told apart and
        // joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, list.getAdapter().getItemId(which));
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(worker)) {
                worker.join(10_000);
            }
        }
        // Runs what the worker posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachWallpaperOptionGivesItsResult() throws Exception {
        DetailSlideActivity activity = open(1);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));

        // Option 0 sets the home screen only.
        choose(activity, 0);
        Bitmap home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        choose(activity, 1);
        Bitmap lock = wallpapers.getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(lock);
        // Option 1 leaves the home wallpaper as the same Bitmap instance.
        assertSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));

        choose(activity, 2);
        Bitmap both = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Option 2 sets a fresh bitmap, shared by both screens.
        assertNotSame(home, both);
        assertSame(both, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Option 3 writes one file, which decodes back at the stub's 90 x 160 size.
        choose(activity, 3);
        assertEquals(1, pictures.list().length);
        Bitmap saved = BitmapFactory.decodeFile(pictures.listFiles()[0].getPath());
        assertEquals(90, saved.getWidth());
        assertEquals(160, saved.getHeight());

        server.close(); // a download that fails sets nothing
        choose(activity, 2);
        // The failure shows this toast and leaves both wallpapers as they were.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertSame(both, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void nativeAdsGoOnEveryFourthPosterOutwardFromTheOpenedOne() throws Exception {
        DetailSlideActivity activity = open(10);
        // Idles the main looper so work posted after loading has run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Poster> posters = ((DetailAdapter) activity.binding.viewPager.getAdapter()).getItems();
        List<Integer> withAds = new ArrayList<>();
        for (int i = 0; i < posters.size(); i++) {
            if (posters.get(i).getNativeAd() != null) {
                withAds.add(i);
            }
        }
        // Every fourth position outward from 10, skipping 10 itself: 10 - 4 = 6 and 6 - 4 = 2,
        // then 14 up to 26, since 30 falls past the last index, 29.
        assertEquals(List.of(2, 6, 14, 18, 22, 26), withAds);

        // Jumps straight to the ad page so its view holder is created.
        activity.binding.viewPager.setCurrentItem(14, false);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdView ad = ((AdViewHolder) page(activity, 14)).getAdView();
        assertEquals(posters.get(14).getNativeAd().d(), ((TextView) ad.getHeadlineView()).getText().toString());
        // Each of these five ad views has to be hidden (INVISIBLE, not GONE) for this ad.
        for (View optional : new View[]{ad.getIconView(), ad.getPriceView(), ad.getStoreView(), ad.getStarRatingView(), ad.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, optional.getVisibility());
        }
    }
}
