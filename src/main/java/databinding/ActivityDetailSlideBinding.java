/*
 * Inflates the detail-slide layout and resolves its child views once into public fields, so
 * callers skip repeated lookups. getRoot hands the inflated tree to whatever displays it.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.minhyun_wallpaper.R;

/**
 * View binding of R.layout.activity_detail_slide, written as the generated ones are.
 */
public final class ActivityDetailSlideBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final ViewPager2 viewPager;
    public final ImageView backButton;
    public final TextView swipeHelper;
    public final FrameLayout adContainer;

    private ActivityDetailSlideBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so a missing view shows up as a null
        // field rather than an error here.
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.swipeHelper = rootView.findViewById(R.id.swipeHelper);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped until something
        // such as setContentView attaches it. The cast throws if the layout's root is not a
        // LinearLayout.
        return new ActivityDetailSlideBinding((LinearLayout) inflater.inflate(R.layout.activity_detail_slide, null, false));
    }
}
