/*
 * Hosts a TabLayout above a ViewPager whose pages come from a PosterPagerAdapter built for one
 * bottom-tab category. onCreate reads that category from the fragment arguments, and onCreateView
 * inflates the binding. onViewCreated then adds the tab, builds the adapter and links the two
 * views in both directions: page swipes move the selected tab through
 * TabLayoutOnPageChangeListener, and tab taps move the pager through onTabSelected. The category
 * is read in onCreate, which the fragment lifecycle runs before onViewCreated builds the adapter.
 */
package com.elnovo.minhyun_wallpaper.tab.grid;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.elnovo.minhyun_wallpaper.R;

import base.BaseFragment;
import databinding.FragmentGridBinding;
import poster.PosterPagerAdapter;

public class GridFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private FragmentGridBinding binding;

    /**
     * Stays 0 when no arguments are supplied, and is passed unchanged to PosterPagerAdapter.
     */
    private int bottomTabCategory = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //TabLayout에 Tab을 동적으로 추가
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.tab1));
        //탭 너비 설정
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count is read after addTab, so the adapter receives 1 here as its page count.
        PosterPagerAdapter adapter = new PosterPagerAdapter(getChildFragmentManager(), binding.tabLayout.getTabCount(),bottomTabCategory);

        binding.viewPager.setAdapter(adapter); //ViewPager와 adapter 연결 ->ViewPager에 컨텐츠 제공

        //ViewPager의 변화된 내용을 알게해줌
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        //onTabSelect -> ViewPager의 변화된 내용을 알게하기 위해 TabSelect설정
        binding.tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Handles taps on tabs; swipes reach the tabs the other way, through the page-change
        // listener added in onViewCreated.
        binding.viewPager.setCurrentItem(tab.getPosition()); //사용자가 선택한 탭의 위치를 ViewPager의 setCurrentItem에 전달
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if(arg!=null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing key gives the same
            // category as a missing bundle.
            bottomTabCategory = arg.getInt("TAB_CATEGORY_KEY");
        }

        Log.d(tag, "bottomTabCategory: "+bottomTabCategory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned root view itself.
        binding = FragmentGridBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
