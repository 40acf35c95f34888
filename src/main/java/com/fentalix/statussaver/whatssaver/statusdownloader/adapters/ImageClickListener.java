/*
 * Turns a tap on one grid cell into a call to the adapter's OnImageClickListener. It passes the
 * cell view, the holder's current adapter position and the PathModel at that position in the
 * adapter's list.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter imageAdapter;
    final View itemView;

    ImageClickListener(ImageAdapter.ImageViewHolder imageViewHolder, ImageAdapter imageAdapter, View view) {
        this.holder = imageViewHolder;
        this.imageAdapter = imageAdapter;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        this.imageAdapter.listener.onItemClick(this.itemView, this.holder.getAdapterPosition(), this.imageAdapter.images.get(this.holder.getAdapterPosition()));
    }
}
