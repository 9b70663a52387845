/*
 * Lets the user pick a frame from a two-column grid and choose a gallery image for it. The image
 * is cropped to PNG and opened in EditEraserActivity together with the chosen frame's id. When
 * that activity reports success, this one returns RESULT_OK and finishes. The adapter gets this
 * activity as its PickRequestListener and calls onPickRequested with the tapped position, which is
 * kept in selectedPosition until the crop result arrives. Request codes link the steps: 1 for the
 * gallery, 2 for the storage permission, 111 for the eraser screen, plus the cropper's own code.
 */
package talvelin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import eraserlib.EditEraserActivity;

import java.util.ArrayList;

import unnamed.FrameAdapter;
import unnamed.FrameEntry;
import unnamed.FrameHelper;
import unnamed.PickRequestListener;

public class FrameList extends AppCompatActivity implements PickRequestListener {
    public static Bitmap sharedBitmap;
    /**
     * onCreate gives this same list instance to both FrameHelper and FrameAdapter.
     */
    ArrayList<FrameEntry> frames;
    FrameAdapter adapter;
    SBApp app;
    Uri imageUri;
    RecyclerView rvFrames;

    /**
     * Set on each tap and read only when the crop finishes, to look up the frame id, so it must
     * stay a valid index into frames until then.
     */
    private int selectedPosition;

    //  Opens device gallery to select an image
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult matches request code 1 and starts cropping.
        startActivityForResult(intent, 1);
    }

    //  Creates the empty frames list
    private void initFrames() {
        frames = new ArrayList<>();
    }


    //  Handles image selection request, checks for permission first
    @Override
    public void onPickRequested(int position) {
        selectedPosition = position;
        // Below Android M, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();

        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult checks for request code 2 and opens the picker only if
            // the user grants access.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);

        }
    }

    //  Opens the picker once the storage permission asked for by a frame tap is granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, so the length is checked before
        // reading index 0; a denial does nothing.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
    }

    //  Handles results from the image picker and the cropper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results of any request are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    imageUri = data.getData();
                    CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
                    builder.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                    // start(this) launches the cropper, and its result comes back here under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    builder.start(this);
                    break;

                // crop result
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImageView.CropResult result = CropImage.getActivityResult(data);
                    if (resultCode == Activity.RESULT_OK) {
                        Uri resultUri = result.getUri();
                        Intent intent = new Intent(FrameList.this, EditEraserActivity.class);
                        intent.putExtra("isFromFrameList", 1);
                        // selectedPosition, saved at the earlier tap, picks which frame's id goes
                        // with the cropped image.
                        intent.putExtra("FrmID", frames.get(selectedPosition).getFrameId());
                        intent.setData(resultUri);
                        startActivityForResult(intent, 111);
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        result.getError();
                    }
                    break;

                case 111:
                    // Passes the eraser screen's success back to whatever started this activity.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    //  Activity entry point: initializes UI and RecyclerView
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_list);
        // Binds rvFrames, which is used further down, so it must follow setContentView.
        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        textView.setText("Photo Suit Frames");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initFrames();
        app = (SBApp) getApplication();
        // Receives the list just created; the helper object itself is not kept.
        new FrameHelper(this, frames);

        //set col 2 grid
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvFrames.setLayoutManager(layoutManager);
        rvFrames.setItemAnimator(new DefaultItemAnimator());
        // The activity is passed both as the context and as the PickRequestListener that receives
        // frame taps.
        adapter = new FrameAdapter(this, frames, app, this);
        rvFrames.setAdapter(adapter);

    }
}
