/*
 * Binds each CategoryItem's name to an item_nav_category row and forwards taps to the
 * NavigationListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

/**
 * Drawer list of category names. A tap reports the row's position, which is also the category's
 * page in the pager built from the same list.
 */
public class CategoryNavAdapter extends RecyclerView.Adapter<CategoryNavAdapter.ViewHolder> {
    Context context;
    ArrayList<CategoryItem> categories;
    NavigationListener listener;

    public CategoryNavAdapter(Context context, ArrayList<CategoryItem> categories, NavigationListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nav_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txtCategoryName.setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens, not when the row was bound, so it stays
                // correct after rows move. It is -1 (RecyclerView.NO_POSITION) while the row is
                // being removed.
                listener.onNavItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
        }
    }
}
