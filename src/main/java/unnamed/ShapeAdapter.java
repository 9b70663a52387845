/*
 * Feeds a strip of mask-shape thumbnails from a list of ShapeItems, loading each thumbnail through
 * Glide.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

/** The strip of mask shapes, each shown by its thumbnail (an asset Uri). */
public class ShapeAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ShapeItem> shapes;

    public ShapeAdapter(Context context, ArrayList<ShapeItem> shapes) {
        this.context = context;
        this.shapes = shapes;
    }

    @Override
    public int getCount() {
        return shapes.size();
    }

    @Override
    public Object getItem(int position) {
        return shapes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because shapes have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when there is one; Glide's load into the same ImageView
        // replaces any earlier request for that view.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_shape, parent, false);
        ImageView thumb = view.findViewById(R.id.imgShape);
        Glide.with(context).load(shapes.get(position).getThumbUri()).into(thumb);
        return view;
    }
}
