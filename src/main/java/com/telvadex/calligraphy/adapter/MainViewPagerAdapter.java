/*
 * Serves a list of ImageFragment pages to a ViewPager. getItem and getCount both read the list
 * handed to the constructor, so positions run from 0 to size minus 1, and an index outside that
 * range throws from List.get.
 */
package com.telvadex.calligraphy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvadex.calligraphy.mvp.view.fragment.ImageFragment;

import java.util.List;

/**
 * 课件图片翻页。每次换课件都会 new 一个新的 adapter，旧页面的 Fragment 随之移除。
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ImageFragment> fragments;

    public MainViewPagerAdapter(FragmentManager fm, List<ImageFragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; pages
        // kept beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
