/*
 * Supplies the tab pager with one list page per tab, all for the same bottom-tab category.
 */
package poster;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One PosterListFragment a tab, listing the posters of (bottomTabCategory, tab).
 */
public class PosterPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount, bottomTabCategory;

    public PosterPagerAdapter(@NonNull FragmentManager fm, int tabCount, int bottomTabCategory) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.bottomTabCategory = bottomTabCategory;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager has no page for this position yet; its arguments
        // carry both numbers.
        return PosterListFragment.newInstance(bottomTabCategory, position);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
