/*
 * Opens moblgix_ImageActivityStand for a tapped cell of the status image grid. It passes the file
 * path under "StringIneed", the same key the downloaded-image viewer reads, and starts the
 * activity from the fragment.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import android.content.Intent;
import android.view.View;

import com.fentalix.statussaver.whatssaver.statusdownloader.PathModel;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.ImageAdapter;
import com.fentalix.statussaver.whatssaver.statusdownloader.moblgix_ImageActivityStand;

class StatusImageClickListener implements ImageAdapter.OnImageClickListener {
    final StatusImagesFragment fragment;

    StatusImageClickListener(StatusImagesFragment statusImagesFragment) {
        this.fragment = statusImagesFragment;
    }

    @Override
    public void onItemClick(View view, int i, PathModel pathModel) {
        Intent intent = new Intent(this.fragment.getActivity(), moblgix_ImageActivityStand.class);
        intent.putExtra("StringIneed", pathModel.getPath());
        this.fragment.startActivity(intent);
    }
}
