/*
 * Pages through media file paths passed in the launching Intent, showing each as a still image, an
 * animated GIF or a video player depending on its extension, and lets the user copy the current
 * file into an app folder on external storage or delete it. onCreate reads the path list, the
 * start index and a mode flag from the Intent, and the mode flag later decides which of the save
 * and delete menu items appear. Both menu actions and the save button read mediaPaths at the
 * pager's current item, so the list and the adapter's pages share one index. Video playback is
 * released whenever the page changes or the activity pauses.
 */
package com.midarex.photosuiteditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import unnamed.FileUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OfflineVideoPlayActivity extends AppCompatActivity {

    /**
     * Filled by OfflineVideoPlayActivity_ViewBinding during ButterKnife.bind, so it is null until
     * onCreate has made that call.
     */
    LinearLayout banner_container;
    MediaPagerAdapter adapter;
    /**
     * Paths from the Intent's "items" extra, or an empty list when that extra is absent. The
     * adapter holds this same list, so page i shows mediaPaths.get(i).
     */
    ArrayList<String> mediaPaths;
    /**
     * startIndex is the page opened first ("id" extra, default 0). fromStatus comes from
     * "isFromWastatus": 1 hides delete, 0 hides save, and any other value shows both items.
     */
    int startIndex, fromStatus;
    private ViewPager viewPager;
    SBApp app;

    // Removes the file's MediaStore entry, falling back to the absolute path if the canonical one matched nothing.
    @SuppressLint("NewApi")
    public static void deleteFromMediaStore(final ContentResolver contentResolver, final File file) {
        // Every exception, including one thrown by the resolver, is swallowed, so callers get no
        // signal whether an entry was removed.
        try {
            String filePath;
            try { filePath = file.getCanonicalPath(); } 
            catch (final IOException e)  { filePath = file.getAbsolutePath(); }
            final Uri uri = MediaStore.Files.getContentUri("external");
            final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});
            // Zero rows means no entry stored the canonical path. The absolute path is tried only
            // when it differs, since repeating the same query would again match nothing.
            if(result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if(!absolutePath.equals(filePath))
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
        catch (Exception e) {}
    }

    /**
     * Asks the media scanner to index the copied file so it can show up in gallery apps. The
     * completion callback is empty, so nothing waits for the scan.
     */
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(OfflineVideoPlayActivity.this,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reuses the love_custom_dialog layout with its buttons relabelled. The path is captured when
     * the dialog opens, so swiping to another page meanwhile does not change which file Yes
     * deletes.
     */
    public void showDeleteDialog(String path) {
        final Dialog dialog = new Dialog(OfflineVideoPlayActivity.this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.love_custom_dialog);
        Button dialogButton = (Button) dialog.findViewById(R.id.rl_rate);
        Button cancel_dialogButton = (Button) dialog.findViewById(R.id.tv_exit);
        TextView txtDialogMsg = (TextView) dialog.findViewById(R.id.txtDialogMsg);
        dialogButton.setText("Yes");
        cancel_dialogButton.setText("No");
        txtDialogMsg.setText("Do you delete the resources ?");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                deleteMediaFile(path);
            }
        });
        cancel_dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Deletes the file and its MediaStore entry, then finishes with RESULT_OK and the extra
     * "isDelted" = 1 so the caller can refresh. If the file is missing nothing happens; if the
     * delete fails, only a log line is written and the activity stays open.
     */
    public void deleteMediaFile(String path) {

        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                Log.e("-->", "file Deleted :" + path);
                deleteFromMediaStore(getContentResolver(), file);
                Intent i = new Intent();
                i.putExtra("isDelted", 1);
                setResult(RESULT_OK, i);
                finish();

            } else {
                Log.e("-->", "file not Deleted :" + path);

            }
        }
    }

    /**
     * Copies the file at f into <external storage>/<app_name>/ under the same file name. The
     * existence check uses only that name, so a different source file with a matching name is
     * reported as Already Saved and is not copied.
     */
    public void saveToGallery(String f) {

        File filee = new File(f);
        Log.e("*****************", "onCreate: -----------------------fileName" + filee.getName());

        File myDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file1 = new File(myDir, filee.getName());
        File file = new File(f);
        myDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/" + getResources().getString(R.string.app_name) + "/"
                + "UT" + System.currentTimeMillis());
        if (!file1.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                OutputStream out = new FileOutputStream(file1);
                // Copies in 1024-byte chunks until read returns -1 at end of file; a 2500-byte
                // file takes three reads of 1024, 1024 and 452 bytes.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                scanFile(file1.getAbsolutePath());
                Toast.makeText(this, "Saved In Gallery !", Toast.LENGTH_SHORT).show();
                in.close();
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Already Saved !", Toast.LENGTH_SHORT).show();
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

        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offline_video_play);

        // Binding fills banner_container and wires btnSave to onSave. The BannerAdLoader below
        // reads banner_container, so it has to come after this call.
        ButterKnife.bind(this);

        viewPager = findViewById(R.id.viewpager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        app = ((SBApp) getApplication());
        setSupportActionBar(toolbar);
        toolbar_title.setText("Gallery");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mediaPaths = new ArrayList<>();
        fromStatus = getIntent().getIntExtra("isFromWastatus", 0);
        // Without the extra, the empty list stays and the adapter has zero pages.
        if (getIntent().getStringArrayListExtra("items") != null) {
            mediaPaths = getIntent().getStringArrayListExtra("items");
        }
        new BannerAdLoader(OfflineVideoPlayActivity.this, banner_container, 1);
        startIndex = getIntent().getIntExtra("id", 0);
        adapter = new MediaPagerAdapter(OfflineVideoPlayActivity.this, mediaPaths);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, and ignores the call when there
        // are no pages.
        viewPager.setCurrentItem(startIndex);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stops any video started on the page just left, because neighbouring pages stay
                // instantiated with their players.
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        if (fromStatus == 1) {
            menu.findItem(R.id.action_delete).setVisible(false);
        }
        if (fromStatus == 0) {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Save consumes the event and returns true, while delete falls through and returns the
            // superclass result.
            saveToGallery(mediaPaths.get(viewPager.getCurrentItem()));
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            showDeleteDialog(mediaPaths.get(viewPager.getCurrentItem()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback so no video keeps running while the activity is not in front.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Click handler for btnSave, wired in OfflineVideoPlayActivity_ViewBinding; it does the same
     * as the save menu item.
     */
    public void onSave(View view) {
        saveToGallery(mediaPaths.get(viewPager.getCurrentItem()));
    }

    /**
     * Builds one page per path from the gallery_view_pager layout. imageView and videoPlayer are
     * overwritten by every instantiateItem call, so they refer only to the most recently created
     * page.
     */
    public class MediaPagerAdapter extends PagerAdapter {

        Context context;
        ArrayList<String> paths;
        LayoutInflater inflater;
        JZVideoPlayerStandard videoPlayer;
        ImageView imageView;

        public MediaPagerAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.paths = paths;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the inflated root itself as the page key, so a view matches
            // only when it is that same object. The cast expects the layout's root to be a
            // LinearLayout.
            return view == (LinearLayout) object;
        }

        @Override
        public int getCount() {

            // A null list gives zero pages instead of a crash.
            return paths != null ? paths.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = inflater.inflate(R.layout.gallery_view_pager, container, false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            imageView = itemView.findViewById(R.id.img);
            videoPlayer = itemView.findViewById(R.id.videoplayer);

            // The string from FileUtils.getFileExtension picks the branch. The comparison is exact and case-sensitive,
            // so "jpg" and "png" load a bitmap, "gif" an animated image, and every other value
            // goes to the video branch.
            String type = FileUtils.getFileExtension(paths.get(position));
            if (type.equals("jpg") || type.equals("png")) {
                // This page's own view: the field moves on to the next page before the load ends.
                final ImageView pageImage = imageView;
                imageView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                Glide.with(context).asBitmap().load(paths.get(position)).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        pageImage.setImageBitmap(resource);
                        // Returning false lets Glide still deliver the bitmap to its target, which
                        // is the same view.
                        return false;
                    }
                }).into(imageView);
            } else if (type.equals("gif")) {
                imageView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                Glide.with(context).asGif().load(paths.get(position)).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            } else {
                // In the video branch, the same path is first loaded at 1080×750 into the player's
                // thumbImageView, and then handed to the player.
                Glide.with(context).load(paths.get(position)).apply(new RequestOptions().override(1080, 750).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)).transition(DrawableTransitionOptions.withCrossFade()).into(videoPlayer.thumbImageView);
                videoPlayer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // Prepares the player in normal (non-fullscreen) window mode with an empty title.
                videoPlayer.setUp(paths.get(position), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            }

            // PagerAdapter requires instantiateItem to add the page to the container itself, and
            // the returned view is the key checked by isViewFromObject.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the same view object that instantiateItem returned for this position.
            container.removeView((LinearLayout) object);
        }
    }
}
