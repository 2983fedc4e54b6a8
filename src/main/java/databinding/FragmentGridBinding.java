/*
 * Inflates the grid layout, optionally attaches it to a parent, and resolves its tab strip and
 * pager into fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elnovo.minhyun_wallpaper.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of R.layout.fragment_grid, written as the generated ones are.
 */
public final class FragmentGridBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentGridBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout parameters from it, while false leaves the
        // attaching to the step below.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_grid, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this line throws.
            parent.addView(root);
        }
        return new FragmentGridBinding(root);
    }
}
