/*
 * Lists the font categories and installs one on tap. Binding checks the category's folder to show
 * whether it is downloaded. A tap starts an asynchronous Retrofit download, unpacks the body on a
 * new worker thread, and posts the result back to the main thread through a Handler. Success
 * rebinds every row and asks the ReloadListener to read the fonts again. Failure hides the row's
 * spinner and shows a toast. folderOf is the single place that defines where a category lives, for
 * both the check and the unzip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The web service's font categories. A tap downloads the category's font zip and unpacks it into
 * filesDir/<app_name>/<category name>/, then tells the listener to read the fonts again. A
 * category already on the device shows as downloaded.
 */
public class FontCategoryAdapter extends RecyclerView.Adapter<FontCategoryAdapter.CategoryHolder> {
    /**
     * Base URL for the Retrofit service; each category's own URL is passed to downloadFile.
     */
    private static final String BASE_URL = "http://api.example/webservice/";
    private final Context context;
    private final List<? extends CategoryItem> categories;
    private final ReloadListener listener;

    public FontCategoryAdapter(Context context, List<? extends CategoryItem> categories, SBApp app, ReloadListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    private File folderOf(CategoryItem category) {
        // For example, app_name "Editor" and category "Script" give <filesDir>/Editor/Script.
        return new File(context.getFilesDir() + "/" + context.getResources().getString(R.string.app_name) + "/" + category.getName());
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_font_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        final CategoryItem category = categories.get(position);
        File folder = folderOf(category);
        // A folder counts as downloaded only if it exists and has at least one entry. An empty
        // folder, for example after a failed unzip, still shows as downloadable and can be tapped
        // again.
        final boolean downloaded = folder.isDirectory() && folder.list() != null && folder.list().length > 0;
        holder.txtCategory.setText(category.getName());
        holder.txtStatus.setText(downloaded ? R.string.font_downloaded : R.string.font_download);
        holder.progress.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing, with no feedback, for downloaded categories, categories that
                // are not FontCategory, and those without a URL.
                if (downloaded || !(category instanceof FontCategory) || ((FontCategory) category).getUrl() == null) {
                    return;
                }
                holder.progress.setVisibility(View.VISIBLE);
                download((FontCategory) category, holder);
            }
        });
    }

    private void download(final FontCategory category, final CategoryHolder holder) {
        DownloadApi api = ServiceFactory.create(DownloadApi.class, BASE_URL);
        api.downloadFile(category.getUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx response or a missing body goes down the same failure path as a
                // network error.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Created here and captured by the worker thread, so its results run on the main
                // thread, where views and toasts must be touched.
                final Handler main = new Handler(Looper.getMainLooper());
                // The body streams from the network, so it is unpacked off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The folder is recomputed from the category. Closing the
                            // ZipInputStream inside unzip also closes the body stream.
                            unzip(response.body().byteStream(), folderOf(category));
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.progress.setVisibility(View.GONE);
                                    // A full rebind makes this row run its folder check again, so
                                    // it now shows as downloaded and its tap becomes a no-op.
                                    notifyDataSetChanged();
                                    if (listener != null) listener.onReload();
                                }
                            });
                        } catch (final IOException e) {
                            // onFailure touches the spinner and shows a toast, so it is posted to
                            // the main thread rather than called on the worker.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    onFailure(call, e);
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                holder.progress.setVisibility(View.GONE);
                // The toast is skipped only when the context is an Activity that is finishing; any
                // other context always gets it.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    Toast.makeText(context, R.string.font_download_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Writes the zip's files (flattened, by file name) into the folder. */
    static void unzip(InputStream in, File folder) throws IOException {
        // Existing folders are reused; a folder that can't be created aborts the unzip with an
        // IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Directory entries are skipped. Each file keeps only its last name part, so
                // "set/a.ttf" is written as folder/a.ttf, and a later entry with the same name
                // overwrites an earlier one.
                if (entry.isDirectory()) continue;
                File out = new File(folder, new File(entry.getName()).getName());
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    // zip.read returns -1 at the end of the current entry, which ends this copy
                    // and moves on to the next entry.
                    int n;
                    while ((n = zip.read(buffer)) > 0) fos.write(buffer, 0, n);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return categories == null ? 0 : categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView txtCategory, txtStatus;
        final ProgressBar progress;

        CategoryHolder(View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
