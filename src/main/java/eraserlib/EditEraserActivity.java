package eraserlib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import fenretec.FenreTecActivity;
import fenretec.ImageSaveFinalActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Erases the background of the cropped image (intent data) by touch. "isFromEchoMirror"=1 draws
 * the cut-out again mirrored and faded behind itself; "isFromFrameList"=1 draws the frame
 * "FrmID" under it. Save writes a PNG into the app's folder and opens ImageSaveFinalActivity.
 */
public class EditEraserActivity extends AppCompatActivity {
    ImageView imgEraser;
    SeekBar seekBrush;
    /** The cut-out: a mutable copy of the picked image whose pixels the strokes clear. */
    Bitmap source;
    /** The cut-out as it was before the last stroke, or null when there is nothing to undo. */
    Bitmap undoCopy;
    Bitmap frame;
    boolean mirror;
    Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Canvas eraseCanvas;
    float lastX, lastY;
    SBApp app;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_eraser);
        app = (SBApp) getApplication();
        imgEraser = findViewById(R.id.imgEraser);
        seekBrush = findViewById(R.id.seekBrush);
        mirror = getIntent().getIntExtra("isFromEchoMirror", 0) == 1;
        if (getIntent().getIntExtra("isFromFrameList", 0) == 1) {
            frame = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("FrmID", 0));
        }
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            source = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
            in.close();
        } catch (Exception e) {
            Toast.makeText(this, "Image not found !", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        eraseCanvas = new Canvas(source);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        imgEraser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view shows the picture scaled to fit, so the touch and the brush size (screen
                // pixels from the seek bar) are mapped back into the picture's own pixels.
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                imgEraser.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                erasePaint.setStrokeWidth(inverse.mapRadius(seekBrush.getProgress() + 5));
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        undoCopy = source.copy(Bitmap.Config.ARGB_8888, true);
                        eraseCanvas.drawPoint(point[0], point[1], erasePaint);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                        break;
                }
                lastX = point[0];
                lastY = point[1];
                imgEraser.setImageBitmap(compose());
                return true;
            }
        });
        findViewById(R.id.btnUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (undoCopy != null) {
                    source = undoCopy;
                    eraseCanvas = new Canvas(source);
                    undoCopy = null;
                    imgEraser.setImageBitmap(compose());
                }
            }
        });
        findViewById(R.id.btnEraserSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        imgEraser.setImageBitmap(compose());
    }

    /**
     * The picture as it is saved: the frame (scaled to the cut-out) at the bottom, then in mirror
     * mode the mirrored faded echo, then the cut-out itself.
     */
    Bitmap compose() {
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, w, h), null);
        }
        if (mirror) {
            Matrix flip = new Matrix();
            flip.setScale(-1, 1, w / 2f, 0);
            Paint echo = new Paint();
            echo.setAlpha(120);
            canvas.drawBitmap(source, flip, echo);
        }
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }

    /**
     * Writes the picture as IMG_yyyyMMdd_HHmmss.png into the app's folder, then shows it on the
     * final screen the way the quote maker hands its picture over.
     */
    void saveImage() {
        Bitmap result = compose();
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, "Image not saved !", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        FenreTecActivity.stickerSnapshot = result;
        // A caller that waits for the edit, such as the offline frame list, hears that it is done.
        setResult(RESULT_OK);
        startActivity(new Intent(this, ImageSaveFinalActivity.class).putExtra("savedQuoteUrl", file.getAbsolutePath()));
        app.showInterstitialWithDelay();
    }
}
