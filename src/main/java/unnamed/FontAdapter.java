/*
 * Binds each FontFile into a TextView from item_font, building a typeface from the file on every
 * bind. A font that cannot be loaded is shown in Typeface.DEFAULT instead of failing the row. The
 * highlighted row comes from selectedPosition, which callers set from outside. A tap reports the
 * path, the typeface that was shown and the current adapter position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.util.ArrayList;

/**
 * The downloaded fonts, each shown as a sample text in its own typeface; the selected one is
 * highlighted. A tap hands the font's path and typeface to the listener. Mode 1 shows full-width
 * rows (a vertical list); otherwise the items are chips side by side.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    private final Context context;
    private final ArrayList<FontFile> fonts;
    private final FontSelectListener listener;
    private final int mode;
    /**
     * -1 matches no row, so nothing is highlighted until a caller picks one.
     */
    private int selectedPosition = -1;

    public FontAdapter(Context context, ArrayList<FontFile> fonts, SBApp app, FontSelectListener listener) {
        // Mode 0: the item keeps the width from its layout.
        this(context, fonts, app, listener, 0);
    }

    public FontAdapter(Context context, ArrayList<FontFile> fonts, SBApp app, FontSelectListener listener, int mode) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Only the field changes; the highlight moves once the caller rebinds the rows, for example
     * with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        // Full-width rows in mode 1; any other mode keeps the inflated width.
        if (mode == 1) view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new FontHolder(view);
    }

    @Override
    public void onBindViewHolder(final FontHolder holder, int position) {
        final FontFile font = fonts.get(position);
        Typeface typeface;
        try {
            // Typeface.createFromFile throws a RuntimeException for a file it cannot load, so such
            // rows fall back to the default typeface.
            typeface = Typeface.createFromFile(font.getPath());
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT;
        }
        holder.txtFont.setTypeface(typeface);
        holder.txtFont.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        // An effectively final copy is needed because the click listener captures it; the listener
        // receives the same typeface the row displays.
        final Typeface chosen = typeface;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is used instead of the bind-time one, so rows that
                // moved since binding report the right index. NO_POSITION means the row is being
                // removed, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onFontSelected(font.getPath(), chosen, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return fonts == null ? 0 : fonts.size();
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final TextView txtFont;

        FontHolder(View itemView) {
            super(itemView);
            txtFont = itemView.findViewById(R.id.txtFont);
        }
    }
}
