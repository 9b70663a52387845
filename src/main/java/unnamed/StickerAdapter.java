/*
 * Feeds a strip of drawable thumbnails from a list of resource ids, one image per entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

/** A strip of drawable thumbnails (stickers, or the sticker maker's frames), by resource id. */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id itself serves as the item id, so the id from a click can go straight to
        // setImageResource.
        return drawableIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when there is one; setImageResource then replaces the old
        // image, so no stale thumbnail stays.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        ((ImageView) view.findViewById(R.id.imgSticker)).setImageResource(drawableIds.get(position));
        return view;
    }
}
