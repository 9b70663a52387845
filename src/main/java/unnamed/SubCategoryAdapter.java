/*
 * Shows a grid cell for each sub-category, with its image loaded by Glide and its name. A tap
 * starts StatusOpenActivity for result 16 with the sub-category's id, name and image URL.
 * fromFenreTec is passed along, so that screen knows whether to return a picked text or just show
 * statuses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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

import solradex.StatusOpenActivity;

/**
 * One grid cell per sub-category (image and name). A tap opens its statuses in StatusOpenActivity
 * for result 16, which StatusSubCategoryActivity passes back as "shayari" when picking.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    Context context;
    ArrayList<SubCategory> subCategories;
    int mode;
    SBApp app;
    /**
     * Passed on unchanged as "isFromFenreTec"; the status screen reads it to decide whether a row
     * tap returns a text.
     */
    int fromFenreTec;

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategories, int mode, SBApp app, int fromFenreTec) {
        this.context = context;
        this.subCategories = subCategories;
        this.mode = mode;
        this.app = app;
        this.fromFenreTec = fromFenreTec;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SubCategory subCategory = subCategories.get(position);
        holder.txtName.setText(subCategory.getName());
        Glide.with(context).load(subCategory.getImage()).placeholder(R.mipmap.ic_launcher).into(holder.imgSubCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatusOpenActivity.class);
                // The id selects which statuses to load; the name becomes the title, and the image
                // URL is the one every status row shows.
                intent.putExtra("sub_cat_id", subCategory.getId());
                intent.putExtra("title", subCategory.getName());
                intent.putExtra("imgUrl", subCategory.getImage());
                intent.putExtra("isFromFenreTec", fromFenreTec);
                ((Activity) context).startActivityForResult(intent, 16);
                app.showInterstitialWithDelay();
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSubCategory;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgSubCategory = (ImageView) itemView.findViewById(R.id.imgSubCategory);
            txtName = (TextView) itemView.findViewById(R.id.txtSubCategoryName);
        }
    }
}
