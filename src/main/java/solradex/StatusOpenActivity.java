/*
 * Shows a shuffled list of text statuses for one sub-category, using the sub-category id, title
 * and image URL passed in the launching intent. onCreate sets up the window, toolbar, helpers and
 * list, then calls loadStatuses. loadStatuses either reads a cached JSON file or calls
 * fetchStatuses, which fetches from the web service, writes the cache and records an expiry. Both
 * paths end in renderStatuses, which parses the JSON and installs a StatusAdapter wrapped for
 * native ads. The adapter gets this activity as its StatusActionListener, so its share and message
 * requests come back to onShare and showMessage.
 */
package solradex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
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
import unnamed.NativeAdAdapter;
import unnamed.ServiceFactory;
import unnamed.StatusActionListener;
import unnamed.StatusAdapter;
import unnamed.StatusItem;
import unnamed.StatusResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Implements StatusActionListener so the StatusAdapter built in renderStatuses can call back into
 * onShare and showMessage.
 */
public class StatusOpenActivity extends AppCompatActivity implements StatusActionListener {

    private static final String TAG = StatusOpenActivity.class.getSimpleName();
    /**
     * Read from the "isFromFenreTec" intent extra (default 0) and passed unchanged to the
     * StatusAdapter.
     */
    int fromFenreTec;
    String imgUrl;
    ImageView imageView;
    RelativeLayout mainFrm;
    ConstraintLayout noFrameAvailable;
    /**
     * Replaced as a whole by each fetch or parse; the adapter receives whichever list
     * renderStatuses parsed.
     */
    ArrayList<StatusItem> statusList;
    RecyclerView recyclerView;
    /**
     * Holds the same Application object as app, cast to SBApp in onCreate; it goes to the adapter
     * and handles the back-press call.
     */
    SBApp appState;
    StatusAdapter adapter;
    TextView txtMsg;
    ProgressBar progress;
    SBApp app;
    DownloadApi apiService;
    FileCache cacheStore;
    PreferenceHelper prefs;
    String cacheFilePath;
    int subCatId;
    /**
     * Prefix shared by the expiry key and the cache file name; for example, sub-category 7 gives
     * the key "sub_category_status7" and the file "<dir>/sub_category_status7.json".
     */
    public String subCategoryKey = "sub_category_status";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its font settings to views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // 1: WhatsApp, 2: Instagram, 4: Facebook, anything else: system chooser
    @Override
    public void onShare(int fromApp, StatusItem savedData) {
        // Every branch builds the same plain-text SEND intent that carries the status text, and
        // the branches differ only in the target package. If the target app is missing,
        // startActivity throws ActivityNotFoundException, which is caught and shown as a toast.
        if (fromApp == 1) {
            try {
                Intent i = new Intent("android.intent.action.SEND");
                i.setPackage("com.whatsapp");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", savedData.getText());
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // runOnUiThread runs the toast at once when called on the UI thread and posts it
                // to that thread otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (fromApp == 2) {
            try {
                Intent i = new Intent("android.intent.action.SEND");
                i.setPackage("com.instagram.android");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", savedData.getText());
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (fromApp == 4) {
            try {
                Intent i = new Intent("android.intent.action.SEND");
                i.setPackage("com.facebook.katana");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", savedData.getText());
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // No package is set, so the chooser offers every app that handles text/plain; the
            // catch runs only if the system cannot start the chooser.
            try {
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", savedData.getText());
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(i, "Share Status"));
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StatusOpenActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // mainFrm is set by the view binding, so the Snackbar is anchored to that layout.
        Snackbar.make(mainFrm, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the spinner first, so every outcome ends the loading state. The payloads "null", ""
     * and "[]" skip parsing and leave the screen as it is, while a list that parses to empty shows
     * the empty-state view.
     */
    public void renderStatuses(String jsonStr) {
        progress.setVisibility(View.GONE);
        try {
            if (!jsonStr.equals(null) && !jsonStr.equals("null") && !jsonStr.equals("") && jsonStr.length() >= 1 && !jsonStr.equals("[]")) {
                Gson gson = new Gson();
                // Parsing with JSONArray first rejects any payload that is not a JSON array by
                // throwing JSONException, which is only printed. Gson then maps the array text to
                // StatusItem objects.
                JSONArray jsonArray = new JSONArray(jsonStr);
                Type listType = new TypeToken<List<StatusItem>>() {
                }.getType();
                statusList = gson.fromJson(jsonArray.toString(), listType);
                // Shuffling happens on every render, so both cached and freshly fetched statuses
                // appear in a new random order each time.
                Collections.shuffle(statusList);
                Collections.shuffle(statusList);
                // This else branch catches arrays that pass the string checks but hold no items,
                // such as "[ ]" with a space.
                if (statusList != null && statusList.size() > 0) {
                    noFrameAvailable.setVisibility(View.GONE);
                    // The title and imgUrl from the intent are passed through to the adapter
                    // together with the fromFenreTec flag.
                    adapter = new StatusAdapter(this, statusList, appState, this, fromFenreTec, getIntent().getStringExtra("title"), imgUrl);
                    progress.setVisibility(View.GONE);
                    // The builder wraps the StatusAdapter using the native ad id and the manager
                    // from app. The RecyclerView receives the wrapped adapter, not the
                    // StatusAdapter itself.
                    NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.with(this, AdConfig.facebookNativeId, adapter, app.createNativeAdsManager(), app);
                    builder.setEnabled(true);
                    recyclerView.setAdapter(builder.build());
                } else {
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("No Status Found");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Uses the cached JSON file unless it has expired, is missing or holds no data
    void loadStatuses(int subCatId) {
        // Computes the same path that fetchStatuses writes, so a later load finds the file it
        // saved.
        cacheFilePath = cacheStore.getDirectory() + "/" + subCategoryKey + subCatId + ".json";
        // The return keeps an expired or missing cache from being read; the network result renders
        // on its own when it arrives.
        if (prefs.isExpired(subCategoryKey + subCatId) || !cacheStore.exists(cacheFilePath)) {
            fetchStatuses(subCatId);
            return;
        }
        String jsonStr = cacheStore.read(cacheFilePath);
        // A cached file that is blank or holds "null" or "[]" triggers a refetch rather than an
        // empty screen.
        if (jsonStr == null || jsonStr.equals("null") || jsonStr.length() <= 0 || jsonStr.equals("[]")) {
            fetchStatuses(subCatId);
        } else {
            renderStatuses(jsonStr);
        }
    }

    /**
     * Builds a new service for each call. enqueue runs the request in the background, and Retrofit
     * on Android delivers the callbacks on the main thread, which lets them touch views directly.
     */
    public void fetchStatuses(final int subCatId) {
        apiService = ServiceFactory.create(DownloadApi.class, "http://service.example/quiz/webservice/");
        apiService.getStatuses(String.valueOf(subCatId)).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    // The list set here is replaced moments later when renderStatuses parses the
                    // same data.
                    statusList = response.body().getStatuses();
                    Log.e("Success", new Gson().toJson(response.body()));
                    cacheFilePath = cacheStore.getDirectory() + "/" + subCategoryKey + subCatId + ".json";
                    // Stores an expiry under the same key that loadStatuses checks with
                    // prefs.isExpired, so the file just written counts as fresh until that expiry
                    // passes.
                    prefs.saveExpiry(subCategoryKey + subCatId, 0.5f);
                    // The cache and the render both get the same serialized list, so a later
                    // cached load shows the same data as this fresh one.
                    cacheStore.write(cacheFilePath, new Gson().toJson(response.body().getStatuses()));
                    renderStatuses(new Gson().toJson(response.body().getStatuses()));
                    return;
                }
                // An unsuccessful response only hides the spinner and logs the error body; the
                // list and the empty-state view stay unchanged.
                progress.setVisibility(View.GONE);
                Log.e("unSuccess", new Gson().toJson(response.errorBody()));
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // A network failure also only hides the spinner and shows no message.
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here. The "shayari" extra is passed on to this activity's
        // caller, and the activity then closes. data must not be null in this case.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("shayari", data.getStringExtra("shayari"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first, and then the interstitial is requested
        // with argument 1.
        appState.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before ButterKnife.bind, so the bound views exist when they are
        // looked up.
        setContentView(R.layout.activity_status_open);
        ButterKnife.bind(this);
        prefs = new PreferenceHelper(this);
        cacheStore = new FileCache(this);
        app = (SBApp) getApplication();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        imgUrl = getIntent().getStringExtra("imgUrl");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fromFenreTec = getIntent().getIntExtra("isFromFenreTec", 0);
        Log.e(TAG, "onCreate: Status Open Activity" + fromFenreTec);
        appState = (SBApp) getApplication();
        statusList = new ArrayList();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        statusList = new ArrayList();
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Defaults to sub-category 1 when the intent has no "sub_cat_id" extra.
        subCatId = getIntent().getIntExtra("sub_cat_id", 1);

        // Loading starts last, because every loading path uses prefs, cacheStore, app and the
        // bound views set above.
        loadStatuses(subCatId);
    }


}
