/*
 * Builds a picture from a word, one letter at a time. The user types a word. Each letter's shape
 * bitmap sets the size of a mask area over a photo the user picks. The captured area is erased
 * wherever that shape is opaque and is appended to a growing horizontal strip, while the letter's
 * frame bitmap is appended to a second strip. After the last letter the cut-out strip is drawn
 * under the frame strip, scaled, handed over through BitmapHolder.bitmap, and the activity
 * finishes with RESULT_OK. The word dialog, the picker result and the next button drive these
 * steps through shared state: charIndex, the current letter bitmaps and the temporary image file.
 */
package fenretec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import fenretec.utils.BitmapHolder;
import fenretec.utils.ImageTouchListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PhotoTextActivity extends AppCompatActivity {

    /**
     * Request code for the image picker. Both places that launch the picker use it, so every
     * picked photo reaches the same onActivityResult branch.
     */
    final int IMG_INTENT = 1;
    private static final int REQUEST_BACKGROUND_IMAGE = 20;
    /**
     * Static, so once the REQUEST_BACKGROUND_IMAGE branch clears it, it stays false for later
     * instances in the same process.
     */
    public static boolean restorePending = true;
    /**
     * Static file shared by two steps: the picker result copies each picked photo here, and
     * captureMask overwrites it with a PNG of the mask area. prepareImageFile sets it during
     * onCreate.
     */
    public static File tempImageFile;
    /**
     * resultBitmap collects the cut-out letters from left to right, and backgroundBitmap collects
     * the matching frame bitmaps. Both start as blank_image in onCreate, so each strip begins with
     * that image's width.
     */
    private Bitmap resultBitmap = null, backgroundBitmap = null;
    private TextView nextButton;

    private TextView changeBgButton;

    private FrameLayout maskLayout;
    private Display display;
    private Point screenSize;
    float scaledWidth, scaledHeight;
    private int screenWidth, screenHeight;
    /**
     * Bitmaps for the letter being edited, replaced by loadImage. textBitmap stays null until a
     * word is accepted, and the next button checks for that.
     */
    private Bitmap textBitmap, frameBitmap;
    private ImageView photoView;
    /**
     * textLength is the filtered word's length, and charIndex is the number of letters loaded so
     * far. After the first load charIndex is 1, so it always points one past the current letter.
     */
    private int textLength = 0;
    private int charIndex = 0;
    private Matrix matrix = new Matrix(), savedMatrix = new Matrix();
    private TextView sampleTextView;
    private String text = null;
    /**
     * Filled by the generated binding during ButterKnife.bind in onCreate. The lookup is optional,
     * so it can stay null.
     */
    LinearLayout banner_container;

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, so the caller
     * must close them.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @SuppressLint("NewApi")
    private void loadImage(char letterData) {
        switch (letterData) {

            case 'a':
            case 'A':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.as);
                break;

            case 'b':
            case 'B':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bs);
                break;


            case 'c':
            case 'C':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.c);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cs);
                break;

            case 'd':
            case 'D':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ds);
                break;

            case 'e':
            case 'E':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.e);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.es);
                break;

            case 'f':
            case 'F':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fs);
                break;

            case 'g':
            case 'G':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.g);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gs);
                break;

            case 'h':
            case 'H':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hs);
                break;

            case 'i':
            case 'I':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.i);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.is);
                break;

            case 'j':
            case 'J':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.j);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.js);
                break;

            case 'k':
            case 'K':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.k);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ks);
                break;

            case 'l':
            case 'L':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.l);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ls);
                break;
            case 'm':
            case 'M':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ms);
                break;


            case 'n':
            case 'N':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ns);
                break;

            case 'o':
            case 'O':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.os);
                break;

            case 'p':
            case 'P':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.p);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ps);
                break;

            case 'q':
            case 'Q':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.q);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qs);
                break;

            case 'r':
            case 'R':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.r);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rs);
                break;

            case 's':
            case 'S':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ss);
                break;

            case 't':
            case 'T':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.t);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ts);
                break;

            case 'u':
            case 'U':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.u);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.us);
                break;

            case 'v':
            case 'V':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vs);
                break;

            case 'w':
            case 'W':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.w);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ws);
                break;

            case 'x':
            case 'X':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.x);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xs);
                break;

            case 'y':
            case 'Y':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.y);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ys);
                break;

            case 'z':
            case 'Z':
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z);
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zs);
                break;

        }
        // The mask area takes the letter bitmap's exact pixel size. That way captureMask later
        // returns a bitmap the same size as textBitmap, and cutOutBitmap can line the two up at
        // 0,0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textBitmap.getWidth(),
                textBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        maskLayout.setLayoutParams(params);
        findViewById(R.id.ivFrame).setBackground(new BitmapDrawable(textBitmap));

        // The photo is picked only after the letter is set up, and its result arrives in
        // onActivityResult under IMG_INTENT.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, IMG_INTENT);
    }

    // Draws the bottom image and erases it wherever the top image is opaque.
    private Bitmap cutOutBitmap(Bitmap bottom, Bitmap top) {
        // The output has the top bitmap's size, so any part of bottom beyond it is clipped, and
        // bottom stays visible where top is transparent.
        Bitmap output = Bitmap.createBitmap(top.getWidth(), top.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bottom, 0f, 0f, null);
        canvas.drawBitmap(top, 0f, 0f, paint);
        paint.setXfermode(null);
        return (output);
    }

    /**
     * Must run after setContentView, because every view is looked up by id in the inflated layout.
     */
    private void bindViews() {
        nextButton = (TextView) findViewById(R.id.iv_next);
        photoView = (ImageView) findViewById(R.id.ivImage);
        photoView.setOnTouchListener(new ImageTouchListener());
        maskLayout = (FrameLayout) findViewById(R.id.rlMaskLayout);

        sampleTextView = (TextView) findViewById(R.id.txtSamapleText);
        changeBgButton = (TextView) findViewById(R.id.txtChangeBG);
        // Lets the user pick a different photo for the current letter without advancing. It reuses
        // IMG_INTENT, so the new photo replaces the old one in photoView.
        changeBgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, IMG_INTENT);

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // More letters remain, so this branch stores the current letter and loads the
                // next. frameBitmap and textBitmap are used before advanceLetter because loading
                // the next letter replaces both. For the word "AB", the first press (charIndex 1,
                // textLength 2) takes this branch, and the second press (charIndex 2) goes to the
                // final branch.
                if (textLength > charIndex) {
                    backgroundBitmap = appendBitmaps(backgroundBitmap, frameBitmap);
                    Bitmap capturedBitmap = captureMask();
                    Bitmap finalBitmap = cutOutBitmap(capturedBitmap, textBitmap);
                    advanceLetter();
                    // The cache is turned off only after cutOutBitmap has drawn the cached bitmap
                    // into its own output.
                    maskLayout.setDrawingCacheEnabled(false);
                    resultBitmap = appendBitmaps(resultBitmap, finalBitmap);
                } else if (textBitmap == null) {
                    Toast.makeText(PhotoTextActivity.this, "Please Enter Any Text", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Last letter: the same capture and cut-out as above. Then the cut-out strip
                    // is drawn under the frame strip, scaled, and passed back through the static
                    // BitmapHolder.bitmap.
                    Bitmap capturedBitmap = captureMask();
                    Bitmap finalBitmap = cutOutBitmap(capturedBitmap, textBitmap);
                    maskLayout.setDrawingCacheEnabled(false);
                    resultBitmap = appendBitmaps(resultBitmap, finalBitmap);
                    backgroundBitmap = appendBitmaps(backgroundBitmap, frameBitmap);
                    BitmapHolder.bitmap = scaleToScreen(overlayBitmaps(resultBitmap, backgroundBitmap));
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    /**
     * Chooses the temporary file: a temp folder under external storage when it is mounted,
     * otherwise the app's internal files folder. In the external case, opening a FileOutputStream
     * creates the file empty, and a failure only prints a stack trace.
     */
    private void prepareImageFile() {
        String imageDirectory = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(imageDirectory + "/" + getString(R.string.app_name) + "/temp");
        myDir.mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dest = new File(imageDirectory + "/" + getString(R.string.app_name) + "/temp/");
            tempImageFile = new File(dest, "Image_1.jpg");
            try {
                new FileOutputStream(tempImageFile);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
        } else {
            tempImageFile = new File(getFilesDir(), "Image_1.jpg");
        }
    }

    /**
     * Loads the letter at charIndex, then moves charIndex on. It must not be called once charIndex
     * has reached textLength; the next button checks this first.
     */
    private void advanceLetter() {
        loadImage(text.charAt(charIndex));
        charIndex++;
        Log.i("", "position=" + charIndex);
    }

    /**
     * Center-crops to about three screens in size. Wide or square input gets width 3×screenWidth
     * with height in proportion. Tall input gets height 3×screenHeight−160, with width in
     * proportion minus 160. With screenWidth 1080, a 2000×500 strip gives 3240×810. With
     * screenHeight 1920, a 500×1000 image gives 2720×5600. The computed size is also stored in
     * scaledWidth or scaledHeight.
     */
    public Bitmap scaleToScreen(Bitmap bitmapMask) {
        if (bitmapMask.getWidth() >= bitmapMask.getHeight()) {

            scaledHeight = (((float) bitmapMask.getHeight() / bitmapMask.getWidth()) * (screenWidth * 3));

            return ThumbnailUtils.extractThumbnail(bitmapMask, (screenWidth * 3),
                    (int) scaledHeight);


        } else {

            scaledWidth = (((float) bitmapMask.getWidth() / bitmapMask.getHeight()) * (screenHeight * 3)) - 160;

            return ThumbnailUtils.extractThumbnail(bitmapMask,
                    (int) (scaledWidth), screenHeight * 3 - 160);

        }
    }

    /**
     * The output has bp2's size. bp1 is drawn first and bp2 over it, so opaque parts of bp2 hide
     * bp1, and any part of bp1 outside bp2's size is clipped.
     */
    public Bitmap overlayBitmaps(Bitmap bp1, Bitmap bp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bp2.getWidth(), bp2.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bp1, 0, 0, null);
        canvas.drawBitmap(bp2, 0, 0, null);

        return (bmOverlay);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Places second to the right of first. The width is the sum of both widths but the height is
     * second's alone, so a taller first is cut off at the bottom and a shorter one leaves
     * transparent space. For 100×200 and 80×150 the result is 180×150.
     */
    public Bitmap appendBitmaps(Bitmap first, Bitmap second) {

        Bitmap result = Bitmap.createBitmap((first.getWidth() + second.getWidth()),
                second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, first.getWidth(), 0f, null);
        return result;

    }

    /**
     * Renders the mask area through its drawing cache at its measured size, writes that bitmap to
     * tempImageFile, then resets the area to a screen-width square. The caller turns the cache off
     * after it has used the returned bitmap.
     */
    public Bitmap captureMask() {

        maskLayout.setDrawingCacheEnabled(true);
        maskLayout.layout(0, 0, maskLayout.getMeasuredWidth(), maskLayout.getMeasuredHeight());
        Bitmap b = maskLayout.getDrawingCache(true);
        try {

            // PNG is lossless, so the quality value 90 has no effect. This overwrites the copy of
            // the picked photo.
            b.compress(Bitmap.CompressFormat.PNG, 90, new FileOutputStream(tempImageFile));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The square size lasts only until loadImage sizes the area to the next letter.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        maskLayout.setLayoutParams(params);

        return b;
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so whether the keyboard shows depends on
     * its state at the time of the call.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case IMG_INTENT:
                    try {
                        // The picked content is copied into tempImageFile and decoded from there.
                        // Any exception, such as a result that carries no intent, shows a toast
                        // and keeps the old image.
                        InputStream inputStream = getContentResolver().openInputStream(
                                imageReturnedIntent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempImageFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getAbsolutePath());
                        photoView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        Toast.makeText(PhotoTextActivity.this, "Can't open this photo", Toast.LENGTH_SHORT).show();
                    }
                    break;



                case REQUEST_BACKGROUND_IMAGE:
                    // Restores the photo from tempImageFile only the first time this request code
                    // returns, then clears the static flag.
                    if (restorePending) {
                        Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getAbsolutePath());
                        photoView.setImageBitmap(bitmap);
                        restorePending = false;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_text);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Text Art Generator");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        bindViews();
        prepareImageFile();
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        screenSize = new Point();
        // getSize exists from API 13, so older versions fall back to the display's own width and
        // height getters.
        if (Build.VERSION.SDK_INT > 12) {
            display.getSize(screenSize);
            this.screenWidth = screenSize.x;this.screenHeight = screenSize.y;

        } else {
            this.screenWidth = display.getWidth();this.screenHeight = display.getHeight();

        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        maskLayout.setLayoutParams(params);
        showTextDialog();

        resultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blank_image);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blank_image);

        new BannerAdLoader(PhotoTextActivity.this, banner_container, 1);

    }

    /**
     * Asks for the word in a full-screen dialog. Yes starts the first letter. No only closes the
     * dialog and leaves textBitmap null.
     */
    public void showTextDialog() {
        final Dialog dialog = new Dialog(PhotoTextActivity.this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.fancy_text_dialog);
        final EditText input = (EditText) dialog.findViewById(R.id.txtDialogMsg);
        Button ok = (Button) dialog.findViewById(R.id.btnOk);
        Button cancel = dialog.findViewById(R.id.btnCancel);
        ok.setText("Yes");
        input.requestFocus();
        hideKeyboard();
        cancel.setText("No");
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Only the letters A–Z have pictures, so the other characters are dropped. An entry
                // without letters keeps the dialog open.
                text = input.getText().toString().replaceAll("[^A-Za-z]", "");
                if (text.matches("")) {
                    Toast.makeText(PhotoTextActivity.this.getApplicationContext(),
                            "Please enter any word!!", Toast.LENGTH_LONG).show();
                    return;
                }
                // advanceLetter loads the first letter, opens the picker and sets charIndex to 1.
                textLength = text.length();
                advanceLetter();
                dialog.dismiss();
                showKeyboard();


                // Shows the filtered word in capitals; for example, "a1b" becomes "AB".
                sampleTextView.setText(text.toUpperCase());

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                showKeyboard();
            }
        });
        dialog.show();
    }

    /**
     * Also a toggle, so it hides the keyboard only if the keyboard is showing at the time of the
     * call.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }
}
