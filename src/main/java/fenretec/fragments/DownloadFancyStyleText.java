/*
 * Shows a download sheet for one FancyFont and carries it from the network to disk. onViewCreated
 * plays a circular reveal on the card and requests the font's URL; a successful response goes to
 * DownloadTask, which streams the body to "<name>.zip" in the app's files directory and posts
 * percentages to the label and progress bar. Back on the main thread the archive is unpacked into
 * that same directory and deleted, and only an unpack that throws nothing tells the host activity
 * through FontSelectListener and dismisses the sheet. The request and the task are kept in fields
 * so onDestroy can cancel both. The sheet must be built with newInstance, and its activity must
 * implement FontSelectListener.
 */
package fenretec.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Call;
import retrofit2.Callback;
import android.view.ViewAnimationUtils;
import unnamed.DownloadApi;
import unnamed.FancyFont;
import unnamed.FontSelectListener;
import com.bumptech.glide.Glide;
import retrofit2.Response;
import okhttp3.ResponseBody;
import unnamed.ServiceFactory;

public class DownloadFancyStyleText extends BottomSheetDialogFragment {

    /**
     * The host activity, cast in onAttach; it is called once, after extraction, from
     * notifyFontChosen.
     */
    FontSelectListener listener;
    CardView cardDownload;
    RelativeLayout layoutProgress;
    /**
     * Read from the arguments in onCreate; its URL selects the download and its name names the
     * archive on disk.
     */
    FancyFont fancyFont;

    ImageView scene;
    /**
     * txtSize and the progress bar below are updated for each chunk by DownloadTask through
     * runOnUiThread.
     */
    TextView txtSize;
    ProgressBar splash_screen_progress_bar;

    TextView txtTotalSize;
    private int totalSizeMb;
    private double totalSizeMbExact;
    private double downloadedMb;

    /**
     * Built with the instance, so each sheet has its own service for its single download call.
     */
    private final DownloadApi apiService = ServiceFactory.create(DownloadApi.class, "http://files.example/");
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<ResponseBody> call;
    /**
     * Set only when a successful response arrives and null until then, which onDestroy checks.
     */
    DownloadTask downloadTask;

    /**
     * The font goes in as Serializable under "mFancyFont", the key onCreate reads back, so it
     * survives the fragment being recreated.
     */
    public static DownloadFancyStyleText newInstance(FancyFont fancyFont) {
        DownloadFancyStyleText sheet = new DownloadFancyStyleText();
        Bundle args = new Bundle();
        args.putSerializable("mFancyFont", fancyFont);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Posting to the root view defers the work until after layout, when cardDownload has real
     * bounds to measure.
     */
    private void showRevealAnimation(View rootView) {

        rootView.post(new Runnable() {
            @Override
            public void run() {

                View bgRoot = cardDownload;

// get the center for the clipping circle
                int cx = bgRoot.getRight() / 4;
                // For a card spanning 0..800 across and 0..400 down, cx = 800 / 4 = 200 and cy = 0
                // + 400 = 400; the radius takes the larger offset on each axis, hypot(max(200,
                // 600), max(400, 0)) = hypot(600, 400) ≈ 721, so the circle reaches the farthest
                // corner.
                int cy = bgRoot.getTop() + bgRoot.getBottom();

// get the final radius for the clipping circle
                float finalRadius = (float) Math.hypot(
                        Math.max(cx, bgRoot.getWidth() - cx),
                        Math.max(cy, bgRoot.getHeight() - cy));

// create the animator for this view (the start radius is zero)
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(
                                bgRoot, cx, cy, 0, finalRadius);

                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(500);

// start the animation
                anim.start();

            }
        });


    }


    /**
     * Runs at the end of unzipFile, so the listener is told only when extraction succeeded.
     */
    private void notifyFontChosen() {
        // The listener is called before dismiss, so the activity receives the font while the sheet
        // is still attached; the dismissal then leads to onDestroy, whose cancels find the request
        // and task already finished.
        listener.onFontSelected(fancyFont, 1);
        dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.fancy_text_download_online, null);
        // The fullscreen flag is set on the host activity's window, not on this sheet's dialog.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Fills the view fields through DownloadFancyStyleText_ViewBinding; they are null before
        // this line, and onViewCreated relies on cardDownload being set.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * A sheet dismissed during the download stops the request and the copy, so nothing reaches
     * the activity after the sheet is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
        // cancel(false) does not interrupt the thread; doInBackground notices on its next chunk
        // through isCancelled and deletes the partial file.
        if (downloadTask != null) downloadTask.cancel(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement FontSelectListener, so such
        // a host fails at attach time rather than after a download.
        listener = (FontSelectListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showRevealAnimation(view);
        // Runs on every view creation, so a recreated view starts a new request.
        downloadFont(fancyFont);
    }

    public void downloadFont(final FancyFont fancyFont) {
        // The field is reassigned, so onDestroy can cancel only the latest request.
        call = apiService.downloadFile(fancyFont.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only printed: the sheet stays open with no progress shown.
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit delivers these callbacks on the Android main thread, where the
                // AsyncTask must be created and executed; a non-2xx status does nothing and the
                // sheet stays open.
                if (response.isSuccessful()) {
                    downloadTask = new DownloadTask();
                    // The order, response then font, must match the casts at the top of
                    // doInBackground.
                    downloadTask.execute(response, fancyFont);
                }
            }
        });


    }

