/*
 * Fills a grid of app cells from a list of AppItem, with each bind setting the name and having
 * Glide load the icon while the launcher icon shows in its place.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Grid cell per app: icon and name. A tap opens the app's store page, through the market scheme
 * when a store app is there, else on the web.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    Context context;
    ArrayList<AppItem> apps;
    SBApp app;

    /**
     * The list is held by reference, so later changes to it show only after a notify call.
     */
    public AppsAdapter(Context context, ArrayList<AppItem> apps, int type, SBApp app) {
        this.context = context;
        this.apps = apps;
        this.app = app;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppItem item = apps.get(position);
        holder.txtAppName.setText(item.getAppName());
        // Each icon URL passes through ServiceFactory.rewriteUrl before Glide loads it.
        Glide.with(context).load(ServiceFactory.rewriteUrl(item.getAppIcon())).placeholder(R.mipmap.ic_launcher).into(holder.imgAppIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme needs a store app to handle it. Without one, startActivity
                    // throws ActivityNotFoundException and the web address of the same page opens
                    // instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPackageName())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
        }
    }
}
