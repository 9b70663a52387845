/*
 * Runs a two-photo frame editor. A frame image, decoded from the "imagepath" extra, lies over two
 * photo slots that the user fills from the gallery, and a StickerView holds text and image
 * stickers on top. onCreate calls initViews, which looks up the views and makes this activity the
 * listener for the main buttons and seek bars, so onClick, onCclick, onProgressChanged and
 * onTouchView act as dispatch points. onActivityResult receives picked photos, texts, stickers and
 * crops by request code. Sticker touches, close buttons and the back key swap the panels
 * cardTopView, operationLinear, operationContainer, stickerOperationListener and
 * stickerSubOperationContainer in and out; saving renders the StickerView to a JPEG and hands over
 * to ImageSaveFinalActivity.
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
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;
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

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerView;
import unnamed.DownloadApi;
import unnamed.EffectAdapter;
import unnamed.EffectItem;
import unnamed.FileCache;
import unnamed.FontAdapter;
import unnamed.FontCategory;
import unnamed.FontCategoryAdapter;
import unnamed.FontCategoryResponse;
import unnamed.FontFile;
import unnamed.ReloadListener;
import unnamed.FontSelectListener;
import com.bumptech.glide.Glide;
import androidx.core.view.MotionEventCompat;
import unnamed.OnColorSelectedListener;
import retrofit2.Response;
import unnamed.ServiceFactory;
import unnamed.ShapeAdapter;
import unnamed.ShapeItem;
import unnamed.StickerAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * The activity is its own click, font-select, reload and seek-bar listener, so a single instance
 * answers all of these callbacks. Each handler tells its sources apart by switching on the view
 * id, which means any new control must get its own case in the matching switch.
 */
