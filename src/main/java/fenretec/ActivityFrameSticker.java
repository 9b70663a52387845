/*
 * Lets the user place a picked photo under a chosen frame and mask, then saves the composed view
 * as a PNG sticker and returns its path to the calling screen. onCreate binds the views, shows the
 * shared picked image, fills two parallel lists of frame and mask drawables and wires the strip of
 * frame thumbnails. Tapping thumbnail i sets mask i on the maskable layout and frame i over it.
 * The save menu item snapshots the layout and writes it after a one-second delay behind a spinner.
 * When the dialog is dismissed, the screen reports the result and closes.
 */
package fenretec;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import fenretec.utils.ImageTouchListener;
import talvelin.view.HorizontalListView;

import unnamed.StickerAdapter;

public class ActivityFrameSticker extends AppCompatActivity {

    /**
     * Filled by the generated view binding from layout ids; null until ButterKnife.bind runs in
     * onCreate.
     */
    MaskableFrameLayout maskFrame;
    ImageView aboveFrame;
    ImageView maskImagePlaceHolder;
    FrameLayout framelay;

    /**
     * Snapshot of framelay taken when the save starts, written to disk later by the delayed task.
     */
    Bitmap capturedBitmap;
    /**
     * frameIds and maskIds are parallel lists: one click index selects from both, so they must
     * keep the same length and order (19 entries each here).
     */
    ArrayList<Integer> frameIds;
    ArrayList<Integer> maskIds;
    /**
     * Absolute path of the written PNG, or null after a failed write; the dismiss listener reads
     * it to build the result.
     */
    String savedPath;
    HorizontalListView frameList;
    StickerAdapter frameAdapter;
    LinearLayout banner_container;


    /**
     * Rebuilds the list from scratch on each call; a drawable's position in the list is its
     * thumbnail's position in the strip.
     */
    private void loadFrameIds() {
        frameIds = new ArrayList<>();
        frameIds.add(R.drawable.custom_frame_1);
        frameIds.add(R.drawable.custom_frame_2);
        frameIds.add(R.drawable.custom_frame_3);
        frameIds.add(R.drawable.custom_frame_4);
        frameIds.add(R.drawable.custom_frame_5);
        frameIds.add(R.drawable.custom_frame_6);
        frameIds.add(R.drawable.custom_frame_7);
        frameIds.add(R.drawable.custom_frame_8);
        frameIds.add(R.drawable.custom_frame_9);
        frameIds.add(R.drawable.custom_frame_10);
        frameIds.add(R.drawable.custom_frame_11);
        frameIds.add(R.drawable.custom_frame_12);
        frameIds.add(R.drawable.custom_frame_13);
        frameIds.add(R.drawable.custom_frame_14);
        frameIds.add(R.drawable.custom_frame_15);
        frameIds.add(R.drawable.custom_frame_16);
        frameIds.add(R.drawable.custom_frame_17);
        frameIds.add(R.drawable.custom_frame_18);
        frameIds.add(R.drawable.custom_frame_19);
    }


    private void loadMaskIds() {
        maskIds = new ArrayList<>();
        maskIds.add(R.drawable.custom_mask_1);
        maskIds.add(R.drawable.custom_mask_2);
        maskIds.add(R.drawable.custom_mask_3);
        maskIds.add(R.drawable.custom_mask_4);
        maskIds.add(R.drawable.custom_mask_5);
        maskIds.add(R.drawable.custom_mask_6);
        maskIds.add(R.drawable.custom_mask_7);
        maskIds.add(R.drawable.custom_mask_8);
        maskIds.add(R.drawable.custom_mask_9);
        maskIds.add(R.drawable.custom_mask_10);
        maskIds.add(R.drawable.custom_mask_11);
        maskIds.add(R.drawable.custom_mask_12);
        maskIds.add(R.drawable.custom_mask_13);
        maskIds.add(R.drawable.custom_mask_14);
        maskIds.add(R.drawable.custom_mask_15);
        maskIds.add(R.drawable.custom_mask_16);
        maskIds.add(R.drawable.custom_mask_17);
        maskIds.add(R.drawable.custom_mask_18);
        maskIds.add(R.drawable.custom_mask_19);
    }


