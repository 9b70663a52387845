/*
 * Shows one row per status text. Every row uses the same image URL, the one for its sub-category.
 * Each share button calls the StatusActionListener with its own code, and the copy button puts the
 * text on the clipboard. A tap on the row either returns the text to a waiting editor or opens the
 * full list in StatusDetail at that row.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import solradex.StatusDetail;

/**
 * One row per status: the sub-category image, the text, and buttons that share it through the
 * StatusActionListener or copy it. A tap on the row returns the text as "shayari" when the screen
 * picks a text for an editor (fromFenreTec 1); otherwise it opens the statuses in StatusDetail.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
    Context context;
    ArrayList<StatusItem> statusList;
    SBApp app;
    StatusActionListener listener;
    /**
     * 1 means an editor is waiting for a text, so a row tap returns it instead of opening the
     * reader.
     */
    int fromFenreTec;
    String title;
    /**
     * One image for all rows, taken from the sub-category, not from each status.
     */
    String imgUrl;

    public StatusAdapter(Context context, ArrayList<StatusItem> statusList, SBApp app, StatusActionListener listener, int fromFenreTec, String title, String imgUrl) {
        this.context = context;
        this.statusList = statusList;
        this.app = app;
        this.listener = listener;
        this.fromFenreTec = fromFenreTec;
        this.title = title;
        this.imgUrl = imgUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StatusItem item = statusList.get(position);
        holder.txtStatus.setText(item.getText());
        Glide.with(context).load(imgUrl).placeholder(R.mipmap.ic_launcher).into(holder.imgStatus);
        // The three app buttons pass codes 1, 2 and 4. The share button passes 3, which the
        // listener contract treats as "any other value", so it opens the system chooser.
        holder.txtWhatsapp.setOnClickListener(shareClick(1, item));
        holder.txtInstagram.setOnClickListener(shareClick(2, item));
        holder.txtFacebook.setOnClickListener(shareClick(4, item));
        holder.txtShare.setOnClickListener(shareClick(3, item));
        holder.txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the text on the clipboard as plain text, then confirms through the
                // listener, so the screen decides how to show the message.
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", item.getText()));
                listener.showMessage(context.getString(R.string.text_copied));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return after finish is needed; without it the tap would also start
                // StatusDetail on an activity that is closing.
                if (fromFenreTec == 1) {
                    ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("shayari", item.getText()));
                    ((Activity) context).finish();
                    return;
                }
                Intent intent = new Intent(context, StatusDetail.class);
                // The reader gets the whole list and the tapped index as "id", so it can page from
                // that row to either side.
                intent.putExtra("posts", statusList);
                intent.putExtra("id", position);
                context.startActivity(intent);
                app.showInterstitialWithDelay();
            }
        });
    }

    /**
     * Builds one listener per button that keeps its own code and item, so all four share buttons
     * reach the same onShare method.
     */
    View.OnClickListener shareClick(final int fromApp, final StatusItem item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(fromApp, item);
            }
        };
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStatus;
        TextView txtStatus;
        TextView txtWhatsapp;
        TextView txtInstagram;
        TextView txtFacebook;
        TextView txtShare;
        TextView txtCopy;

        public ViewHolder(View itemView) {
            super(itemView);
            imgStatus = (ImageView) itemView.findViewById(R.id.imgStatus);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtWhatsapp = (TextView) itemView.findViewById(R.id.txtWhatsapp);
            txtInstagram = (TextView) itemView.findViewById(R.id.txtInstagram);
            txtFacebook = (TextView) itemView.findViewById(R.id.txtFacebook);
            txtShare = (TextView) itemView.findViewById(R.id.txtShare);
            txtCopy = (TextView) itemView.findViewById(R.id.txtCopy);
        }
    }
}
