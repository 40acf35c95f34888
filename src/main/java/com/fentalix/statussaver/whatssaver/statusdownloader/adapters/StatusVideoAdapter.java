/*
 * Shows each item's path as a center-cropped bitmap thumbnail in a RecyclerView grid cell, loaded
 * through Glide with every cache type kept on disk. The adapter keeps the list reference it was
 * given rather than a copy, so the caller's later changes to that list reach the grid after a
 * notify call. A tap on a cell goes to the listener passed to setListener, together with the
 * cell's position and its model.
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
import com.fentalix.statussaver.whatssaver.statusdownloader.R;
import com.fentalix.statussaver.whatssaver.statusdownloader.TextModel;

import java.util.ArrayList;

public class StatusVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<TextModel> items;
    private OnVideoClickListener listener;

    public StatusVideoAdapter(Context context, ArrayList<TextModel> items) {
        this.context = context;
        this.items = items;
    }

    private TextModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stts_main_frgmnt_video, viewGroup, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // onCreateViewHolder only ever builds a VideoViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof VideoViewHolder) {

            TextModel item = getItem(i);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // For a local video file path, Glide decodes a frame as the still image, so the
            // thumbnail is a picture from the video rather than the video itself.
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            request.load(item.getPath());

            request.into(videoViewHolder.thumbnail);

        }

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        VideoViewHolder(final View view) {
            super(view);
            thumbnail = view.findViewById(R.id.feedImage1);

            // The listener field is read when the tap happens, not when the holder is built, so a
            // listener set after the cells exist still receives taps; with no listener set, a tap
            // throws NullPointerException.
            view.setOnClickListener(v -> listener.onVideoClick(view, getAdapterPosition(), items.get(getAdapterPosition())));

        }
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(View view, int position, TextModel modelObject);

    }

}
