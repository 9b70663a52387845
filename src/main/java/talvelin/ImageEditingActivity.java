/*
 * Runs a photo editing screen. One image view shows OnlineFrameListActivity.pickedBitmap and a
 * second shows the file named by the "imagepath" extra, while a StickerView layers movable text
 * and image stickers over the scene. Toolbar taps arrive in onClick and panel taps arrive in
 * onCclick; both swap which bottom panel is visible. Most edits start another activity, and
 * onActivityResult turns its result into a sticker, choosing the action by request code. Seek bars
 * feed onProgressChanged, which changes the current sticker or the photo's color filter. Font
 * categories come from a JSON cache or a network fetch, and font files come from subfolders of the
 * internal files directory. Saving captures the sticker view into static fields, writes a JPEG to
 * external storage and opens the final screen; that screen's OK result finishes this one.
 */
package talvelin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import talvelin.view.HorizontalListView;

import fenretec.AddTextActivity;
import fenretec.ImageSaveFinalActivity;
import fenretec.OnlinePictureDataActivity;
import fenretec.utils.BitmapHolder;
import fenretec.utils.ImageTouchListener;
import fenretec.view.TouchImageView;

import solradex.AllCategories;

import stickerviewlib.BitmapStickerIcon;
import stickerviewlib.DeleteIconEvent;
import stickerviewlib.DrawableSticker;
import stickerviewlib.RotateIconEvent;
import stickerviewlib.Sticker;
import stickerviewlib.StickerIconEvent;
import stickerviewlib.StickerView;
import stickerviewlib.TextSticker;
import stickerviewlib.ZoomIconEvent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.EffectAdapter;
import unnamed.FontFile;
import unnamed.FontCategory;
import unnamed.DownloadApi;
import unnamed.ServiceFactory;
import unnamed.FileCache;
import unnamed.EffectItem;
import unnamed.ShapeItem;
import unnamed.ColorPickerView;
import com.bumptech.glide.Glide;
import unnamed.OnColorSelectedListener;
import unnamed.FontCategory;
import unnamed.FontCategoryResponse;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.FontAdapter;
import unnamed.FontCategoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;
import unnamed.ShapeAdapter;
import unnamed.StickerAdapter;
import androidx.core.view.MotionEventCompat;
import unnamed.ReloadListener;
import unnamed.FontSelectListener;
import com.google.gson.Gson;

