/*
 * Builds the status tab's view through TabPagerAdapter.inflate, so the status images and videos
 * pages live in this fragment's child fragment manager.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.statussaver.whatssaver.statusdownloader.fragments.VideoListFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.images.StatusImagesFragment;

/**
 * The status tab: the images and the videos of the status folder.
 */
public class StatusTabFragment extends Fragment {

    public interface Callback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Images must come first: the adapter titles position 0 IMAGES and every other position
        // VIDEOS.
        return TabPagerAdapter.inflate(this, inflater, container, new StatusImagesFragment(), new VideoListFragment());
    }
}
