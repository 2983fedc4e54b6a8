/*
 * Starts the app by placing a GridFragment for category 0 straight into the activity's content
 * area, with no layout of its own.
 */
package com.elnovo.minhyun_wallpaper;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elnovo.minhyun_wallpaper.tab.grid.GridFragment;

/**
 * Launcher: the category grid of bottom-tab category 0.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing GridFragment, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("TAB_CATEGORY_KEY", 0);
            GridFragment fragment = new GridFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