/**
 * The activity is its own click, font-select, reload and seek-bar listener. Each handler therefore
 * switches on the view id or request code to tell its sources apart, and a new control must get a
 * case in the matching switch.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener, FontSelectListener, ReloadListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by saveBitmapToCache to the absolute path of the JPEG it writes. Being static, the value
     * outlives this activity and is shared by every instance of it.
     */
    public static String savedImagePath;
    /**
     * Holds the last bitmap captured by saveImage. It is static like savedImagePath and is
     * replaced on every save.
     */
    public static Bitmap savedBitmap;
    SBApp app;
    private String imagePath;
    private ImageView photoView;
    private ImageView frameView;
    /**
     * A 4x5 ColorMatrix in row-major order that starts as the identity. Entries 4, 9 and 14 are
     * the constant offsets added to red, green and blue. applyBrightness writes only those three,
     * so the scaling part and the alpha row stay identity.
     */
    public float colorMatrix[] = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    /**
     * These flags record whether the next tap on the matching toolbar icon should open (true) or
     * close (false) its panel. Closing one panel resets the other flags to true, so a following
     * tap on any icon opens its panel.
     */
    private Boolean brightnessVisible = true;
    private Boolean stickerVisible = true;
    private Boolean effectVisible = true;
    private HorizontalListView stickerListView;
    private HorizontalListView effectListView;
    private LinearLayout effectListLayout;
    private StickerAdapter stickerAdapter;
    private EffectAdapter effectAdapter;
    private ImageView saveButton;
    /**
     * Filled from the 301 and 302 picker results with the path that BitmapHolder.getPath returns.
     */
    private String photoPathOne, photoPathTwo;
    private ArrayList<EffectItem> effectItems;
    /**
     * Drawable resource ids for the local sticker grid. A grid position is used directly as an
     * index into this list.
     */
    private ArrayList<Integer> stickerIds;
    private ImageView effectIcon;
    private ImageView stickerIcon;
    private ImageView textIcon;
    private ImageView galleryIcon;
    TouchImageView galleryImageView;
    private StickerView stickerView;
    private ImageView brightnessIcon;
    private SeekBar brightnessSeek;

    CardView cardTopView;
    HorizontalListView hlvShape;
    LinearLayout ll_shape_list;
    ShapeAdapter shapeAdapter;
    TouchImageView overlayImageView;

    /**
     * Holds the asset stream that was opened last, when a shape thumbnail is tapped.
     */
    InputStream shapeStream;
    SeekBar opacitySeek, strokeSizeSeek, shadowSizeSeek, transparencySeek;
    SeekBar stickerOpacitySeek;
    RecyclerView fontCategoryList;
    RecyclerView fontList;
    LinearLayout llShadow, llStroke, llFontList, llOpacity, llDOpacity, llDStickerMove, llStickerMove;

    private Bundle extras;
    /**
     * Replaced by setupShapeList. Its indices match the positions in hlvShape, and the tap handler
     * depends on that match.
     */
    ArrayList<ShapeItem> shapeItems = new ArrayList<>();
    FontCategoryAdapter fontCategoryAdapter;
    FontAdapter fontAdapter;

    ArrayList<FontFile> fontFiles;  // all downloaded fonts

    ArrayList<FontCategory> fontCategories;  // font categories

    Intent statusIntent;

    LinearLayout operationContainer, stickerOperationListener, stickerSubOperationContainer, operationLinear;
    PreferenceHelper settingsManager;
    /**
     * The same key serves as the preference key for the cache expiry and as the base name of the
     * cache file, "font_category.json".
     */
    String fontCategory = "font_category";

    FileCache cacheManager; // cache manager
    /**
     * Rebuilt before each read in loadFontCategories and before each write in fetchFontCategories,
     * so both use the same file.
     */
    String cacheFilePath; // cache file path
    /**
     * Categories parsed from the cached or fetched JSON. parseFontCategories overwrites the field,
     * and the category adapter is built from it.
     */
    ArrayList<FontCategory> remoteFontCategories;
    DownloadApi apiService;

    /**
     * Cycles 0, 1, 2 in cycleTextAlignment. The int default of 0 makes the first tap select center
     * alignment.
     */
    int alignmentIndex;

    /**
     * Uses request code 302. onActivityResult loads the result into photoView the same way as code
     * 301.
     */
    private void pickPhotoTwo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(intent, 302);
    }

    /**
     * Adds 19 entries, all with the same icon. The count matters: setupEffectList maps positions 0
     * to 18 to effects, and a position with no case only gets highlighted.
     */
    private void loadEffectItems() {
        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        effectItems.add(new EffectItem(R.mipmap.ic_launcher));

    }

    private void initStickerItems() {

        stickerIds = new ArrayList<>();
    }

    /**
     * Requires effectListView to be found already. initViews looks it up just before it calls this
     * method.
     */
    private void setupEffectList() {
        loadEffectItems();
        effectAdapter = new EffectAdapter(this, effectItems);
        effectListView.setAdapter(effectAdapter);

        effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is highlighted before the effect runs. notifyDataSetChanged
                // redraws every row, which clears the previous highlight.
                effectAdapter.setSelectedPosition(position);
                effectAdapter.notifyDataSetChanged();

                // Each position calls the ImageEffects method with the same number on photoView.
                // For example, position 7 calls applyEffect7.
                switch (position) {
                    case 0:
                        ImageEffects.applyEffect0(photoView);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(photoView);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(photoView);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(photoView);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(photoView);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(photoView);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(photoView);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(photoView);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(photoView);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(photoView);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(photoView);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(photoView);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(photoView);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(photoView);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(photoView);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(photoView);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(photoView);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(photoView);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(photoView);
                        break;
                }
            }
        });
    }

    /**
     * Finds the sticker grid itself, so stickerListView is set only after this runs. Later
     * visibility toggles in onClick depend on that.
     */
    private void setupStickerList() {

        stickerListView = findViewById(R.id.grid_Sticker);
        // The id list starts empty, so the grid shows no items and no taps arrive until ids are
        // added.
        initStickerItems();
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerListView.setAdapter(stickerAdapter);

        stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position's resource id becomes a drawable sticker. It is placed at
                // 300,200 and scaled to half size before addSticker puts it on the view.
                Drawable drawable = ContextCompat.getDrawable(ImageEditingActivity.this, stickerIds.get(position));
                DrawableSticker imageSticker = new DrawableSticker(drawable);
                stickerView.setStickerPosition(imageSticker, 300, 200);
                imageSticker.setScale(.5f);
                stickerView.addSticker(imageSticker);
            }
        });
    }

    /**
     * Draws the view, background included, into a new ARGB_8888 bitmap the size of the view's
     * current pixels. For a 1080x1350 view that bitmap takes about 5.8 MB. If the view has not
     * been laid out, width or height is 0 and Bitmap.createBitmap throws.
     */
    private Bitmap captureView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v
                .getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;

    }

    private void saveBitmapToCache(Bitmap bitmap) {
        // The folder is named after the app and sits under external storage. mkdirs returns false
        // when the folder already exists, and that result is ignored.
        File outputDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        outputDir.mkdirs();

        Random r = new Random();
        // nextInt(10000) gives 0 to 9999, so a draw of 4821 names the file as the app name
        // followed by 4821 and ".jpg". An existing file with the same name is not checked for.
        int num = r.nextInt(10000);
        String sImageNembar = getResources().getString(R.string.app_name) + num + ".jpg";

        final File outputFile = new File(outputDir, sImageNembar);
        outputFile.renameTo(outputFile);
        String imgPath = "file://" + Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + sImageNembar;
        // Set before the write, so the static path names the new file even when the write below
        // fails.
        savedImagePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + sImageNembar;

        Log.d("cache uri=", imgPath);

        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(outputFile);
            // Quality 100 is the highest JPEG setting. Any transparent pixel loses its alpha
            // because JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Asks the media scanner to index the new file so gallery apps can find it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{outputFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {

                }
            });

        } catch (Exception e) {
            // Any failure here is only logged. saveImage still goes on to open the final screen.
            e.printStackTrace();
        }
    }


    /**
     * The caller passes progress + 100, so the offset is progress - 155. Progress 155 gives offset
     * 0, which leaves the photo unchanged. Progress 255 adds 100 to each channel and progress 0
     * subtracts 155. ColorMatrix clamps results to 0..255. A fresh filter is set on every call
     * because the shared array changes in place.
     */
    private void applyBrightness(ImageView imageView, int value) {
        // offset the red, green and blue channels by the same amount
        float finalValue = value - 255;
        colorMatrix[4] = finalValue;
        colorMatrix[9] = finalValue;
        colorMatrix[14] = finalValue;
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * The same listener serves both buttons. The caller tells them apart by the `which` argument,
     * for example DialogInterface.BUTTON_POSITIVE.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", onClickListener)
                .create();
        alertDialog.show();
    }

    /**
     * The order of steps matters here: managers and views are created before the methods that read
     * them, and loading font categories comes last.
     */
    private void initViews() {

        effectListLayout = findViewById(R.id.ll_effect_list);
        effectListLayout.setVisibility(View.INVISIBLE);

        // Both helpers must exist before loadFontCategories runs at the end of this method,
        // because it reads the expiry and the cache file.
        settingsManager = new PreferenceHelper(this); // expiry manager
        cacheManager = new FileCache(this); // cache manager

        stickerView = findViewById(R.id.sticker_view);


        // Needs stickerView to be found first, since it installs the icons and the operation
        // listener on it.
        setupStickerView();

        // Fills fontFiles from disk, so setupFontList at the end has data to build its adapter
        // from.
        loadFontFiles(); // font file names


        // Found early because the frame touch listener and every branch of onClick hide this seek
        // bar.
        transparencySeek = findViewById(R.id.seek_tras);

        galleryIcon = findViewById(R.id.iv_gallery);
        galleryIcon.setOnClickListener(this);
        effectIcon = findViewById(R.id.iv_effect);
        effectIcon.setOnClickListener(this);
        brightnessIcon = findViewById(R.id.iv_brightness);
        brightnessIcon.setOnClickListener(this);
        stickerIcon = findViewById(R.id.iv_sticker);
        stickerIcon.setOnClickListener(this);
        textIcon = findViewById(R.id.iv_text);
        textIcon.setOnClickListener(this);

        RelativeLayout mainView = findViewById(R.id.main_frm);
        effectListView = findViewById(R.id.hvEffect);
        setupStickerList();
        // setupEffectList needs effectListView, which is found on the line above.
        setupEffectList();
        setupShapeList();

        photoView = findViewById(R.id.iv_img);
        // ImageTouchListener handles touch gestures on the photo. loadPhotoIntoView installs it
        // again after loading a new image.
        photoView.setOnTouchListener(new ImageTouchListener());

        frameView = findViewById(R.id.iv_frm);
        // The photo comes from a static bitmap in OnlineFrameListActivity. The second image is
        // decoded with default options from imagePath, which onCreate reads from the extras before
        // it calls this method.
        photoView.setImageBitmap(OnlineFrameListActivity.pickedBitmap);

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap framebitmap = BitmapFactory.decodeFile(imagePath, options);

        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and the view
        // then shows nothing.
        frameView.setImageBitmap(framebitmap);
        // A touch on the second image clears the tool panels and sticker selection and brings back
        // the top toolbar card. Returning false lets this listener run without consuming the
        // touch.
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                transparencySeek.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);

                // Acts only when the top card is hidden. It slides away just the first visible
                // panel, checking operationLinear, operationContainer, stickerOperationListener
                // and then stickerSubOperationContainer, and then slides the card up.
                if (cardTopView.getVisibility() == View.GONE) {
                    if (operationLinear.getVisibility() == View.VISIBLE) {
                        slideDownAnimation(operationLinear);
                        operationLinear.setVisibility(View.GONE);
                    } else if (operationContainer.getVisibility() == View.VISIBLE) {
                        slideDownAnimation(operationContainer);
                        operationContainer.setVisibility(View.GONE);
                    } else if (stickerOperationListener.getVisibility() == View.VISIBLE) {
                        slideDownAnimation(stickerOperationListener);
                        stickerOperationListener.setVisibility(View.GONE);

                    } else if (stickerSubOperationContainer.getVisibility() == View.VISIBLE) {
                        slideDownAnimation(stickerSubOperationContainer);
                        stickerSubOperationContainer.setVisibility(View.GONE);
                    }

                    slideUpAnimation(cardTopView);
                    cardTopView.setVisibility(View.VISIBLE);
                }

                if (stickerView != null) {
                    // Clearing the selection means the next seek-bar or panel action has no
                    // current sticker until another sticker is touched.
                    stickerView.clearSelection();
                }
                return false;
            }
        });

        opacitySeek = findViewById(R.id.seek_opacity);
        stickerOpacitySeek = findViewById(R.id.dseek_opacity);
        strokeSizeSeek = findViewById(R.id.seek_stroke_size);
        shadowSizeSeek = findViewById(R.id.seek_shadow_size);
        // All five seek bars report to this activity, and onProgressChanged tells them apart by
        // id.
        opacitySeek.setOnSeekBarChangeListener(this);
        stickerOpacitySeek.setOnSeekBarChangeListener(this);
        strokeSizeSeek.setOnSeekBarChangeListener(this);
        shadowSizeSeek.setOnSeekBarChangeListener(this);
        transparencySeek.setOnSeekBarChangeListener(this);
        fontCategoryList = findViewById(R.id.rvFontCategory);
        fontList = findViewById(R.id.rvFont);
        GridLayoutManager tagLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        // Categories scroll as a horizontal row and the fonts of a category as a vertical list.
        fontCategoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fontCategoryList.setItemAnimator(new DefaultItemAnimator());
        saveButton = findViewById(R.id.ivSave);
        saveButton.setOnClickListener(this);

        // The brightness bar starts hidden. It appears only through the brightness toggle in
        // onClick.
        brightnessSeek = findViewById(R.id.seek_brightness);
        brightnessSeek.setOnSeekBarChangeListener(this);
        brightnessSeek.setVisibility(View.GONE);
        // Runs after fontCategoryList is found because the cache path calls parseFontCategories at
        // once, and that sets the list's adapter. The network path sets it later, in the Retrofit
        // callback.
        loadFontCategories();
        setupFontList();

    }

    /**
     * Returns true only when both camera and write-storage access are already granted. Otherwise
     * it asks for just the missing ones under code 4 and returns false before any answer arrives.
     */
    private boolean requestCameraPermissions() {
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> arrPermission = new ArrayList<>();

        if (permissionExternalStorage != PackageManager.PERMISSION_GRANTED) {
            arrPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            arrPermission.add(Manifest.permission.CAMERA);
        }

        if (!arrPermission.isEmpty()) {
            // The answer arrives in onRequestPermissionsResult under case 4.
            ActivityCompat.requestPermissions(this, arrPermission.toArray(new String[arrPermission.size()]), 4);
            return false;
        }
        return true;
    }

    private void saveImage() {

        // The sticker view is locked and redrawn before capture and unlocked right after. The
        // bitmap therefore holds whatever the locked state draws.
        stickerView.setLocked(true);
        stickerView.invalidate();


        Log.v("TAG", "saveImageInCache is called");
        savedBitmap = captureView(stickerView);
        // The capture stays in savedBitmap even if writing the file fails.
        saveBitmapToCache(savedBitmap);

        stickerView.setLocked(false);

        Intent intent = new Intent(ImageEditingActivity.this, ImageSaveFinalActivity.class);
        // Request code 111 is handled in onActivityResult. An OK result there finishes this
        // activity with RESULT_OK as well.
        startActivityForResult(intent.putExtra("isFromPortrait", 2), 111);
        app.showInterstitialWithDelay();
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar icons. The shape list and other tool panels are hidden in most
        // branches so that only one tool shows at a time.
        switch (v.getId()) {

            case R.id.select1:
                pickPhotoOne();
                break;
            case R.id.select2:
                pickPhotoTwo();
                break;
            case R.id.iv_gallery:
                // Before Android M, storage access is granted at install time, so the picker opens
                // at once. From M on it opens only when read access is already granted; otherwise
                // access is requested under code 5. The picker result returns under code 252.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 252);
                } else {
                    if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 252);
                    } else if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;
            case R.id.iv_effect:
                // A first tap opens the effect list and hides the sticker grid and seek bars. A
                // second tap closes everything and resets the sticker flag too, so the next
                // sticker tap opens its panel.
                ll_shape_list.setVisibility(View.GONE);
                if (effectVisible) {
                    stickerListView.setVisibility(View.GONE);
                    effectListLayout.setVisibility(View.VISIBLE);
                    brightnessSeek.setVisibility(View.GONE);
                    transparencySeek.setVisibility(View.GONE);
                    effectVisible = false;
                } else {
                    stickerListView.setVisibility(View.GONE);
                    effectListLayout.setVisibility(View.GONE);
                    transparencySeek.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    stickerVisible = true;
                    effectVisible = true;
                }

                brightnessSeek.setVisibility(View.GONE);
                transparencySeek.setVisibility(View.GONE);
                break;
            case R.id.iv_brightness:
                ll_shape_list.setVisibility(View.GONE);
                // Same toggle pattern for the brightness bar. Closing resets all three flags to
                // true.
                if (brightnessVisible) {
                    brightnessSeek.setVisibility(View.VISIBLE);
                    stickerListView.setVisibility(View.GONE);
                    transparencySeek.setVisibility(View.GONE);
                    effectListLayout.setVisibility(View.GONE);
                    brightnessVisible = false;
                } else {
                    transparencySeek.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    stickerListView.setVisibility(View.GONE);
                    effectListLayout.setVisibility(View.GONE);
                    brightnessVisible = true;
                    stickerVisible = true;
                    effectVisible = true;
                }
                break;
            case R.id.ivSave:
                // Every tool panel is closed before saving begins.
                ll_shape_list.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                transparencySeek.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                // Below M the save runs at once. From M on it needs write access, and without it a
                // request goes out under code 5, which the gallery button shares.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveImage();
                } else if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }

                break;
            case R.id.iv_sticker:

                Intent stickerOnlineIntent;
                // The online sticker picker opens on every tap under code 15, whatever the toggle
                // state. Its chosen file becomes an image sticker in onActivityResult.
                stickerOnlineIntent = new Intent(ImageEditingActivity.this, OnlinePictureDataActivity.class);
                stickerOnlineIntent.putExtra("pictureDataFlag", 3);
                startActivityForResult(stickerOnlineIntent, 15);

                // Only the flag and the other panels change here. The sticker grid is hidden in
                // the closing branch and left as it is in the opening branch.
                if (stickerVisible) {
                    effectListLayout.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    transparencySeek.setVisibility(View.GONE);
                    stickerVisible = false;
                } else {
                    stickerListView.setVisibility(View.GONE);
                    effectListLayout.setVisibility(View.GONE);
                    brightnessSeek.setVisibility(View.GONE);
                    transparencySeek.setVisibility(View.GONE);
                    stickerVisible = true;
                    effectVisible = true;
                }

                ll_shape_list.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                transparencySeek.setVisibility(View.GONE);
                break;
            case R.id.iv_text:
                // Closes the panels and resets the toggles, then opens the text editor. The new
                // text comes back under request code 7.
                stickerListView.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                transparencySeek.setVisibility(View.GONE);
                stickerVisible = true;
                effectVisible = true;
                startActivityForResult(new Intent(this, AddTextActivity.class), 7);
                break;
        }
    }

    private void pickPhotoOne() {
        // Uses request code 301. onActivityResult loads the result into photoView.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(intent, 301);
    }

    /**
     * Cuts the source to the mask's shape. The mask is stretched to the source size, so a 200x200
     * mask on an 800x600 photo becomes 800x600. The source is drawn first and becomes the
     * destination, and DST_IN keeps each destination pixel scaled by the mask's alpha there.
     * Pixels where the mask is fully transparent become transparent, and where it is opaque the
     * photo pixel stays. The caller's bitmaps are only read.
     */
    public Bitmap maskBitmap(Bitmap source, Bitmap mask) {
        Bitmap resultBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        mask = Bitmap.createScaledBitmap(mask, source.getWidth(), source.getHeight(), true);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        return resultBitmap;
    }

    @Override
    public void onFontSelected(String fontName, Typeface typeface, int position) {
        // The row is highlighted even when no text sticker is selected. The typeface itself
        // reaches only a TextSticker, and an image sticker or no selection leaves the sticker view
        // unchanged.
        fontAdapter.setSelectedPosition(position);
        fontAdapter.notifyDataSetChanged();

        if (!(stickerView.getCurrentSticker() instanceof TextSticker)) {
        } else {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            textSticker.setTypeface(typeface);
            // resizeText runs after the typeface change because glyph widths differ between fonts
            // and the text layout must be measured again.
            textSticker.resizeText();
            stickerView.invalidate();

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // CalligraphyContextWrapper wraps the base context so that views inflated by this activity
        // get Calligraphy's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void loadPhotoIntoView(String photoPath, int i) {
        // Glide loads the image in the background and sets it on photoView when it is ready, so
        // photoView may still show the previous image right after this call.
        Glide.with(this).load(photoPath).into(photoView);
        photoView.setOnTouchListener(new ImageTouchListener());

    }

    @Override
    public void onReload() {
        loadFontFiles();
        setupFontList();
    }

    public void parseFontCategories(String str) {
        try {
            // Empty input, the literal text "null" and an empty JSON array all leave the current
            // categories and adapter unchanged.
            if (str.equals(null) || str.equals("null") || str.equals("") || str.length() < 1 || str.equals("[]")) {
                return;
            }
            Gson gson = new Gson();

            // Parsing into a JSONArray first checks that the text is a JSON array. Anything else
            // throws JSONException, which is caught below and leaves the previous categories in
            // place.
            JSONArray jSONArray = new JSONArray(str);
            // A TypeToken subclass keeps the generic element type FontCategory, which Java erases
            // at runtime. Gson needs that type to build FontCategory objects instead of maps.
            Type t = new TypeToken<List<FontCategory>>() {
            }.getType();
            //converting jsonString response to object
            remoteFontCategories = gson.fromJson(jSONArray.toString(), t);
            // The category adapter is created only for a non-empty list. An empty result keeps
            // whatever adapter the row already had.
            if (remoteFontCategories != null && remoteFontCategories.size() > 0) {
                fontCategoryAdapter = new FontCategoryAdapter(this, remoteFontCategories, app, this);
                fontCategoryList.setAdapter(fontCategoryAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void hideView(View v) {
        // The slide-down animation plays even when the view is already hidden. Only a VISIBLE view
        // is switched to GONE, and an INVISIBLE view stays INVISIBLE.
        slideDownAnimation(v);
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }


    public ArrayList<ShapeItem> loadShapeThumbnails() {
        // Lists the thumbnails bundled under the assets folder "shapethumb", one ShapeItem per
        // file, in the order AssetManager.list returns them.
        ArrayList<ShapeItem> shapes = new ArrayList<>();
        AssetManager assetManager = getAssets();


        try {
            String[] files = assetManager.list("shapethumb");
            for (int i = 0; i < files.length; i++) {
                // Each item gets two forms of the same file. For a file "a.png", the first is a
                // file URI under the android_asset root, used to show the thumbnail, and the
                // second is "shapethumb/a.png", which AssetManager.open takes when the shape is
                // tapped.
                shapes.add(new ShapeItem("file:///android_asset/shapethumb/" + files[i], "shapethumb/" + files[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException the list holds only the items added before the failure, possibly none.
        return shapes;
    }

    /*
    Loads the font categories from the cache, or fetches them when the cache is expired or missing.
     */
    void loadFontCategories() {
        // The cache file is "font_category.json" inside the cache manager's directory.
        cacheFilePath = cacheManager.getDirectory() + "/" + fontCategory + ".json";
        // Either an expired entry or a missing file sends the request to the network. Otherwise
        // the cached text is used.
        if (settingsManager.isExpired(fontCategory) || !cacheManager.exists(cacheFilePath)) {

            fetchFontCategories(); // fetch
        } else {
            String templateString = cacheManager.read(cacheFilePath); // get from cache
            // Cached text that is null, "null", empty or "[]" counts as unusable and leads to a
            // fetch.
            if (!(templateString == null || templateString.equals("null")
                    || templateString.length() <= 0 || templateString.equals("[]"))) {

                parseFontCategories(templateString);
            } else {
                fetchFontCategories(); // fetch
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Code 7 is new text from AddTextActivity, opened by the text icon.
            if (requestCode == 7) {
                TextSticker textSticker = new TextSticker(this);
                // The typeface path is optional. When present it is loaded with
                // Typeface.createFromFile and also stored on the sticker, so lnrEditText can send
                // the same path back to the editor.
                if (intent.getStringExtra("srtTypeFace") != null) {
                    textSticker.setTypeface(Typeface.createFromFile(intent.getStringExtra("srtTypeFace")));
                    textSticker.setTypefacePath(intent.getStringExtra("srtTypeFace"));
                }
                textSticker.setText(intent.getStringExtra("text"));
                textSticker.setTextColor(intent.getIntExtra("color", Color.BLACK));
                textSticker.setShadow(intent.getIntExtra("shadowsize", 0), intent.getIntExtra("shadowcolor", Color.BLACK));
                // Equal minimum and maximum sizes of 100 fix the text size. The sticker is shown
                // at half scale, and the transparent background drawable is set before resizeText
                // measures the text.
                textSticker.setMaxTextSize(100.0f);
                textSticker.setMinTextSize(100.0f);
                textSticker.setScale(0.5f);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.sticker_transparent_background));
                textSticker.resizeText();
                // New text stickers from code 7 are placed at 200,200.
                stickerView.setStickerPosition(textSticker, 200.0f, 200.0f);
                stickerView.addSticker(textSticker);
            } else if (requestCode == 11) {
                TextSticker textSticker = new TextSticker(this);
                if (intent.getStringExtra("srtTypeFace") != null) {
                    textSticker.setTypeface(Typeface.createFromFile(intent.getStringExtra("srtTypeFace")));
                    textSticker.setTypefacePath(intent.getStringExtra("srtTypeFace"));
                }
                textSticker.setText(intent.getStringExtra("text"));
                textSticker.setTextColor(intent.getIntExtra("color", Color.BLACK));
                textSticker.setTextWidth(300.0f);
                textSticker.setTextHeight(300.0f);
                textSticker.setScale(0.8f);
                textSticker.setLineSpacing(0.0f);
                textSticker.setMaxTextSize(200.0f);
                textSticker.setMinTextSize(200.0f);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();
                stickerView.addSticker(textSticker);
                if (operationLinear.getVisibility() == View.GONE) {
                    operationLinear.setVisibility(View.VISIBLE);
                    slideDownAnimation(cardTopView);
                    slideUpAnimation(operationLinear);
                    cardTopView.setVisibility(View.GONE);
                }
            } else if (requestCode == 15) {

                // The picker returns a file path under "sticker_path". BitmapFactory.decodeFile
                // returns null when the file can't be decoded, so the drawable then holds no
                // bitmap.
                BitmapDrawable sticker = new BitmapDrawable(BitmapFactory.decodeFile(intent.getStringExtra("sticker_path")));
                DrawableSticker imageSticker = new DrawableSticker(sticker);
                stickerView.setStickerPosition(imageSticker, 300, 200);
                // Stickers from code 15 keep their full size, unlike grid stickers, which are
                // added at half size.
                imageSticker.setScale(1.0f);
                stickerView.addSticker(imageSticker);

            } else if (requestCode != 28) {
                if (requestCode == 35) {
                    // Code 35 sends the chosen "shayari" text to the editor as a quote, and the
                    // finished text comes back under code 222.
                    startActivityForResult(new Intent(this, AddTextActivity.class).putExtra("quote", intent.getStringExtra("shayari")).putExtra("isFromStatusDetail", 2), 222);
                    return;
                } else if (requestCode == 70) {
                    ll_shape_list.setVisibility(View.VISIBLE);
                    stickerListView.setVisibility(View.GONE);
                    Bitmap bitmap, localshape;
                    Uri resultUri = UCrop.getOutput(intent);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        localshape = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.shape_1);
                        BitmapDrawable resultDrawble = new BitmapDrawable(maskBitmap(bitmap, localshape));
                        DrawableSticker imageSticker2 = new DrawableSticker(resultDrawble);
                        stickerView.setStickerPosition(imageSticker2, 300, 200);
                        // The unmasked crop is stored on the sticker. The shape tap handler always
                        // masks from this original, and onStickerTouchedDown uses its presence to
                        // tell cropped photos from other image stickers.
                        imageSticker2.setOriginalBitmap(bitmap);
                        imageSticker2.setScale(1.0f);
                        stickerView.addSticker(imageSticker2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (requestCode == 111) {
                    // The final save screen returned OK, so this screen passes RESULT_OK on to its
                    // own caller and closes.
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else if (requestCode == 222) {
                    // Code 222 is quote text built from code 35. It is set up like code 7 but at
                    // size 200, with no background drawable and no explicit position.
                    TextSticker textSticker = new TextSticker(this);
                    if (intent.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(intent.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(intent.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(intent.getStringExtra("text"));
                    textSticker.setTextColor(intent.getIntExtra("color", Color.BLACK));
                    textSticker.setShadow(intent.getIntExtra("shadowsize", 0), intent.getIntExtra("shadowcolor", Color.BLACK));
                    textSticker.setMaxTextSize(200.0f);
                    textSticker.setMinTextSize(200.0f);
                    textSticker.setScale(0.5f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    stickerView.addSticker(textSticker);

                } else if (requestCode == 252) {

                    Uri resultUri = intent.getData();
                    // Some pickers return the image only in the EXTRA_STREAM extra instead of the
                    // data URI. With neither a data URI nor any extras, the result is dropped.
                    if (resultUri == null) {

                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            resultUri = (Uri) extras.get("android.intent.extra.STREAM");
                        } else {
                            return;
                        }
                    }

                    // The crop output goes into the same internal folder that loadFontFiles scans.
                    // It is a plain file, so the font scan, which reads only subdirectories, skips
                    // it. Each crop overwrites the file "imgOutFile1".
                    File folder = new File(this.getFilesDir() + "/" + getResources().getString(R.string.app_name));
                    boolean success = true;
                    if (!folder.exists()) {
                        success = folder.mkdirs();
                    }

                    // UCrop opens its crop screen, and the cropped image returns under code 70.
                    UCrop.of(resultUri,
                            Uri.fromFile(new File(folder.getAbsolutePath() + "/" + "imgOutFile1")))
                            .start(this, 70);
                } else if (requestCode == 1021) {
                    // Code 1021 is the result of editing the selected text with lnrEditText. A
                    // fresh sticker is built from the returned values and replace swaps it in for
                    // the current sticker.
                    TextSticker textSticker = new TextSticker(this);
                    if (intent.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(intent.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(intent.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(intent.getStringExtra("text"));
                    textSticker.setTextColor(intent.getIntExtra("color", Color.BLACK));
                    textSticker.setShadow(intent.getIntExtra("shadowsize", 0), intent.getIntExtra("shadowcolor", Color.BLACK));
                    textSticker.setMaxTextSize(200.0f);
                    textSticker.setMinTextSize(200.0f);
                    textSticker.setScale(0.5f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    stickerView.replace(textSticker);
                    stickerView.invalidate();
                } else if (requestCode == 301) {
                    // BitmapHolder.getPath turns the content URI into a path, and every "file:/"
                    // in it is removed before Glide loads it.
                    photoPathOne = BitmapHolder.getPath(this, intent.getData());
                    String FinalUri = photoPathOne.replace("file:/", "");
                    loadPhotoIntoView(FinalUri, 1);
                } else if (requestCode == 302) {
                    photoPathTwo = BitmapHolder.getPath(this, intent.getData());
                    String FinalUri = photoPathTwo.replace("file:/", "");
                    loadPhotoIntoView(FinalUri, 2);
                } else if (requestCode == 1011) {

                    // Codes 1011 and 1012 load a gallery image into galleryImageView and
                    // overlayImageView. If the bitmap can't be read, the view keeps its current
                    // image.
                    Uri galleryImage = intent.getData();
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), galleryImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        galleryImageView.setImageBitmap(bitmap);
                    }

                } else if (requestCode == 1012) {


                    Uri galleryImage = intent.getData();
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), galleryImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        overlayImageView.setImageBitmap(bitmap);
                    }
                }
                return;
            } else {
                // Code 28 returns from the status categories screen. Its text goes to the editor
                // as a quote, and the finished text comes back under code 11.
                startActivityForResult(new Intent(this, AddTextActivity.class).putExtra("quote", intent.getStringExtra("shayari")).putExtra("isFromStatusDetail", 2), 11);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open panel, checking operationLinear, stickerOperationListener,
        // operationContainer and then stickerSubOperationContainer, and brings back the top card.
        // Only when none of them is visible does it ask whether to exit.
        if (operationLinear.getVisibility() == View.VISIBLE) {
            hideView(operationLinear);
            showView(cardTopView);
        } else if (stickerOperationListener.getVisibility() == View.VISIBLE) {
            hideView(stickerOperationListener);
            showView(cardTopView);
        } else if (operationContainer.getVisibility() == View.VISIBLE) {
            hideView(operationContainer);
            showView(cardTopView);
        } else if (stickerSubOperationContainer.getVisibility() == View.VISIBLE) {
            hideView(stickerSubOperationContainer);
            showView(cardTopView);
        } else {
            showExitDialog();
            app.showAdMobInterstitial(1);
        }
    }

    public void onCclick(View view) {

        switch (view.getId()) {
            case R.id.lnrChangeFont:
                showView(operationContainer);
                hideView(operationLinear);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.VISIBLE);
                llOpacity.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                break;
            case R.id.lnrOpacity:
                showView(operationContainer);
                hideView(operationLinear);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                llOpacity.setVisibility(View.VISIBLE);
                break;
            case R.id.lnrFontColor:
                // Font color hides the text sub-panels but, unlike the other options, leaves
                // operationContainer and operationLinear as they are, since the color picker is a
                // dialog.
                llShadow.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                // The dialog starts on red with a circle wheel of density 8. Choosing a color
                // while dragging does nothing; only OK applies it.
                ColorPickerDialogBuilder textColorPicker = ColorPickerDialogBuilder.with(ImageEditingActivity.this, R.style.AlertDialog);
                textColorPicker.setTitle("Choose Text Color");
                textColorPicker.initialColor(Color.RED);
                textColorPicker.wheelType(ColorPickerView.WheelType.CIRCLE);
                textColorPicker.density(8);
                textColorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectColor) {
                    }
                });
                textColorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
                        // Only a selected TextSticker takes the color; with an image sticker
                        // or no sticker selected, OK changes nothing.
                        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            textSticker.setTextColor(selectColor);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                textColorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                textColorPicker.build().show();
                break;

            case R.id.lnrStroke:
                // Opens the stroke sub-panel, where strokeSizeSeek sets the width and the color
                // picker button sets the color.
                showView(operationContainer);
                hideView(operationLinear);
                llShadow.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.VISIBLE);
                llStickerMove.setVisibility(View.GONE);
                break;
            case R.id.imgStrokeColorPicker:
                // OK sets the stroke color and turns the stroke on, so picking a color alone makes
                // a stroke visible. Remove Stroke only turns it off and keeps the color for later.
                ColorPickerDialogBuilder strokeColorPicker = ColorPickerDialogBuilder.with(ImageEditingActivity.this, R.style.AlertDialog);
                strokeColorPicker.setTitle("Text Border Color");
                strokeColorPicker.initialColor(Color.RED);
                strokeColorPicker.wheelType(ColorPickerView.WheelType.CIRCLE);
                strokeColorPicker.density(8);
                strokeColorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectColor) {
                    }
                });
                strokeColorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
                        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            textSticker.setStrokeColor(selectColor);
                            textSticker.setStrokeEnabled(true);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                strokeColorPicker.setNeutralButton("Remove Stroke", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            textSticker.setStrokeEnabled(false);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                strokeColorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                strokeColorPicker.build().show();

                break;
            case R.id.lnrShadow:
                // Opens the shadow sub-panel, where shadowSizeSeek sets the radius and the color
                // picker button sets the color.
                showView(operationContainer);
                hideView(operationLinear);

                llShadow.setVisibility(View.VISIBLE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                break;
            case R.id.imgShadowColorPicker:
                ColorPickerDialogBuilder shadowColorPicker = ColorPickerDialogBuilder.with(ImageEditingActivity.this, R.style.AlertDialog);
                shadowColorPicker.setTitle("Shadow Color");
                shadowColorPicker.initialColor(Color.RED);
                shadowColorPicker.wheelType(ColorPickerView.WheelType.CIRCLE);
                shadowColorPicker.density(8);
                shadowColorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectColor) {
                    }
                });
                shadowColorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
                        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            textSticker.setShadowColor(selectColor);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                shadowColorPicker.setNeutralButton("Remove Shadow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            // Color 0 is Color.TRANSPARENT. The shadow radius stays, so picking a
                            // color again brings the shadow back at its old size.
                            textSticker.setShadowColor(0);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                shadowColorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                shadowColorPicker.build().show();
                break;
            case R.id.lnrMoveSticker:
                // Opens the move sub-panel, whose arrow, rotate and scale buttons are handled by
                // onTouchView.
                showView(operationContainer);
                hideView(operationLinear);
                llStickerMove.setVisibility(View.VISIBLE);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                break;
            case R.id.lnrDOpacity:
                // The image-sticker panels use the same pattern with their own container and the
                // "D" views: one sub-panel shown, the operation list hidden.
                showView(stickerSubOperationContainer);
                hideView(stickerOperationListener);
                llDStickerMove.setVisibility(View.GONE);
                llDOpacity.setVisibility(View.VISIBLE);
                break;
            case R.id.lnrDMoveSticker:
                showView(stickerSubOperationContainer);
                hideView(stickerOperationListener);
                llDStickerMove.setVisibility(View.VISIBLE);
                llDOpacity.setVisibility(View.GONE);
                break;
            case R.id.imgStickerOpacityClose:
                // Closing an image-sticker sub-panel returns to the image-sticker operation list.
                hideView(stickerSubOperationContainer);
                showView(stickerOperationListener);
                break;
            case R.id.imgStickerMoveClose:
            case R.id.imgStrokeClose:
            case R.id.imgShadowClose:
            case R.id.imgOpacityClose:
            case R.id.imgFontClose:
                // Every text sub-panel close button returns to the text operation list.
                hideView(operationContainer);
                showView(operationLinear);
                break;
            case R.id.imgImageStickerMoveClose:
                hideView(stickerSubOperationContainer);
                showView(stickerOperationListener);
                break;
            case R.id.lnrEditText:
                // Only a selected TextSticker can be edited. Its text, typeface path, text color
                // and shadow color go to the editor, and the result returns under code 1021.
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textObject = (TextSticker) stickerView.getCurrentSticker();
                    Intent editIntent = new Intent(this, AddTextActivity.class);
                    editIntent.putExtra("isFromDualFrame", 2);
                    editIntent.putExtra("quote", textObject.getText());
                    editIntent.putExtra("srtTypeFace", textObject.getTypefacePath());
                    editIntent.putExtra("color", textObject.getTextColor());
                    editIntent.putExtra("shadowcolor", textObject.getShadowColor());
                    startActivityForResult(editIntent, 1021);
                }
                break;
            case R.id.lnrAlign:
                // Alignment changes in place, so every text sub-panel is hidden and no container
                // is opened.
                cycleTextAlignment();
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                break;
            case R.id.lnrStatus:
                effectListLayout.setVisibility(View.GONE);
                // Opens the status categories with a flag extra of 1. The chosen text returns
                // under code 28, which leads to the editor and then to code 11.
                statusIntent = new Intent(ImageEditingActivity.this, AllCategories.class);
                statusIntent.putExtra("isFromFenreTec", 1);
                startActivityForResult(statusIntent, 28);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        app = (SBApp) getApplication();
        setContentView(R.layout.activity_img_editing);
        // ButterKnife looks views up in the inflated layout, so it must run after setContentView.
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        // imagePath must be read before initViews, which decodes the second image from it.
        imagePath = extras.getString("imagepath");
        Log.e("ImageEditingActivity", "onCreate: " + imagePath);
        // Views are not measured yet during onCreate, so getWidth logs 0 here.
        Log.e("ImageEditingActivity", "onCreate: " + cardTopView.getWidth());
        int selectedFrame = extras.getInt("FrmID");

        initViews();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        switch (seekBar.getId()) {

            case R.id.seek_tras:
                if (stickerView != null) {
                    // This bar writes its progress directly as the sticker alpha, with no
                    // inversion. replace puts the changed sticker back on the view. With no
                    // sticker selected, the method returns without redrawing.
                    DrawableSticker sticker_sbc = (DrawableSticker) stickerView.getCurrentSticker();
                    if (sticker_sbc != null) {
                        sticker_sbc.setAlpha(progress);
                        stickerView.replace(sticker_sbc);
                        break;
                    }
                }
                return;

            case R.id.seek_brightness:
                // Brightness applies to the photo's color filter, not to a sticker, so it returns
                // without invalidating the sticker view.
                applyBrightness(photoView, progress + 100);
                brightnessSeek.setVisibility(View.VISIBLE);
                return;

            case R.id.seek_opacity:
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    // The value is inverted. Progress 0 gives alpha 255 (opaque) and progress 200
                    // gives 55, so moving the bar right fades the text.
                    int value = Math.abs(progress - 255);
                    TextSticker textObject = (TextSticker) stickerView.getCurrentSticker();
                    textObject.setTextAlpha(value);
                    textObject.resizeText();
                } else {
                    return;
                }
                break;
            case R.id.seek_shadow_size:
                if (stickerView == null || !(stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                } else {
                    TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                    // The progress value is used directly as the shadow radius, so 0 gives a
                    // shadow with no blur.
                    s.setShadowRadius(progress);
                    s.resizeText();
                    break;
                }
            case R.id.seek_stroke_size:
                if (stickerView == null || !(stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                } else {
                    TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                    // The progress value is used directly as the stroke width. A visible stroke
                    // also needs the stroke turned on by the stroke color dialog.
                    s.setStrokeWidth(progress);
                    s.resizeText();
                    break;
                }
            case R.id.dseek_opacity:
                if (stickerView == null || !(stickerView.getCurrentSticker() instanceof DrawableSticker)) {
                    return;
                } else {
                    // The same inversion as the text opacity bar, applied to an image sticker.
                    // Progress 0 gives alpha 255.
                    int value = Math.abs(progress - 255);
                    ((DrawableSticker) stickerView.getCurrentSticker()).setAlpha(value);
                    break;
                }
            default:
                return;
        }
        stickerView.invalidate();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Both permissions default to granted because requestCameraPermissions asks only
                // for the missing ones. A permission absent from this answer was already granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result means the request was interrupted, and nothing is done.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        Log.d("ImageEditingActivity", "sms & location services permission granted");
                    } else {
                        // Permission Denied
                        Log.d("ImageEditingActivity", "Some permissions are not granted ask again ");
                        // If the system will still show a rationale, a dialog offers to ask again.
                        // If the user chose not to be asked again, only a toast suggests the
                        // settings screen.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showConfirmDialog("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button sends the request again.
                                            // Cancel just closes the dialog.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    requestCameraPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
                break;
            // The gallery and save buttons share code 5. A denial re-requests the read permission
            // if it is still missing, and neither button's action is started from here. An
            // interrupted request (empty arrays) is skipped, as in code 4.
            case 5:
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Pressing a move/rotate/scale button starts the sticker action, releasing it stops the action.
    public boolean onTouchView(View v, MotionEvent event) {
        Log.e("ImageEditingActivity", "onTouchView: ");
        // getActionMasked removes the pointer index bits, so ACTION_DOWN and ACTION_UP match
        // whichever finger is used.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                Log.e("ImageEditingActivity", "onTouch: ACTION_POINTER_DOWN");
                // The sticker action starts before the one-step move. The plain and "D" buttons
                // share each case, so text and image panels drive the same motions.
                stickerView.startStickerAction();
                switch (v.getId()) {
                    case R.id.imgDStickerMoveDown:
                    case R.id.imgStickerMoveDown:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.moveStickerDown();
                        break;
                    case R.id.imgDStickerMoveLeft:
                    case R.id.imgStickerMoveLeft:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.moveStickerLeft();
                        break;
                    case R.id.imgDStickerMoveRight:
                    case R.id.imgStickerMoveRight:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.moveStickerRight();
                        break;
                    case R.id.imgDStickerMoveUp:
                    case R.id.imgStickerMoveUp:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.moveStickerUp();
                        break;
                    case R.id.imgDStickerRotateLeft:
                    case R.id.imgStickerRotateLeft:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.rotateStickerLeft();
                        break;
                    case R.id.imgDStickerRotateRight:
                    case R.id.imgStickerRotateRight:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.rotateStickerRight();
                        break;
                    case R.id.imgDStickerScaleDown:
                    case R.id.imgStickerScaleDown:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.scaleStickerDown();
                        break;
                    case R.id.imgDStickerScaleUp:
                    case R.id.imgStickerScaleUp:
                        if (stickerView == null) {
                            return true;
                        }
                        stickerView.scaleStickerUp();
                        break;
                    default:
                        // A view id with no case still returns true, which consumes the touch
                        // without changing or redrawing the sticker.
                        return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stickerView == null) {
                    return true;
                }
                // Releasing the button stops the action that started on ACTION_DOWN.
                stickerView.stopStickerAction();
                break;
            default:
                // Other actions such as move and cancel are consumed without any change.
                return true;
        }
        stickerView.invalidate();
        // Returning true for ACTION_DOWN tells Android the touch is consumed, and that is what
        // makes the matching ACTION_UP arrive here.
        return true;
    }

    public void fetchFontCategories() {


        // The service is created again on every fetch.
        apiService = ServiceFactory.create(DownloadApi.class, "https://api.example/webservice/");

        // The app's package name is sent as the request parameter, and the call runs
        // asynchronously through enqueue.
        Call<FontCategoryResponse> getCatCall = apiService.getFontCategories(getPackageName());
        getCatCall.enqueue(new Callback<FontCategoryResponse>() {
            @Override
            public void onResponse(Call<FontCategoryResponse> call, Response<FontCategoryResponse> response) {

                if (response.isSuccessful()) {

                    remoteFontCategories = response.body().getData();
                    Log.e("Success", new Gson().toJson(response.body()));
                    cacheFilePath = cacheManager.getDirectory() + "/" + fontCategory + ".json";


                    // The expiry is saved first, then the data is written to the cache file and
                    // parsed from the same JSON. The list on screen therefore always matches what
                    // the next cached load will read.
                    settingsManager.saveExpiry(fontCategory, 0.5f);
                    cacheManager.write(cacheFilePath, new Gson().toJson(response.body().getData()));
                    parseFontCategories(new Gson().toJson(response.body().getData()));


                } else {
                    // An unsuccessful response writes no cache and no expiry, so the next
                    // loadFontCategories tries the network again.
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<FontCategoryResponse> call, Throwable t) {
            }
        });

    }

    /**
     * An adapter is built only when fonts were found on disk. An empty scan leaves the previous
     * adapter in place.
     */
    public void setupFontList() {

        if (this.fontFiles != null && fontFiles.size() > 0) {
            fontAdapter = new FontAdapter(this, fontFiles, app, this,1);
            fontList.setAdapter(fontAdapter);
        }
    }


    /**
     * Each subfolder of the internal "app name" folder is a category and each file inside it is a
     * font. For example, CatA/one.ttf becomes a FontFile with that absolute path and category
     * "CatA". Plain files at the top level, such as the crop output, are skipped.
     */
    public void loadFontFiles() {

        fontCategories = new ArrayList<>();
        fontFiles = new ArrayList<>();
        File folder = new File(getFilesDir() + "/" + getResources().getString(R.string.app_name));
        if (folder.exists()) {
            File files[] = folder.listFiles(); // category files
            if (files.length > 0) {
                for (File fl : files) {
                    if (fl.isDirectory()) {
                        File file = new File(fl.getAbsolutePath());
                        File fontFiles[] = file.listFiles(); // font files
                        if (fontFiles.length > 0) {
                            for (int j = 0; j < fontFiles.length; j++) {
                                // The local array has the same name as the field, so "this." is
                                // needed to add to the field.
                                this.fontFiles.add(new FontFile(fontFiles[j].getAbsolutePath(), fl.getName())); // add file path, category

                            }
                            // Every category is given this.fontFiles itself, the single list that
                            // collects the fonts of all folders scanned.
                            fontCategories.add(new FontCategory(this.fontFiles, fl.getName())); // add font files with category
                        }
                    }
                }
            }
        }

    }

    public void setupShapeList() {

        shapeItems = loadShapeThumbnails();
        shapeAdapter = new ShapeAdapter(this, shapeItems);
        hlvShape.setAdapter(shapeAdapter);

        hlvShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AssetManager am = getAssets();
                try {

                    // Only a DrawableSticker with an original bitmap, which only the crop result
                    // (code 70) sets, takes a shape; with any other sticker or none selected the
                    // tap does nothing. Masking always starts from that original, so switching
                    // shapes never cuts an already cut image.
                    if (!(stickerView.getCurrentSticker() instanceof DrawableSticker)
                            || ((DrawableSticker) stickerView.getCurrentSticker()).getOriginalBitmap() == null) {
                        return;
                    }
                    DrawableSticker scs = (DrawableSticker) stickerView.getCurrentSticker();
                    // The tapped thumbnail's asset path opens the shape image as the new mask. The
                    // scale is reset to 1 before the masked drawable replaces the old one, and
                    // replace redraws the sticker.
                    shapeStream = am.open(shapeItems.get(position).getAssetPath());
                    BitmapDrawable resultDrawble = new BitmapDrawable(maskBitmap(scs.getOriginalBitmap(), BitmapFactory.decodeStream(shapeStream)));
                    scs.setScale(1.0f);
                    scs.setDrawable(resultDrawble);
                    stickerView.replace(scs);


                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    public void showView(View v) {
        // The slide-up animation plays even when the view is already shown; only a GONE view is
        // switched to VISIBLE.
        slideUpAnimation(v);
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }

    }

    // slide to down animation
    public void slideDownAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
    }

    // slide to up animation
    public void slideUpAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
    }

    /**
     * Each call moves one step through center, normal and opposite, then back to center. The index
     * advances before the cast, so if the current sticker is not a TextSticker, the cast throws,
     * the catch logs it, and the next tap still starts from the new index.
     */
    public void cycleTextAlignment() {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (alignmentIndex == 0) {
                    alignmentIndex = 1;
                    TextSticker sstext = (TextSticker) stickerView
                            .getCurrentSticker();
                    sstext.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sstext.resizeText();
                    stickerView.invalidate();
                } else if (alignmentIndex == 1) {
                    alignmentIndex = 2;
                    TextSticker sstext = (TextSticker) stickerView
                            .getCurrentSticker();
                    sstext.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                    sstext.resizeText();
                    stickerView.invalidate();
                } else if (alignmentIndex == 2) {
                    alignmentIndex = 0;
                    TextSticker sstext = (TextSticker) stickerView
                            .getCurrentSticker();
                    sstext.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                    sstext.resizeText();
                    stickerView.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupStickerView() {
        // Each icon pairs a drawable with an int and the event that runs when it is touched. This
        // activity's ColorPickerListener handles the fourth icon, which has the color-picker
        // drawable.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_close_87),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_resize_87), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_rotate_87), 1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon colorIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.ic_color_picker_87),
                2);
        colorIcon.setIconEvent(new ColorPickerListener());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, colorIcon));

        // A white background means the bitmap captured in saveImage has white wherever nothing
        // else is drawn.
        stickerView.setBackgroundColor(Color.WHITE);
        // Starts unlocked so stickers respond to touch. saveImage locks the view only while it
        // captures.
        stickerView.setLocked(false);

        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

                Log.d("ImageEditingActivity", "onStickerAdded");
            }

            @Override
            public void onStickerColorSelected(final Sticker sticker, int color) {

                if (sticker instanceof TextSticker) {
                    Drawable drawableTransparent = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
                    final ShapeDrawable bgShape = new ShapeDrawable(new RectShape());
                    // Alpha 99 out of 255 makes the background about 39 percent opaque, so the
                    // image under the text still shows through. The size is copied from the
                    // transparent background drawable that code 7 stickers use.
                    bgShape.setAlpha(99);
                    bgShape.setIntrinsicHeight(drawableTransparent.getIntrinsicHeight());
                    bgShape.setIntrinsicWidth(drawableTransparent.getIntrinsicWidth());
                    bgShape.setShape(new RectShape());
                    // SRC_IN keeps the rectangle's shape and fills it with the chosen color.
                    bgShape.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    sticker.setDrawable(bgShape);

                    ((TextSticker) sticker).resizeText();

                    stickerView.invalidate();

                }


            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

                Log.d("ImageEditingActivity", "onStickerTouchedDown");

                if (sticker instanceof DrawableSticker) {
                    if (((DrawableSticker) sticker).getOriginalBitmap() != null) {
                        if (cardTopView.getVisibility() == View.GONE) {
                            cardTopView.setVisibility(View.VISIBLE);
                            operationLinear.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);
                            stickerOperationListener.setVisibility(View.GONE);

                            slideDownAnimation(operationLinear);
                            slideUpAnimation(cardTopView);
                        }
                        effectListLayout.setVisibility(View.VISIBLE);
                        // The early return keeps the effect list visible for cropped photos. Every
                        // other branch reaches the last line of this method, which hides it.
                        return;
                    } else {
                        if (stickerOperationListener.getVisibility() == View.GONE) {
                            stickerOperationListener.setVisibility(View.VISIBLE);
                            operationLinear.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);
                            cardTopView.setVisibility(View.GONE);
                            slideDownAnimation(operationLinear);
                            slideDownAnimation(cardTopView);
                            slideUpAnimation(stickerOperationListener);
                        }


                    }
                } else {
                    if (sticker instanceof TextSticker) {
                        if (operationLinear.getVisibility() == View.GONE) {
                            operationLinear.setVisibility(View.VISIBLE);
                            stickerOperationListener.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);
                            slideDownAnimation(cardTopView);
                            slideUpAnimation(operationLinear);
                            cardTopView.setVisibility(View.GONE);
                        }


                    } else {
                        if (cardTopView.getVisibility() == View.GONE) {
                            cardTopView.setVisibility(View.VISIBLE);
                            stickerOperationListener.setVisibility(View.GONE);
                            operationLinear.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);

                            slideDownAnimation(operationLinear);
                            slideUpAnimation(cardTopView);
                        }


                    }

                }

                effectListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onStickerClicked(Sticker sticker) {

                Log.d("ImageEditingActivity", "onStickerClicked");

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d("ImageEditingActivity", "onStickerDragFinished");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("ImageEditingActivity", "onStickerDeleted");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d("ImageEditingActivity", "onStickerZoomFinished");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

                Log.d("ImageEditingActivity", "onDoubleTapped: double tap will be with two click");
            }

        });
    }

    private void showExitDialog() {
        // A full-screen dialog with no title built from the consent_dialog layout. Its two buttons
        // are given the labels Yes and No.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.consent_dialog);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        btnYes.setText("Yes");
        btnNo.setText("No");
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Yes closes the dialog and finishes the activity. No only closes the dialog.
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles the color icon on a selected sticker. Only releasing the icon opens the picker;
     * pressing and dragging do nothing.
     */
    public class ColorPickerListener implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }


        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionUp(final StickerView stickerView, MotionEvent event) {
            // The dialog starts on red with a flower wheel of density 12, taking its title from
            // the choose_color string.
            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(ImageEditingActivity.this, R.style.AlertDialog);
            colorPicker.setTitle(getResources().getString(R.string.choose_color));
            colorPicker.initialColor(Color.RED);
            colorPicker.wheelType(ColorPickerView.WheelType.FLOWER);
            colorPicker.density(12);
            colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int selectColor) {

                }
            });
            colorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
                    Log.e("ImageEditingActivity", "onClick: " + selectColor);
                    // The chosen color goes through the sticker view's operation listener, which
                    // is the one set in setupStickerView. It reaches onStickerColorSelected there,
                    // which ignores stickers that are not text.
                    if (stickerView.getOnStickerOperationListener() != null) {
                        stickerView.getOnStickerOperationListener().onStickerColorSelected(stickerView.getCurrentSticker(), selectColor);
                    }

                }
            });
            colorPicker.setNeutralButton("Clear Filter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (stickerView.getOnStickerOperationListener() != null) {
                        // Clear Filter sends a fixed color constant through the same path. A text
                        // sticker therefore gets a new tinted background built from that value.
                        stickerView.getOnStickerOperationListener().onStickerColorSelected(stickerView.getCurrentSticker(), 0xFF0000);
                    }
                }
            });

            colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // canceled.
                }
            });
            colorPicker.build().show();
        }


    }

}