    /**
     * Extracts every entry of file into targetFolder, overwriting files already there, and deletes
     * the archive whether or not extraction succeeds; the listener is notified only if no
     * IOException escaped.
     */
    public void unzipFile(File file, File targetFolder) throws IOException {
        // One buffer of this size is reused for every entry.
        int BUFFER_SIZE = 8192;

        ZipInputStream zipin = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));

        ZipEntry ze = null;
        try {

            Log.e("FBAudienceNetwork", "unzip:-------- ");

            byte b[] = new byte[BUFFER_SIZE];

            /**
             * Read all files inside zip file
             */
            for (; (ze = zipin.getNextEntry()) != null; ) {

                // Entry names are paths relative to targetFolder: "fonts/a.ttf" lands in
                // targetFolder/fonts, while "../a.ttf" resolves to the folder's parent and is
                // rejected by the next check.
                File f = new File(targetFolder, ze.getName());

                // skip entries whose path would leave the target folder
                if (!f.getCanonicalPath().startsWith(targetFolder.getCanonicalPath() + File.separator)) {
                    continue;
                }

                // A directory entry is itself the folder to make, while a file entry needs its
                // parent; if mkdirs fails the exception ends extraction, the finally still deletes
                // the archive, and the listener is not called.
                File parent = ze.isDirectory() ? f : f.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + parent.getAbsolutePath());

                // Directory entries carry no data, so once their folder exists there is nothing to
                // copy.
                if (ze.isDirectory())
                    continue;
                /**
                 * Get output stream of the file
                 */
                FileOutputStream fout = new FileOutputStream(f);
                try {
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies just one file.
                    for (int n; (n = zipin.read(b)) != -1; )
                        fout.write(b, 0, n);
                } finally {
                    // Closed in finally so a failed write does not leave the output file open
                    // while the exception propagates.
                    fout.close();
                }


            }



        } finally {
            // Runs on success and failure alike, so the downloaded archive is removed even when
            // extraction throws.
            zipin.close();
            if (file.exists()) {
                if (file.delete()) {
                    Log.e("FBAudienceNetwork", "file Deleted :" + file.getPath());
                } else {
                    Log.e("FBAudienceNetwork", "file not Deleted :" + file.getPath());
                }
            }
        }
        // Reached only if the try block completed without throwing.
        notifyFontChosen();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the backdrop into scene after passing the address through
        // ServiceFactory.rewriteUrl; this runs after onCreateView, so scene is already bound.
        Glide.with(getActivity()).load(ServiceFactory.rewriteUrl("https://images.pexels.com/photos/2379652/pexels-photo-2379652.jpeg?auto=format%2Ccompress&cs=tinysrgb&dpr=2&h=750&w=1260")).into(scene);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // getArguments() is null unless the sheet came from newInstance, and this line would then
        // throw.
        fancyFont = (FancyFont) getArguments().getSerializable("mFancyFont");
    }


    /**
     * Canonical paths resolve "..", so "files/../x.zip" counts as outside; the separator appended
     * to the folder keeps "files2/a.zip" from passing as inside "files", and an IOException counts
     * as outside.
     */
    private boolean isInsideFolder(File file, File folder) {
        try {
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Params are the Response at index 0 and the FancyFont at index 1. The result is the font
     * name, or null when the archive path was rejected or the archive could not be written whole.
     */
    private class DownloadTask extends AsyncTask<Object, Integer, String> {
        // Taken on the main thread when the response arrives, while the sheet is still attached.
        private final Activity activity = getActivity();

        @Override
        protected void onPostExecute(String fontName) {
            // Runs on the main thread, and only when the task was not cancelled.
            super.onPostExecute(fontName);
            // Null means no whole archive was written, so there is nothing to unpack.
            if (fontName == null) {
                return;
            }

            // The archive is extracted into the files directory itself, the folder doInBackground
            // wrote to.
            File folderObb = new File(activity.getFilesDir() + "/");
            if (!folderObb.exists()) {
                folderObb.mkdirs();
            }

            // Rebuilt from the returned name, so it matches outputFile in doInBackground: files
            // directory, name, ".zip".
            File file_obb = new File(activity.getFilesDir() + "/" + fontName + ".zip");
            Log.e("FBAudienceNetwork", "onCreate: " + folderObb.getAbsolutePath());

            try {
                // Extraction runs here on the main thread; an IOException is only printed, so the
                // sheet stays open and the listener is not told.
                unzipFile(file_obb, folderObb);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            publishProgress(values[0]);

        }

        @Override
        protected String doInBackground(Object... params) {
            // The casts follow the order given to execute in downloadFont: response first, font
            // second.
            Response<ResponseBody> response = (Response<ResponseBody>) params[0];
            InputStream is = null;
            OutputStream os = null;
            byte buffer[] = new byte[4096];
            int length = -1;
            double current = 0;
            double total = 0;
            double percent = 0;
            FancyFont fancyFont = (FancyFont) params[1];
            // The body's byte count, used as the denominator of the percentage.
            total = response.body().contentLength();
            is = new BufferedInputStream(response.body().byteStream(), 8192);


            // The font name decides the file name, so a name holding ".." could point outside the
            // files directory; isInsideFolder rejects that and the task ends with null.
            final File outputFile = new File(activity.getFilesDir(), fancyFont.getName() + ".zip");
            if (!isInsideFolder(outputFile, activity.getFilesDir())) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            Log.e("FBAudienceNetwork", "doInBackground: outputFile" + outputFile.getAbsolutePath());

            try {
                // If the file cannot be opened, the body is closed and null is returned, so
                // nothing is unpacked.
                os = new FileOutputStream(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                response.body().close();
                return null;
            }

            boolean complete = false;
            try {

                while ((length = is.read(buffer)) != -1) {

                    // Checked once per chunk, so a cancel from onDestroy takes effect after the
                    // current read; complete still becomes true after the break, but a cancelled
                    // AsyncTask calls onCancelled instead of onPostExecute, so the deleted file is
                    // never unpacked.
                    if (isCancelled()) {
                        if (outputFile.exists()) {
                            if (outputFile.delete()) {
                                Log.e("FBAudienceNetwork", "file Deleted :" + outputFile.getPath());
                            } else {
                                Log.e("FBAudienceNetwork", "file not Deleted :" + outputFile.getPath());
                            }
                        }
                        Log.e("FBAudienceNetwork", "doInBackground: Download Canclled And Break From Loop");
                        break;
                    }
                    current += length;
                    totalSizeMb = (int) (total / Math.pow(1024, 2));
                    // With total = 2,097,152 bytes (2 MB) and current = 524,288 after some chunks,
                    // percent = 100 * 524288 / 2097152 = 25 and the label shows "25 %".
                    percent = 100 * current / total;
                    downloadedMb = current / Math.pow(1024, 2);
                    totalSizeMbExact = total / Math.pow(1024, 2);
                    final double finalPercent = percent;
                    // Views may only be touched on the main thread, so each chunk posts its
                    // percentage there; finalPercent is copied because the runnable needs the
                    // value fixed for this chunk.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtSize.setText(String.valueOf((int) finalPercent) + " %");
                            splash_screen_progress_bar.setVisibility(View.VISIBLE);

                            splash_screen_progress_bar.setProgress((int) finalPercent);
                        }
                    });


                    // Each chunk is counted and shown before it is written, so the label can run
                    // one chunk ahead of the file.
                    os.write(buffer, 0, length);
                }
                // Set only when the loop ends without an IOException.
                complete = true;
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Both streams are closed before the outcome is checked, so a partial file is closed
            // before it is deleted below.
            try {
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A read that failed partway leaves a truncated archive: it is deleted, not unpacked.
            if (!complete) {
                outputFile.delete();
                return null;
            }
            // onPostExecute uses this name to rebuild the archive path.
            return fancyFont.getName();
        }
    }

}
