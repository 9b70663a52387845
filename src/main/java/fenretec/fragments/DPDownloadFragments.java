/*
 * Shows a bottom sheet that downloads one image from a link into a folder named after the app on
 * external storage, then acts on the file according to an integer index. Arguments set by
 * newInstance are read in onCreate. onCreateView then builds the download service and binds the
 * views, and onViewCreated calls downloadFile, which needs that service. A file already on disk
 * skips the network; otherwise a successful response is copied by DownloadTask on a background
 * thread, which updates the percentage views through runOnUiThread. shareDownloadedFile scans the
 * file, then shares it, saves it or sets it as wallpaper, and dismissing the sheet cancels the
 * call and any running task.
 */
package fenretec.fragments;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import unnamed.DownloadApi;
import unnamed.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class DPDownloadFragments extends BottomSheetDialogFragment {
    CardView cardDownload;
    RelativeLayout layoutProgress;
    ImageView scene;
    TextView txtSize;
    ProgressBar splash_screen_progress_bar;
    TextView txtTotalSize;

    /**
     * Copied from the arguments in onCreate; title is also the file name on disk, and index
     * selects the branch in shareDownloadedFile.
     */
    private String link;
    private String title;
    private int index;

    private DownloadApi apiService;
    SBApp application;

    /**
     * Set on each chunk by DownloadTask on its worker thread, in units of 1024 squared bytes; for
     * example, a 3145728-byte body gives 3 and 3.0.
     */
    private int totalMegabytes;
    private double downloadedMegabytes;
    private double totalMegabytesExact;
    /**
     * Held so that onDismiss can cancel a request still in flight; it is set only when the file
     * was not already on disk.
     */
    private Call<ResponseBody> call;
    DownloadTask downloadTask;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d("dialog", "onDismiss");

        // A call still waiting for the server is cancelled too, so no download starts for a sheet
        // that is gone.
        if (call != null)
            call.cancel();

        // Only a task that is still running is cancelled; cancel(true) makes isCancelled() true,
        // so the copy loop deletes the partial file and stops, and the toast is posted to the UI
        // thread.
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Download Cancelled ! \uD83D\uDE0F ", Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * The keys "LINK", "TITLE" and "INDEX" are read back under the same names in onCreate(...), so both
     * places must change together.
     */
    public static DPDownloadFragments newInstance(String link, String fileName, int index) {
        DPDownloadFragments dialog = new DPDownloadFragments();
        Bundle args = new Bundle();
        args.putString("LINK", link);
        args.putString("TITLE", fileName);
        args.putInt("INDEX", index);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Builds the target path from the app name and fName; if that file exists it goes straight to
     * shareDownloadedFile, so a repeat request never downloads again. Otherwise fileUrl is queued
     * asynchronously through apiService, and the callback hands a successful response to a new
     * DownloadTask.
     */
    private void downloadFile(String fileUrl, String fName) {
        File mediaStorageDirImagesStatus = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!mediaStorageDirImagesStatus.exists())
            mediaStorageDirImagesStatus.mkdirs();
        File file = new File(mediaStorageDirImagesStatus, fName);
        if (file.exists()) {
            shareDownloadedFile(fName);
        } else {
            call = apiService.downloadFile(fileUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The copy starts only when isSuccessful() holds on the response. Failures and other
                    // responses just print or drop, with no message to the user.
                    if (response.isSuccessful()) {
                        downloadTask = new DownloadTask();
                        downloadTask.execute(response);
                    }
                }
            });


        }
    }

    /**
     * Streams the response body into the file named by title in 4096-byte chunks, reports the
     * percentage after each chunk, and shares the file once the copy ends without being cancelled.
     */
    private class DownloadTask extends AsyncTask<Object, Integer, Void> {

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            publishProgress(progress[0]);

        }

        @Override
        protected Void doInBackground(Object... params) {
            // The single parameter is the Retrofit response passed to execute in downloadFile; the
            // unchecked cast relies on that.
            Response<ResponseBody> response = (Response<ResponseBody>) params[0];
            int count;
            byte data[] = new byte[4096];
            long file_size;
            // contentLength is the body's declared byte count, and it is the divisor for both the
            // percentage and the megabyte figures.
            file_size = response.body().contentLength();
            InputStream input = new BufferedInputStream(response.body().byteStream(), 8192);
            File mediaStorageDirImagesStatus = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!mediaStorageDirImagesStatus.exists())
                mediaStorageDirImagesStatus.mkdirs();

            final File file = new File(mediaStorageDirImagesStatus, title);
            OutputStream output = null;

            // If the file cannot be opened for writing, the body is closed to release the
            // connection and the task ends without sharing.
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                response.body().close();
                return null;
            }
            double total = 0;

            while (true) {
                try {
                    // read returns -1 at end of stream, which ends the loop normally.
                    if (!((count = input.read(data)) != -1)) break;

                    // Cancellation is checked after each read but before the write, so a cancelled
                    // task discards that chunk and deletes what was already written.
                    if (isCancelled()) {
                        if (file.exists())
                            file.delete();
                        break;
                    }

                    total += count;
                    totalMegabytes = (int) (file_size / Math.pow(1024, 2));

                    // Example: 524288 bytes read of a 2097152-byte body gives 524288*100/2097152 =
                    // 25, shown as "25 %".
                    int progress = (int) ((total * 100) / file_size);
                    downloadedMegabytes = total / Math.pow(1024, 2);
                    totalMegabytesExact = file_size / Math.pow(1024, 2);
                    // Copied into a final local so the anonymous Runnable can capture it; each
                    // chunk posts its own update.
                    final int finalProgress = progress;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            txtSize.setText(String.valueOf(finalProgress) + " %");
                            splash_screen_progress_bar.setVisibility(View.VISIBLE);
                            splash_screen_progress_bar.setProgress(finalProgress);

                        }
                    });
                    // The write comes after the progress post, so the shown percentage can run one
                    // chunk ahead of the bytes on disk.
                    output.write(data, 0, count);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write failure deletes the partial file, so the file.exists() check
                    // below skips sharing.
                    file.delete();
                    break;
                }
            }
            // This is reached at end of stream and also after a break for cancellation or a read
            // error; a cancelled or broken-off download's file is gone, so it is not shared.
            try {
                output.flush();
                output.close();
                input.close();
                if (!isCancelled() && file.exists())
                    shareDownloadedFile(title);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Rebuilds the same path that downloadFile and DownloadTask use, so fName must match the name
     * written there.
     */
    private void shareDownloadedFile(String fName) {
        final File provideFile = new File(new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name)), fName);


        // The share, save or wallpaper step runs only after the scan finishes. Toasts and the
        // interstitial inside are posted to the UI thread because the scan callback may arrive on
        // another thread.
        MediaScannerConnection.scanFile(getActivity(), new String[]{provideFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

                // The share text adds a store link built from the running package name, lowercased
                // with a fixed locale so the result does not depend on the device language.
                String addText = "\n\n" + getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName().toLowerCase(Locale.ENGLISH);
                // FileProvider turns the file into a content URI that other apps can read; the
                // authority must match a configured FileProvider, or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.midarex.photosuiteditor.provider", provideFile);

                // Indexes 1 and 2 each send the image to one fixed package. If that package cannot
                // handle the intent, startActivity throws ActivityNotFoundException and a toast is
                // shown instead. In both outcomes the sheet is dismissed before the intent is
                // started.
                if (index == 1) {
                    try {
                        dismiss();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setPackage("com.whatsapp");
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_TEXT, addText);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(share);
                        // The interstitial is posted to the main looper because this callback may
                        // run off the UI thread; it runs only after startActivity returns without
                        // throwing.
                        new Handler(Looper.getMainLooper()).post(application::showInterstitialWithDelay);
                    } catch (ActivityNotFoundException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (index == 2) {
                    try {
                        dismiss();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setPackage("com.instagram.android");
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_TEXT, addText);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(share);
                        new Handler(Looper.getMainLooper()).post(application::showInterstitialWithDelay);
                    } catch (ActivityNotFoundException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Instagram not installed", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                } else if (index == 9) {
                    // Index 9 needs no further step because the file is already on disk; it only
                    // confirms, dismisses the sheet and shows the interstitial.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dismiss();
                    new Handler(Looper.getMainLooper()).post(application::showInterstitialWithDelay);
                } else if (index == 12) {
                    // Index 12 decodes the whole file at full 32-bit colour and makes it the
                    // wallpaper; on IOException the sheet stays open with no toast, and this
                    // branch shows no interstitial.
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(provideFile.getAbsolutePath(), o);

                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                    try {
                        myWallpaperManager.setBitmap(bitmap);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Changed", Toast.LENGTH_LONG).show();
                            }
                        });
                        dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Any other index, including the default 0, opens the system chooser with no
                    // target package.
                    try {
                        dismiss();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_TEXT, addText);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(Intent.createChooser(share, "Share Using..."));
                        new Handler(Looper.getMainLooper()).post(application::showInterstitialWithDelay);
                    } catch (ActivityNotFoundException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Something wrong !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters of the layout's root are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.dialogfragment_download_status, null);
        // Sets full screen on the host activity's window, not the dialog's, and nothing here
        // clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The service must exist before onViewCreated runs downloadFile; it is built again each
        // time the view is created.
        apiService = ServiceFactory.create(DownloadApi.class, "http://downloads.example/");
        // ButterKnife.bind fills the view fields through DPDownloadFragments_ViewBinding;
        // DownloadTask's progress updates depend on them.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null link, for example when newInstance was given none, shows a toast and leaves the
        // sheet open.
        if (link != null) {
            downloadFile(link, title);
        } else {
            Toast.makeText(getActivity(), "No Link Found For Downloading", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);

        // getArguments() is assumed to be non-null, so the fragment must be given arguments as
        // newInstance does; a missing INDEX reads as 0, which falls through to the chooser branch.
        link = getArguments().getString("LINK");
        title = getArguments().getString("TITLE");
        index = getArguments().getInt("INDEX");
        // The cast requires the host's Application to be an SBApp, which supplies
        // showInterstitialWithDelay to shareDownloadedFile.
        application = ((SBApp) getActivity().getApplication());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
