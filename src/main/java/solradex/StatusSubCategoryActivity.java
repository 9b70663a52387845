/*
 * Lists the sub-categories of one category in a two-column staggered grid, with a banner ad loaded
 * into a bound container. loadSubCategories reads a cached JSON file unless it has expired, is
 * missing or holds no data; otherwise fetchSubCategories calls the web service, caches the result,
 * records an expiry and renders it. Unlike the status screen, an empty parsed list, an
 * unsuccessful response and a network failure all show the empty-state view with a message. A
 * child activity's RESULT_OK with request code 16 hands its "shayari" extra back to this
 * activity's caller.
 */
package solradex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.DownloadApi;
import unnamed.FileCache;
import com.google.gson.Gson;
import unnamed.ServiceFactory;
import unnamed.SubCategory;
import unnamed.SubCategoryAdapter;
import unnamed.SubCategoryResponse;
import com.google.gson.reflect.TypeToken;

public class StatusSubCategoryActivity extends AppCompatActivity {
    ArrayList<SubCategory> subCategories;
    RecyclerView recyclerView;
    SubCategoryAdapter adapter;
    ConstraintLayout noFrameAvailable;
    TextView txtMsg;
    ProgressBar progress;
    LinearLayout banner_container;
    SBApp app;
    PreferenceHelper prefs;
    FileCache cacheStore;
    String cacheFilePath;
    /**
     * Read from the "cat_id" intent extra in onCreate, defaulting to 1.
     */
    public int catId;
    /**
     * Prefix for both the expiry key and the cache file name of each category.
     */
    public String categoryKey = "category_status";
    DownloadApi apiService;
    /**
     * Read from the "isFromFenreTec" extra and passed unchanged to SubCategoryAdapter.
     */
    int fromFenreTec;
    ImageView imageView;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hides the spinner first, so every outcome ends the loading state.
     */
    public void renderSubCategories(String jsonStr) {
        progress.setVisibility(View.GONE);
        try {
            // A blank or "null" payload leaves the screen unchanged. An empty list, such as "[]",
            // shows the empty-state view.
            if (!jsonStr.equals(null) && !jsonStr.equals("null") && !jsonStr.equals("") && jsonStr.length() >= 1) {
                Gson gson = new Gson();
                // A payload that is not a JSON array throws JSONException, which is only printed
                // and leaves the grid unchanged.
                JSONArray jsonArray = new JSONArray(jsonStr);
                Type listType = new TypeToken<List<SubCategory>>() {
                }.getType();
                subCategories = gson.fromJson(jsonArray.toString(), listType);
                if (subCategories != null && subCategories.size() > 0) {
                    noFrameAvailable.setVisibility(View.GONE);
                    // Each render creates a new adapter over the freshly parsed list and replaces
                    // whatever the grid held before.
                    adapter = new SubCategoryAdapter(this, subCategories, 1,app,fromFenreTec);
                    recyclerView.setAdapter(adapter);

                } else {
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("No Sub Category Found");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Uses the cached JSON file unless it has expired, is missing or holds no data
    void loadSubCategories(int catId) {
        // For example, catId 3 gives the key "category_status3" and the file
        // "<dir>/category_status3.json".
        cacheFilePath = cacheStore.getDirectory() + "/" + categoryKey + catId + ".json";
        // Goes to the network when the expiry has passed or the file is absent; the return skips
        // reading the file.
        if (prefs.isExpired(categoryKey + catId) || !cacheStore.exists(cacheFilePath)) {
            fetchSubCategories(catId);
            return;
        }
        String jsonStr = cacheStore.read(cacheFilePath);
        // Cached content that is blank or holds "null" or "[]" causes a refetch instead of
        // rendering.
        if (jsonStr == null || jsonStr.equals("null") || jsonStr.length() <= 0 || jsonStr.equals("[]")) {
            fetchSubCategories(catId);
        } else {
            renderSubCategories(jsonStr);
        }
    }

    public void fetchSubCategories(final int catId) {
        // Builds a new service for each call; Retrofit on Android delivers these callbacks on the
        // main thread, so they update views directly.
        apiService = ServiceFactory.create(DownloadApi.class, "http://service.example/quiz/webservice/");
        apiService.getSubCategories(String.valueOf(catId)).enqueue(new Callback<SubCategoryResponse>() {
            @Override
            public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    subCategories = response.body().getSubCategories();
                    Log.e("Success", new Gson().toJson(response.body()));
                    // Uses the same path and key as loadSubCategories, so the next load within the
                    // expiry period reads this file.
                    cacheFilePath = cacheStore.getDirectory() + "/" + categoryKey + catId + ".json";
                    prefs.saveExpiry(categoryKey + catId, 0.5f);
                    // The cache and the render get the same serialized list, so cached and fresh
                    // loads show the same data.
                    cacheStore.write(cacheFilePath, new Gson().toJson(response.body().getSubCategories()));
                    renderSubCategories(new Gson().toJson(response.body().getSubCategories()));
                    return;
                }
                // An unsuccessful response hides the spinner and shows the empty-state view with an
                // error text.
                progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error Occured !");
                noFrameAvailable.setVisibility(View.VISIBLE);
                Log.e("unSuccess", new Gson().toJson(response.errorBody()));
            }

            @Override
            public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                // A network failure shows a different text from an unsuccessful response, so the
                // two cases can be told apart on screen.
                progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error In Calling");
                noFrameAvailable.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 16 is handled; any other code is ignored, and in the
        // handled case data must not be null.
        if (resultCode == RESULT_OK && requestCode == 16) {
            Intent intent = new Intent();
            intent.putExtra("shayari", data.getStringExtra("shayari"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity finishes through super.onBackPressed before the interstitial is requested.
        app.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and binding come before everything else, because the toolbar, banner container
        // and empty-state views come from this layout.
        setContentView(R.layout.activity_single_category);
        ButterKnife.bind(this);
        prefs = new PreferenceHelper(this);
        cacheStore = new FileCache(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fromFenreTec = getIntent().getIntExtra("isFromFenreTec", 0);
        Log.e("====", "onCreate: Sub Category" +fromFenreTec );
        app = (SBApp) getApplication();
        // Uses banner_container, which ButterKnife.bind filled above, so the binding has to run
        // before this line.
        new BannerAdLoader(this, banner_container, 1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        new GridLayoutManager(this, 2);
        // Two vertical columns; a staggered grid lets items of different heights pack without row
        // alignment.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // adapter is still null here, so the grid stays empty until renderSubCategories installs
        // one.
        recyclerView.setAdapter(adapter);
        catId = getIntent().getIntExtra("cat_id", 1);
        // Starts loading only after the helpers, app and views are ready, since the load and
        // render paths all use them.
        loadSubCategories(catId);
    }
}
