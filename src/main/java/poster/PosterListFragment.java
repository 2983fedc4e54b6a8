/*
 * Shows one (bottomTab, tabNumber) page as a three-column thumbnail grid. onCreate reads both
 * numbers from the arguments and starts the download in this fragment's own PosterViewModel.
 * onViewCreated copies each non-null list the ViewModel posts into posters and redraws the
 * adapter. The adapter loads thumbnails with Glide and opens the detail pager on a tap.
 */
package poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnovo.minhyun_wallpaper.tab.grid.detail.DetailSlideActivity;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import viewmodel.PosterViewModel;

/** One tab's posters as a grid of thumbnails; a tap opens DetailSlideActivity on that poster. */
public class PosterListFragment extends BaseFragment {
    /**
     * Backs the adapter; replaced whole on each new list, never edited item by item.
     */
    private final List<Poster> posters = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ThumbnailAdapter();
    private PosterViewModel posterViewModel;
    private int bottomTab, tabNumber;

    /**
     * Arguments rather than constructor fields, so the numbers survive the fragment being
     * recreated.
     */
    static PosterListFragment newInstance(int bottomTab, int tabNumber) {
        Bundle args = new Bundle();
        args.putInt("bottomTab", bottomTab);
        args.putInt("tabNumber", tabNumber);
        PosterListFragment fragment = new PosterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomTab = requireArguments().getInt("bottomTab");
        tabNumber = requireArguments().getInt("tabNumber");
        // Scoped to this fragment, so every page has its own ViewModel and list.
        posterViewModel = new ViewModelProvider(this).get(PosterViewModel.class);
        // Runs on every onCreate, so a recreated fragment starts a fresh download even when its
        // retained ViewModel already holds a list.
        posterViewModel.loadPosters(bottomTab, tabNumber);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed through the view's lifecycle, so the observer goes away with the view, and a
        // new view receives the latest list at once.
        posterViewModel.getPosters().observe(getViewLifecycleOwner(), list -> {
            // null marks a failed download; the grid keeps what it already showed, which is empty
            // at first.
            if (list != null) {
                posters.clear();
                posters.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void openDetail(Poster poster) {
        Intent intent = new Intent(requireContext(), DetailSlideActivity.class);
        // Only the hash of the url is sent, not the url itself.
        intent.putExtra("posterCode", poster.hashCode());
        intent.putExtra("tabNumber", tabNumber);
        intent.putExtra("bottomTab", bottomTab);
        startActivity(intent);
    }

    private class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView thumbnail = new ImageView(parent.getContext());
            // 160 dp to pixels: at density 2.0 this is 320 px.
            int height = (int) (160 * parent.getResources().getDisplayMetrics().density);
            thumbnail.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(thumbnail) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Poster poster = posters.get(position);
            // Glide.with(fragment) ties the load to this fragment's lifecycle.
            Glide.with(PosterListFragment.this).load(poster.getUrl()).into((ImageView) holder.itemView);
            // Reset on every bind because holders are reused for other positions.
            holder.itemView.setOnClickListener(v -> openDetail(poster));
        }

        @Override
        public int getItemCount() {
            return posters.size();
        }
    }
}