    /**
     * Needs frameIds loaded first, since the adapter is built from it, and maskIds loaded before
     * any tap, since the click handler indexes it.
     */
    private void setupFrameList() {
        frameList = findViewById(R.id.hsvFrames);
        frameAdapter = new StickerAdapter(this, frameIds);
        frameList.setAdapter(frameAdapter);

        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both drawables are chosen by the same index, e.g. tapping the third thumbnail (i
                // = 2) applies custom_mask_3 to the maskable layout and draws custom_frame_3 in
                // the ImageView on top.
                Drawable mask = ContextCompat.getDrawable(ActivityFrameSticker.this, maskIds.get(i));
                maskFrame.setMask(mask);

                Drawable frame = ContextCompat.getDrawable(ActivityFrameSticker.this, frameIds.get(i));
                aboveFrame.setImageDrawable(frame);
            }
        });
    }


    public void saveCustomSticker() {
        Log.e("==", "saveCustomSticker: ");
        // Not cancelable, so the user cannot back out while the write is pending; dismissing this
        // dialog is what ends the screen.
        final ProgressDialog progressDialog = new ProgressDialog(ActivityFrameSticker.this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Saving image...");
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Captured now, at the layout's current width and height, so changes during the delay do
        // not reach the saved image.
        capturedBitmap = BitmapUtils.getBitmapFromView(framelay, framelay.getWidth(), framelay.getHeight());

        // Runs after 1000 ms on the thread that created the Handler, here the UI thread, so the
        // spinner is shown before the write blocks it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/custom_sticker");
                    // If the folder is missing and cannot be created, nothing is written and the
                    // screen closes without a result.
                    if (!dir.exists() && !dir.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        progressDialog.dismiss();
                        return;
                    }

                    // The millisecond timestamp keeps names distinct, giving files such as
                    // Photo_<millis>.png in the custom_sticker folder under the app-named folder
                    // on external storage.
                    savedPath = dir.getPath() + "/Photo_" + System.currentTimeMillis() + ".png";
                    File file = new File(savedPath);

                    FileOutputStream out = new FileOutputStream(file);
                    capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();


                    progressDialog.dismiss();

                } catch (Exception e) {
                    // Any failure during the write clears savedPath, so the dismiss listener
                    // reports a cancel.
                    e.printStackTrace();
                    savedPath = null;
                    progressDialog.dismiss();
                }
            }
        }, 1000);

        // Registered after the post but still in time, because the task waits a second on this
        // same thread; every path through the task dismisses the dialog and so triggers this
        // listener.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The path goes under the extra "png_background_path" even when it is null.
                Intent intent = new Intent();
                intent.putExtra("png_background_path", savedPath);
                // No path means the save failed, so the caller gets no sticker.
                setResult(savedPath == null ? RESULT_CANCELED : RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_sticker);
        // Must come before any use of maskFrame, aboveFrame, maskImagePlaceHolder, framelay or
        // banner_container, which it assigns.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Sticker Maker");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Uses the container bound just above; the loader object is not kept.
        new BannerAdLoader(this, banner_container, 1);


        // The image comes from the static field FenreTecActivity.pickedImage.
        maskImagePlaceHolder.setImageBitmap(FenreTecActivity.pickedImage);
        maskImagePlaceHolder.setOnTouchListener(new ImageTouchListener());
        // Order matters: both lists must exist before setupFrameList builds the adapter and wires
        // the clicks.
        loadMaskIds();
        loadFrameIds();
        setupFrameList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quote_maker, menu);
        // The menu resource is shared with the quote maker; this screen hides the create-sticker
        // item and acts only on the save item.
        menu.findItem(R.id.mn_create_sticker).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // The save item starts the snapshot and write; any other item falls through to the default
        // handling.
        if (id == R.id.mn_save_quote) {
            saveCustomSticker();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
