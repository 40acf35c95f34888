/*
 * Opens the video player screen for a tapped grid cell, passing the cell's file path under
 * "StringIneedVideo" and the flag "ShowBar" set to 1.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.fragments;

import android.content.Intent;
import android.view.View;

import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.StatusVideoAdapter;
import com.fentalix.statussaver.whatssaver.statusdownloader.moblgix_ActivityVideoPlayerMain;
import com.fentalix.statussaver.whatssaver.statusdownloader.TextModel;

class VideoClickOpener implements StatusVideoAdapter.OnVideoClickListener {

    final VideoListFragment fragment;

    VideoClickOpener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoClick(View view, int position, TextModel modelObject) {

        // The fragment's activity is the intent's context, so the fragment must still be attached
        // when the tap arrives.
        Intent intent = new Intent(fragment.getActivity(), moblgix_ActivityVideoPlayerMain.class);
        intent.putExtra("StringIneedVideo", modelObject.getPath());
        intent.putExtra("ShowBar", 1);
        fragment.startActivity(intent);

    }
}
