/*
 * The constructor used decides the mode. The online constructor takes Frames and a
 * FrameSelectListener; the offline one takes FrameEntries and a PickRequestListener. Binding tells
 * the two apart by element type, while a click tells them apart by whether pickRequestListener is
 * set. In online mode a frame image is looked up in files/frames by the name UrlUtils gives its
 * URL. If it is missing, it is fetched with a synchronous Retrofit call on a new thread and
 * written to a .part file that is then renamed. The outcome is posted to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The frame grid of two screens. Online (OnlineFrameListActivity): each Frame's thumbnail; a tap
 * downloads the frame image once into files/frames/ and hands its path and the list's frame type
 * to the FrameSelectListener. Offline (FrameList): each FrameEntry's drawable; a tap hands its
 * position to the PickRequestListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    private final Context context;
    /**
     * Holds Frame or FrameEntry elements depending on the constructor; each use casts to the type
     * of its mode.
     */
    private final ArrayList<?> frames;
    private FrameSelectListener frameSelectListener;
    private PickRequestListener pickRequestListener;
    /**
     * Set only by the online constructor; offline adapters keep 0 and never read it.
     */
    private int frameType;

    public FrameAdapter(Context context, ArrayList<Frame> frames, SBApp app, FrameSelectListener listener, int frameType) {
        this.context = context;
        this.frames = frames;
        this.frameSelectListener = listener;
        this.frameType = frameType;
    }

    public FrameAdapter(Context context, ArrayList<FrameEntry> frames, SBApp app, PickRequestListener listener) {
        this.context = context;
        this.frames = frames;
        // Offline mode: frameSelectListener stays null, and every click goes to
        // pickRequestListener.
        this.pickRequestListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Object item = frames.get(position);
        // Holders are recycled, so a spinner left from another row's download is hidden on every
        // bind.
        holder.progress.setVisibility(View.GONE);
        if (item instanceof FrameEntry) {
            holder.thumb.setImageResource(((FrameEntry) item).getFrameId());
        } else {
            // The thumbnail URL goes through ServiceFactory.rewriteUrl before Glide loads it into
            // the view.
            Glide.with(context).load(ServiceFactory.rewriteUrl(((Frame) item).getThumb())).into(holder.thumb);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position at tap time, so the right element is used even if rows
                // moved since binding.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (pickRequestListener != null) {
                    pickRequestListener.onPickRequested(pos);
                } else {
                    downloadFrame((Frame) frames.get(pos), holder.progress);
                }
            }
        });
    }

    /** Hands over the local copy of the frame image, downloading it first when it is not there yet. */
    private void downloadFrame(Frame frame, final ProgressBar progress) {
        final String url = frame.getImage();
        // The local copy is keyed only by the file name derived from the URL, so two URLs that
        // give the same name share one file.
        final File file = new File(context.getFilesDir(), "frames/" + UrlUtils.getFileNameFromUrl(url));
        // A frame that is already saved is handed over at once, with no network call and no
        // spinner.
        if (file.isFile()) {
            frameSelectListener.onFrameSelected(file.getAbsolutePath(), frameType);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        final Handler main = new Handler(Looper.getMainLooper());
        final DownloadApi api = ServiceFactory.create(DownloadApi.class, "https://frames-service.example/webservice/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    // execute() blocks until the response arrives, which is why this runs on its
                    // own thread.
                    Response<ResponseBody> response = api.downloadFile(url).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        // Writing to a .part file first means an interrupted download never leaves
                        // a partial file under the final name, which the isFile check would treat
                        // as complete.
                        File part = new File(file.getPath() + ".part");
                        part.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // A download counts as saved only when the rename succeeds.
                        saved = part.renameTo(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved;
                // The spinner and the listener are touched on the main thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        if (ok) {
                            frameSelectListener.onFrameSelected(file.getAbsolutePath(), frameType);
                        } else {
                            Toast.makeText(context, "Frame download failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivFrameThumb);
            progress = view.findViewById(R.id.pbFrameDownload);
        }
    }
}
