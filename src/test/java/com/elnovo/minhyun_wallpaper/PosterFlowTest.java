/*
 * Drives the grid-to-detail path under Robolectric against a local PosterServer, and also the case
 * with no server at all. Background loads run on real threads, so each check waits through
 * PosterServer.waitFor. waitFor idles the main looper until the LiveData results and Glide images
 * arrive. firstPage digs the first list page out of the nested fragment managers.
 */
package com.elnovo.minhyun_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.elnovo.minhyun_wallpaper.tab.grid.GridFragment;
import com.elnovo.minhyun_wallpaper.tab.grid.detail.DetailSlideActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import viewmodel.PosterViewModel;

@RunWith(RobolectricTestRunner.class)
public class PosterFlowTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops one test's requests from
        // leaking into the next.
        Glide.tearDown();
    }

    /** The page that lists category 0, tab 0, once MainActivity has started. */
    static Fragment firstPage(MainActivity activity) {
        // MainActivity adds its GridFragment as the only fragment, so index 0 is it.
        GridFragment grid = (GridFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The pager's pages live in the GridFragment's child manager, with the first page at index
        // 0.
        return grid.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void gridListsPostersAndATapOpensThatPoster() throws Exception {
        try (PosterServer server = new PosterServer(12)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            assertEquals(main.getString(R.string.tab1), tabs.getTabAt(0).getText().toString());
            RecyclerView grid = (RecyclerView) firstPage(main).getView();
            // Twelve items in the adapter and at least three rows laid out, so child 2 exists.
            PosterServer.waitFor(() -> grid.getAdapter().getItemCount() == 12 && grid.getChildCount() > 2);

            // The grid is unscrolled, so child 2 is adapter position 2.
            grid.getChildAt(2).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailSlideActivity.class.getName(), intent.getComponent().getClassName());
            // posterCode is the url's hash, as PosterListFragment sends it.
            assertEquals(PosterServer.url(2).hashCode(), intent.getIntExtra("posterCode", -1));
            assertEquals(0, intent.getIntExtra("tabNumber", -1));
            assertEquals(0, intent.getIntExtra("bottomTab", -1));

            DetailSlideActivity detail = Robolectric.buildActivity(DetailSlideActivity.class, intent).setup().get();
            View progressBar = detail.findViewById(R.id.progressBar);
            PosterServer.waitFor(() -> progressBar.getVisibility() == View.GONE);
            // The pager opens on the tapped poster.
            assertEquals(2, ((ViewPager2) detail.findViewById(R.id.viewPager)).getCurrentItem());
            View swipeHelper = detail.findViewById(R.id.swipeHelper);
            assertEquals(View.VISIBLE, swipeHelper.getVisibility());
            // Three seconds of main-looper time pass for the swipe hint to hide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.INVISIBLE, swipeHelper.getVisibility());

            detail.findViewById(R.id.backButton).performClick();
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void serverDownLeavesAnEmptyGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = firstPage(main);
        AtomicBoolean answered = new AtomicBoolean();
        // observeForever needs no lifecycle owner and sees the null that the fragment's own
        // observer skips.
        new ViewModelProvider(page).get(PosterViewModel.class).getPosters().observeForever(list -> answered.set(list == null));
        PosterServer.waitFor(answered::get);
        // A failed load leaves the adapter with nothing.
        assertEquals(0, ((RecyclerView) page.getView()).getAdapter().getItemCount());
    }
}
