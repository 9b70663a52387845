/*
 * Shows one category's picture pack as a three-column grid, downloading and unpacking the pack
 * first when no local copy exists. onCreate reads the category from the arguments, and
 * onCreateView then calls loadInitialData, which either lists files already under
 * filesDir/picdata/<categoryName> through setupAdapter or starts fetchPictureList. That request
 * returns a zip URL, and downloadZip either reuses a zip already in picdata or fetches it and
 * hands the body to DownloadFileTask, which streams it to disk. extractZip then unpacks the
 * archive into picdata, deletes the zip and calls setupAdapter. Picking a picture returns its path
 * to the host activity.
 */
package fenretec.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NativeAdAdapter;
import androidx.fragment.app.Fragment;
import unnamed.DownloadApi;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.GdprDialogHelper;
import com.google.gson.Gson;
import unnamed.OnPictureSelectedListener;
import unnamed.PictureAdapter;
import unnamed.PictureItem;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.ServiceFactory;
import unnamed.UrlUtils;

public class OnlinePictureDataOffline extends Fragment implements OnPictureSelectedListener {
    private static final String TAG = OnlinePictureDataOffline.class.getSimpleName();

    /**
     * The application object, cast in onCreateView and passed to both the picture adapter and the
     * ad adapter builder.
     */
    SBApp sbApp;
    RecyclerView recycler_view;
    ProgressBar progress;
    TextView txtMsg;
    ImageView imageView;
    ConstraintLayout noFrameAvailable;
    Button btnStartDownload;
    TextView txtLoadingMsg;

    private String categoryName;

    private int categoryId;
    /**
     * Read from the arguments in onCreate and handed unchanged to PictureAdapter.
     */
    private int pictureDataFlag;

    /**
     * Holds whichever request was started last, first the list call and then the zip download, so
     * onDestroy can cancel only that one.
     */
    private Call<ResponseBody> call;
    DownloadApi picDataApi;
    private DownloadApi zipDownloadApi;

    PictureAdapter pictureAdapter;
    ArrayList<PictureItem> pictures;
    String zipUrl;
    /**
     * Raw body of the last successful list response, kept after parsing.
     */
    String responseJson;
    DownloadFileTask downloadTask;


