/*
 * Shows picture cells and sends each tap one of three ways, depending on where the picture lives
 * and how the screen was opened. A picture with no folder is a local file, and its path goes
 * straight to the listener. An online picture goes through downloadPicture when an editor started
 * this screen for a result; otherwise it opens SingleDPActivity on the whole list. downloadPicture
 * keeps one copy per folder and file name under the app's files directory and writes through a
 * temporary file, so only a finished download counts as cached. Each constructor turns its own
 * listener type into one PictureSelectListener, so the tap code calls a single method.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import fenretec.OnlineSinglePicDataActivity;
import fenretec.SingleDPActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picture cells. When the screen was started for a result (an editor picking a sticker or
 * background), a tap hands the picture's local file path to the listener, downloading an online
 * picture first; local pack files always go to the listener. Otherwise a tap opens the list in
 * SingleDPActivity at the tapped picture. In a section list (parentId given) the name opens the
 * section's grid in OnlineSinglePicDataActivity for result 2000.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    /**
     * Base of every online picture URL: the folder and file name are appended to it, and
     * ServiceFactory.rewriteUrl may replace its scheme, host and port.
     */
    public static final String PICTURE_URL = "http://media.example/webservice/";

    Context context;
    /**
     * Also sent whole to SingleDPActivity as the "f" extra on a tap, so this list's order is the
     * order that screen pages through.
     */
    ArrayList<PictureItem> pictures;
    SBApp app;
    /**
     * The single callback for picked paths; each constructor wraps its own listener type into it
     * with a method reference.
     */
    PictureSelectListener listener;
    /**
     * Passed on to SingleDPActivity as "pictureDataFlag"; in a section list it holds the same
     * value as parentId.
     */
    int pictureDataFlag;
    /**
     * -1 marks a plain picture grid with names hidden; any other value marks a section list, whose
     * names open that section's grid.
     */
    int parentId = -1;

    public PictureAdapter(Context context, ArrayList<PictureData> pictures, SBApp app, PictureClickListener listener, int pictureDataFlag) {
        this.context = context;
        // Copies the list into a new one typed as PictureItem, because PictureData is a subclass
        // and the field holds the base type; later changes to the caller's list are not seen here.
        this.pictures = new ArrayList<PictureItem>(pictures);
        this.app = app;
        // Each picked path goes to returnStickerPath, which by default forwards to
        // onStickerSelected.
        this.listener = listener::returnStickerPath;
        this.pictureDataFlag = pictureDataFlag;
    }

    /**
     * Section-list constructor: the list is kept as given rather than copied, and pictureDataFlag
     * takes parentId, so taps pass that value on too.
     */
    public PictureAdapter(Context context, ArrayList<PictureItem> pictures, SBApp app, int parentId, PictureSelectListener listener) {
        this.context = context;
        this.pictures = pictures;
        this.app = app;
        this.parentId = parentId;
        this.listener = listener;
        this.pictureDataFlag = parentId;
    }

    public PictureAdapter(Context context, ArrayList<PictureItem> pictures, SBApp app, OnPictureSelectedListener listener, int pictureDataFlag) {
        this.context = context;
        this.pictures = pictures;
        this.app = app;
        this.listener = listener::onPictureSelected;
        this.pictureDataFlag = pictureDataFlag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PictureItem picture = pictures.get(position);
        // A picture from an unpacked pack has no folder; its file name is then its local path.
        Glide.with(context).load(picture.getFolder() == null ? picture.getFileName() : ServiceFactory.rewriteUrl(PICTURE_URL + picture.getFolder() + "/" + picture.getFileName()))
                .placeholder(R.drawable.ic_picture_placeholder).into(holder.imgPicture);
        // Names show only in a section list; in a plain grid the name view is GONE, so the click
        // listener set below cannot fire there.
        holder.txtPictureName.setVisibility(parentId == -1 ? View.GONE : View.VISIBLE);
        holder.txtPictureName.setText(picture.getName());
        holder.txtPictureName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineSinglePicDataActivity.class);
                intent.putExtra("CATEGORY_ID", picture.getId());
                intent.putExtra("CATEGORY_NAME", picture.getName());
                intent.putExtra("pictureDataFlag", parentId);
                ((Activity) context).startActivityForResult(intent, 2000);
                app.showInterstitialWithDelay();
            }
        });
        holder.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks matters: a local file needs no download even when picking
                // for a result, so only an online picture asks whether the activity has a caller.
                if (picture.getFolder() == null) {
                    listener.onPictureSelected(picture.getFileName());
                } else if (((Activity) context).getCallingActivity() != null) {
                    downloadPicture(picture);
                } else {
                    Intent intent = new Intent(context, SingleDPActivity.class);
                    intent.putExtra("f", pictures);
                    // The viewer gets the whole list and the tapped index; for example, position 3
                    // opens on the fourth picture.
                    intent.putExtra("selected", position);
                    intent.putExtra("pictureDataFlag", pictureDataFlag);
                    context.startActivity(intent);
                    app.showInterstitialWithDelay();
                }
            }
        });
    }

    /**
     * Saves the picture to files/pictures/{folder}/{fileName} once, then hands that path on.
     */
    void downloadPicture(PictureItem picture) {
        // Cache path per folder and name; folder cat and file a.png give files/pictures/cat/a.png.
        // An existing file counts as complete, because only a finished copy is renamed to this
        // path.
        final File file = new File(context.getFilesDir(), "pictures/" + picture.getFolder() + "/" + picture.getFileName());
        if (file.exists()) {
            listener.onPictureSelected(file.getAbsolutePath());
            return;
        }
        // The full URL goes to downloadFile, and the client's interceptor rewrites its host the
        // same way rewriteUrl does for the Glide load.
        DownloadApi api = ServiceFactory.create(DownloadApi.class, PICTURE_URL);
        Call<ResponseBody> call = api.downloadFile(PICTURE_URL + picture.getFolder() + "/" + picture.getFileName());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // A non-success reply takes the same failure path, so the user sees the same
                    // error toast either way.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Retrofit callbacks run on the main thread (ServiceFactory posts them there), so
                // the body is streamed on a new thread to keep the UI responsive.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Writing to a .part file and renaming it only at the end means a read
                        // error partway through never leaves a partial file at the cached path.
                        File part = new File(file.getPath() + ".part");
                        // Creates files/pictures/{folder} on the first download from that folder;
                        // the FileOutputStream needs the directory to exist.
                        file.getParentFile().mkdirs();
                        boolean copied = false;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            // Copies 8 KB at a time until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                            copied = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // True only when the copy finished and the rename succeeded; if either
                        // fails, the user gets the toast.
                        final boolean saved = copied && part.renameTo(file);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread, because the listener and the Toast work
                                // with views.
                                if (saved) {
                                    listener.onPictureSelected(file.getAbsolutePath());
                                } else {
                                    Toast.makeText(context, "Error In Calling", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, "Error In Calling", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Looks up the image and name views once per inflated cell, so binding only fills them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPicture;
        TextView txtPictureName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPicture = (ImageView) itemView.findViewById(R.id.imgPicture);
            txtPictureName = (TextView) itemView.findViewById(R.id.txtPictureName);
        }
    }
}
