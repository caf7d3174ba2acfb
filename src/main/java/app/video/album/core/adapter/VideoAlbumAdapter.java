/*
 * Shows the app's made videos in a RecyclerView, one row per VideoData: an image loaded from the
 * file, the name, and the duration through TimeFormatter. Each row's holder handles its own click.
 * A click sends the whole list and the row's position to PCPE_Act_7, starting it with a scale-up
 * animation through TransitionUtils.
 */
package app.video.album.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.time.format.TimeFormatter;
import app.video.album.core.model.VideoData;
import app.video.album.core.util.TransitionUtils;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_7;
import com.fensalix.navratri.photo.to.video.maker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the videos the app made: thumbnail (or the placeholder), name and duration. A tap plays
 * the list in PCPE_Act_7 from that row.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.Holder> {
    public Context context;
    public ArrayList<VideoData> videoList;
    public DisplayImageOptions options;

    public VideoAlbumAdapter(Context context, ArrayList<VideoData> videoList) {
        this.context = context;
        this.videoList = videoList;
        // Separate drawables for loading, an empty URI and a failed load; results are cached in
        // memory and on disk so that scrolling back does not reload them.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pcpe_img_17)
                .showImageForEmptyUri(R.drawable.pcpe_img_15).showImageOnFail(R.drawable.pcpe_img_16)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.video_album_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoData videoData = videoList.get(position);
        holder.name.setText(videoData.videoName);
        // The long duration is cast to int and read as milliseconds by TimeFormatter.
        holder.duration.setText(TimeFormatter.format((int) videoData.videoDuration));
        ImageLoader.getInstance().displayImage("file://" + videoData.videoFullPath, holder.thumb, options);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumb;
        public TextView name;
        public TextView duration;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.video_row_thumb);
            name = view.findViewById(R.id.video_row_name);
            duration = view.findViewById(R.id.video_row_duration);
            // The holder itself is the click listener, so the position is looked up at click time
            // rather than fixed when the view is bound.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PCPE_Act_7.class);
            intent.putExtra("SER_VIDEO_DATA", videoList);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being removed
            // or its layout is pending.
            intent.putExtra("VIDEO_POS", getAdapterPosition());
            TransitionUtils.startActivity(view, intent);
        }
    }
}
