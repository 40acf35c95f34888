/*
 * Backs a tab's inner ViewPager with a fixed array of page fragments. The static inflate builds
 * the layout, sets the adapter on the tab's child fragment manager and links the TabLayout, which
 * takes its labels from getPageTitle.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The images and videos sub-pages of a main-screen tab.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages;

    private TabPagerAdapter(FragmentManager fragmentManager, Fragment... pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    /**
     * Inflates a tab's view: its own tabs and pager, the pages kept by the tab's child fragment
     * manager.
     */
    static View inflate(Fragment tab, LayoutInflater inflater, ViewGroup container, Fragment images, Fragment videos) {
        // The view is not attached here because the fragment host adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_pages, container, false);
        ViewPager pager = view.findViewById(R.id.sub_pager);
        pager.setAdapter(new TabPagerAdapter(tab.getChildFragmentManager(), images, videos));
        TabLayout tabs = view.findViewById(R.id.sub_tabs);
        tabs.setupWithViewPager(pager);
        return view;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same instance on each call; FragmentPagerAdapter asks only when it holds no
        // fragment for that position yet.
        return pages[i];
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return i == 0 ? "IMAGES" : "VIDEOS";
    }
}
