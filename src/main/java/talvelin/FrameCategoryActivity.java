/*
 * Lists frames for one frame type, read from the launching intent's "frameType" extra with 0 as
 * the default, in a single-column RecyclerView. onCreate binds the views and calls loadFrames.
 * loadFrames uses the JSON file on disk when the preference entry for the same key has not expired
 * and the file holds a non-empty array; otherwise it calls fetchFrames. fetchFrames asks the
 * server asynchronously, and on success it writes the frames to the cache, records a new expiry
 * and hands the same JSON to displayFrames. displayFrames parses, shuffles and shows the list.
 */
package talvelin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.FileCache;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.DownloadApi;
import unnamed.FrameCategoryAdapter;
import unnamed.FrameItem;
import unnamed.FrameResponse;
import com.google.gson.Gson;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Shows the frames loaded from the server in a RecyclerView,
 * using a local cache of the last response.
 */
public class FrameCategoryActivity extends AppCompatActivity {

    /**
     * Base of both the cache file name and the expiry key. For frameType 3 the key is
     * "main_frame_category3" and the file is "<cache dir>/main_frame_category3.json", so each
     * frame type has its own cache.
     */
    public String categoryKey = "main_frame_category";
    String cachePath;
    int frameType;
    ProgressBar progress;
    ConstraintLayout noFrameAvailable;
    LinearLayout banner_container;
    ArrayList<FrameItem> frames;
    PreferenceHelper prefs;
    FileCache cacheManager;
    SBApp app;
    DownloadApi apiService;

    FrameCategoryAdapter adapter;
    RecyclerView recyclerView;


    //  Apply Calligraphy font wrapping
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //  Parse the frames JSON and show it in the list
    public void displayFrames(String json) {
        // Hidden first so every outcome below, including a parse error, leaves the spinner off.
        progress.setVisibility(View.GONE);
        try {

            // An empty response shows the empty-state view instead of a list
            if (!json.equals(null) && !json.equals("null") && !json.equals("") && json.length() >= 1 && !json.equals("[]")) {
                Gson gson = new Gson();
                // Parsing through JSONArray first makes non-array text throw JSONException. That
                // exception is caught below and only printed, which leaves the list and
                // empty-state views unchanged.
                JSONArray jsonResponse = new JSONArray(json);
                // The anonymous TypeToken subclass keeps the List<FrameItem> element type at
                // runtime, so Gson builds FrameItem objects rather than maps.
                Type listType = new TypeToken<List<FrameItem>>() {

                }.getType();
                frames = gson.fromJson(jsonResponse.toString(), listType);


                if (frames != null && frames.size() > 0) {
                    // Shuffling changes the order on each display, even when the same cached JSON
                    // is shown again.
                    Collections.shuffle(frames);
                    Collections.shuffle(frames);
                    noFrameAvailable.setVisibility(View.GONE);
                    // A new adapter is built on every call and replaces the earlier one along with
                    // its list.
                    adapter = new FrameCategoryAdapter(FrameCategoryActivity.this, frames, app);
                    recyclerView.setAdapter(adapter);
                } else {
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            } else {
                noFrameAvailable.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //  Load frames from cache if valid, else fetch from network
    void loadFrames() {
        // loadFrames and fetchFrames build this path the same way, so cache reads and writes use
        // one file.
        cachePath = cacheManager.getDirectory() + "/" + categoryKey + frameType + ".json";

        // Check if cache is still valid
        if (prefs.isExpired(categoryKey + frameType) == false && cacheManager.exists(cachePath)) {
            String json = cacheManager.read(cachePath);
            // A cached file that is empty, "null" or "[]" counts as a miss and triggers a fetch
            // instead of showing the empty state.
            if (json != null && !json.equals("null") && json.length() > 0 && !json.equals("[]")) {
                displayFrames(json);
                return;
            }
        }
        fetchFrames();
    }

    //  Fetch frames from the server and cache the result
    public void fetchFrames() {
        String baseUrl= "https://photo-frames.example/api/webservice/";
        apiService = ServiceFactory.create(DownloadApi.class, baseUrl);
        Call<FrameResponse> call = apiService.getFrames(getPackageName(), frameType);

        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<FrameResponse>() {
            //  Handle network failure (e.g., no internet or timeout)
            @Override
            public void onFailure(Call<FrameResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                noFrameAvailable.setVisibility(View.VISIBLE);
            }

            //  Handle HTTP response
            @Override
            public void onResponse(Call<FrameResponse> call, Response<FrameResponse> response) {
                // isSuccessful is true only for 2xx status codes.
                if (response.isSuccessful()) {
                    frames = response.body().getFrames();

                    Log.e("Success", new Gson().toJson(response.body()));
                    cachePath = cacheManager.getDirectory() + "/" + categoryKey + frameType + ".json";
                    // The expiry is stored under the same key that loadFrames passes to isExpired,
                    // so later loads within that period use the file written next.
                    prefs.saveExpiry(categoryKey + frameType, 0.5f);
                    cacheManager.write(cachePath, new Gson().toJson(response.body().getFrames()));
                    // displayFrames gets the same text that was just written to the cache, so a
                    // later cached load shows the same frames.
                    displayFrames(new Gson().toJson(response.body().getFrames()));

                } else {

                    //  Server error fallback
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and then the application object is asked to
        // show an interstitial.
        app.showAdMobInterstitial(1);

    }

    //  Initialize UI, RecyclerView, Ads, and caching
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_category);
        // Must follow setContentView so the binding can find progress, noFrameAvailable and
        // banner_container. The BannerAdLoader below relies on banner_container already being set.
        ButterKnife.bind(this);
        prefs = new PreferenceHelper(this);
        cacheManager = new FileCache(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        textView.setText("Frames");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        frameType = getIntent().getIntExtra("frameType", 0);
        new BannerAdLoader(this,banner_container, 1);
        app = (SBApp) getApplication();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Called last because displayFrames and the fetch callbacks use recyclerView, app and the
        // bound views set up above.
        loadFrames();
    }
}