public class DualPhotoFramesActivity extends AppCompatActivity implements View.OnClickListener, FontSelectListener, ReloadListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Both fields are static, so they outlive this instance and any class can read them.
     * saveBitmapToCache sets the path of the last JPEG, and saveImage sets the bitmap captured
     * from the sticker view just before it is written.
     */
    public static String savedImagePath;
    public static Bitmap savedBitmap;
    private String imagePath;
    private Bundle extras;
    /**
     * A 4x5 ColorMatrix in row-major order, starting as the identity. Entries 4, 9 and 14 are the
     * red, green and blue offsets that applyBrightness rewrites. Nothing else changes them, so
     * brightness is the only adjustment this matrix carries, and both photo views share it.
     */
    public float[] colorMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Each toggle is true when the next tap on its toolbar button should open that button's panel,
     * and false when the next tap should close it. Other branches of onClick reset them to true,
     * so after another tool is used the next tap opens again.
     */
    private Boolean brightnessToggle = true;
    private Boolean stickerToggle = true;
    private Boolean effectToggle = true;
    ArrayList<ShapeItem> shapeItems = new ArrayList<>();
    InputStream shapeStream;
    TouchImageView touchImageView1, touchImageView2;
    LinearLayout ll_shape_list;
    /**
     * One string does two jobs. It is the preference key that isExpired and saveExpiry use, and it
     * is the base name of the cached JSON file, which gives <FileCache
     * directory>/font_category.json in loadFontData and fetchFontsFromServer.
     */
    public String fontCacheName = "font_category";
    String jsonPath;
    PreferenceHelper prefs;
    FileCache fileHelper;
    DownloadApi apiService;
    /**
     * Selects which alignment cycleTextAlignment applies next: 0 gives center, 1 gives normal and
     * 2 gives opposite. It starts at 0, and one counter serves all text stickers, so the sequence
     * continues across stickers.
     */
    int alignmentIndex;
    CardView cardTopView;
    LinearLayout operationContainer, llFontList, llShadow, llStroke, llOpacity, llStickerMove, stickerOperationListener, llDOpacity, llDStickerMove, stickerSubOperationContainer;
    LinearLayout operationLinear;
    ArrayList<FontCategory> fontCategories;
    ArrayList<FontCategory> folderList;
    ArrayList<FontFile> fontFiles;
    FontAdapter fontAdapter;
    FontCategoryAdapter fontCategoryAdapter;
    RecyclerView fontCategoryRecycler, fontRecycler;
    private StickerView stickerView;
    Intent categoryIntent;
    ArrayList<EffectItem> effectItems;
    ArrayList<Integer> stickerIds;
    ShapeAdapter shapeAdapter;
    private ImageView saveButton;
    private ImageView photoImageView1;
    private ImageView photoImageView2;
    ImageView selectButton1, selectButton2;
    private ImageView frameImageView;
    private ImageView galleryButton;
    private ImageView effectButton;
    private ImageView brightnessButton;
    private ImageView stickerButton;
    private ImageView textButton;
    private LinearLayout effectListLayout;
    private HorizontalListView effectListView;
    private SeekBar brightnessSeekBar;
    private StickerAdapter stickerAdapter;
    private HorizontalListView stickerListView;
    private EffectAdapter effectAdapter;
    private String imagePath1;
    private String imagePath2;

    SeekBar transparencySeekBar, opacitySeekBar, strokeSeekBar, shadowSeekBar, stickerOpacitySeekBar;
    SBApp app;
    HorizontalListView hlvShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added. The two fullscreen flags hide the status
        // bar while the editor is open.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final PreferenceHelper prefs = new PreferenceHelper(this);
        app = ((SBApp) getApplication());

        setContentView(R.layout.activity_dual_photo_frames);
        ButterKnife.bind(this);
        // The starting intent must carry extras with "imagepath", the file path of the frame
        // image. With no extras at all, getExtras returns null and the next line throws; a missing
        // key leaves imagePath null, and the frame decode in initViews then yields no bitmap.
        extras = getIntent().getExtras();
        imagePath = extras.getString("imagepath");
        Log.e("DualPhotoFramesActivity", "onCreate: "+imagePath );
        Log.e("DualPhotoFramesActivity", "onCreate: "+cardTopView.getWidth() );
        // initViews has to run after setContentView, because it finds every view by id. It also
        // has to run after imagePath is read, because it decodes the frame bitmap from that path.
        initViews();
    }


    /**
     * Opens the system image picker. Its result comes back to onActivityResult under code 302,
     * where the chosen path fills the second photo slot.
     */
    private void pickSecondImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 302);
    }


    /**
     * Builds 19 entries, one for each case 0 to 18 in the effect list click handler. All of them
     * share the launcher icon, so an entry is identified only by its position. A new entry needs a
     * matching case, or a tap on it falls to default and changes nothing.
     */
    private void loadEffectItems() {
        this.effectItems = new ArrayList<>();
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
        this.effectItems.add(new EffectItem(R.mipmap.ic_launcher));
    }

    /**
     * Creates an empty list and hands it to StickerAdapter in setupStickerList. The built-in
     * sticker strip therefore starts with no entries, and its click handler has nothing to index
     * until ids are added here.
     */
    private void initStickerIds() {
        this.stickerIds = new ArrayList<>();

    }

    /**
     * On a tap, the adapter marks the position and redraws, and then the ImageEffects method for
     * that position runs on both photo slots. This keeps the two photos on the same effect.
     * effectListView must already be found, which initViews does just before calling this.
     */
    private void setupEffectList() {
        loadEffectItems();
        this.effectAdapter = new EffectAdapter(this, this.effectItems);
        this.effectListView.setAdapter(this.effectAdapter);
        this.effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DualPhotoFramesActivity.this.effectAdapter.setSelectedPosition(position);
                DualPhotoFramesActivity.this.effectAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        ImageEffects.applyEffect0(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect0(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 1:
                        ImageEffects.applyEffect1(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect1(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 2:
                        ImageEffects.applyEffect2(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect2(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 3:
                        ImageEffects.applyEffect3(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect3(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 4:
                        ImageEffects.applyEffect4(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect4(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 5:
                        ImageEffects.applyEffect5(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect5(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 6:
                        ImageEffects.applyEffect6(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect6(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 7:
                        ImageEffects.applyEffect7(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect7(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 8:
                        ImageEffects.applyEffect8(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect8(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 9:
                        ImageEffects.applyEffect9(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect9(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 10:
                        ImageEffects.applyEffect10(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect10(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 11:
                        ImageEffects.applyEffect11(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect11(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 12:
                        ImageEffects.applyEffect12(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect12(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 13:
                        ImageEffects.applyEffect13(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect13(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 14:
                        ImageEffects.applyEffect14(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect14(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 15:
                        ImageEffects.applyEffect15(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect15(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 16:
                        ImageEffects.applyEffect16(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect16(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 17:
                        ImageEffects.applyEffect17(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect17(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    case 18:
                        ImageEffects.applyEffect18(DualPhotoFramesActivity.this.photoImageView1);
                        ImageEffects.applyEffect18(DualPhotoFramesActivity.this.photoImageView2);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Each tap builds a new DrawableSticker from the drawable resource id at that position, places
     * it at 300,200 and scales it to half before adding it. Repeated taps add separate copies
     * rather than replacing the earlier one.
     */
    private void setupStickerList() {
        initStickerIds();
        this.stickerListView = (HorizontalListView) findViewById(R.id.grid_Sticker);
        this.stickerAdapter = new StickerAdapter(this, this.stickerIds);
        this.stickerListView.setAdapter(this.stickerAdapter);
        this.stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Drawable drawable = ContextCompat.getDrawable(DualPhotoFramesActivity.this, DualPhotoFramesActivity.this.stickerIds.get(position));
                DrawableSticker imageSticker = new DrawableSticker(drawable);
                DualPhotoFramesActivity.this.stickerView.setStickerPosition(imageSticker, 300.0f, 200.0f);
                imageSticker.setScale(0.5f);
                DualPhotoFramesActivity.this.stickerView.addSticker(imageSticker);
            }
        });
    }

    /**
     * Draws the view, with its children and stickers as they currently render, into a new
     * ARGB_8888 bitmap of the view's current size. The view must already be laid out: a width or
     * height of zero makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap createBitmapFromView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to <external
     * storage>/<app_name>/<app_name><n>.jpg. savedImagePath is set before the write, so it holds
     * the path even when compress or the stream fails; such failures are only printed. After the
     * stream closes, MediaScannerConnection indexes the file so media apps can list it, and the
     * completion callback does nothing.
     */
    private void saveBitmapToCache(Bitmap bmp) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        file.mkdirs();//this line will create directory if not exists
        // n ranges from 0 to 9999, so n = 42 gives the name <app_name>42.jpg. An existing file
        // with the same name is replaced, because FileOutputStream truncates the file it opens.
        int n = new Random().nextInt(10000);
        String fname = getResources().getString(R.string.app_name) + n + ".jpg";
        File newfile = new File(file, fname);
        newfile.renameTo(newfile);
        String cacheuri = "file://" + Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + fname;
        savedImagePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + fname;
        Log.d("cache uri=", cacheuri);
        try {
            OutputStream out = new FileOutputStream(newfile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            MediaScannerConnection.scanFile(DualPhotoFramesActivity.this,
                    new String[]{newfile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one offset into the red, green and blue rows, which adds it to each of those channels
     * and leaves alpha unchanged. Callers pass seek progress + 100, so the offset is progress -
     * 155. Progress 155 gives 0 and no change, 55 gives -100 and a darker image, and 200 gives
     * +45.
     */
    private void applyBrightness(ImageView view, int progress) {
        this.colorMatrix[4] = progress - 255;
        this.colorMatrix[9] = progress - 255;
        this.colorMatrix[14] = progress - 255;
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(this.colorMatrix);
        view.setColorFilter(colorMatrixFilter);
    }

    /**
     * The same listener is attached to both buttons. It has to tell them apart by its which
     * argument, BUTTON_POSITIVE or BUTTON_NEGATIVE, as the permission dialog in
     * onRequestPermissionsResult does.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
    }

    /**
     * The order of calls matters here. stickerView is found before setupStickerView configures it,
     * and effectListView before setupEffectList. loadFolderList fills fontFiles before
     * setupFontAdapter reads it, and both font recyclers get their layout managers before
     * loadFontData and setupFontAdapter attach adapters to them.
     */
    private void initViews() {
        this.effectListLayout = (LinearLayout) findViewById(R.id.ll_effect_list);
        // The effect list starts INVISIBLE, which keeps its space in the layout, while the other
        // panels use GONE. Handlers later switch it to VISIBLE or GONE.
        this.effectListLayout.setVisibility(View.INVISIBLE);
        // photoImageView2 comes from iv_img1, while photoImageView1 is found further down from
        // iv_img. The effect and brightness code always treats the two slots together, so neither
        // one is set up without the other.
        this.photoImageView2 = (ImageView) findViewById(R.id.iv_img1);
        this.prefs = new PreferenceHelper(this);
        fileHelper = new FileCache(this);
        stickerView = findViewById(R.id.sticker_view);
        // Set stickerView parameters
        setupStickerView();
        loadFolderList();
        selectButton1 = findViewById(R.id.select1);
        selectButton2 = findViewById(R.id.select2);
        selectButton1.setOnClickListener(this);
        selectButton2.setOnClickListener(this);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seek_tras);
        this.galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        this.galleryButton.setOnClickListener(this);
        this.effectButton = (ImageView) findViewById(R.id.iv_effect);
        this.effectButton.setOnClickListener(this);
        this.brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        this.brightnessButton.setOnClickListener(this);
        this.stickerButton = (ImageView) findViewById(R.id.iv_sticker);
        this.stickerButton.setOnClickListener(this);
        this.textButton = (ImageView) findViewById(R.id.iv_text);
        this.textButton.setOnClickListener(this);
        RelativeLayout relativeLayout = findViewById(R.id.main_frm);
        this.effectListView = (HorizontalListView) findViewById(R.id.hvEffect);
        setupEffectList();
        setupStickerList();
        setupShapeList();
        this.photoImageView1 = (ImageView) findViewById(R.id.iv_img);
        this.photoImageView1.setOnTouchListener(new ImageTouchListener());
        photoImageView2.setOnTouchListener(new ImageTouchListener());

        this.frameImageView = (ImageView) findViewById(R.id.iv_frm);

        // Default options decode the frame at full resolution. decodeFile returns null for a
        // missing or unreadable path, and setImageBitmap(null) then leaves the frame view empty.
        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap frameBitmap = BitmapFactory.decodeFile(this.imagePath, options);

        this.frameImageView.setImageBitmap(frameBitmap);
        // A touch on the frame closes the toolbar panels. If cardTopView is hidden, it slides out
        // only the first visible panel, checked in the order operationLinear, operationContainer,
        // stickerOperationListener, stickerSubOperationContainer, and brings the card back.
        // Clearing the selection deselects any sticker. Returning false leaves the event
        // unconsumed, so the view's own touch handling still runs.
        this.frameImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DualPhotoFramesActivity.this.transparencySeekBar.setVisibility(View.GONE);
                DualPhotoFramesActivity.this.brightnessSeekBar.setVisibility(View.GONE);
                DualPhotoFramesActivity.this.stickerListView.setVisibility(View.GONE);
                DualPhotoFramesActivity.this.effectListLayout.setVisibility(View.GONE);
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
                if (stickerView != null)
                    stickerView.clearSelection();
                return false;
            }
        });

        // All five seek bars, together with brightnessSeekBar further down, report to
        // onProgressChanged, which picks its action by the seek bar's id.
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seek_opacity);
        this.stickerOpacitySeekBar = (SeekBar) findViewById(R.id.dseek_opacity);
        this.strokeSeekBar = (SeekBar) findViewById(R.id.seek_stroke_size);
        this.shadowSeekBar = (SeekBar) findViewById(R.id.seek_shadow_size);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.stickerOpacitySeekBar.setOnSeekBarChangeListener(this);
        this.strokeSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSeekBar.setOnSeekBarChangeListener(this);
        this.transparencySeekBar.setOnSeekBarChangeListener(this);
        this.fontCategoryRecycler = (RecyclerView) findViewById(R.id.rvFontCategory);
        this.fontRecycler = (RecyclerView) findViewById(R.id.rvFont);
        GridLayoutManager glm = new GridLayoutManager(this, 1, 1, false);
        // Font categories scroll horizontally in a single row, and the fonts of the chosen
        // category scroll vertically below them.
        this.fontCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.fontCategoryRecycler.setItemAnimator(new DefaultItemAnimator());
        this.saveButton = (ImageView) findViewById(R.id.ivSave);
        this.saveButton.setOnClickListener(this);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this);
        this.brightnessSeekBar.setVisibility(View.GONE);
        loadFontData();
        setupFontAdapter();

    }


    /**
     * Returns true only when both camera and write-storage permission are already held. Otherwise
     * it requests just the missing ones under code 4 and returns false. The user's answer arrives
     * in onRequestPermissionsResult case 4, whose dialog can call this again.
     */
    private boolean checkCameraPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }


    /**
     * The sticker view is locked for the capture and unlocked right after it. Capture and file
     * write run synchronously on the calling thread, so the lock spans only the drawing. Code 111
     * is used so that, when the final screen returns RESULT_OK, onActivityResult also finishes
     * this activity.
     */
    private void saveImage() {
        stickerView.setLocked(true);
        stickerView.invalidate();
        Log.v("TAG", "saveImageInCache is called");
        // The capture is taken from stickerView rather than from the photo and frame views, so the
        // saved image is whatever the sticker view draws at its current size.
        savedBitmap = createBitmapFromView(stickerView);
        saveBitmapToCache(savedBitmap);
        stickerView.setLocked(false);
        startActivityForResult(new Intent(DualPhotoFramesActivity.this, ImageSaveFinalActivity.class).putExtra("isFromPortrait", 3), 111);
        app.showInterstitialWithDelay();

    }

    /**
     * Opens the system image picker. Its result returns under code 301 and fills the first photo
     * slot.
     */
    private void pickFirstImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 301);
    }

    /**
     * Glide loads the image asynchronously into the chosen slot. A fresh ImageTouchListener
     * replaces the earlier one, and the slot's select button is hidden so it no longer covers the
     * photo. Flags other than 1 and 2 do nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void loadImageToView(String path, int imageFlag) {
        switch (imageFlag) {
            case 1:
                Glide.with(this).load(path).into(photoImageView1);
                photoImageView1.setOnTouchListener(new ImageTouchListener());
                selectButton1.setVisibility(View.GONE);
                break;
            case 2:
                Glide.with(this).load(path).into(photoImageView2);
                photoImageView2.setOnTouchListener(new ImageTouchListener());
                selectButton2.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Returns a new bitmap the size of the source, so the shape follows the photo's size rather
     * than the mask's. The mask is scaled with filtering to exactly that width and height. The
     * source is drawn first and the mask is drawn over it with DST_IN, which keeps each source
     * pixel scaled by the mask pixel's alpha.
     */
    public Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();

        Bitmap rBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, w, h, true);

        Canvas mCanvas = new Canvas(rBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // With DST_IN, a mask alpha of 255 keeps the source pixel unchanged and an alpha of 0
        // makes it fully transparent. An alpha of 128 keeps the pixel at roughly half its own
        // alpha, so soft mask edges give soft photo edges.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.drawBitmap(scaledMask, 0, 0, mPaint);
        mPaint.setXfermode(null);
        mPaint.setStyle(Paint.Style.STROKE);

        return rBitmap;
    }

    /**
     * The chosen font is highlighted in the adapter in every case. The typeface is applied only
     * when the selected sticker is a TextSticker; resizeText then recomputes the text layout for
     * the new glyph widths, and invalidate redraws it. With an image sticker or no selection, only
     * the highlight changes.
     */
    @Override
    public void onFontSelected(String str, Typeface typeface, int adapterPosition) {
        this.fontAdapter.setSelectedPosition(adapterPosition);
        this.fontAdapter.notifyDataSetChanged();

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            textSticker.setTypeface(typeface);
            textSticker.resizeText();
            stickerView.invalidate();

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onReload() {
        loadFolderList();
        setupFontAdapter();

    }


    /**
     * Ignores the texts "null", "" and "[]". Other input is parsed by JSONArray first, so text
     * that is not a JSON array throws JSONException, which is printed, before Gson runs. Gson then
     * maps the array to FontCategory objects, and an adapter is attached only when at least one
     * category results.
     */
    public void loadFontCategories(String json) {
        try {
            if (!json.equals(null) && !json.equals("null") && !json.equals("") && json.length() >= 1 && !json.equals("[]")) {
                Gson gson = new Gson();
                JSONArray jArray = new JSONArray(json);
                Type listType = new TypeToken<List<FontCategory>>() {
                }.getType();
                this.fontCategories = gson.fromJson(jArray.toString(), listType);
                if (this.fontCategories != null && this.fontCategories.size() > 0) {
                    this.fontCategoryAdapter = new FontCategoryAdapter(this, this.fontCategories, this.app, this);
                    this.fontCategoryRecycler.setAdapter(this.fontCategoryAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The slide-down animation starts on every call, but visibility changes only from VISIBLE to
     * GONE, so an INVISIBLE view stays INVISIBLE.
     */
    public void hideView(View view) {
        slideDownAnimation(view);
        if (view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
    }

    /**
     * Lists the files in the assets folder shapethumb. Each ShapeItem pairs an android_asset URI
     * for showing the thumbnail with the asset-relative path that AssetManager.open needs. An
     * IOException is printed and returns whatever was collected, which may be an empty list.
     */
    public ArrayList<ShapeItem> listShapeAssets() {
        ArrayList<ShapeItem> assetNames = new ArrayList<>();
        AssetManager assetManager = getAssets();
        try {
            String[] names = assetManager.list("shapethumb");
            for (int i = 0; i < names.length; i++) {
                assetNames.add(new ShapeItem("file:///android_asset/shapethumb/" + names[i], "shapethumb/" + names[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetNames;
    }

    /**
     * Reads categories from the cache file unless the cache key has expired, the file is missing,
     * or its text is null, "null", empty or "[]". In any of those cases it fetches from the server
     * instead. The fetch runs asynchronously, so the category list stays empty until its response
     * arrives.
     */
    void loadFontData() {
        this.jsonPath = this.fileHelper.getDirectory() + "/" + this.fontCacheName + ".json";
        if (this.prefs.isExpired(this.fontCacheName) || !this.fileHelper.exists(this.jsonPath)) {
            fetchFontsFromServer();
        } else {
            String txtCategories = this.fileHelper.read(this.jsonPath);
            if (txtCategories == null || txtCategories.equals("null") || txtCategories.length() <= 0 || txtCategories.equals("[]")) {
                fetchFontsFromServer();
            } else {
                loadFontCategories(txtCategories);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // New text from the text button. It is placed at 200,200 with the transparent
                    // background drawable, unlike requests 11 and 222.
                    TextSticker textSticker = new TextSticker(this);
                    if (result.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(result.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(result.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(result.getStringExtra("text"));
                    textSticker.setTextColor(result.getIntExtra("color", Color.BLACK));
                    textSticker.setShadow(result.getIntExtra("shadowsize", 0), result.getIntExtra("shadowcolor", Color.BLACK));
                    textSticker.setMaxTextSize(100f);
                    textSticker.setMinTextSize(100f);
                    textSticker.setScale(0.5f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                    textSticker.resizeText();
                    stickerView.setStickerPosition(textSticker, 200f, 200f);
                    stickerView.addSticker(textSticker);
                    break;
                // Text from the AddTextActivity that case 28 starts. It uses a fixed 300 by 300
                // text box, zero line spacing, size 200 and scale 0.8. No position is set, so the
                // StickerView places it itself. The text operations panel then replaces
                // cardTopView if it is not already showing.
                case 11:
                    textSticker = new TextSticker(this);
                    if (result.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(result.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(result.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(result.getStringExtra("text"));
                    textSticker.setTextColor(result.getIntExtra("color", Color.BLACK));
                    textSticker.setTextWidth(300f);
                    textSticker.setTextHeight(300f);
                    textSticker.setScale(0.8f);
                    textSticker.setLineSpacing(0f);
                    textSticker.setMaxTextSize(200f);
                    textSticker.setMinTextSize(200f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    stickerView.addSticker(textSticker);

                    if (operationLinear.getVisibility() == View.GONE) {
                        operationLinear.setVisibility(View.VISIBLE);
                        slideDownAnimation(cardTopView);
                        slideUpAnimation(operationLinear);
                        cardTopView.setVisibility(View.GONE);

                    }
                    break;
                // Decodes the sticker file from the "sticker_path" extra at full size and adds it
                // at 300,200 with scale 1, unlike the half scale used for resource stickers.
                // Because no original bitmap is set, touching this sticker later opens the image
                // sticker panel and not the shape list.
                case 15:
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeFile(result.getStringExtra("sticker_path")));
                    DrawableSticker imageSticker = new DrawableSticker(bitmapDrawable);
                    stickerView.setStickerPosition(imageSticker, 300f, 200f);
                    imageSticker.setScale(1f);
                    stickerView.addSticker(imageSticker);
                    break;
                // The chosen text, sent back under the "shayari" key, is passed on as "quote" to
                // AddTextActivity for styling. Its result returns as 11, while case 35 does the
                // same but returns as 222.
                case 28://quote
                    startActivityForResult(new Intent(this, AddTextActivity.class).putExtra("quote", result.getStringExtra("shayari")).putExtra("isFromStatusDetail", 2), 11);
                    break;
                case 35://shayari
                    startActivityForResult(new Intent(this, AddTextActivity.class).putExtra("quote", result.getStringExtra("shayari")).putExtra("isFromStatusDetail", 2), 222);
                    break;
                // Receives the UCrop result started by case 252 and masks it with the shape_1
                // drawable. The unmasked crop is kept with setOriginalBitmap, so the shape list
                // can later re-mask from the original instead of from an already shaped image. The
                // shape list is shown and the sticker strip is hidden.
                case 70:
                    ll_shape_list.setVisibility(View.VISIBLE);
                    stickerListView.setVisibility(View.GONE);
                    Uri resultUri = UCrop.getOutput(result);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        BitmapDrawable bitmapDraw = new BitmapDrawable(applyMask(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.shape_1)));
                        imageSticker = new DrawableSticker(bitmapDraw);
                        stickerView.setStickerPosition(imageSticker, 300f, 200f);
                        imageSticker.setOriginalBitmap(bitmap);
                        imageSticker.setScale(1f);
                        stickerView.addSticker(imageSticker);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // The final save screen returned RESULT_OK, so this activity passes RESULT_OK to
                // its own caller and closes.
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    break;
                // Same as case 7 except for text size 200, no background drawable and no explicit
                // position.
                case 222:
                    textSticker = new TextSticker(this);
                    if (result.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(result.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(result.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(result.getStringExtra("text"));
                    textSticker.setTextColor(result.getIntExtra("color", Color.BLACK));
                    textSticker.setShadow(result.getIntExtra("shadowsize", 0), result.getIntExtra("shadowcolor", Color.BLACK));
                    textSticker.setMaxTextSize(200f);
                    textSticker.setMinTextSize(200f);
                    textSticker.setScale(0.5f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    stickerView.addSticker(textSticker);
                    break;
                // Takes the image URI from the result data, or failing that from the EXTRA_STREAM
                // extra; with neither, it returns without cropping. Every crop targets the same
                // file, imgOutFile1, in files/<app_name>. That folder is the one loadFolderList
                // scans, and its isDirectory check skips this plain file. The crop result comes
                // back under code 70.
                case 252:
                    Uri imageUri = result.getData();
                    if (imageUri == null) {
                        Bundle extras;
                        if ((extras = result.getExtras()) != null)
                            imageUri = (Uri) extras.get(Intent.EXTRA_STREAM);
                        else return;
                    }
                    File directory = new File(getFilesDir() + "/" + getResources().getString(R.string.app_name));
                    if (!directory.exists()) directory.mkdirs();
                    UCrop.of(imageUri, Uri.fromFile(new File(directory.getAbsolutePath() + "/imgOutFile1"))).start(this, 70);
                    break;
                // Result of editing started from lnrEditText in onCclick. A new TextSticker is
                // built from the returned values and takes the place of the current sticker
                // through replace, so position and transform follow whatever replace keeps, not
                // fresh values.
                case 1021://edit text
                    textSticker = new TextSticker(this);
                    if (result.getStringExtra("srtTypeFace") != null) {
                        textSticker.setTypeface(Typeface.createFromFile(result.getStringExtra("srtTypeFace")));
                        textSticker.setTypefacePath(result.getStringExtra("srtTypeFace"));
                    }
                    textSticker.setText(result.getStringExtra("text"));
                    textSticker.setTextColor(result.getIntExtra("color", Color.BLACK));
                    textSticker.setShadow(result.getIntExtra("shadowsize", 0), result.getIntExtra("shadowcolor", Color.BLACK));
                    textSticker.setMaxTextSize(200f);
                    textSticker.setMinTextSize(200f);
                    textSticker.setScale(0.5f);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    stickerView.replace(textSticker);
                    stickerView.invalidate();
                    break;
                // Requests 301 and 302 resolve the picked URI to a path through BitmapHolder and
                // strip every occurrence of "file:/" before handing it to loadImageToView for slot
                // 1 or slot 2.
                case 301:
                    this.imagePath1 = BitmapHolder.getPath(this, result.getData());
                    loadImageToView(imagePath1.replace("file:/", ""), 1);
                    break;
                case 302:
                    this.imagePath2 = BitmapHolder.getPath(this, result.getData());
                    loadImageToView(imagePath2.replace("file:/", ""), 2);
                    break;
                // Codes 1011 and 1012 decode the picked image at full size through MediaStore into
                // touchImageView1 or touchImageView2. An IOException leaves pickedBitmap null, and
                // the view keeps its previous image.
                case 1011:
                    Bitmap pickedBitmap;
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        pickedBitmap = null;
                    }
                    if (pickedBitmap != null) {
                        touchImageView1.setImageBitmap(pickedBitmap);
                    }
                    break;
                case 1012:
                    try {
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        pickedBitmap = null;
                    }
                    if (pickedBitmap != null) {
                        touchImageView2.setImageBitmap(pickedBitmap);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        LinearLayout lLinear = null;
        if (operationLinear.getVisibility() == View.VISIBLE) {
            lLinear = operationLinear;
        } else if (this.stickerOperationListener.getVisibility() == View.VISIBLE) {
            lLinear = this.stickerOperationListener;
        } else if (this.operationContainer.getVisibility() == View.VISIBLE) {
            lLinear = this.operationContainer;
        } else if (stickerSubOperationContainer.getVisibility() == View.VISIBLE) {
            lLinear = stickerSubOperationContainer;
        } else {
            showExitDialog();
            app.showAdMobInterstitial(1);
            return;
        }
        hideView(lLinear);
        showView(cardTopView);

    }

    /**
     * Handles the buttons inside the text and image sticker panels. Sub-option buttons open
     * operationContainer or stickerSubOperationContainer in place of their menu and show exactly
     * one sub-panel. The close buttons reverse that, and the color buttons open pickers that act
     * only on a selected TextSticker.
     */
    public void onCclick(View v) {
        ColorPickerDialogBuilder builder;
        switch (v.getId()) {
            // Sends the selected text sticker's text, typeface path, text color and shadow color
            // to AddTextActivity. The edited sticker returns under 1021 and replaces the current
            // one. With no text sticker selected, nothing happens.
            case R.id.lnrEditText:
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                    Intent editIntent = new Intent(this, AddTextActivity.class);
                    editIntent.putExtra("isFromDualFrame", 1);
                    editIntent.putExtra("quote", currentSticker.getText());
                    editIntent.putExtra("srtTypeFace", currentSticker.getTypefacePath());
                    editIntent.putExtra("color", currentSticker.getTextColor());
                    editIntent.putExtra("shadowcolor", currentSticker.getShadowColor());
                    startActivityForResult(editIntent, 1021);
                    return;
                }
                return;
            // Opens the category list and hides the effect list. The picked text returns under 28,
            // which chains into AddTextActivity.
            case R.id.lnrStatus:
                effectListLayout.setVisibility(View.GONE);
                categoryIntent = new Intent(DualPhotoFramesActivity.this, AllCategories.class);
                categoryIntent.putExtra("isFromFenreTec", 1);
                startActivityForResult(categoryIntent, 28);
                return;
            // Each of the five text sub-options follows the same pattern: operationContainer
            // replaces operationLinear, and one of llFontList, llShadow, llOpacity, llStroke and
            // llStickerMove is shown while the other four are hidden. The two image sub-options do
            // the same with llDStickerMove and llDOpacity.
            case R.id.lnrChangeFont:
                showView(operationContainer);
                hideView(this.operationLinear);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.VISIBLE);
                llOpacity.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                return;
            case R.id.lnrShadow:
                showView(operationContainer);
                hideView(this.operationLinear);
                llShadow.setVisibility(View.VISIBLE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                return;
            case R.id.lnrOpacity:
                showView(operationContainer);
                hideView(this.operationLinear);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                llOpacity.setVisibility(View.VISIBLE);

                return;
            case R.id.lnrStroke:
                showView(operationContainer);
                hideView(this.operationLinear);
                llShadow.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.VISIBLE);
                llStickerMove.setVisibility(View.GONE);
                return;
            case R.id.lnrMoveSticker:
                showView(operationContainer);
                hideView(operationLinear);
                llStickerMove.setVisibility(View.VISIBLE);
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                return;
            case R.id.lnrDMoveSticker:
                showView(stickerSubOperationContainer);
                hideView(stickerOperationListener);
                llDStickerMove.setVisibility(View.VISIBLE);
                llDOpacity.setVisibility(View.GONE);
                return;
            case R.id.lnrDOpacity:
                showView(stickerSubOperationContainer);
                hideView(stickerOperationListener);
                llDStickerMove.setVisibility(View.GONE);
                llDOpacity.setVisibility(View.VISIBLE);
                return;
            // Advances alignment on the selected sticker through cycleTextAlignment and hides all
            // five sub-panels, while staying in the current menu.
            case R.id.lnrAlign:
                cycleTextAlignment();
                llShadow.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                return;
            // The picker starts at red with a circle wheel and density 8. Its selection listener
            // is empty, so moving the wheel changes nothing, and only OK applies the color. Cancel
            // simply dismisses.
            case R.id.lnrFontColor:
                llShadow.setVisibility(View.GONE);
                llFontList.setVisibility(View.GONE);
                llOpacity.setVisibility(View.GONE);
                llStroke.setVisibility(View.GONE);
                llStickerMove.setVisibility(View.GONE);
                builder = ColorPickerDialogBuilder.with(this, R.style.AlertDialog);
                builder.setTitle("Choose Text Color");
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WheelType.CIRCLE);
                builder.density(8);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });

                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dg, int selectedColor, Integer[] allColors) {
                        // Only a selected TextSticker takes the color; with an image sticker or
                        // no sticker selected, OK changes nothing.
                        if (DualPhotoFramesActivity.this.stickerView != null
                                && DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                            currentSticker.setTextColor(selectedColor);
                            currentSticker.resizeText();
                            DualPhotoFramesActivity.this.stickerView.invalidate();
                        }
                    }

                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.build().show();


                return;
            // OK sets the stroke color and turns the stroke on. Remove Stroke only turns the
            // stroke off. Both act only on a selected TextSticker and call resizeText, since the
            // stroke changes the text's drawn size.
            case R.id.imgStrokeColorPicker:
                builder = ColorPickerDialogBuilder.with(this, R.style.AlertDialog);
                builder.setTitle("Text Border Color");
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WheelType.CIRCLE);
                builder.density(8);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dg, int selectedColor, Integer[] allColors) {
                        if (DualPhotoFramesActivity.this.stickerView != null
                                && DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                            currentSticker.setStrokeColor(selectedColor);
                            currentSticker.setStrokeEnabled(true);
                            currentSticker.resizeText();
                            DualPhotoFramesActivity.this.stickerView.invalidate();
                        }
                    }
                });
                builder.setNeutralButton("Remove Stroke", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DualPhotoFramesActivity.this.stickerView != null
                                && DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                            currentSticker.setStrokeEnabled(false);
                            currentSticker.resizeText();
                            DualPhotoFramesActivity.this.stickerView.invalidate();
                        }
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.build().show();
                return;
            // OK sets the shadow color. Remove Shadow sets the color to 0, which is fully
            // transparent in ARGB, so the shadow is hidden while its radius stays as set.
            case R.id.imgShadowColorPicker:
                builder = ColorPickerDialogBuilder.with(this, R.style.AlertDialog);
                builder.setTitle("Shadow Color");
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WheelType.CIRCLE);
                builder.density(8);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dg, int selectedColor, Integer[] allColors) {
                        if (DualPhotoFramesActivity.this.stickerView != null
                                && DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                            currentSticker.setShadowColor(selectedColor);
                            currentSticker.resizeText();
                            DualPhotoFramesActivity.this.stickerView.invalidate();
                        }
                    }
                });
                builder.setNeutralButton("Remove Shadow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DualPhotoFramesActivity.this.stickerView != null
                                && DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker currentSticker = (TextSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                            currentSticker.setShadowColor(0);
                            currentSticker.resizeText();
                            DualPhotoFramesActivity.this.stickerView.invalidate();
                        }
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.build().show();
                return;

            // The close buttons of the five text sub-panels share one branch that returns to
            // operationLinear. The two image sub-panel close buttons return to
            // stickerOperationListener.
            case R.id.imgStickerMoveClose:
            case R.id.imgFontClose:
            case R.id.imgOpacityClose:
            case R.id.imgStrokeClose:
            case R.id.imgShadowClose:
                hideView(operationContainer);
                showView(operationLinear);
                return;
            case R.id.imgImageStickerMoveClose:
            case R.id.imgStickerOpacityClose:
                hideView(stickerSubOperationContainer);
                showView(stickerOperationListener);
                return;
            default:
                return;
        }
    }


    @Override
    public void onClick(View v) {

        Intent i;
        switch (v.getId()) {
            // Text always opens AddTextActivity without a toggle and resets the sticker and effect
            // toggles, so the next tap on either opens its panel. The new text returns under code
            // 7.
            case R.id.iv_text:
                stickerListView.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                transparencySeekBar.setVisibility(View.GONE);
                stickerToggle = true;
                effectToggle = true;
                i = new Intent(DualPhotoFramesActivity.this, AddTextActivity.class);
                startActivityForResult(i, 7);
                break;

            // Opens the online picture list with flag 3, and the chosen image returns under code
            // 15. The toggle flips on every tap, and the shape list and both seek bars are hidden
            // whichever branch runs.
            case R.id.iv_sticker: {
                i = new Intent(this, OnlinePictureDataActivity.class);
                i.putExtra("pictureDataFlag", 3);
                startActivityForResult(i, 15);
                if (this.stickerToggle) {
                    this.effectListLayout.setVisibility(View.GONE);
                    this.brightnessSeekBar.setVisibility(View.GONE);
                    this.transparencySeekBar.setVisibility(View.GONE);
                    this.stickerToggle = false;
                } else {
                    this.stickerListView.setVisibility(View.GONE);
                    this.effectListLayout.setVisibility(View.GONE);
                    this.brightnessSeekBar.setVisibility(View.GONE);
                    this.transparencySeekBar.setVisibility(View.GONE);
                    this.stickerToggle = true;
                    this.effectToggle = true;
                }
                ll_shape_list.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.transparencySeekBar.setVisibility(View.GONE);
                break;
            }
            // The first tap shows the brightness bar and hides the other panels. The next tap
            // hides everything and resets all three toggles. The shape list is hidden in both
            // cases.
            case R.id.iv_brightness:
                ll_shape_list.setVisibility(View.GONE);
                if (this.brightnessToggle) {
                    this.brightnessSeekBar.setVisibility(View.VISIBLE);
                    this.stickerListView.setVisibility(View.GONE);
                    this.transparencySeekBar.setVisibility(View.GONE);
                    this.effectListLayout.setVisibility(View.GONE);
                    this.brightnessToggle = false;
                    return;
                }
                this.transparencySeekBar.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.stickerListView.setVisibility(View.GONE);
                this.effectListLayout.setVisibility(View.GONE);
                this.brightnessToggle = true;
                this.stickerToggle = true;
                this.effectToggle = true;
                return;
            // Shows or hides the effect list by effectToggle. The closing branch also resets
            // stickerToggle, so the next sticker tap takes the opening branch.
            case R.id.iv_effect:
                this.ll_shape_list.setVisibility(View.GONE);
                if (this.effectToggle) {
                    this.stickerListView.setVisibility(View.GONE);
                    this.effectListLayout.setVisibility(View.VISIBLE);
                    this.brightnessSeekBar.setVisibility(View.GONE);
                    this.transparencySeekBar.setVisibility(View.GONE);
                    this.effectToggle = false;
                } else {
                    this.stickerListView.setVisibility(View.GONE);
                    this.effectListLayout.setVisibility(View.GONE);
                    this.transparencySeekBar.setVisibility(View.GONE);
                    this.brightnessSeekBar.setVisibility(View.GONE);
                    this.stickerToggle = true;
                    this.effectToggle = true;
                }
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.transparencySeekBar.setVisibility(View.GONE);
                return;
            // On Android 6.0 and later, read permission is checked at run time. When it is held,
            // the picker opens and its result comes back as 252 for cropping. Otherwise the
            // permission is requested under code 5, and the picker opens only on a later tap.
            case R.id.iv_gallery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 252);
                        return;
                    }
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                        return;
                    }
                    return;
                }
                return;
            case R.id.select1:
                pickFirstImage();
                break;
            case R.id.select2:
                pickSecondImage();
                break;

            // Below Android 6.0 the write permission is granted at install, so saving proceeds at
            // once. On later versions it saves only when the permission is held; otherwise it
            // requests it under code 5.
            case R.id.ivSave://save
                ll_shape_list.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                transparencySeekBar.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveImage();
                } else if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);

                }


        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextSticker textSticker;
        switch (seekBar.getId()) {
            case R.id.seek_brightness:
                // Progress is shifted by 100 before applyBrightness subtracts 255. With progress
                // 155 both photos are unchanged, and the same value reaches both slots so they
                // match.
                applyBrightness(this.photoImageView1, progress + 100);
                applyBrightness(this.photoImageView2, progress + 100);
                this.brightnessSeekBar.setVisibility(View.VISIBLE);
                return;

            case R.id.seek_tras:
                // The transparency bar passes progress to setAlpha as is, and replace puts the
                // changed sticker back into the view. With no selection it returns without a
                // redraw.
                if (this.stickerView != null) {
                    DrawableSticker currentSticker = (DrawableSticker) this.stickerView.getCurrentSticker();
                    if (currentSticker != null) {
                        currentSticker.setAlpha(progress);
                        this.stickerView.replace(currentSticker);
                        break;
                    }
                    return;
                }
                return;
            case R.id.seek_opacity:
                if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                    // Alpha is |progress - 255|, which reverses the bar. Progress 0 gives 255, 100
                    // gives 155 and 255 gives 0. The same mapping is used for image stickers under
                    // dseek_opacity.
                    textSticker.setAlpha(Math.abs(progress - 255));
                    textSticker.resizeText();
                    break;
                }
                return;
            case R.id.dseek_opacity:
                if (this.stickerView != null
                        && this.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    DrawableSticker imageSticker = (DrawableSticker) this.stickerView.getCurrentSticker();
                    imageSticker.setAlpha(Math.abs(progress - 255));
                    break;
                }
                return;
            case R.id.seek_stroke_size:
                if (this.stickerView != null && this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                    textSticker.setStrokeWidth(progress);
                    textSticker.resizeText();
                    break;
                }
                return;
            case R.id.seek_shadow_size:
                if (this.stickerView != null && this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                    textSticker.setShadowRadius(progress);
                    textSticker.resizeText();
                    break;
                }
                return;
            default:
                return;
        }
        this.stickerView.invalidate();
    }

    /**
     * Left empty: SeekBar.OnSeekBarChangeListener requires both tracking callbacks, and every
     * change is handled in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Both permissions are preset as granted because checkCameraPermissions requests
                // only the missing ones. A permission that was already held is absent from the
                // result arrays, and this default keeps it from counting as denied.
                Map<String, Integer> perms = new HashMap<>();
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    int i = 0;
                    while (i < permissions.length) {
                        perms.put(permissions[i], grantResults[i]);
                        i++;
                    }
                    if (perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("DualPhotoFramesActivity", "sms & location services permission granted");
                        return;
                    } else {
                        Log.d("DualPhotoFramesActivity", "Some permissions are not granted ask again ");
                        // When neither permission warrants a rationale, as after the user chose
                        // not to be asked again, only a toast points to settings. Otherwise the
                        // dialog's OK runs checkCameraPermissions, which requests again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            showConfirmDialog("SMS and Location Services Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            DualPhotoFramesActivity.this.checkCameraPermissions();
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
                return;
            case 5:
                // Code 5 is used both for the gallery read request and for the save write request,
                // and only a grant of the first entry, or an interrupted request with empty
                // arrays, returns here. On denial, the read permission is requested again if it is
                // still missing, and the save is not retried.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    return;
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Handles press and release on the move, scale and rotate buttons. The text panel ids
     * (imgSticker...) and the image panel ids (imgDSticker...) share the same actions. It returns
     * true on every path, so the button keeps the whole gesture and receives the ACTION_UP that
     * calls stopStickerAction.
     */
    public boolean onTouchView(View v, MotionEvent event) {
        Log.e("DualPhotoFramesActivity", "onTouchView: ");
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                Log.e("DualPhotoFramesActivity", "onTouch: ACTION_POINTER_DOWN");
                // startStickerAction runs on every press, even for ids not listed below; the matching
                // stopStickerAction runs on release.
                stickerView.startStickerAction();
                switch (v.getId()) {
                    case R.id.imgStickerScaleUp:
                    case R.id.imgDStickerScaleUp:
                        if (this.stickerView != null) {
                            this.stickerView.scaleStickerUp();
                            break;
                        }
                        return true;

                    case R.id.imgStickerRotateLeft:
                    case R.id.imgDStickerRotateLeft:
                        if (this.stickerView != null) {
                            this.stickerView.rotateStickerLeft();
                            break;
                        }
                        return true;
                    case R.id.imgStickerRotateRight:
                    case R.id.imgDStickerRotateRight:
                        if (this.stickerView != null) {
                            this.stickerView.rotateStickerRight();
                            break;
                        }
                        return true;
                    case R.id.imgStickerScaleDown:
                    case R.id.imgDStickerScaleDown:
                        if (this.stickerView != null) {
                            this.stickerView.scaleStickerDown();
                            break;
                        }
                        return true;
                    case R.id.imgStickerMoveUp:
                    case R.id.imgDStickerMoveUp:
                        if (this.stickerView != null) {
                            this.stickerView.moveStickerUp();
                            break;
                        }
                        return true;
                    case R.id.imgStickerMoveDown:
                    case R.id.imgDStickerMoveDown:
                        if (this.stickerView != null) {
                            this.stickerView.moveStickerDown();
                            break;
                        }
                        return true;
                    case R.id.imgStickerMoveLeft:
                    case R.id.imgDStickerMoveLeft:
                        if (this.stickerView != null) {
                            this.stickerView.moveStickerLeft();
                            break;
                        }
                        return true;
                    case R.id.imgStickerMoveRight:
                    case R.id.imgDStickerMoveRight:
                        if (this.stickerView != null) {
                            this.stickerView.moveStickerRight();
                            break;
                        }
                        return true;
                    default:
                        return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.stickerView != null) {
                    this.stickerView.stopStickerAction();
                    break;
                }
                return true;
            default:
                return true;
        }
        // Reached only after an action ran on press, or after stopStickerAction on release.
        this.stickerView.invalidate();
        return true;
    }

    /**
     * Sends the package name to the font service through Retrofit. The callbacks arrive on the
     * main thread, so they can touch the recyclers directly. On success the categories are cached
     * to the JSON file, a new expiry is stored under fontCacheName, and the same JSON is fed to
     * loadFontCategories to build the adapter.
     */
    public void fetchFontsFromServer() {
        this.apiService = ServiceFactory.create(DownloadApi.class, "https://fonts.example/webservice/");
        this.apiService.getFontCategories(getPackageName()).enqueue(new Callback<FontCategoryResponse>() {
            @Override
            public void onResponse(Call<FontCategoryResponse> call, Response<FontCategoryResponse> response) {
                if (response.isSuccessful()) {
                    DualPhotoFramesActivity.this.fontCategories = response.body().getCategories();
                    Log.e("Success", new Gson().toJson(response.body()));
                    DualPhotoFramesActivity.this.jsonPath = DualPhotoFramesActivity.this.fileHelper.getDirectory() + "/" + DualPhotoFramesActivity.this.fontCacheName + ".json";
                    // Stores the value 0.5f as the new expiry for the cache key, which isExpired
                    // reads in loadFontData to decide whether to fetch again.
                    DualPhotoFramesActivity.this.prefs.saveExpiry(DualPhotoFramesActivity.this.fontCacheName, 0.5f);
                    // Only the categories list is written, not the whole response, so the cached
                    // file is the plain JSON array that loadFontCategories expects on later
                    // launches.
                    DualPhotoFramesActivity.this.fileHelper.write(DualPhotoFramesActivity.this.jsonPath, new Gson().toJson(response.body().getCategories()));
                    DualPhotoFramesActivity.this.loadFontCategories(new Gson().toJson(response.body().getCategories()));
                    return;
                }
                // An unsuccessful HTTP status only logs the error body. fontCategories keeps its
                // earlier value and the adapter is not rebuilt; onFailure likewise leaves
                // everything as it was.
                Log.e("unSuccess", new Gson().toJson(response.errorBody()));
            }

            @Override
            public void onFailure(Call<FontCategoryResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Attaches a new FontAdapter only when loadFolderList found at least one font file. Otherwise
     * fontRecycler keeps whatever adapter it had, which on first launch is none.
     */
    public void setupFontAdapter() {
        if (this.fontFiles != null && this.fontFiles.size() > 0) {
            this.fontAdapter = new FontAdapter(this, this.fontFiles, this.app, this, 1);
            this.fontRecycler.setAdapter(this.fontAdapter);
        }
    }

    /**
     * Scans files/<app_name> one level deep. Each subdirectory holding at least one file adds all
     * its files to fontFiles, tagged with the folder name, and adds one FontCategory to
     * folderList. Plain files in that folder, such as the crop output imgOutFile1, and empty
     * subdirectories are skipped.
     */
    public void loadFolderList() {
        this.folderList = new ArrayList<>();
        this.fontFiles = new ArrayList<>();
        File file = new File(getFilesDir() + "/" + getResources().getString(R.string.app_name));
        if (file.exists()) {
            File[] directories = file.listFiles();
            if (directories.length > 0) {
                for (File directory : directories) {
                    if (directory.isDirectory()) {
                        File[] files = new File(directory.getAbsolutePath()).listFiles();
                        if (files.length > 0) {
                            for (int j = 0; j < files.length; j++) {
                                this.fontFiles.add(new FontFile(files[j].getAbsolutePath(), directory.getName()));
                            }
                            // All folders share the single fontFiles list, so every FontCategory refers
                            // to the same list holding the fonts of all folders.
                            this.folderList.add(new FontCategory(this.fontFiles, directory.getName()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills hlvShape with the shape thumbnails from assets. A tap re-masks the selected cropped
     * photo sticker with the chosen shape. The mask is always applied to the stored original
     * bitmap, so switching shapes several times never compounds earlier masks, and the sticker's
     * scale is reset to 1.
     */
    public void setupShapeList() {
        this.shapeItems = listShapeAssets();
        this.shapeAdapter = new ShapeAdapter(this, this.shapeItems);
        this.hlvShape.setAdapter(this.shapeAdapter);
        this.hlvShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssetManager assetManager = DualPhotoFramesActivity.this.getAssets();
                DrawableSticker imageSticker;
                // With a text sticker, a plain image sticker or no sticker selected the tap does
                // nothing.
                if (!(DualPhotoFramesActivity.this.stickerView.getCurrentSticker() instanceof DrawableSticker)
                        || ((DrawableSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker()).getOriginalBitmap() == null)
                    return;
                try {
                    imageSticker = (DrawableSticker) DualPhotoFramesActivity.this.stickerView.getCurrentSticker();
                    DualPhotoFramesActivity.this.shapeStream = assetManager.open(DualPhotoFramesActivity.this.shapeItems.get(position).getAssetPath());
                    Bitmap shapeBitmap = BitmapFactory.decodeStream(DualPhotoFramesActivity.this.shapeStream);
                    BitmapDrawable shapeDraw = new BitmapDrawable(applyMask(imageSticker.getOriginalBitmap(), shapeBitmap));
                    imageSticker.setScale(1f);
                    imageSticker.setDrawable(shapeDraw);
                    DualPhotoFramesActivity.this.stickerView.replace(imageSticker);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The slide-up animation starts on every call, but visibility changes only from GONE to
     * VISIBLE, so an INVISIBLE view stays INVISIBLE.
     */
    public void showView(View view) {
        slideUpAnimation(view);
        if (view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Both animations load from the application context and only animate the view; callers set
     * visibility themselves or through hideView and showView.
     */
    public void slideDownAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
    }

    public void slideUpAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
    }

    /**
     * Returns when nothing is selected. Otherwise it applies the alignment named by alignmentIndex
     * and moves the index on: 0 sets center and goes to 1, 1 sets normal and goes to 2, and 2 sets
     * opposite and goes back to 0. A new text sticker starts centered, so the first tap in a
     * session re-applies center before the others follow.
     */
    public void cycleTextAlignment() {
        try {
            if (this.stickerView.getCurrentSticker() == null)
                return;

            if (alignmentIndex == 0) {
                alignmentIndex = 1;
                TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();
                stickerView.invalidate();
            } else if (alignmentIndex == 1) {
                alignmentIndex = 2;

                TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                textSticker.resizeText();
                stickerView.invalidate();
            } else if (alignmentIndex == 2) {
                alignmentIndex = 0;
                TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                textSticker.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the four corner icons, each paired with its event: delete, zoom, rotate, and the
     * color picker handled by ColorPickerListener. The operation listener installed here is also
     * reused by ColorPickerListener to apply picked colors.
     */
    public void setupStickerView() {
        Drawable closeDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_close_87);
        Drawable resizeDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_resize_87);
        Drawable rotateDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_rotate_87);
        Drawable colorPickerDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_color_picker_87);

        BitmapStickerIcon close = new BitmapStickerIcon(closeDrawable, 0);
        close.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon resize = new BitmapStickerIcon(resizeDrawable, 3);
        resize.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotate = new BitmapStickerIcon(rotateDrawable, 1);
        rotate.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon colorPicker = new BitmapStickerIcon(colorPickerDrawable, 2);
        colorPicker.setIconEvent(new ColorPickerListener());

        this.stickerView.setIcons(Arrays.asList(close, resize, rotate, colorPicker));
        // The white background is drawn whenever the sticker view draws, so it is also the
        // background of the JPEG that saveImage captures from this view.
        this.stickerView.setBackgroundColor(Color.WHITE);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        this.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerAdded");
            }

            @Override
            public void onStickerColorSelected(Sticker sticker, int color) {
                if (sticker instanceof TextSticker) {
                    Drawable background = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
                    ShapeDrawable colorDrawable = new ShapeDrawable(new RectShape());
                    colorDrawable.setAlpha(99);
                    colorDrawable.setIntrinsicHeight(background.getIntrinsicHeight());
                    colorDrawable.setIntrinsicWidth(background.getIntrinsicWidth());
                    colorDrawable.setShape(new RectShape());
                    colorDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    sticker.setDrawable(colorDrawable);
                    ((TextSticker) sticker).resizeText();
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerTouchedDown");

                if (sticker instanceof DrawableSticker) {


                    if (((DrawableSticker) sticker).getOriginalBitmap() != null) {
                        if (cardTopView.getVisibility() == View.GONE) {
                            cardTopView.setVisibility(View.VISIBLE);

                            operationLinear.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);
                            stickerOperationListener.setVisibility(View.GONE);
                            stickerSubOperationContainer.setVisibility(View.GONE);

                            slideDownAnimation(operationLinear);
                            slideUpAnimation(cardTopView);
                        }
                        effectListLayout.setVisibility(View.VISIBLE);
                        return;

                    } else {
                        if (stickerOperationListener.getVisibility() == View.GONE) {
                            stickerOperationListener.setVisibility(View.VISIBLE);

                            operationLinear.setVisibility(View.GONE);
                            operationContainer.setVisibility(View.GONE);
                            cardTopView.setVisibility(View.GONE);
                            stickerSubOperationContainer.setVisibility(View.GONE);

                            slideDownAnimation(operationLinear);
                            slideDownAnimation(cardTopView);
                            slideUpAnimation(stickerOperationListener);

                        }

                    }

                } else if (sticker instanceof TextSticker) {
                    if (operationLinear.getVisibility() == View.GONE) {
                        operationLinear.setVisibility(View.VISIBLE);

                        stickerOperationListener.setVisibility(View.GONE);
                        operationContainer.setVisibility(View.GONE);
                        stickerSubOperationContainer.setVisibility(View.GONE);

                        slideDownAnimation(cardTopView);
                        slideUpAnimation(operationLinear);

                        cardTopView.setVisibility(View.GONE);

                    }

                } else {
                    if (cardTopView.getVisibility() == View.GONE) {

                        cardTopView.setVisibility(View.VISIBLE);

                        stickerOperationListener.setVisibility(View.GONE);
                        operationLinear.setVisibility(View.GONE);
                        stickerSubOperationContainer.setVisibility(View.GONE);
                        operationContainer.setVisibility(View.GONE);

                        slideDownAnimation(operationLinear);
                        slideUpAnimation(cardTopView);
                    }

                }

                effectListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerDragFinished");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerDeleted");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onStickerZoomFinished");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d("DualPhotoFramesActivity", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Yes dismisses the dialog and finishes the activity without setting a result. No only
     * dismisses it. onBackPressed requests the interstitial at the same time it shows this dialog.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.consent_dialog);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        btnYes.setText("Yes");
        btnNo.setText("No");

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The icon event for the fourth corner icon. Only the release opens a dialog: the flower-wheel
     * color picker with density 12, starting at red. Press and move are ignored.
     */
    public class ColorPickerListener implements StickerIconEvent {
        public ColorPickerListener() {
        }

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionUp(final StickerView stickerView, MotionEvent event) {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(DualPhotoFramesActivity.this, R.style.AlertDialog);
            builder.setTitle(getResources().getString(R.string.choose_color));
            builder.initialColor(Color.RED);
            builder.wheelType(ColorPickerView.WheelType.FLOWER);
            builder.density(12);

            builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int selectedColor) {

                }
            });

            builder.setPositiveButton("ok", new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dg, int selectedColor, Integer[] allColors) {
                    Log.e("DualPhotoFramesActivity", "onClick: " + selectedColor);
                    // The chosen color is routed through the sticker view's own operation
                    // listener, so onStickerColorSelected in setupStickerView decides what
                    // happens; only text stickers change there. With no listener set, OK does
                    // nothing.
                    if (stickerView.getOnStickerOperationListener() != null) {
                        stickerView.getOnStickerOperationListener()
                                .onStickerColorSelected(stickerView.getCurrentSticker(), selectedColor);

                    }
                }
            });

            builder.setNeutralButton("Clear Filter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clear Filter sends a fixed color value along the same path as OK, so the
                    // text background is rebuilt in that color rather than removed.
                    if (stickerView.getOnStickerOperationListener() != null) {
                        stickerView.getOnStickerOperationListener()
                                .onStickerColorSelected(stickerView.getCurrentSticker(), 16711680);
                    }

                }
            });

            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.build().show();
        }

    }

}
