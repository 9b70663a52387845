/*
 * Shows saved media files as rows, each with a Glide thumbnail read from the file, its file name,
 * and a video tag for mp4 files. A tap opens OfflineVideoPlayActivity on the whole path list at
 * the tapped index, for result 109. The host can then react when the viewer changes what is saved.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midarex.photosuiteditor.OfflineVideoPlayActivity;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per saved file: its thumbnail and name, tagged when it is a video. A tap opens the
 * media viewer on that file with request 109, so SavedAndLikedVideoActivity rebuilds its tabs
 * after a delete.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    Activity activity;
    /**
     * Local file paths; the list is handed whole to the viewer as "items", so its order is the
     * viewer's paging order.
     */
    ArrayList<String> paths;
    SBApp app;
    /**
     * Handed to the viewer as "isFromWastatus": 0 for files already saved (delete shown), 1 for
     * files that can still be saved.
     */
    int fromStatus;

    public VideoListAdapter(Activity activity, ArrayList<String> paths, SBApp app, int fromStatus) {
        this.activity = activity;
        this.paths = paths;
        this.app = app;
        this.fromStatus = fromStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_saved_media, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String path = paths.get(position);
        // Only the file name is shown, such as clip.mp4 for a longer path.
        holder.txtMediaName.setText(new File(path).getName());
        holder.txtVideoTag.setVisibility(FileUtils.getFileExtension(path).equals("mp4") ? View.VISIBLE : View.GONE);
        // Glide loads the local file itself, so a video row gets a frame from the video as its
        // thumbnail.
        Glide.with(activity).load(new File(path)).placeholder(R.drawable.ic_shayari_no).into(holder.imgThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OfflineVideoPlayActivity.class);
                intent.putStringArrayListExtra("items", paths);
                intent.putExtra("id", position);
                intent.putExtra("isFromWastatus", fromStatus);
                // Request code 109 lets the host rebuild its lists when the viewer returns, for
                // example after a delete.
                activity.startActivityForResult(intent, 109);
                app.showInterstitialWithDelay();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumb;
        TextView txtMediaName;
        TextView txtVideoTag;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtVideoTag = itemView.findViewById(R.id.txtVideoTag);
        }
    }
}