    /**
     * Download sizes in megabytes, rewritten on the worker thread for each chunk; for example, a
     * content length of 5,242,880 bytes gives totalSizeMb 5 and totalSize 5.0.
     */
    int totalSizeMb;
    double totalSize;
    double downloadedSize;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_data_offline, container, false);
        ButterKnife.bind(this, view);

        sbApp= (SBApp) getActivity().getApplication();

        PreferenceHelper prefHelper = new PreferenceHelper(getActivity());
        GdprDialogHelper gdprDialogHelper = new GdprDialogHelper(getActivity());



        // Three columns; the span lookup below returns 3 to make an item fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        // Every tenth item spans the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // For example, position 9 gives (9 + 1) % 10 == 0 and spans 3 columns, while
                // positions 0 to 8 span 1 each.
                if ((position + 1) % 10 == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // The button is hidden while a request runs and shown again when the zip download fails,
        // so a click restarts from the list request.
        btnStartDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: ");
                fetchPictureList();
            }
        });

        // categoryName and categoryId must already be set by onCreate, because the local folder
        // and the request path are built from them.
        loadInitialData();

        return view;
    }

    /**
     * Entry names are resolved against destinationDir, which is picdata, so loadPictures only
     * finds the pictures if the archive's paths start with the category folder. The finally block
     * always closes the stream, deletes the zip and rebuilds the adapter, even when extraction
     * throws partway, so whatever was written so far is listed.
     */
    public void extractZip(File file, File destinationDir) throws IOException {

        ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));

        try {
            ZipEntry entry = null;

            while ((entry = zipIn.getNextEntry()) != null) {
                File outpath = new File(destinationDir, entry.getName());

                // Skip entries that would be written outside the destination directory.
                if (!outpath.getCanonicalPath().startsWith(destinationDir.getCanonicalPath() + File.separator)) {
                    continue;
                }

                // A file entry needs its parent folder before FileOutputStream can create it,
                // while a directory entry is its own folder.
                final File dir = entry.isDirectory() ? outpath : outpath.getParentFile();

                // Create the parent directory if it doesn't exist.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }

                if (entry.isDirectory())
                    continue;

                byte[] buffer = new byte[8192];
                // Open the file and fill the buffer with the data for this entry.
                FileOutputStream fos = new FileOutputStream(outpath);
                try {
                    // read returns -1 at the end of the current entry, not the end of the archive,
                    // so each loop copies exactly one entry in chunks of up to 8 KB.
                    for (int bufferCount = zipIn.read(buffer); bufferCount != -1; bufferCount = zipIn.read(buffer)) {
                        fos.write(buffer, 0, bufferCount);
                    }
                } finally {
                    fos.close();
                }
            }

        } finally {
            zipIn.close();
            if (file.exists()) {
                if (file.delete()) {
                    Log.e(TAG, "file Deleted :" + file.getPath());
                } else {
                    Log.e(TAG, "file not Deleted :" + file.getPath());
                }
            }

            setupAdapter();
        }

    }


    @Override
    public void onPictureSelected(String picPath) {


        // The chosen file's path goes back under the "sticker_path" extra, and finish() closes the
        // host activity.
        Intent intent=new Intent();
        intent.putExtra("sticker_path",picPath);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The fragment must be created with arguments; a missing int key reads as 0 and a missing
        // string as null.
        categoryId = getArguments().getInt("CATEGORY_ID");
        categoryName = getArguments().getString("CATEGORY_NAME");
        pictureDataFlag=getArguments().getInt("pictureDataFlag");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending call or a running download would reach getActivity() after the fragment has
        // left its activity, so both stop here.
        if (call != null)
            call.cancel();
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Rebuilds pictures from scratch with one PictureItem per file in the category folder, in the
     * order listFiles returns them. If the folder does not exist, the list stays empty.
     */
    public void loadPictures(String categoryName) {

        pictures=new ArrayList<>();

        File dir = new File(getActivity().getFilesDir() + "/picdata/" + categoryName);

        if (dir.exists()) {
            File[] mFiles = dir.listFiles();

            Log.e(TAG, "loadFontFromSDCard:mFiles " + mFiles.length);

            if (mFiles.length > 0) {
                for (File f : mFiles) {

                    Log.e("Files", "FileName:" + f.getAbsolutePath());

                    pictures.add(new PictureItem(null, f.getAbsolutePath()));
                }

                Log.e("===============", "loadFontFromSDCard: "+new Gson().toJson(pictures) );
            }
        }

    }


    /**
     * The local zip name is derived from the URL, so a zip with that name left in picdata is
     * extracted directly with no network request.
     */
    public void downloadZip(String url) {

        File path = new File(getActivity().getFilesDir() + "/picdata");

        if (!path.exists()) {
            path.mkdirs();
        }

        final File zipFile = new File(path.getAbsolutePath(), UrlUtils.getFileNameFromUrl(url));


        // Reusing the archive skips the download, so the loading views are hidden here rather than
        // by DownloadFileTask.
        if (zipFile.exists()) {


            progress.setVisibility(View.GONE);
            txtLoadingMsg.setVisibility(View.GONE);
            btnStartDownload.setVisibility(View.GONE);

            try {
                extractZip(zipFile, path);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            progress.setVisibility(View.VISIBLE);
            btnStartDownload.setVisibility(View.GONE);

            zipDownloadApi=ServiceFactory.create(DownloadApi.class,"http://webservice.example/picture/webservice/");

            // The full zip URL is passed to downloadFile, and the factory's base URL still
            // configures the service.
            call=zipDownloadApi.downloadFile(url);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                    txtLoadingMsg.setVisibility(View.GONE);
                    btnStartDownload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: DownloadFileTask" );

                        // Retrofit delivers this callback on the main thread, so reading the body
                        // is handed to an AsyncTask. Its parameters must be the response followed
                        // by the URL, the order doInBackground casts them in.
                        downloadTask=new DownloadFileTask();

                        downloadTask.execute(response,url);

                    } else {
                        // A non-2xx reply takes the same path as a network error and shows the
                        // retry button.
                        onFailure(call, new IOException("HTTP " + response.code()));
                    }
                }
            });


        }

    }

    /**
     * Any non-empty category folder counts as already downloaded; only an empty or missing one
     * triggers the network fetch.
     */
    public void loadInitialData() {

        final File dir = new File(getActivity().getFilesDir() + "/picdata/" + categoryName);
        if (dir.exists() && dir.listFiles().length > 0) {
            btnStartDownload.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            txtLoadingMsg.setVisibility(View.GONE);
            setupAdapter();
        } else {

            fetchPictureList();
        }
    }

    public void setupAdapter() {
        loadPictures(categoryName);

        // pictures was just refilled by loadPictures, so the adapter always reflects the current
        // folder contents.
        pictureAdapter=new PictureAdapter(getActivity(), pictures, sbApp, this, pictureDataFlag);
        NativeAdAdapter.Builder adapterBuilder= NativeAdAdapter.Builder.with(getActivity(),AdConfig.facebookNativeId,pictureAdapter, sbApp.createNativeAdsManager(), sbApp);
        adapterBuilder.setAutoLoad(false);
        adapterBuilder.setAdInterval(9);
        NativeAdAdapter adAdapter= adapterBuilder.build();

        recycler_view.setAdapter(adAdapter);

    }

    /**
     * Requests the pack description at AllPictureData/<categoryId>/<categoryName> and hides the
     * start button while the request runs.
     */
    public void fetchPictureList() {

        btnStartDownload.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        txtLoadingMsg.setVisibility(View.VISIBLE);
        picDataApi=ServiceFactory.create(DownloadApi.class,"http://webservice.example/picture/webservice/");


        call=picDataApi.getPicturePack("AllPictureData/"+categoryId+"/"+categoryName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the zip download's failure handler, this one shows the error panel rather
                // than the start button.
                progress.setVisibility(View.GONE);
                txtLoadingMsg.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error In Calling");
                noFrameAvailable.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    try {
                        // string() consumes the body, so it can be read only once; the text is
                        // kept in responseJson.
                        responseJson=response.body().string();
                        Log.e(TAG, "onResponse: res"+responseJson );
                        JSONObject obj = new JSONObject(responseJson);

                        // Only status "100" leads to the zip URL. Any other status, a parse error
                        // or an unreadable body is routed to onFailure.
                        if (obj.getString("status").equals("100")) {

                            JSONObject results = obj.getJSONObject("results");
                            zipUrl = results.getString("zipurl");


                            downloadZip(zipUrl);


                        } else {
                            onFailure(call, new IOException("status " + obj.getString("status")));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                } else {
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                    onFailure(call, new IOException("HTTP " + response.code()));
                }

            }
        });


    }

    /**
     * Streams a successful zip response into picdata on a worker thread, then extracts it on the
     * main thread in onPostExecute.
     */
    private class DownloadFileTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);

            // AsyncTask calls onPostExecute only when the task was not cancelled, so a null name
            // from the cancelled path never reaches this point.
            File path = new File(getActivity().getFilesDir() + "/picdata");

            if (!path.exists()) {
                path.mkdirs();
            }

            Log.e("===", "file name in framelist adapter" + fileName);

            final File zipFile = new File(path.getAbsolutePath(), fileName);

            try {
                extractZip(zipFile, path);
            } catch (IOException e) {
                e.printStackTrace();
                progress.setVisibility(View.GONE);
                txtLoadingMsg.setVisibility(View.GONE);
                btnStartDownload.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            publishProgress(progress[0]);

        }

        @Override
        protected String doInBackground(Object... params) {


            String url = (String) params[1];
            Response<ResponseBody> response = (Response<ResponseBody>) params[0];


            byte data[] = new byte[1024 * 4];

            long total = 0;

            // OkHttp reports -1 when the length is unknown, which makes the size fields negative.
            long fileSize = response.body().contentLength();

            InputStream is = new BufferedInputStream(response.body().byteStream(),
                    8192);

            File path = new File(getActivity().getFilesDir() + "/picdata");

            if (!path.exists()) {
                path.mkdirs();
            }

            Log.e("===", "file name in framelist adapter" + UrlUtils.getFileNameFromUrl(url));

            File savedfileName = new File(path.getAbsolutePath(), UrlUtils.getFileNameFromUrl(url));


            OutputStream out = null;
            try {
                // If the file cannot be opened, the name is still returned; extractZip then fails
                // to open the missing zip and onPostExecute shows the start button again.
                out = new FileOutputStream(savedfileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                response.body().close();
                return UrlUtils.getFileNameFromUrl(url);
            }


            int count;

            try {
                while ((count = is.read(data)) != -1) {


                    // Cancellation is checked once per chunk, and the partial file is removed so a
                    // later downloadZip does not treat it as a finished archive.
                    if (isCancelled()) {

                        if (savedfileName.exists()) {
                            savedfileName.delete();
                        }

                        break;

                    }

                    total += count;

                    totalSizeMb = (int) (fileSize / Math.pow(1024, 2));
                    downloadedSize = total / Math.pow(1024, 2);

                    totalSize = fileSize / Math.pow(1024, 2);


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });

                    out.write(data, 0, count);
                }
            } catch (IOException ee) {
                ee.printStackTrace();
                // After a read error the partial file is removed but the name is still returned,
                // so extraction fails and the start button reappears.
                savedfileName.delete();
            }
            try {
                // flushing output
                out.flush();

                // closing streams
                out.close();
                is.close();

                // A cancelled task returns null here before touching the views.
                if (isCancelled())
                    return null;

                // This runs on the worker thread, so the loading views are changed through
                // runOnUiThread.
                getActivity().runOnUiThread(() -> txtLoadingMsg.setVisibility(View.GONE));

                getActivity().runOnUiThread(() -> progress.setVisibility(View.GONE));

            } catch (IOException e) {
                e.printStackTrace();
            }


            return UrlUtils.getFileNameFromUrl(url);

        }
    }


}
