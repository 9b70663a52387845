/*
 * Shows two tabs in a ViewPager under a SmartTabLayout strip: the offline media list and the
 * favourite quotes. A result of RESULT_OK under request code 109 replaces the pager's adapter with
 * a new one; any other result leaves the tabs as they are.
 */
package com.midarex.photosuiteditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.midarex.photosuiteditor.fragments.OfflineVideoFragments;
import com.midarex.photosuiteditor.util.SBApp;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import androidx.fragment.app.Fragment;
import unnamed.FavouriteQuoteFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SavedAndLikedVideoActivity extends AppCompatActivity {

    SmartTabLayout tabLayout;
    SavedAndLikedVideoActivity.TabsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    SBApp app;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OfflineVideoPlayActivity finishes with RESULT_OK after it deletes a file, and this
        // branch then reacts only when the request code is also 109.
        if (resultCode == RESULT_OK && requestCode == 109) {
            Log.e("====", "onActivityResult: 19");
            pagerAdapter = new SavedAndLikedVideoActivity.TabsPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved_and_liked_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Saved Stuff");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        app = ((SBApp) getApplication());

        pagerAdapter = new SavedAndLikedVideoActivity.TabsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // false lets each tab take the width of its title instead of an equal share.
        tabLayout.setDistributeEvenly(false);
        // The tab strip builds its tabs from the pager's adapter titles, so the adapter is set
        // first.
        tabLayout.setViewPager(viewPager);
    }

    public interface SavedVideoCallback {
    }

    public void setCallback(SavedAndLikedVideoActivity.SavedVideoCallback callback) {
    }

    /**
     * Fixed two-page adapter: position 0 is OfflineVideoFragments and position 1 is
     * FavouriteQuoteFragment, with titles in the same order.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.offline_shatari_photo_frame);
                case 1:
                    return "Favourite Quote";

            }

            // ViewPager only asks for positions below getCount (2), so this null return is not
            // reached.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OfflineVideoFragments();
                case 1:
                    return new FavouriteQuoteFragment();

            }
            return null;
        }
    }
}
