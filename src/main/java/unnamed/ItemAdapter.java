package unnamed;

import android.content.Context;

import com.midarex.photosuiteditor.util.SBApp;

import java.util.ArrayList;

/**
 * The save screen's more-apps grid: the same cells as AppsAdapter (icon, name, a tap opens the
 * store page), over the save screen's QuoteItem list.
 */
public class ItemAdapter extends AppsAdapter {
    public ItemAdapter(Context context, ArrayList<QuoteItem> items, int type, SBApp app) {
        super(context, new ArrayList<AppItem>(items), type, app);
    }
}
