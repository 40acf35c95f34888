/*
 * Supplies the main screen's two pager tabs: position 0 is the status tab and position 1 the
 * downloaded tab, and each title comes from the matching index of titles. getItem builds a new
 * fragment for a position, shows a toast if construction throws, and returns null for any other
 * position.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.Toast;

import com.fentalix.statussaver.whatssaver.statusdownloader.DownloadedTabFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.StatusTabFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Indexed by page position, and read without a bounds check, so it must hold pageCount
     * entries.
     */
    private String[] titles = new String[]{"WHATS STATUS", "DOWNLOADED"};
    private int pageCount = 2;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    @Override
    public Fragment getItem(int i) {
        // If building the status tab throws, control falls out of this branch and the downloaded
        // tab is built in its place.
        if (i == 0) {
            try {
                return new StatusTabFragment();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.context, "Sorry an error occurred!", Toast.LENGTH_SHORT).show();
            }
        } else if (i != 1) {
            return null;
        }
        try {
            return new DownloadedTabFragment();
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(this.context, "Sorry an error occurred!", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
