/*
 * Shows a full-screen pager of pictures passed in through the launching intent, with buttons that
 * save, share or set the current picture as wallpaper. onCreate reads the list, a start index and
 * a flag from the extras, builds ImagePagerAdapter, which loads each page's image with Glide, and
 * keeps the count label in step with the selected page. A click is mapped to a numeric action id
 * by onClickBtn, and handleAction looks for a saved copy of the current picture in an app-named
 * folder on external storage. An existing file is acted on at once, while a missing one is handed,
 * with the same id, to a DPDownloadFragments dialog.
 */
package fenretec;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import fenretec.fragments.DPDownloadFragments;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import unnamed.PictureItem;
import unnamed.ServiceFactory;

public class SingleDPActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which runs before BannerAdLoader receives this
     * container.
     */
    LinearLayout banner_container;

    LinearLayout SocialContainer;

    /**
     * Shows the 1-based position, such as "Count : 3 / 10" for index 2 of ten pictures; set in
     * onCreate and on each page change.
     */
    TextView txtCount;

    SBApp app;

    /**
     * List read from the intent extra "f" and shared by reference with pagerAdapter; handleAction
     * and the counter index it by the pager's current item.
     */
    ArrayList<PictureItem> pictures;
    ImagePagerAdapter pagerAdapter;
    /**
     * selectedIndex is the start page from extra "selected" (default 0); pictureFlag comes from
     * "pictureDataFlag" (default 1), and a value of 5 makes the adapter decode pages as animated
     * GIFs.
     */
    int selectedIndex, pictureFlag;
    private ViewPager pager;
    /**
     * Holds the latest download dialog; replaced each time handleAction finds no saved file.
     */
    DPDownloadFragments downloadFragment;

    /**
     * Sends the file through an ACTION_SEND intent with a content URI from FileProvider, so the
     * receiving app gets read access without a raw file path. getUriForFile throws
     * IllegalArgumentException if the authority or the file's folder is not configured for the
     * provider.
     */
    private void sharePicture(int share, File file) {

        Uri uri = FileProvider.getUriForFile(this, "com.midarex.photosuiteditor.provider", file);
        // The caption ends with the app's store link, built from the package name in lower case.
        final String textToShare = "\n\n" + getResources().getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);

        // Ids 1 and 2 pin the intent to one app's package, and startActivity throws
        // ActivityNotFoundException when that package is absent, hence the toasts. Every other id,
        // such as 4, goes through the system chooser.
        if (share == 1) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                // When called from a click this already runs on the UI thread, where runOnUiThread
                // executes the toast at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SingleDPActivity.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (share == 2) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SingleDPActivity.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Using...."));
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SingleDPActivity.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    // Uses the already saved file when present, otherwise downloads it first
    private void handleAction(int actionId) {

        // Saved pictures live in a folder named after the app string at the external storage root;
        // mkdirs also creates any missing parent folders.
        File rootDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // Built from the current page, not selectedIndex, so the action always targets the picture
        // on screen.
        String baseUrl = "http://media.example/webservice/" + pictures.get(pager.getCurrentItem()).getFolder() + "/" + pictures.get(pager.getCurrentItem()).getFileName();

        // URLUtil.guessFileName derives the local name from the URL's last path segment, and the
        // same derived name is passed to the download dialog below.
        File file = new File(rootDir, URLUtil.guessFileName(baseUrl, null, null));
        if (file.exists()) {
            // Id 12 sets the wallpaper and id 9 (download) reports the file saved, as the download
            // sheet does. Every other id reaches sharePicture when the file already exists.
            if (actionId == 9) {
                Toast.makeText(SingleDPActivity.this, "Saved", Toast.LENGTH_SHORT).show();
            } else if (actionId == 12) {
                // Decodes the whole file at ARGB_8888, four bytes per pixel, so a 1080 x 1920
                // picture takes about 8.3 MB before it reaches WallpaperManager.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wm.setBitmap(bm);
                    Toast.makeText(SingleDPActivity.this, "wallpaper changed !", Toast.LENGTH_LONG).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                sharePicture(actionId, file);
            }
        } else {
            // Without a saved copy, the dialog gets the URL, the derived file name and the action
            // id together.
            downloadFragment = DPDownloadFragments.newInstance(baseUrl, URLUtil.guessFileName(baseUrl, null, null), actionId);
            downloadFragment.setCancelable(true);
            downloadFragment.show(getSupportFragmentManager(), "showSpeed");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds one page per picture, each an inflated layout with an image and a progress spinner,
     * and loads the image with Glide from the folder and file name URL that handleAction also
     * builds, here passed through ServiceFactory.rewriteUrl first.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        Context context;

        LayoutInflater inflater;

        ArrayList<PictureItem> items = new ArrayList<>();

        public ImagePagerAdapter(Context context, ArrayList<PictureItem> items) {

            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list, such as a missing "f" extra, gives zero pages instead of a
            // NullPointerException.
            if (this.items != null) {
                return this.items.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root itself as the page key, so identity
            // comparison matches it; the cast requires that root to be a FrameLayout.
            return view == ((FrameLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final View itemView = inflater.inflate(R.layout.love_shayari_single_image, container, false);

            final ProgressBar progressBar = itemView.findViewById(R.id.loadingProgress);
            // Shared by both branches below: full 32-bit colour decoding and Glide's automatic
            // disk cache choice, merged into each request with high priority.
            final RequestOptions options = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC);

            final ImageView imageView = itemView.findViewById(R.id.imgSingle);

            // Flag 5 requests an animated GifDrawable; every other flag loads a plain Drawable
            // with a cross-fade.
            if (pictureFlag == 5) {
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
                requestBuilder.load(ServiceFactory.rewriteUrl("http://media.example/webservice/" + items.get(position).getFolder() + "/" + items.get(position).getFileName()));
                requestBuilder = requestBuilder.apply(new RequestOptions().apply(options).priority( Priority.HIGH));
                requestBuilder.listener(new RequestListener<GifDrawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource)
                    {
                        // Both callbacks hide the spinner whether the load fails or succeeds, and
                        // return false so Glide still puts the result or error on the ImageView.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                requestBuilder.into(imageView);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(ServiceFactory.rewriteUrl("http://media.example/webservice/" + items.get(position).getFolder() + "/" + items.get(position).getFileName()));
                requestBuilder = requestBuilder.apply(new RequestOptions().apply(options).priority( Priority.HIGH));
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                requestBuilder.into(imageView);
            }
            // ViewPager expects instantiateItem to attach the page itself before returning its
            // key.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page root returned by instantiateItem once ViewPager drops that page.
            container.removeView((FrameLayout) object);
        }
    }

    /**
     * Asks for write access to external storage with request code 1, the code
     * onRequestPermissionsResult switches on. It runs in onCreate and again before every button
     * action.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(SingleDPActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed has begun closing the activity.
        app.showAdMobInterstitial(1);
    }

    /**
     * Maps each bound button to an action id: 1 for the single-app share, 9 for download, 4 for
     * the general share and 12 for wallpaper. The permission request comes first, so any click
     * triggers it, and handleAction then runs without waiting for the answer.
     */
    public void onClickBtn(View view) {
        requestStoragePermission();
        int actionId = 0;
        switch (view.getId()) {
            case R.id.btnDPWhatsapp:
                actionId = 1;
                break;
            case R.id.btnDPDownload:
                actionId = 9;
                break;
            case R.id.btnShareDP:
                actionId = 4;
                break;
            case R.id.btnSetDP:
                actionId = 12;
                break;
            default:
                return;
        }
        handleAction(actionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_single_dp_image);

        // Fills banner_container and txtCount, which the rest of onCreate uses, and hooks the four
        // buttons to onClickBtn.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById( R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText("DP Picture Image");
        // Hides the system title so only the toolbar's own TextView shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        app = (SBApp) getApplication();
        requestStoragePermission();

        pictureFlag = getIntent().getIntExtra("pictureDataFlag", 1);

        new BannerAdLoader(this,
                banner_container, 1);

        // The cast is unchecked, so an extra holding the wrong element type only fails when an
        // item is read.
        pictures = (ArrayList<PictureItem>) getIntent().getSerializableExtra("f");
        selectedIndex = getIntent().getIntExtra("selected", 0);
        pagerAdapter = new ImagePagerAdapter(this, pictures);
        pager = findViewById( R.id.container);
        if (AdConfig.adSlot == 1) {
            // Swallow all touches so the pager cannot be swiped
            pager.setOnTouchListener( new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection updates the 1-based counter and asks the app for a delayed
                // interstitial.
                txtCount.setText("Count : " + (position + 1) + " / " + pictures.size());
                app.showInterstitialWithDelay();
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(selectedIndex);
        // Set directly so the counter is right even when the start index is 0 and no page change
        // is reported.
        txtCount.setText("Count : " + (selectedIndex + 1) + " / " + pictures.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, so only a
                // non-empty result is read.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
        }
    }
}
