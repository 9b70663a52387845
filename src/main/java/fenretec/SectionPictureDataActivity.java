/*
 * Shows the picture items of one category, taken from the pictureDataFlag intent extra, in a
 * vertical list, and hands the chosen item's path back to the caller. onCreate binds the views and
 * calls loadPictureData. That method reads the category's cached JSON file when its expiry key is
 * still fresh and the file holds a non-empty array, and otherwise calls fetchPictureData. A
 * successful fetch saves a new expiry and the JSON file, then passes the same JSON to
 * showPictures, which parses it and installs the list adapter. Selecting a picture, or an OK
 * result for request code 2000, sets RESULT_OK with a sticker_path extra and finishes.
 */
package fenretec;

import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import retrofit2.Callback;
import retrofit2.Call;
import unnamed.DownloadApi;
import unnamed.FileCache;
import com.google.gson.Gson;
import unnamed.NativeAdAdapter;
import unnamed.PictureAdapter;
import unnamed.PictureDataResponse;
import unnamed.PictureItem;
import unnamed.PictureSelectListener;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

public class SectionPictureDataActivity extends AppCompatActivity implements PictureSelectListener {

    /**
     * Cast from getApplication in onCreate; used to build the native ads manager and to show the
     * interstitial after back.
     */
    SBApp application;
    PreferenceHelper preferenceManager;
    String jsonPath;
    FileCache fileStorage;
    DownloadApi apiService;
    PictureAdapter adapter;
    ArrayList<PictureItem> pictureItems;
    /**
     * Category id read from the intent; passed as parentId to loading, fetching and the adapter.
     */
    int pictureDataFlag;
    /**
     * progress, imageView and recycler_view are filled by ButterKnife.bind in onCreate and are
     * null before that call.
     */
    ProgressBar progress;
    ImageView imageView;
    RecyclerView recycler_view;

    /**
     * Prefix for both the cache file name and the expiry key. For example, category 3 gives the
     * file section_picture3.json and the key section_picture3, apart from the category lists
     * OnlinePictureDataActivity caches under sticker_category.
     */
    public String stickerCategoryKey = "section_picture";

    @Override
    public void onPictureSelected(String stickerPath) {
        // A null path is ignored and the activity stays open. Otherwise the path goes back under
        // the sticker_path extra, the same key onActivityResult forwards.
        if (stickerPath != null) {
            Intent intent = new Intent();
            intent.putExtra("sticker_path", stickerPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void showPictures(String response, final int parentId) {
        // Hidden before any parsing, so it is already gone on every path below, including a parse
        // failure.
        progress.setVisibility(View.GONE);
        try {
            // Only a non-empty string other than "null" and "[]" reaches the parser. For "[]"
            // nothing changes, so neither a list nor the placeholder image is set.
            if (!response.equals(null) && !response.equals("null") && !response.equals("") && response.length() >= 1 && !response.equals("[]")) {

                Gson converter = new Gson();
                // Parsing through JSONArray first makes a non-array response throw JSONException,
                // caught below, before Gson sees it. The array is then turned back into a string
                // for Gson to map into PictureItem objects.
                JSONArray jsonArray = new JSONArray(response);
                Type type = new TypeToken<List<PictureItem>>() {
                }.getType();
                pictureItems = converter.fromJson(jsonArray.toString(), type);

                if (pictureItems != null && pictureItems.size() > 0) {
                    adapter = new PictureAdapter(this, pictureItems, application, parentId, this);

                    // Wrap the picture adapter in the native ad adapter.
                    NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(this, AdConfig.facebookNativeId, adapter, application.createNativeAdsManager(), application);
                    // recycler_view receives the wrapping adapter built here, not adapter itself;
                    // the inner adapter stays referenced in the adapter field.
                    builder.setEnabled(false);
                    builder.setAdInterval(2);
                    NativeAdAdapter mNativeAdAdapter = builder.build();
                    recycler_view.setAdapter(mNativeAdAdapter);
                } else {
                    // An array that parses to no items shows the placeholder image instead of a
                    // list.
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    progress.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the progress bar is already hidden and the image
            // view is left as it was.
            e.printStackTrace();
        }
    }

    void loadPictureData(final int parentId) {
        // Same path and key formula as in fetchPictureData, so a fetch writes exactly the file
        // this method later reads.
        jsonPath = fileStorage.getDirectory() + "/" + stickerCategoryKey + parentId + ".json";
        // An expired key forces a fetch even when the file exists, and a missing file forces one
        // even when the key is fresh.
        if (preferenceManager.isExpired(stickerCategoryKey + parentId) || !fileStorage.exists(jsonPath)) {
            fetchPictureData(parentId);
        } else {
            String response = fileStorage.read(jsonPath);
            // A cached file holding "null", "" or "[]" counts as a miss and triggers a fetch
            // rather than an empty screen.
            if (response != null && !response.equals("null") && response.length() > 0 && !response.equals("[]"))
                showPictures(response, parentId);
            else
                fetchPictureData(parentId);
        }
    }

    public void fetchPictureData(final int parentId) {
        apiService = ServiceFactory.create(DownloadApi.class, "http://api.example/webservice/");
        apiService.getPictureData(String.valueOf(parentId)).enqueue(new Callback<PictureDataResponse>() {
            // Retrofit on Android delivers these callbacks on the main thread, which the view
            // updates inside them depend on.
            @Override
            public void onFailure(Call<PictureDataResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
            }

            @Override
            public void onResponse(Call<PictureDataResponse> call, Response<PictureDataResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    jsonPath = fileStorage.getDirectory() + "/" + stickerCategoryKey + parentId + ".json";
                    // 0.5F is handed to PreferenceHelper as the expiry length for this category
                    // key, and it is saved before the file is written.
                    preferenceManager.saveExpiry(stickerCategoryKey + parentId, 0.5F);
                    // The data list is serialized once for the cache and again for display. Both
                    // strings are the same JSON array, so the screen matches what the next cached
                    // load will show.
                    fileStorage.write(jsonPath, new Gson().toJson(response.body().getData()));
                    showPictures(new Gson().toJson(response.body().getData()), parentId);
                } else {
                    // A non-successful status writes neither expiry nor file, so the next load
                    // takes the same decision again.
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2000 is forwarded; its sticker_path is copied into a
        // fresh intent for this activity's own caller.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            Intent intent = new Intent();
            intent.putExtra("sticker_path", data.getStringExtra("sticker_path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial call with argument 1 runs after the default back handling.
        super.onBackPressed();
        application.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if it is
        // requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_section_picture);
        // Binding must follow setContentView so the ids resolve. It must also come before the
        // recycler_view calls below, which would otherwise hit a null field.
        ButterKnife.bind(this);

        preferenceManager = new PreferenceHelper(this);
        application = (SBApp) getApplication();
        fileStorage = new FileCache(this);

        // A missing extra falls back to category 1.
        pictureDataFlag = getIntent().getIntExtra("pictureDataFlag", 1);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("Picture Element");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The layout manager is set before loadPictureData because a cached load installs the
        // adapter synchronously within that call.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        loadPictureData(pictureDataFlag);
    }
}
