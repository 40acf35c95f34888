/*
 * Shows a list of video paths as a RecyclerView grid of still thumbnails and reports taps to an
 * OnVideoClickListener. The constructor keeps the caller's list itself, so the owning fragment
 * refills it in place. Each holder's click handler reads its current position, looks up the
 * TextModel there and calls the listener, which must be set before the first tap.
 * setOnItemClickListener is package-private, so only classes in this package can set it.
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

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnVideoClickListener listener;
    private ArrayList<TextModel> videos;

    public interface OnVideoClickListener {
        void onItemClick(View view, int i, TextModel textModel);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.feedImage1);
            view.setOnClickListener(clickedView -> {
                // The position is read at tap time, so after rows shift a recycled holder still
                // reports the row it now shows.
                VideoAdapter.this.listener.onItemClick(view, getAdapterPosition(), VideoAdapter.this.videos.get(getAdapterPosition()));
            });
        }
    }

    public VideoAdapter(Context context, ArrayList<TextModel> arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    private TextModel getItem(int i) {
        return this.videos.get(i);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    void setOnItemClickListener(OnVideoClickListener onVideoClickListener) {
        this.listener = onVideoClickListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stts_main_frgmnt_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only VideoViewHolder is created here, so the check just guards the cast.
        if (holder instanceof VideoViewHolder) {
            TextModel item = getItem(i);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Given a local video path, Glide's bitmap request decodes a still frame, which
            // centerCrop then fits to the cell.
            RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            request.load(item.getPath());
            request.into(videoViewHolder.thumbnail);
        }
    }
}
