/*
 * Binds each FrameItem's name and its Glide-loaded thumbnail, after passing the URL through
 * ServiceFactory.rewriteUrl. A tap opens the frame list for that category. It forwards the
 * "frameType" extra that the hosting activity was itself started with, under the key "isPortrait".
 * Then it asks SBApp to show an interstitial with a delay.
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
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.util.ArrayList;

import talvelin.OnlineFrameListActivity;

/**
 * The frame categories of FrameCategoryActivity. A tap opens OnlineFrameListActivity with the
 * category's key and the frame type the category screen was opened with.
 */
public class FrameCategoryAdapter extends RecyclerView.Adapter<FrameCategoryAdapter.Holder> {

    private final Activity activity;
    private final ArrayList<FrameItem> items;
    private final SBApp app;

    public FrameCategoryAdapter(Activity activity, ArrayList<FrameItem> items, SBApp app) {
        this.activity = activity;
        this.items = items;
        this.app = app;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FrameItem item = items.get(position);
        holder.name.setText(item.getName());
        Glide.with(activity).load(ServiceFactory.rewriteUrl(item.getThumb())).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OnlineFrameListActivity.class);
                intent.putExtra("category", item.getCategory());
                // Read from the host activity's intent at tap time; 0 when the extra is missing.
                intent.putExtra("isPortrait", activity.getIntent().getIntExtra("frameType", 0));
                activity.startActivity(intent);
                // Called after startActivity, so the new screen is already launched when the
                // interstitial request is made.
                app.showInterstitialWithDelay();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike the font adapters, there is no guard here.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivCategoryThumb);
            name = view.findViewById(R.id.tvCategoryName);
        }
    }
}
