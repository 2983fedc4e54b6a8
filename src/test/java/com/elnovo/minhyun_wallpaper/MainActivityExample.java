/*
 * Starts MainActivity and waits until the first page's thumbnails have loaded. It then prints the
 * first tab's label and the url behind each visible thumbnail, and saves a drawing of the window
 * to target/screen.png. It starts no PosterServer of its own; with nothing answering, waitFor
 * fails.
 */
package com.elnovo.minhyun_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import poster.Poster;
import viewmodel.PosterViewModel;

/** The start (README): MainActivity against the poster server, what it shows printed and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityExample {

    @Test
    public void start() throws Exception {
        // setup() runs the activity through create, start and resume, so the fragments are
        // attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = PosterFlowTest.firstPage(main);
        RecyclerView grid = (RecyclerView) page.getView();
        // Waits until at least one thumbnail is laid out and the last one shown has its image.
        PosterServer.waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(grid.getChildCount() - 1)).getDrawable() != null);

        System.out.println("Tab: " + ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).getText());
        // The page is the owner, so this returns the same ViewModel the fragment uses.
        List<Poster> posters = new ViewModelProvider(page).get(PosterViewModel.class).getPosters().getValue();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only laid-out rows are child views, so each is mapped back to its list position
            // through the adapter.
            System.out.println("Poster: " + posters.get(grid.getChildAdapterPosition(grid.getChildAt(i))).getUrl());
        }

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the test's working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
