/*
 * Lists the pictures of one category in a three-column grid and returns a tapped picture's path to
 * the activity as its result. loadPictures reads a cached JSON file for the category while its
 * preference entry has not expired; otherwise fetchPicturesFromServer requests the list, saves a
 * fresh expiry, writes the list to that same file and shows it. Both routes end in
 * parseAndShowPictures, which wraps a PictureAdapter in NativeAdAdapter for the recycler or shows
 * a no-data message. The category id and name from the arguments form both the cache key and the
 * request path.
 */
package fenretec.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.NativeAdAdapter;
import androidx.fragment.app.Fragment;
import retrofit2.Callback;
import retrofit2.Call;
import unnamed.DownloadApi;
import unnamed.FileCache;
import com.google.gson.Gson;
import unnamed.PictureAdapter;
import unnamed.PictureClickListener;
import unnamed.PictureData;
import unnamed.PictureDataResponse;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

public class OnlinePictureDataFragments extends Fragment implements PictureClickListener {


    NativeAdAdapter wrappedAdapter;
    ArrayList<PictureData> pictures;
    RecyclerView recycler_view;
    ProgressBar progress;

    TextView txtMsg;

    ImageView imageView;

    ConstraintLayout noFrameAvailable;

    DownloadApi apiService;
    FileCache fileCache;
    PreferenceHelper prefs;

    private int categoryId;
    private String categoryName;
    String cachePath;
    private int pictureDataFlag;


    SBApp application;
    PictureAdapter adapter;


    /**
     * The three values are stored under the keys onCreate reads back, so the fragment must be made
     * here for getArguments() to be non-null.
     */
    public static OnlinePictureDataFragments newInstance(int categoryId, String categoryName, int pictureDataFlag) {
        OnlinePictureDataFragments stickerFragment = new OnlinePictureDataFragments();
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_ID", categoryId);
        bundle.putString("CATEGORY_NAME", categoryName);
        bundle.putInt("pictureDataFlag", pictureDataFlag);
        stickerFragment.setArguments(bundle);
        return stickerFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_sticker_single_category, container, false);

        // Binding must come first: the recycler, progress bar and message views are null until
        // OnlinePictureDataFragments_ViewBinding fills them.
        ButterKnife.bind(this, view);

        // application, prefs and fileCache are used by loadPictures and the adapter, so they are
        // set before loading starts.
        application = (SBApp) getActivity().getApplication();
        prefs = new PreferenceHelper(getActivity());
        fileCache = new FileCache(getActivity());

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        // every seventh cell spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions count from zero, so 6, 13, 20 and so on take all 3 spans; these are
                // positions in the wrapping adapter set on the recycler.
                if ((position + 1) % 7 == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // Runs on every view creation; a cache that has not expired spares a network request.
        loadPictures();

        return view;
    }

    @Override
    public void onStickerSelected(String path) {
        // A null path is ignored and the activity stays open; otherwise the path goes back under
        // "sticker_path" with RESULT_OK.
        if (path != null) {
            Intent intent = new Intent();
            intent.putExtra("sticker_path", path);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        categoryId = getArguments().getInt("CATEGORY_ID");
        categoryName = getArguments().getString("CATEGORY_NAME");
        pictureDataFlag = getArguments().getInt("pictureDataFlag");

    }

    public void parseAndShowPictures(String response) {
        progress.setVisibility(View.GONE);
        try {
            // The strings "null", "" and "[]" skip parsing and leave the current adapter in place;
            // text that is not a JSON array throws JSONException, which is only printed.
            if (!response.equals(null) && !response.equals("null") && !response.equals("") && response.length() >= 1 && !response.equals("[]")) {
                Gson gson = new Gson();
                // Parsing into JSONArray first confirms the text is a JSON array before Gson maps
                // it to PictureData items.
                JSONArray array = new JSONArray(response);

                Type type = new TypeToken<List<PictureData>>() {
                }.getType();
                Log.e("===", "setStatusCategoryFromJSON: " + array.length());
                pictures = gson.fromJson(array.toString(), type);

                // An array that parses but yields no items reaches the else branch and shows the
                // no-data message.
                if (pictures != null && pictures.size() > 0) {
                    Log.e("===", "setStatusCategoryFromJSON: " + pictures.size());
                    adapter = new PictureAdapter(getActivity(), pictures, application, this, pictureDataFlag);
                    // The picture adapter is wrapped rather than set directly, so the recycler's
                    // positions belong to the wrapper.
                    final NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.with(getActivity(), AdConfig.facebookNativeId, adapter, application.createNativeAdsManager(), application);
                    builder.setForceReload(false);
                    builder.setAdInterval(6);

                    wrappedAdapter = builder.build();
                    recycler_view.setAdapter(wrappedAdapter);


                } else {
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


    void loadPictures() {

        // For category 4 named "Love" the key is "AllPictureData4Love" and the file is "<cache
        // dir>/AllPictureData4Love.json"; fetchPicturesFromServer uses the same key and path.
        cachePath = fileCache.getDirectory() + "/AllPictureData" + categoryId + categoryName + ".json";
        if (!prefs.isExpired("AllPictureData" + categoryId + categoryName) && fileCache.exists(cachePath)) {
            String response = fileCache.read(cachePath);
            // A cached file holding "null", nothing or "[]" is treated like a missing cache and
            // triggers a fresh request.
            if (response != null && !response.equals("null") && response.length() > 0 && !response.equals("[]")) {

                parseAndShowPictures(response);
            } else {
                fetchPicturesFromServer();
            }
        } else {
            fetchPicturesFromServer();


        }
    }


    public void fetchPicturesFromServer() {
        // A new service is built on every fetch.
        apiService = ServiceFactory.create(DownloadApi.class, "http://files.example/quiz/webservice/");
        // For category 4 named "Love" the request path is "AllPictureData/4/Love".
        Call<PictureDataResponse> call = apiService.getPictureData("AllPictureData" + "/" + categoryId + "/" + categoryName);
        call.enqueue(new Callback<PictureDataResponse>() {
            @Override
            public void onFailure(Call<PictureDataResponse> call, Throwable t) {
                // A failed call hides the spinner and shows an error in the empty-state layout.
                progress.setVisibility(View.GONE);

                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error In Calling");
                noFrameAvailable.setVisibility(View.VISIBLE);

            }

            @Override
            public void onResponse(Call<PictureDataResponse> call, Response<PictureDataResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    pictures = response.body().getData();
                    cachePath = fileCache.getDirectory() + "/AllPictureData" + categoryId + categoryName + ".json";
                    // The expiry is saved under the same key that loadPictures checks, so the file
                    // written next is read back until it expires.
                    prefs.saveExpiry("AllPictureData" + categoryId + categoryName, 0.5f);
                    fileCache.write(cachePath, new Gson().toJson(response.body().getData()));
                    // The data is turned back into JSON so a fresh result goes through the same
                    // checks and parsing as a cached one.
                    parseAndShowPictures(new Gson().toJson(response.body().getData()));
                } else {
                    progress.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_no_text_status);

                    txtMsg.setText("Error Occured !");
                    noFrameAvailable.setVisibility(View.VISIBLE);

                    // Any non-2xx status shows a generic error and caches nothing.
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }
        });
    }
}
