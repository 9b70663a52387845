/*
 * Shows a swipeable pager of status posts passed in the launching intent, each page's text drawn
 * over a rotating remote background image, with a toolbar of actions for the post on screen.
 * onCreate binds the views, registers the activity as the click listener for every toolbar item
 * and builds the pager. onClick then dispatches on the view id to copy, like, share, open the text
 * editor, pick a background or tint it. A picked background passes through two activity results in
 * turn: the gallery result (request 251) starts a 9:16 crop, and the crop result becomes the pager
 * background.
 */
package solradex;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.BannerAdLoader;
import com.midarex.photosuiteditor.util.SBApp;
import com.midarex.photosuiteditor.util.RandomHelper;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import fenretec.AddTextActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerView;
import unnamed.FavoriteRepository;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.OnColorSelectedListener;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTarget;
import unnamed.StatusPost;
import unnamed.ServiceFactory;

/**
 * Toolbar views, the posts list and the start page live in these fields. txtLike and
 * banner_container are filled by the generated view binding; the rest are filled by findViewById
 * in onCreate.
 */
public class StatusDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one counter is shared by every adapter instance. The background rotation carries
     * on across pages and across later openings of this screen instead of restarting at zero.
     */
    static int imageIndex;
    LinearLayout banner_container;
    /**
     * Assigned only after a successful crop, then set as the pager background.
     */
    Bitmap backgroundBitmap;
    LinearLayout chooseColorLayout;
    LinearLayout colorFilterLayout;
    LinearLayout copyLayout;
    PreferenceHelper prefs;
    StatusPagerAdapter adapter;
    SBApp app;
    ImageView likeImage;
    LinearLayout likeLayout;
    LinearLayout shareLayout;
    /**
     * Comes from the "posts" intent extra. Actions index it with the pager's current item, so it
     * must be the same list the adapter shows.
     */
    ArrayList<StatusPost> posts;
    /**
     * The page shown first, from the "id" extra.
     */
    int position;
    LinearLayout fenreTecLayout;
    TextView txtLike;
    private ViewPager viewPager;
    LinearLayout whatsappLayout;
    LinearLayout backgroundLayout;

    public StatusDetail() {
        RequestOptions options = new RequestOptions().centerCrop().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.ic_launcher);
    }

    /**
     * Scales only the alpha channel and keeps the RGB parts. For example, 0xFFFF0000 with
     * factor = 0.5 gives alpha round(127.5) = 128, so the result is 0x80FF0000. factor should stay
     * within 0..1 so alpha stays within 0..255.
     */
    public int applyAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }


    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with Calligraphy so inflated views get its configured fonts. This
        // has to happen here, because the base context is attached before onCreate runs.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Shows the quote-maker hint only while the stored "share_image" value is 0. Finishing or
     * cancelling sets it to 1, so the hint appears once. It looks up lnrFenreTec, so it must run
     * after setContentView.
     */
    public void showShareTutorial() {

        // The anonymous listener below writes through this field, so it uses the helper created on
        // this call.
        prefs = new PreferenceHelper(this);
        if (prefs.getSavedInt("share_image") == 0) {
            // The sequence holds a single target; start() shows it, and the listener records that
            // it was seen.
            TapTargetSequence showcaseView = new TapTargetSequence(this);
            TapTarget[] targets = new TapTarget[1];
            TapTarget target = TapTarget.forView(findViewById(R.id.lnrFenreTec), getResources().getString(R.string.quote_maker), getResources().getString(R.string.quote_maker_desc));
            target.outerCircleColor(R.color.colorAccent);
            target.outerCircleAlpha(0.96f);
            target.targetCircleColor(R.color.transparent);
            target.titleTextSize(22);
            target.titleTextColor(R.color.white);
            target.descriptionTextSize(16);
            target.descriptionTextColor(R.color.white);
            target.textColor(R.color.white);
            target.textTypeface(Typeface.SANS_SERIF);
            target.drawShadow(true);
            // Cancelable means a tap outside dismisses the hint. That reaches onSequenceCanceled,
            // so the hint counts as shown either way.
            target.cancelable(true);
            target.tintTarget(false);
            target.transparentTarget(false);
            target.targetRadius(22);
            targets[0] = target;
            showcaseView.targets(targets);
            showcaseView.listener(new TapTargetSequence.Listener() {
                @Override
                public void onSequenceCanceled(TapTarget showcaseTarget) {

                    prefs.saveInt("share_image", 1);
                }

                @Override
                public void onSequenceFinish() {
                    prefs.saveInt("share_image", 1);
                }

                @Override
                public void onSequenceStep(TapTarget showcaseTarget, boolean targetClicked) {

                }
            });
            showcaseView.start();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results for either request are ignored, so the background stays as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cropped image returned by UCrop
                case UCrop.REQUEST_CROP:
                    // This is the imgOutFile that the 251 branch below passed to the cropper.
                    Uri outputUri = UCrop.getOutput(intent);
                    try {
                        // On IOException the stack trace is printed and the previous background is
                        // kept.
                        backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                        // Replaces the whole background drawable, so a tint set earlier from
                        // lnrColorFilter on the old drawable does not carry over.
                        viewPager.setBackground(new BitmapDrawable(backgroundBitmap));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // image picked from the gallery, sent on to cropping
                case 251:

                    // Some pickers return the image in the STREAM extra instead of the data URI.
                    // If there are no extras at all, the result is dropped.
                    Uri uri = intent.getData();
                    if (uri == null) {
                        Bundle extras = intent.getExtras();
                        if (extras == null) {
                            return;
                        }
                        uri = (Uri) extras.get("android.intent.extra.STREAM");
                    }

                    // A folder under app-private storage named after the app, created on first
                    // use.
                    File resultDir = new File(getFilesDir() + "/" + getResources().getString(R.string.app_name));
                    if (!resultDir.exists())
                        resultDir.mkdirs();
                    // The file name is fixed, so each crop overwrites the previous output.
                    UCrop destination = UCrop.of(uri, Uri.fromFile(new File(resultDir.getAbsolutePath() +
                            "/" + "imgOutFile")));
                    // Locks the crop frame to 9 wide by 16 tall, a portrait shape.
                    destination.withAspectRatio(9f, 16f);
                    // The cropped result comes back to this method under UCrop.REQUEST_CROP.
                    destination.start(this);


                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the screen finishes whatever the ad call does.
        app.showAdMobInterstitial(1);
    }


    @Override
    public void onClick(View view) {
        String shareMessage = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name) + " App\n\nDownload app now to make awesome image !\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        // A single SEND intent is used by the lnrShare and lnrWhatsapp branches; the other
        // branches ignore it.
        Intent intent = new Intent("android.intent.action.SEND");
        // Cases that act on a post read it at viewPager.getCurrentItem(), so they apply to the
        // page on screen, not to the start position.
        switch (view.getId()) {

            case R.id.lnrBackground:

                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The result arrives in onActivityResult under request code 251, which then starts
                // cropping.
                startActivityForResult(Intent.createChooser(photoPickerIntent,
                        "Select an Image"), 251);
                break;


            case R.id.lnrChooseBackColor:
                // A colour-wheel dialog whose ok button replaces the pager background with a solid
                // colour.
                final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(StatusDetail.this, R.style.AlertDialog);

                builder.setTitle("Choose color to apply color");
                // Opaque red is the starting colour on the wheel.
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WheelType.FLOWER);
                builder.density(12);
                builder.showColorEdit(false);
                // Live changes on the wheel do nothing; only the ok button applies the colour.
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // A picked image background is replaced by this plain colour.
                        viewPager.setBackgroundColor(selectedColor);


                    }
                });
                builder.setNeutralButton("Clear Filter", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing restores the theme's primary colour, not a previously picked
                        // image.
                        viewPager.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }

                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
                builder.build().show();

                break;


            case R.id.lnrColorFilter:
                // Same wheel as above, but the chosen colour tints the current background instead
                // of replacing it.
                final ColorPickerDialogBuilder filterBuilder = ColorPickerDialogBuilder.with(StatusDetail.this, R.style.AlertDialog);

                filterBuilder.setTitle("Choose color to apply filter effect");
                filterBuilder.initialColor(Color.RED);
                filterBuilder.wheelType(ColorPickerView.WheelType.FLOWER);
                filterBuilder.density(12);
                filterBuilder.showColorEdit(false);
                filterBuilder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                });
                filterBuilder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // The tint goes in at half alpha: for example, opaque green 0xFF00FF00
                        // becomes 0x8000FF00. SRC_ATOP keeps the background's own alpha and blends
                        // the colour over it, so the image still shows through.
                        viewPager.getBackground().setColorFilter(new PorterDuffColorFilter(applyAlpha(selectedColor, 0.5f), PorterDuff.Mode.SRC_ATOP));
                    }
                });
                filterBuilder.setNeutralButton("Clear Filter", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the tint from the current background drawable only; the colour
                        // or image stays.
                        viewPager.getBackground().setColorFilter(null);


                    }

                });
                filterBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }

                });
                filterBuilder.build().show();
                break;

            case R.id.lnrCopy:
                // Copying runs only on API level HONEYCOMB or later; on older levels the click
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                    // "Copied Text" is only the clip's label; the content is the current post's
                    // text.
                    ClipData clip = ClipData.newPlainText("Copied Text", posts.get(viewPager.getCurrentItem()).getText());

                    if (!clip.toString().equals("")) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case R.id.lnrLike:
                // Favorites are keyed by the post text, so posts with identical text share one
                // like state.
                FavoriteRepository favoriteRepository = new FavoriteRepository(this);


                // Works as a toggle. A count of exactly 1 removes the favorite; any other count, 0
                // or more than 1, adds one.
                if (favoriteRepository.getFavoriteCount(String.valueOf(posts.get(viewPager.getCurrentItem()).getText())) == 1) {

                    // The icon and label change only when the store reports success. On failure
                    // the view keeps its old state.
                    if (favoriteRepository.removeFavorite(String.valueOf(posts.get(viewPager.getCurrentItem()).getText()))) {
                        likeImage.setImageResource(R.drawable.ic_heart_vector);
                        txtLike.setText(getResources().getString(R.string.like));
                        Toast.makeText(this, getResources().getString(R.string.removed_from_fav), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if (favoriteRepository.addFavorite(posts.get(viewPager.getCurrentItem()).getText())) {
                        likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
                        txtLike.setText("Liked");
                        Toast.makeText(this, getResources().getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.lnrFenreTec:

                // Opens the text editor with the current post's text. It is started without a
                // result, so nothing here reads anything back.
                Intent addTextIntent = new Intent(this, AddTextActivity.class);
                addTextIntent.putExtra("quote", posts.get(viewPager.getCurrentItem()).getText());
                addTextIntent.putExtra("isFromStatusDetail", 1);
                startActivity(addTextIntent);

                break;
            case R.id.lnrShare:
                intent.setType("image/*");
                // app.saveViewAsImage renders the visible pager to an image, and the returned
                // path is shared as a file URI. FLAG_GRANT_READ_URI_PERMISSION lets
                // the receiving app read that URI.
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(app.saveViewAsImage(viewPager))));
                // The post text travels as EXTRA_TEXT alongside the rendered image.
                intent.putExtra("android.intent.extra.TEXT", posts.get(viewPager.getCurrentItem()).getText());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // If no activity can be started, the catch shows the same toast as the
                    // lnrWhatsapp case.
                    startActivity(Intent.createChooser(intent, "Share Love DP"));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.lnrWhatsapp:
                intent.setType("text/plain");
                // setPackage restricts the intent to one app. When that app is absent,
                // startActivity throws ActivityNotFoundException, which is caught below.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", posts.get(viewPager.getCurrentItem()).getText());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Ids not listed above do nothing.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_status_detail);
        // Binds banner_container and txtLike through StatusDetail_ViewBinding. Both are used
        // further down, so this must come before the banner loader and the like-label setup.
        ButterKnife.bind(this);

        app = (SBApp) getApplication();

        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsvScroll);

        likeImage = (ImageView) findViewById(R.id.imgLike);
        whatsappLayout = (LinearLayout) findViewById(R.id.lnrWhatsapp);
        likeLayout = (LinearLayout) findViewById(R.id.lnrLike);
        backgroundLayout = (LinearLayout) findViewById(R.id.lnrBackground);
        shareLayout = (LinearLayout) findViewById(R.id.lnrShare);
        copyLayout = (LinearLayout) findViewById(R.id.lnrCopy);
        fenreTecLayout = (LinearLayout) findViewById(R.id.lnrFenreTec);
        chooseColorLayout = (LinearLayout) findViewById(R.id.lnrChooseBackColor);
        colorFilterLayout = (LinearLayout) findViewById(R.id.lnrColorFilter);

        colorFilterLayout.setOnClickListener(this);
        chooseColorLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        // Every toolbar item goes to onClick, which tells them apart by view id.
        fenreTecLayout.setOnClickListener(this);

        // Needs banner_container, which is already bound at this point.
        BannerAdLoader bannerAdLoader=new BannerAdLoader(this, banner_container,1);

        // The launching intent must supply "posts"; the like check below reads from it straight
        // away.
        posts = (ArrayList) getIntent().getSerializableExtra("posts");
        // Falls back to the first page when no "id" extra is given.
        position = getIntent().getIntExtra("id", 0);
        adapter = new StatusPagerAdapter(this, posts);

        viewPager = (ViewPager) findViewById(R.id.container);
        FavoriteRepository favoriteRepository = new FavoriteRepository(this);


        // The adapter must be set before setCurrentItem, or there are no pages for the position to
        // select.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Sets the like state for the opening page, since onPageSelected only covers later page
        // changes.
        if (favoriteRepository.getFavoriteCount(String.valueOf(posts.get(viewPager.getCurrentItem()).getText())) == 1) {
            likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
            txtLike.setText("Liked");
        } else {
            likeImage.setImageResource(R.drawable.ic_heart_vector);
            txtLike.setText(getResources().getString(R.string.like));
        }
        // Only onPageSelected does work. On each page change it may show an interstitial and
        // re-reads the like state for the new page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                app.showInterstitialWithDelay();
                FavoriteRepository favoriteRepository = new FavoriteRepository(StatusDetail.this);

                // Any count of one or more shows the liked icon.
                if (favoriteRepository.getFavoriteCount(String.valueOf(posts.get(position).getText())) >= 1) {
                    likeImage.setImageResource(R.drawable.ic_heart_vector_pressed);
                    txtLike.setText("Liked");
                } else {
                    likeImage.setImageResource(R.drawable.ic_heart_vector);
                    txtLike.setText(getResources().getString(R.string.like));
                }
            }
        });

        // This runs last so the lnrFenreTec view it highlights is already laid out.
        showShareTutorial();
    }

    /**
     * Builds one page per status post: the post text over a background image picked by the shared
     * rotating index, not by position. ViewPager calls instantiateItem whenever a page is created
     * near the screen, so returning to a page later can show a different image.
     */
    public class StatusPagerAdapter extends PagerAdapter {
        /**
         * Filled once by loadImageUrls from the constructor. instantiateItem indexes it without a
         * size check.
         */
        ArrayList<String> imageUrls;
        Context context;
        /**
         * fitCenter keeps the whole image visible, and the launcher icon shows while loading. Each
         * load copies these options and adds HIGH priority.
         */
        final RequestOptions requestOptions = new RequestOptions().fitCenter().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.ic_launcher);

        ArrayList<StatusPost> statuses;

        public StatusPagerAdapter(Context context, ArrayList<StatusPost> list) {
            this.context = context;
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Holds the caller's list by reference, the same list the activity uses for its
            // actions.
            statuses = list;
            RandomHelper randomHelper = new RandomHelper();
            loadImageUrls();
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            ArrayList<StatusPost> arrayList = this.statuses;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_pager_status_detail, viewGroup, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgStatusBackground);
            TextView textView = (TextView) itemView.findViewById(R.id.txtStatus);
            // cycle through the background images, wrapping around at the end
            if (imageIndex == imageUrls.size() - 1) {
                imageIndex = 0;
                Glide.with(context).load(ServiceFactory.rewriteUrl(imageUrls.get(imageIndex))).apply(new RequestOptions().apply(requestOptions).priority(Priority.HIGH)).into(imageView);
            } else {
                imageIndex++;
                Glide.with(context).load(ServiceFactory.rewriteUrl(imageUrls.get(imageIndex))).apply(new RequestOptions().apply(requestOptions).priority(Priority.HIGH)).into(imageView);
            }
            // Only the text follows the page position.
            textView.setText(statuses.get(position).getText());
            // A PagerAdapter must add the page to the container itself; ViewPager does not.
            viewGroup.addView(itemView);
            // The page view also serves as its own key object, which isViewFromObject and
            // destroyItem rely on.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Removes the view that instantiateItem added, using the key it returned.
            viewGroup.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity against the key from instantiateItem. The cast requires that key
            // to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        /**
         * Replaces the list with a fixed set of 28 remote image addresses. Each one goes through
         * ServiceFactory.rewriteUrl before Glide loads it.
         */
        public void loadImageUrls() {

            imageUrls = new ArrayList<>();
            this.imageUrls.add("https://images.pexels.com/photos/884979/pexels-photo-884979.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/413959/pexels-photo-413959.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1872857/pexels-photo-1872857.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/2065195/pexels-photo-2065195.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1130626/pexels-photo-1130626.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1382731/pexels-photo-1382731.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1319911/pexels-photo-1319911.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1468379/pexels-photo-1468379.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1386604/pexels-photo-1386604.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1580271/pexels-photo-1580271.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/1382734/pexels-photo-1382734.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://images.pexels.com/photos/461646/pexels-photo-461646.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
            this.imageUrls.add("https://d397bfy4gvgcdm.cloudfront.net/134545-PR_WED-1256-of-1875-orig.jpeg");
            this.imageUrls.add("https://i.pinimg.com/564x/87/d5/e9/87d5e98d9b4a9401f99a3b63f289ae1a.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/23/d2/49/23d24922d55cd601a08663a7a4751643.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/06/85/da/0685da00180cc1dd080ac3f931e04015.jpg");
            this.imageUrls.add("https://image.wedmegood.com/resized/1000X/uploads/project/22764/1509041182_FB_IMG_1509041103943.jpg");
            this.imageUrls.add("https://lh3.googleusercontent.com/VdlZvFL-tCpt25ax55tWJ-jYWzl4hgMdRyeE8UFcl4rllePQ4fme7UdfCTkBP5CCV0LGxMPy-THPr3Mm2JF2nq83hQ=w746-h498-l95");
            this.imageUrls.add("https://i.pinimg.com/564x/64/05/ce/6405ceb7f4476146d8a097f654523f83.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/13/d5/96/13d596dd4a3831535851508c7ca17365.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/eb/8f/40/eb8f40ec902836de9bddf61ef97aaf5e.jpg");
            this.imageUrls.add("https://lh3.googleusercontent.com/vb-KRB6W74LIytpjDDEEl7T07aZzx45QZUzCSd-37Z0sVlE3eBuCJHX1vNWtV2Y1TkkCHNkVuPdL8HjCTDI4sW8g=w720-h1280-l95");
            this.imageUrls.add("https://lh3.googleusercontent.com/M6yzkFxoCDUSTY-bIeFfSuL9blYtDkGCk5TubhaCxss3o5GgTNEQ8RZaq-i8PNmI4ETm1JKfeAv2j8aWYSmBaPmzVw=w746-h498-l95");
            this.imageUrls.add("https://i.pinimg.com/564x/bf/57/5f/bf575f62684f168bf5c5b85962793fab.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/67/58/aa/6758aa97a373932fa3710e8f20412882.jpg");
            this.imageUrls.add("https://i.pinimg.com/564x/1e/d8/9f/1ed89f95b32a872467ea28d68a2dc352.jpg");
            this.imageUrls.add("https://scontent-lga3-1.cdninstagram.com/vp/a1a8d79cf8e560920e1f3c0514c3ccd5/5E53BF9E/t51.2885-15/e35/21577176_307135839695864_3928350760219181056_n.jpg?_nc_ht=scontent-lga3-1.cdninstagram.com&_nc_cat=108");
            this.imageUrls.add("https://scontent-lga3-1.cdninstagram.com/vp/438a3f84f0e0ef862ba0f3ff47cda15c/5E4EA56B/t51.2885-15/e35/p1080x1080/69770314_133807127961144_2179916718505495824_n.jpg?_nc_ht=scontent-lga3-1.cdninstagram.com&_nc_cat=100");
        }
    }
}
