/*
 * Shows one category's pictures in a two-column grid and returns the path of a chosen picture to
 * the calling screen. onCreate reads the category id, name and flag from the intent, binds the
 * views, sets up the grid and calls loadPictureData. loadPictureData uses a cached JSON file while
 * its expiry key has not lapsed, and otherwise calls fetchPictureData. The fetch writes the
 * downloaded list to that file, saves an expiry, and passes the same JSON to showPictureData,
 * which parses it and installs the adapter wrapped with native ads. The cache file name and the
 * expiry key are both built from "AllPictureData" plus the category id and name, so they must
 * change together.
 */
package fenretec;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DownloadApi;
import unnamed.FileCache;
import com.google.gson.Gson;
import unnamed.PictureAdapter;
import unnamed.PictureClickListener;
import unnamed.PictureData;
import unnamed.PictureDataResponse;
import unnamed.ServiceFactory;
import retrofit2.Callback;
import com.google.gson.reflect.TypeToken;
import unnamed.NativeAdAdapter;
import retrofit2.Call;
import retrofit2.Response;

public class OnlineSinglePicDataActivity extends AppCompatActivity implements PictureClickListener {

    DownloadApi apiService;
    PictureAdapter adapter;

    RecyclerView recycler_view;
    ProgressBar progress;
    TextView txtMsg;
    ImageView imageView;
    ConstraintLayout noFrameAvailable;

    ArrayList<PictureData> pictures;
    String jsonPath;
    FileCache fileCache;
    SBApp app;
    PreferenceHelper prefs;

    private int categoryId;
    private String categoryName;

    /**
     * Read from the "pictureDataFlag" intent extra, with 0 when it is absent, and handed to
     * PictureAdapter unchanged.
     */
    private int pictureDataFlag;

    /**
     * Returns the chosen path to the caller under "sticker_path" with RESULT_OK, then
     * closes. A null path is ignored and the screen stays open.
     */
    @Override
    public void returnStickerPath(String path) {
        Intent intent;
        if (path == null) {
            return;
        }
        intent = new Intent();
        intent.putExtra("sticker_path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showPictureData(String json) {
        progress.setVisibility(View.GONE);
        try {
            // For "null", "" or "[]" the method ends here with only the progress bar hidden.
            if (!(json.equals(null) ||
                    json.equals("null") ||
                    json.equals("") ||
                    json.length() < 1 ||
                    json.equals("[]"))
            ) {
                Gson jsonConverter = new Gson();
                // Text that is not a JSON array throws JSONException here; it is caught below, so
                // nothing is displayed.
                JSONArray responseObject = new JSONArray(json);
                // The anonymous TypeToken subclass keeps the generic type List<PictureData>, so
                // Gson builds PictureData objects and not generic maps.
                Type userListType = new TypeToken<List<PictureData>>() {
                }.getType();
                Log.e("===", "setStatusCategoryFromJSON: " + responseObject.length());
                pictures = jsonConverter.fromJson(responseObject.toString(), userListType);
                if (pictures != null && pictures.size() > 0) {
                    Log.e("===", "setStatusCategoryFromJSON: " + pictures.size());

                    adapter = new PictureAdapter(this, pictures, app, OnlineSinglePicDataActivity.this, pictureDataFlag);
                    // The RecyclerView receives the ad wrapper, not the PictureAdapter, so grid
                    // positions are the wrapper's positions.
                    NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(this, AdConfig.facebookNativeId, adapter, app.createNativeAdsManager(), app);
                    builder.setFlag(false);
                    builder.setInterval(8);
                    NativeAdAdapter adapterWrapper = builder.build();
                    recycler_view.setAdapter(adapterWrapper);

                } else {
                    // The array parsed but held no pictures, so the empty-state panel is shown.
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("No Data Available");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Uses the cached JSON file unless it has expired or is missing; otherwise downloads it.
    void loadPictureData(){
        // With id 3 and name "Love", the path is the cache directory plus
        // "/AllPictureData3Love.json" and the expiry key is "AllPictureData3Love".
        jsonPath = fileCache.getDirectory() + ("/AllPictureData" + categoryId + categoryName + ".json");
        if (!prefs.isExpired("AllPictureData" + categoryId + categoryName) && fileCache.exists(jsonPath)) {
            String cachedJson = fileCache.read(jsonPath);
            // A cached file that is blank, "null" or "[]" is treated like a missing one and falls
            // through to the download.
            if (!(cachedJson == null || cachedJson.equals("null") || cachedJson.length() <= 0 || cachedJson.equals("[]"))) {
                showPictureData(cachedJson);
                return;
            }
        }
        fetchPictureData();
    }

    public void fetchPictureData() {
        apiService = ServiceFactory.create(DownloadApi.class, "http://quizapi.example/quiz/webservice/");
        // For the same example the request path is "AllPictureData/3/Love". enqueue is
        // asynchronous, so the views are updated later in one of the callbacks.
        apiService.getPictureData("AllPictureData" + "/" + categoryId + "/" + categoryName).enqueue(new Callback<PictureDataResponse>() {
            @Override
            public void onFailure(Call<PictureDataResponse> call, Throwable throwable) {
                // The request could not complete, so the error panel is shown.
                progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error In Calling");
                noFrameAvailable.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<PictureDataResponse> call, Response<PictureDataResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    pictures = response.body().getPictures();
                    jsonPath = fileCache.getDirectory() + ("/AllPictureData" + categoryId + categoryName + ".json");
                    // Uses the same key and path that loadPictureData checks, so the next load can
                    // be served from this file.
                    prefs.saveExpiry("AllPictureData" + categoryId + categoryName, 0.5f);
                    fileCache.write(jsonPath, new Gson().toJson(response.body().getPictures()));
                    // Serializing the list back to JSON sends fresh data through the same parsing
                    // path as cached data.
                    showPictureData(new Gson().toJson(response.body().getPictures()));
                } else {
                    // A non-successful HTTP status shows the error panel instead of data.
                    progress.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("Error Occured !");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_online_sticker_single_category);
        // Binding must follow setContentView so that the view fields exist before loadPictureData
        // uses them.
        ButterKnife.bind(this);
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        // If this extra is absent, categoryName is null, and string concatenation then puts "null"
        // into the cache path, the expiry key and the request path.
        categoryName = getIntent().getStringExtra("CATEGORY_NAME");
        pictureDataFlag = getIntent().getIntExtra("pictureDataFlag", 0);
        app = (SBApp) getApplication();
        prefs = new PreferenceHelper(this);
        fileCache = new FileCache(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Every ninth item spans both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Example: i = 8 gives 9 % 9 == 0, so positions 8, 17, 26 and so on take both
                // columns.
                if ((i + 1) % 9 == 0) {
                    return 2;
                }
                return 1;
            }
        });
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        loadPictureData();
    }
}
