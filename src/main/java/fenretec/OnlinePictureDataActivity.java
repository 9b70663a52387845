/*
 * Shows picture categories as ViewPager pages with tabs and lists the same categories in a
 * navigation drawer. The "pictureDataFlag" extra (1 if absent) chooses the category set. It is
 * sent to the server, built into the cache file name and expiry key, and given to every page
 * fragment. Categories come from the cache file or from a download that is cached first, and both
 * routes go through showCategories. showCategories sorts them by name, moves the one named like
 * the app to the front and builds the pager and drawer adapters over that single list. Because
 * both adapters share one order, a drawer tap can move the pager to the same index.
 */
package fenretec;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import fenretec.fragments.OnlinePictureDataFragments;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.CategoryItem;
import unnamed.CategoryNavAdapter;
import unnamed.CategoryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.DownloadApi;
import unnamed.FileCache;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import unnamed.NavigationListener;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

public class OnlinePictureDataActivity extends AppCompatActivity implements NavigationListener {
    /**
     * Joined with the flag to keep each category set apart, e.g. flag 2 gives key
     * "sticker_category2" and file "<dir>/sticker_category2.json".
     */
    public String categoryKeyPrefix = "sticker_category";
    int pictureDataFlag;
    FileCache fileCache;
    PreferenceHelper cacheHelper;
    DownloadApi apiService;
    String jsonPath;
    CategoryItem selectedCategory;
    /**
     * -1 means no category name matched the app name.
     */
    int selectedIndex = -1;

    ViewPager catViewPager;
    SmartTabLayout tabLayout;
    ProgressBar progress;
    ConstraintLayout noFrameAvailable;
    TextView txtMsg;
    ImageView imageView;

    ArrayList<CategoryItem> categories;
    CategoryNavAdapter navAdapter;
    CategoryPagerAdapter pagerAdapter;
    SBApp app;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hides the spinner, then ignores bodies equal to "null", "" or "[]". A JSONException is
     * printed and leaves the screen as it was. An empty decoded list shows the no-category panel
     * instead of pages.
     */
    public void showCategories(String body, int i) {
        progress.setVisibility(View.GONE);
        try {
            if (!body.equals(null) && !body.equals("null") && !body.equals("") && body.length() >= 1 && !body.equals("[]")) {
                Gson jsonHelper = new Gson();
                JSONArray blogs = new JSONArray(body);
                Type type = new TypeToken<List<CategoryItem>>() {
                }.getType();
                categories = jsonHelper.fromJson(blogs.toString(), type);
                // String.compareTo is case-sensitive, so "Zoo" sorts before "animals" because
                // upper-case letters order first.
                Collections.sort(categories, new Comparator<CategoryItem>() {
                    @Override
                    public int compare(CategoryItem o1, CategoryItem o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                if (categories != null && categories.size() > 0) {
                    noFrameAvailable.setVisibility(View.GONE);

                    // If several categories share the app's name, the last one wins.
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.get(j).getName().equals(getResources().getString(R.string.app_name))) {
                            selectedIndex = j;
                            selectedCategory = categories.get(j);
                        }
                    }
                    // For example, if the sorted list is [Art, Bird, Cats] and the app name is
                    // "Bird", index 1 is removed and re-inserted at 0, giving [Bird, Art, Cats].
                    if (selectedIndex != -1) {
                        categories.remove(selectedIndex);
                        categories.add(0, selectedCategory);
                    }


                    // The pager and drawer adapters receive the same list instance, so drawer
                    // positions match pager pages.
                    pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories, i);

                    catViewPager.setAdapter(pagerAdapter);
                    navAdapter = new CategoryNavAdapter(this, categories, this);
                    navMenu.setAdapter(navAdapter);

                    // With even distribution off, each tab is sized to its title.
                    tabLayout.setDistributeEvenly(false);
                    tabLayout.setViewPager(catViewPager);
                } else {
                    // categories are empty
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("No Category Available");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavItemClick(int position) {
        drawerLayout.closeDrawer(Gravity.START);
        catViewPager.setCurrentItem(position);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem runs
     * only when a position has no fragment yet. Each page gets the category id, the name and the
     * flag.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        /**
         * Shadows the activity's field of the same name; the value comes from the constructor.
         */
        int pictureDataFlag;

        public CategoryPagerAdapter(FragmentManager supportFragmentManager, ArrayList<CategoryItem> categories, int pictureDataFlag) {
            super(supportFragmentManager);
            this.categories = categories;
            this.pictureDataFlag = pictureDataFlag;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Fragment getItem(int i) {
            return OnlinePictureDataFragments.newInstance(categories.get(i).getId(),categories.get(i).getName(), pictureDataFlag);
        }
    }

    /*
     * This method is used to load cached/saved categories otherwise
     * fetch them from server.
     * */
    void loadCategories(int i) {
        // The same path and key are rebuilt in the fetch callback, so a download overwrites
        // exactly the file this check reads.
        jsonPath = fileCache.getDirectory() + "/" + categoryKeyPrefix + i + ".json";
        if (cacheHelper.isExpired(categoryKeyPrefix + i) || !fileCache.exists(jsonPath)) {
            fetchCategories(i);
        } else {
            String body = fileCache.read(jsonPath);
            // An empty file is caught by the length check, and the text "null" or "[]" also forces
            // a download.
            if (body == null || body.equals("null") || body.length() <= 0 || body.equals("[]")) {
                fetchCategories(i);
            } else {
                showCategories(body, i);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the interstitial is requested.
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initServices();
        setContentView(R.layout.activity_new_online_data);
        ButterKnife.bind(this);
        cacheHelper = new PreferenceHelper(this);
        fileCache = new FileCache(this);
        pictureDataFlag = getIntent().getIntExtra("pictureDataFlag", 1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Picture Element");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState after adding the
        // listener makes the icon match the drawer's current open or closed state.
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navMenu = findViewById(R.id.rvNavMenu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        navMenu.setLayoutManager(layoutManager);
        navMenu.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        androidx.recyclerview.widget.DividerItemDecoration decoration = new androidx.recyclerview.widget.DividerItemDecoration(navMenu.getContext(), layoutManager.getOrientation());
        navMenu.addItemDecoration(decoration);
        // Called last because a cached body reaches showCategories at once, and that needs
        // navMenu, the pager and the bound views to be ready.
        loadCategories(pictureDataFlag);
    }

    DrawerLayout drawerLayout;
    RecyclerView navMenu;

    public void initServices() {
        new PreferenceHelper(this);
        app = (SBApp) getApplication();
    }

    /*
     * Downloads the list of categories from the server.
     * */
    public void fetchCategories(int i) {
        apiService = ServiceFactory.create(DownloadApi.class, "http://service.example/quiz/webservice/");
        Call<CategoryResponse> responseBodyCall = apiService.getCategories(String.valueOf(i));
        responseBodyCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    categories = response.body().getItems();

                    Log.e("Success", new Gson().toJson(response.body()));

                    jsonPath = fileCache.getDirectory() + "/" + categoryKeyPrefix + i + ".json";
                    cacheHelper.saveExpiry(categoryKeyPrefix + i, 0.5F);


                    fileCache.write(jsonPath, new Gson().toJson(response.body().getItems()));
                    showCategories(new Gson().toJson(response.body().getItems()), i);

                } else {
                    progress.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_no_text_status);
                    txtMsg.setText("Error Occured !");
                    noFrameAvailable.setVisibility(View.VISIBLE);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_no_text_status);
                txtMsg.setText("Error In Calling");
                noFrameAvailable.setVisibility(View.VISIBLE);
            }
        });
    }





}
