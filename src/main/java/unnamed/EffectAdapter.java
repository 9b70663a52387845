/*
 * Feeds the effect strip from a list of EffectItem, showing each item's drawable with a label: the
 * effect_none string at position 0, otherwise the position number. selectedPosition starts at -1,
 * so nothing is highlighted until setSelectedPosition is called. That setter does not redraw, so
 * the caller must also call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

/** The effect strip: a thumbnail and number per effect, the selected one framed. */
public class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<EffectItem> items;
    private int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row has every field set again below, its background included, so no stale
        // highlight carries over.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false);
        ImageView thumb = view.findViewById(R.id.imgEffect);
        TextView name = view.findViewById(R.id.txtEffect);
        thumb.setImageResource(items.get(position).getDrawableRes());
        name.setText(position == 0 ? context.getString(R.string.effect_none) : String.valueOf(position));
        // The selected row gets an orange background, rgb 255/152/0; every other row is made
        // transparent.
        view.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
        return view;
    }
}
