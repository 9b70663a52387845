/*
 * Shows the image an editor screen has just saved, lets the user share it to a chosen app or
 * through a chooser, and fills a three-column grid with items read from a cached JSON file or
 * downloaded. onCreate binds views through ButterKnife and then calls initViews, which wires the
 * share buttons, runs setPreviewImage and then loadCachedOrFetch. setPreviewImage reads the bitmap
 * and path from static fields of whichever editor activity the "isFromPortrait" extra names. The
 * item list comes either from FileCache or from the Retrofit callback, which writes it back to the
 * cache first, and both paths end in loadItemsFromJson.
 */
package fenretec;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.SavedAndLikedVideoActivity;
import com.midarex.photosuiteditor.adlib.NativeAdLoader;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import talvelin.DualPhotoFramesActivity;
import talvelin.ImageEditingActivity;
import talvelin.PortraitPhotoFrameActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.DownloadApi;
import unnamed.FileCache;
import unnamed.ItemAdapter;
import unnamed.ItemResponse;
import com.google.gson.Gson;
import unnamed.QuoteItem;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSaveFinalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One key serves as both the PreferenceHelper expiry key and the cache file's base name, so
     * the expiry check and the file stay paired, e.g. "<cache dir>/more_apps.json".
     */
    public String moreAppsKey = "more_apps";
    PreferenceHelper cacheHelper;
    /**
     * Replaced on every load; it holds whatever list was decoded or downloaded last.
     */
    ArrayList<QuoteItem> items;
    FileCache fileCache;
    DownloadApi apiService;
    String jsonPath;


    SBApp app;
    Intent showIntent;

    NativeAdLayout nativeAdContainer;

    ProgressBar progress;
    RecyclerView mRecyclerView;
    ItemAdapter adapter;

    /**
     * Order matters: pathText must be found before setPreviewImage writes to it, and fileCache,
     * cacheHelper and sharedApp must exist before loadCachedOrFetch runs. mRecyclerView is already
     * bound because onCreate calls ButterKnife.bind before this. The NativeAdLoader is built with
     * the bound ad container and no reference to it is kept.
     */
    private void initViews() {
        new NativeAdLoader(this, nativeAdContainer);
        pathText = (TextView) findViewById(R.id.ic_path);
        sharedApp = (SBApp) getApplication();
        fileCache = new FileCache(getApplicationContext());
        cacheHelper = new PreferenceHelper(this);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        setPreviewImage();
        loadCachedOrFetch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to every
        // view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hides the spinner first, so it stops even when the body is rejected. Bodies equal to "null",
     * "" or "[]" are ignored and leave the grid empty. Malformed JSON raises JSONException, which
     * is printed and also leaves the grid empty.
     */
    public void loadItemsFromJson(String body) {
        progress.setVisibility(View.GONE);

        try {
            if (!body.equals(null) && !body.equals("null") && !body.equals("") && body.length() >= 1 && !body.equals("[]")) {
                Gson jsonHelper = new Gson();
                // Parsing with JSONArray checks that the text is a JSON array before Gson maps its
                // re-serialized form onto QuoteItem objects.
                JSONArray blogs = new JSONArray(body);
                Type type = new TypeToken<List<QuoteItem>>() {
                }.getType();
                items = jsonHelper.fromJson(blogs.toString(), type);
                if (items != null && items.size() > 0) {
                    // Shuffling makes the grid order differ from one visit to the next.
                    Collections.shuffle(items);
                    Collections.shuffle(items);
                    adapter = new ItemAdapter(ImageSaveFinalActivity.this, items, 1, sharedApp);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    progress.setVisibility(View.GONE);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ImageView showImageView;
    Bitmap bitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    TextView pathText;


    /**
     * The "isFromPortrait" extra selects the source. For example, 2 takes ImageEditingActivity's
     * static bitmap and path, while 1 and 3 take PortraitPhotoFrameActivity's and
     * DualPhotoFramesActivity's.
     */
    void setPreviewImage() {
        showImageView = (ImageView) findViewById(R.id.iv_Show_Image);

        if (getIntent().getIntExtra("isFromPortrait", 0) == 1) {
            bitmap = PortraitPhotoFrameActivity.savedBitmap;
            showImageView.setImageBitmap(bitmap);
            pathText.setText(PortraitPhotoFrameActivity.savedImagePath);
        } else if (getIntent().getIntExtra("isFromPortrait", 0) == 2) {
            bitmap = ImageEditingActivity.savedBitmap;
            showImageView.setImageBitmap(bitmap);
            pathText.setText(ImageEditingActivity.savedImagePath);

        } else if (getIntent().getIntExtra("isFromPortrait", 0) == 3) {
            bitmap = DualPhotoFramesActivity.savedBitmap;
            showImageView.setImageBitmap(bitmap);
            pathText.setText(DualPhotoFramesActivity.savedImagePath);

        } else {
            // With no matching flag and no "savedQuoteUrl" extra, the method returns, leaving the
            // preview and path text unset and bitmap null.
            if (getIntent().getStringExtra("savedQuoteUrl") == null)
                return;
            bitmap = FenreTecActivity.stickerSnapshot;
            showImageView.setImageBitmap(bitmap);
            pathText.setText(getIntent().getStringExtra("savedQuoteUrl"));


        }

    }

    /**
     * A download happens when the expiry has passed, the file is missing, or the file reads back
     * as null, empty or "[]". A file containing "null" is not refetched here and is rejected later
     * by loadItemsFromJson.
     */
    void loadCachedOrFetch() {
        jsonPath = fileCache.getDirectory() + "/" + moreAppsKey + ".json";
        if (cacheHelper.isExpired(moreAppsKey) || !fileCache.exists(jsonPath)) {
            fetchItemsFromServer();
        } else {
            String body = fileCache.read(jsonPath);
            if (body == null || body.equals("") || body.length() <= 0 || body.equals("[]")) {
                fetchItemsFromServer();
            } else {
                loadItemsFromJson(body);
            }

        }


    }

    /**
     * RESULT_OK is set before finishing so the launching screen sees success; the interstitial is
     * requested after finish.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        sharedApp.showAdMobInterstitial(1);
    }

    /**
     * Refers to the same Application object as app; this one is assigned in initViews, app in
     * onCreate.
     */
    SBApp sharedApp;

    /**
     * The share intent always carries text and, when a source is found, an image stream. The
     * source is chosen in this order: the "imagePath" extra (a content URI resolved to a file
     * path), then "savedQuoteUrl", then "isFromPortrait" values 1 to 3. String extras are checked
     * first here, while setPreviewImage checks the flag first.
     */
    @Override
    public void onClick(View v) {
        // The package name is lower-cased with Locale.ENGLISH so device locales with special
        // casing rules cannot change the store link.
        String shareBody = "\n\n" + getString(R.string.save_image_created) +
                " \n" + getResources().getString(R.string.app_name) +
                "App\n\nDownload app now to make awesome image !\n\n" +
                " https://play.google.com/store/apps/details?id="
                + getPackageName().toLowerCase(Locale.ENGLISH);


        Intent intent = new Intent(Intent.ACTION_SEND);
        File imgFile;

        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "" + shareBody);

        if (getIntent().getStringExtra("imagePath") != null) {
            imgFile = new File(getPathFromUri(Uri.parse(getIntent().getStringExtra("imagePath"))));
            // FileProvider.getUriForFile turns the file into a content URI that another app can be
            // granted to read. It throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            fileUri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        } else if (getIntent().getStringExtra("savedQuoteUrl") != null) {
            imgFile = new File(getIntent().getStringExtra("savedQuoteUrl"));
            fileUri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);

        } else if (getIntent().getIntExtra("isFromPortrait", 0) == 1) {
            imgFile = new File(PortraitPhotoFrameActivity.savedImagePath);
            fileUri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else if (getIntent().getIntExtra("isFromPortrait", 0) == 2) {
            imgFile = new File(ImageEditingActivity.savedImagePath);
            fileUri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else if (getIntent().getIntExtra("isFromPortrait", 0) == 3) {
            imgFile = new File(DualPhotoFramesActivity.savedImagePath);
            fileUri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", imgFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        }


        // Each app button pins the intent to one package with setPackage. If that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught and shown as a toast.
        // The last button lets the system chooser list every matching app.
        switch (v.getId()) {
            case R.id.iv_whatsapp:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row. If the resolver gives no cursor, no row
     * or no such column, it falls back to the URI's own path.
     */
    private String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            boolean found = cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String s = found && index >= 0 ? cursor.getString(index) : contentUri.getPath();
            cursor.close();
            return s;
        }


    }

    /**
     * Holds the content URI from the most recent share tap.
     */
    Uri fileUri;
    ImageView facebookButton;
    ImageView instagramButton;
    ImageView whatsappButton;
    ImageView shareMoreButton;


    /**
     * The fullscreen flag is set before setContentView, and bind runs before initViews because
     * initViews uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_final);
        ButterKnife.bind(this);
        new PreferenceHelper(this);
        app = (SBApp) getApplication();

        initViews();
    }


    /**
     * Retrofit runs the call asynchronously and delivers callbacks on the main thread, so the
     * views can be touched there. A successful response is written to the cache and then passed as
     * JSON text to loadItemsFromJson, the same route a cached body takes. A non-2xx response is
     * only logged.
     */
    public void fetchItemsFromServer() {
        apiService = ServiceFactory.create(DownloadApi.class, "http://service.example/quiz/webservice/");
        Call<ItemResponse> responseBodyCall = apiService.getItems(getPackageName());
        responseBodyCall.enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    items = response.body().getItems();

                    Log.e("Success", new Gson().toJson(response.body()));
                    jsonPath = fileCache.getDirectory() + "/" + moreAppsKey + ".json";

                    // The expiry is renewed with 0.5F before the file is written, so later visits
                    // read the file until isExpired reports true.
                    cacheHelper.saveExpiry(moreAppsKey, 0.5F);


                    fileCache.write(jsonPath, new Gson().toJson(response.body().getItems()));
                    loadItemsFromJson(new Gson().toJson(response.body().getItems()));

                } else {
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                // A network failure only stops the spinner, leaving the grid empty.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reached through the binding's click listener on the view-saved-image button; opens the saved
     * list, closes this screen, then asks for a delayed interstitial.
     */
    public void showImage(View view) {
        showIntent = new Intent(ImageSaveFinalActivity.this, SavedAndLikedVideoActivity.class);
        startActivity(showIntent);
        finish();
        app.showInterstitialWithDelay();
    }
}
