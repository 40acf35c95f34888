/*
 * Opens the video player activity for a tapped video. It hands over the file path under the
 * "StringIneedVideo" extra and the int 2 under "ShowBar", and both keys must match what the player
 * reads.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.content.Intent;
import android.view.View;

import com.fentalix.statussaver.whatssaver.statusdownloader.TextModel;
import com.fentalix.statussaver.whatssaver.statusdownloader.moblgix_ActivityVideoPlayerMain;

class VideoClickListener implements VideoAdapter.OnVideoClickListener {
    final VideosFragment fragment;

    VideoClickListener(VideosFragment videosFragment) {
        this.fragment = videosFragment;
    }

    @Override
    public void onItemClick(View view, int i, TextModel textModel) {
        Intent intent = new Intent(this.fragment.getActivity(), moblgix_ActivityVideoPlayerMain.class);
        intent.putExtra("StringIneedVideo", textModel.getPath());
        intent.putExtra("ShowBar", 2);
        this.fragment.startActivity(intent);
    }
}
