/*
 * Lets the user build a framed photo. onCreate loads the frame image from the "imagepath" extra
 * and shows the picked photo, which can be dragged through ImageTouchListener, over a background.
 * backgroundBitmap is the shared state: the preset list, the gallery result and erasing each
 * replace it, and applyBlur redraws iv_img_background from it at the seek bar's current radius.
 * Save checks the storage permission first, asking with request code 5 if needed. saveImage then
 * captures the frame area and starts the save screen with code 111; when that screen returns OK,
 * this activity closes too.
 */
package talvelin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import talvelin.view.HorizontalListView;

import fenretec.ImageSaveFinalActivity;
import fenretec.utils.ImageTouchListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.StickerAdapter;

/**
 * Portrait and photo-suit frame editor. The frame from "imagepath" lies over the picked photo
 * (OnlineFrameListActivity.pickedBitmap), which shows through the frame's transparent window, and
 * behind both lies a background: at first the photo itself, or a preset (ll_background_change)
 * or a gallery picture, blurred by seek_blur; erasing removes it. Save writes the frame area as a JPEG and opens ImageSaveFinalActivity.
 */
public class PortraitPhotoFrameActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so ImageSaveFinalActivity (isFromPortrait 1) reads the last save from here.
     */
    public static Bitmap savedBitmap;
    /**
     * Absolute path of the last JPEG from saveImage; it is set before writing starts.
     */
    public static String savedImagePath;
    SBApp app;
    private String imagePath;
    /**
     * The unblurred background. applyBlur always blurs from this copy, so repeated seek changes
     * never stack blur on blur. It is null after erasing, which makes applyBlur do nothing until a
     * new background is chosen.
     */
    private Bitmap backgroundBitmap;
    /**
     * The view that saveImage draws into the saved bitmap; its current width and height set the
     * bitmap's size.
     */
    private View frameArea;

    SeekBar seek_blur;
    ImageView iv_img_background, iv_change_back, iv_erase_back, iv_choose_back;
    LinearLayout ll_background_change;

    /**
     * The preset backgrounds. A clicked row's position indexes this list, so the adapter and the
     * click handler must share this same list.
     */
    private final ArrayList<Integer> backgroundIds = new ArrayList<>(Arrays.asList(R.drawable.tv_bg_1, R.drawable.tv_bg_2,
            R.drawable.tv_bg_3, R.drawable.tv_bg_4, R.drawable.tv_bg_5, R.drawable.tv_bg_6));

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets the Calligraphy library apply its fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        app = (SBApp) getApplication();
        setContentView(R.layout.activity_portrait_photo_frame);
        ButterKnife.bind(this);
        // The caller must supply the "imagepath" extra; getExtras() returns null when the intent
        // carries no extras.
        imagePath = getIntent().getExtras().getString("imagepath");
        initViews();
    }

    private void initViews() {
        frameArea = findViewById(R.id.main_frm);
        ImageView photoView = findViewById(R.id.iv_img);
        // The photo is read from a static field of OnlineFrameListActivity, so that field must be
        // set before this activity starts.
        photoView.setImageBitmap(OnlineFrameListActivity.pickedBitmap);
        photoView.setOnTouchListener(new ImageTouchListener());
        ImageView frameView = findViewById(R.id.iv_frm);
        frameView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        // The same bitmap as the photo, so the starting background is a blurred copy of the photo
        // itself.
        backgroundBitmap = OnlineFrameListActivity.pickedBitmap;
        seek_blur.setOnSeekBarChangeListener(this);
        // Shows the starting background at the seek bar's initial progress, before the user moves
        // it.
        applyBlur(seek_blur.getProgress());

        iv_change_back.setOnClickListener(this);
        iv_choose_back.setOnClickListener(this);
        iv_erase_back.setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);

        HorizontalListView backgroundList = findViewById(R.id.hvBackground);
        backgroundList.setAdapter(new StickerAdapter(this, backgroundIds));
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replacing backgroundBitmap and then reapplying the current progress keeps the
                // chosen blur radius for the new preset.
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundIds.get(position));
                applyBlur(seek_blur.getProgress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_back:
                ll_background_change.setVisibility(ll_background_change.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_choose_back:
                // Request code 21 marks the gallery pick in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 21);
                break;
            case R.id.iv_erase_back:
                // Without a background the white frame area shows behind the frame and the photo.
                backgroundBitmap = null;
                iv_img_background.setImageDrawable(null);
                break;
            case R.id.ivSave:
                ll_background_change.setVisibility(View.GONE);
                // Below Android 6 the permission is granted at install, so saving goes straight
                // ahead; otherwise it waits for the answer to request 5.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because request 5 asks for a single permission; a
        // denial leaves the image unsaved.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick or save screen returns here and changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 21) {
            try {
                // Loads the picked picture at full size; on failure the exception is printed and
                // the previous background stays.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                applyBlur(seek_blur.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 111) {
            // Passes the save screen's OK on to this editor's caller and closes the editor.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every progress change, including ones set from code, so the blur follows the
        // thumb as it moves.
        applyBlur(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Shows the background blurred by the given radius (0 = sharp); nothing when it was erased. */
    void applyBlur(int radius) {
        if (backgroundBitmap == null) {
            return;
        }
        iv_img_background.setImageBitmap(radius == 0 ? backgroundBitmap : blur(backgroundBitmap, radius));
    }

    /**
     * A box blur (a horizontal and a vertical pass) of a copy at most 240 px wide; the ImageView
     * scales it back up.
     */
    static Bitmap blur(Bitmap source, int radius) {
        // Example: a 1080×1920 source gives w = 240 and h = 1920·240/1080 = 426 after integer
        // division, while a 200-px-wide source keeps its width. Math.max keeps h at least 1 for
        // very wide, short images.
        int w = Math.min(240, source.getWidth());
        int h = Math.max(1, source.getHeight() * w / source.getWidth());
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        // First pass, along rows: each line is w pixels long, with step 1 between pixels and lines
        // w apart; the result goes into pass.
        boxPass(pixels, pass, w, h, radius, 1, w);
        boxPass(pass, pixels, h, w, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours up to radius away along one axis (step apart). */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            // base is the index of the line's first pixel; k·step then walks along that line.
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so edge pixels average fewer neighbours.
                // With radius 2, pixel 0 averages pixels 0..2, so n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; the other channels are masked to
                    // one byte.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division rounds each average down. Every average stays within 0..255, so
                // shifting it back never spills into a neighbouring channel.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * Captures the frame area and saves it as <app name><0..9999>.jpg in the app's folder at the
     * external storage root, like the other frame editors, then opens the save screen.
     */
    private void saveImage() {
        // The frame area must already be laid out, since createBitmap rejects a width or height of
        // 0.
        savedBitmap = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
        frameArea.draw(new Canvas(savedBitmap));
        File outputDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        outputDir.mkdirs();
        File outputFile = new File(outputDir, getResources().getString(R.string.app_name) + new Random().nextInt(10000) + ".jpg");
        savedImagePath = outputFile.getAbsolutePath();
        try (OutputStream outStream = new FileOutputStream(outputFile)) {
            // Quality 100 is JPEG's highest setting. The media scan lets gallery apps list the new
            // file.
            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            MediaScannerConnection.scanFile(this, new String[]{outputFile.toString()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the save screen opens whether or not writing succeeded; it
        // reads savedBitmap and savedImagePath from this class.
        startActivityForResult(new Intent(this, ImageSaveFinalActivity.class).putExtra("isFromPortrait", 1), 111);
        app.showInterstitialWithDelay();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open preset panel first; only the next press leaves the editor.
        if (ll_background_change.getVisibility() == View.VISIBLE) {
            ll_background_change.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }
}
