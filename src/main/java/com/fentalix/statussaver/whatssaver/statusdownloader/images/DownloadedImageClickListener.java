/*
 * Opens the downloaded-image viewer for a tapped grid cell, passing the image path under the
 * "StringIneed" extra that the viewer's onCreate reads. Returning from the viewer resumes
 * DownloadedImagesFragment, which rescans the folder, so an image deleted there no longer appears
 * in the grid.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import android.content.Intent;
import android.view.View;

import com.fentalix.statussaver.whatssaver.statusdownloader.PathModel;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.ImageAdapter;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.moblgix_DonwloadsStatsImageViw;

class DownloadedImageClickListener implements ImageAdapter.OnImageClickListener {
    final DownloadedImagesFragment fragment;

    DownloadedImageClickListener(DownloadedImagesFragment downloadedImagesFragment) {
        this.fragment = downloadedImagesFragment;
    }

    @Override
    public void onItemClick(View view, int i, PathModel pathModel) {
        Intent intent = new Intent(this.fragment.getActivity(), moblgix_DonwloadsStatsImageViw.class);
        intent.putExtra("StringIneed", pathModel.getPath());
        this.fragment.startActivity(intent);
    }
}
