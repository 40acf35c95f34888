/*
 * Builds the downloaded tab's view through TabPagerAdapter.inflate, passing itself as the tab so
 * the saved-images and saved-videos pages are held by its child fragment manager.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.VideosFragment;
import com.fentalix.statussaver.whatssaver.statusdownloader.images.DownloadedImagesFragment;

/**
 * The downloaded tab: the images and the videos saved into StatusSaver.
 */
public class DownloadedTabFragment extends Fragment {

    public interface Callback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the adapter titles position 0 IMAGES and any other position VIDEOS.
        return TabPagerAdapter.inflate(this, inflater, container, new DownloadedImagesFragment(), new VideosFragment());
    }
}
