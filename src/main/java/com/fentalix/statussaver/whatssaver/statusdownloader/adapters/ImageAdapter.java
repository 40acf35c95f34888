/*
 * Feeds a list of image paths into a RecyclerView grid and reports taps back to its owner. The
 * constructor stores the caller's list itself, not a copy, so the owning fragment can clear or
 * refill it and call notifyDataSetChanged. Each row is inflated from one item layout and gets its
 * thumbnail from Glide. Its click goes through ImageClickListener to whatever OnImageClickListener
 * was set, which must be set before the first tap.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentalix.statussaver.whatssaver.statusdownloader.PathModel;
import com.fentalix.statussaver.whatssaver.statusdownloader.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Package-visible so ImageClickListener can reach it; it is null until setOnItemClickListener
     * is called.
     */
    OnImageClickListener listener;
    ArrayList<PathModel> images;

    public interface OnImageClickListener {
        void onItemClick(View view, int position, PathModel pathModel);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_photo);
            // Each holder gets its own click listener, which reads the position at tap time, so a
            // recycled holder reports the row it now shows.
            itemView.setOnClickListener(new ImageClickListener(this, ImageAdapter.this, itemView));
        }
    }

    public ImageAdapter(Context context, ArrayList<PathModel> arrayList) {
        this.context = context;
        this.images = arrayList;
    }

    private PathModel getItem(int i) {
        return this.images.get(i);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public void setOnItemClickListener(OnImageClickListener onImageClickListener) {
        this.listener = onImageClickListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_stts_img_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // onCreateViewHolder only ever creates ImageViewHolder, so this check just guards the
        // cast.
        if (holder instanceof ImageViewHolder) {
            PathModel item = getItem(i);
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // ALL caches both the source file and the cropped result on disk; centerCrop fills the
            // view and crops whatever overflows.
            RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            request.load(item.getPath());
            request.into(imageViewHolder.thumbnail);
        }
    }
}
