/*
 * Shows a three-column grid of other apps, loaded from a local JSON cache file or, when that is
 * expired, missing or empty, from a web service. loadApps chooses the source. fetchApps requests
 * the list with Retrofit and, on success, saves an expiry of 24.0 and writes the list to the cache
 * before showing it. showApps parses JSON array text into AppItem objects, shuffles them and sets
 * the adapter. Both paths end in showApps with a JSON string, and every outcome hides the progress
 * bar.
 */
package com.midarex.photosuiteditor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AppItem;
import unnamed.AppsAdapter;
import unnamed.AppsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.DownloadApi;
import unnamed.FileCache;
import com.google.gson.Gson;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

public class MoreAppsActivity extends AppCompatActivity {

    @BindView(R.id.progress) ProgressBar progress;
    DownloadApi api;
    RecyclerView recyclerView;

    AppsAdapter adapter;
    ArrayList<AppItem> apps;
    FileCache fileStorage;
    PreferenceHelper expiryManager;
    SBApp app;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Takes raw JSON array text; the string "null", an empty string or "[]" leaves the grid empty.
     */
    public void showApps(String test) {
        progress.setVisibility(View.GONE);

        try {
            if (!test.equals(null) && !test.equals("null")
                    && !test.equals("") && test.length() >= 1 && !test.equals("[]")) {
                Gson gson = new Gson();
                // Parsing into a JSONArray first means text that is not a JSON array raises a
                // JSONException, which is caught below and leaves the grid empty.
                JSONArray array = new JSONArray(test);
                // The anonymous TypeToken subclass keeps the generic List<AppItem> type so Gson
                // can build typed items.
                final Type type = new TypeToken<List<AppItem>>() {
                }.getType();
                apps = gson.fromJson(array.toString(), type);
                if (apps == null || apps.size() <= 0) {
                    progress.setVisibility(View.GONE);
                } else {
                    Collections.shuffle(apps);
                    Collections.shuffle(apps);
                    adapter = new AppsAdapter(this, apps, 1, this.app);
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The cache path is the FileCache directory plus "/more_apps.json". A fetch runs when the
     * expiry for more_apps has passed or the file is missing; a file that reads back as null,
     * empty or "[]" also triggers a fetch, so an empty cached list is never kept.
     */
    void loadApps() {
        cacheFilePath = fileStorage.getDirectory() + "/" + cacheKey + ".json";
        if (expiryManager.isExpired(cacheKey) || !fileStorage.exists(cacheFilePath)) {
            fetchApps();
        } else {
            final String fileContents = fileStorage.read(cacheFilePath);
            if (fileContents != null && !fileContents.equals("") && fileContents.length() > 0 && !fileContents.equals("[]"))
                showApps(fileContents);
            else
                fetchApps();
        }

    }

    /**
     * Used both as the cache file name and as the expiry key, so changing it resets both together.
     */
    public String cacheKey = "more_apps";
    String cacheFilePath;

    public void fetchApps() {
        api = ServiceFactory.create(DownloadApi.class, "http://moreapps.example/webservice/");
        Call<AppsResponse> call = api.getMoreApps(getPackageName());


        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch the progress bar and the grid.
        call.enqueue(new Callback<AppsResponse>() {
            @Override
            public void onFailure(Call<AppsResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<AppsResponse> call, Response<AppsResponse> response) {

                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    apps = response.body().getApps();
                    final Gson gson = new Gson();
                    Log.e("Success", gson.toJson(response.body()));
                    cacheFilePath = fileStorage.getDirectory() + "/" + cacheKey + ".json";
                    // The expiry is refreshed to 24.0 on each successful fetch, before the file is
                    // written.
                    expiryManager.saveExpiry(cacheKey, 24.0F);
                    fileStorage.write(cacheFilePath, (new Gson()).toJson(response.body().getApps()));
                    // The list is turned back into JSON and passed to showApps, so fresh and
                    // cached data take the same parse path.
                    showApps(new Gson().toJson(response.body().getApps()));
                } else {
                    // An unsuccessful response only logs the error body; the cache and expiry are
                    // not touched.
                    progress.setVisibility(View.GONE);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad call runs after super.onBackPressed(), so this activity is already finishing when
        // the ad is requested.
        app.showAdMobInterstitial(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        expiryManager = new PreferenceHelper(this);
        fileStorage = new FileCache(this);
        setSupportActionBar(toolbar);
        txtTitle.setText("More App By Developer");


        // The default title is hidden because the text is shown in the toolbar's own toolbar_title
        // view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        app = (SBApp) getApplication();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // 3 is the number of grid columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs last, because loadApps and its callbacks use the cache, the expiry helper, app and
        // the configured RecyclerView.
        loadApps();

    }
}
