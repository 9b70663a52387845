/*
 * Lists the frames of one category in a two-column grid. It loads them from a cached JSON file
 * while that file is fresh and from a web service otherwise, then hands the picked frame on to an
 * editor. Selecting a frame stores its path in imagePath. Except for dual frames, the user then
 * picks a gallery photo, after a storage permission request when one is needed, and
 * onActivityResult opens the portrait or standard editor with that path. Both the cache route and
 * the network route end in showFrames, which parses JSON text into Frame objects and installs the
 * adapter.
 */
package talvelin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.DownloadApi;
import unnamed.FileCache;
import unnamed.Frame;
import unnamed.FrameAdapter;
import unnamed.FrameResponse;
import unnamed.FrameSelectListener;
import com.google.gson.Gson;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

public class OnlineFrameListActivity extends AppCompatActivity implements FrameSelectListener {

    /**
     * Static, so the decoded gallery photo outlives this activity instance; it is replaced on each
     * pick and set to null when decoding fails.
     */
    public static Bitmap pickedBitmap;
    private Uri imageUri;
    FileCache fileCache;
    PreferenceHelper cacheState;
    String cachePath,imagePath;
    SBApp app;

    ProgressBar progress;

    DownloadApi apiService;

    RecyclerView recyclerView;
    FrameAdapter frameAdapter;
    ArrayList<Frame> frames;
    int portraitMode;

    String category;

    /**
     * Called back by FrameAdapter, which receives this activity as its listener in showFrames.
     */
    @Override
    public void onFrameSelected(String framePath, int isDualFrame) {
        imagePath = framePath;
        // Type 3 skips the gallery; the dual-frame screen gets only the frame path.
        if(isDualFrame==3){
            Intent i=new Intent(OnlineFrameListActivity.this,DualPhotoFramesActivity.class);
            i.putExtra("imagepath",framePath);
            startActivity(i);
        }else {
            Log.e("===", "onFrameSelected: " + framePath);
            // Below API 23 the storage permission is granted at install, so the gallery opens at
            // once. On newer versions it opens only after a runtime grant; otherwise a request
            // with code 2 is made, and onRequestPermissionsResult answers it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                openGallery();
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                openGallery();
            else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_online_frame_list);
        // Fills progress and banner_container; the banner loader below reads banner_container, so
        // it must run after this bind.
        ButterKnife.bind(this);
        cacheState=new PreferenceHelper(this);
        fileCache=new FileCache(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Frames");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        app= (SBApp) getApplication();
        new BannerAdLoader(this,banner_container,1);

        recyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        category=getIntent().getStringExtra("category");
        // An absent extra gives 0, which onActivityResult treats as the standard editor; 1 or 2
        // chooses the portrait editor.
        portraitMode = getIntent().getIntExtra("isPortrait",0);


        loadCategory(category);

    }
    LinearLayout banner_container;

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the interstitial request follows.
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }

    void loadCategory(final String category){
        // For category "wedding" this becomes the cache directory plus "/wedding.json"; a null
        // category yields "null.json" through string concatenation.
        cachePath=fileCache.getDirectory()+"/"+category+".json";
        // Use the cached JSON while it is still valid, otherwise download the list again
        if(!cacheState.isExpired(category) && fileCache.exists(cachePath)){
            String cacheStr=fileCache.read(cachePath);
            // A cached file holding nothing, the text "null" or an empty array falls through to a
            // network fetch, so an empty list is not reused while the expiry lasts.
            if(cacheStr!=null && !cacheStr.equals("null") && cacheStr.length()>0 && !cacheStr.equals("[]")){
                showFrames(cacheStr);
                return;
            }
        }
        fetchFrames(category);
    }


    public void fetchFrames(final String category) {
        // The service object is created again on every fetch; the base URL is fixed.
        apiService =    ServiceFactory.create(DownloadApi.class, "https://frames-service.example/webservice/");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so views can be touched here.
        apiService.getFrames(category).enqueue(new Callback<FrameResponse>() {
            @Override
            public void onResponse(Call<FrameResponse> call, Response<FrameResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    frames = response.body().getFrames();
                    Log.e("Success", new Gson().toJson(response.body()));

                    cachePath=fileCache.getDirectory()+"/"+category+".json";
                    // The expiry is recorded before the file is written; loadCategory needs both a
                    // non-expired entry and the file in order to reuse the cache.
                    cacheState.saveExpiry(category,0.5f);
                    fileCache.write(cachePath,new Gson().toJson(response.body().getFrames()));

                    // The list is serialized again and sent through showFrames, so fresh data and
                    // cached data take the same parsing path.
                    showFrames(new Gson().toJson(response.body().getFrames()));
                } else {
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<FrameResponse> call, Throwable t) {
                // Failure only hides the spinner; no retry or message follows, and the grid stays
                // empty.
                progress.setVisibility(View.GONE);
            }
        });
    }


    public void showFrames(String json){
        progress.setVisibility(View.GONE);

        try {
            // Input that looks empty leaves the grid unchanged.
            if(json.equals(null) || json.equals("null") || json.equals("") || json.length()<1 || json.equals("[]"))
                return;
            Gson js=new Gson();
            // Parsing with JSONArray first rejects text that is not a JSON array by throwing
            // JSONException, caught below, before Gson reads it.
            JSONArray arrMain=new JSONArray(json);
            Type arrayType = new TypeToken<List<Frame>>() {}.getType();
            frames = js.fromJson(arrMain.toString(), arrayType);
            if (frames.size() > 0) {
                // The activity is passed as the selection listener, which routes taps back to
                // onFrameSelected.
                frameAdapter = new FrameAdapter(this, frames, app, this,portraitMode);
                recyclerView.setAdapter(frameAdapter);
            }
            else {
                progress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The frame picked before the request is still in imagePath.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openGallery();
    }

    private void openGallery() {
        // The chosen image comes back under request code 1.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without any change.
        if (resultCode != RESULT_OK)
            return;
        Intent intent;
        switch (requestCode) {
            // A child that returns OK under code 111 makes this screen report OK to its own caller
            // and close.
            case 111:
                setResult(RESULT_OK);
                finish();
                break;
            case 1:
                imageUri = data.getData();
                try {
                    // Decodes the full-size image through the content resolver; any exception
                    // leaves pickedBitmap null.
                    pickedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    pickedBitmap = null;
                }
                // A picture that cannot be decoded keeps the list open instead of opening the
                // editor without a photo or with an earlier one.
                if (pickedBitmap == null) {
                    Toast.makeText(this, "Image not found !", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (portraitMode == 1 || portraitMode == 2) {
                    intent = new Intent(OnlineFrameListActivity.this, PortraitPhotoFrameActivity.class);
                } else {
                    intent = new Intent(OnlineFrameListActivity.this, ImageEditingActivity.class);
                }
                // imagePath still holds the frame chosen in onFrameSelected.
                intent.putExtra("imagepath",imagePath);
                startActivity(intent);
                // finish removes the list from the back stack, so going back from the editor skips
                // it.
                finish();
                break;
        }
    }

}
