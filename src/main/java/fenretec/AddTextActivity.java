/*
 * Lets the user type text in a chosen font, colour and language keyboard, then passes that text
 * on. onCreate binds the views and scans the downloaded font folders on disk. It then loads the
 * font category list from a cached JSON file, or from the web service when the cache is missing,
 * empty or expired, and fills two horizontal lists. A tapped font comes back through
 * onFontSelected, and the colour dialog sets textColor. For every language but English a custom
 * KeyboardView is shown, and KeyboardActionHandler edits editText directly. saveText reads the
 * shared fields fontPath, textColor, alignment and shadowColor.
 */
package fenretec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.keyboard.MyKeyboardView;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.FontCategoryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerView;
import unnamed.ColorPickerClickListener;
import unnamed.OnColorSelectedListener;
import unnamed.DownloadApi;
import unnamed.FileCache;
import unnamed.FontAdapter;
import unnamed.FontCategory;
import unnamed.FontCategoryAdapter;
import unnamed.FontFile;
import unnamed.FontSelectListener;
import com.google.gson.Gson;
import unnamed.ReloadListener;
import retrofit2.Response;
import unnamed.ServiceFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Screen for typing a quote with a chosen font, colour and language keyboard. It hands the result
 * either to FenreTecActivity or back to the caller as an activity result.
 */
public class AddTextActivity extends AppCompatActivity implements FontSelectListener, ReloadListener {

    /**
     * Built in initViews and given the same typeface and text colour as editText each time either
     * one changes.
     */
    TextView measureView;
    /**
     * Category list behind categoryRecycler. Each non-empty parse in loadFontsFromJson replaces
     * it, and so does each successful response in fetchFonts.
     */
    ArrayList<FontCategory> categoryItems;
    DownloadApi apiService;
    RecyclerView categoryRecycler, fontRecycler;
    FontCategoryAdapter categoryAdapter;
    FontAdapter fontAdapter;
    SBApp app;
    /**
     * Rebuilt from the files on disk by every loadFontCategories call. The fonts list below is
     * what refreshFontAdapter shows.
     */
    ArrayList<FontCategory> fontCategories;
    ArrayList<FontFile> fonts;
    /**
     * Holds the cache expiry that loadFonts checks through isExpired and fetchFonts resets through
     * saveExpiry.
     */
    PreferenceHelper fontStorage;
    FileCache fileManager;
    /**
     * Serves as the stem of the cached file name and as the expiry key in fontStorage, so the two
     * stay paired: the file is the cache directory plus "/font_category.json", and the expiry is
     * stored under "font_category".
     */
    public String fontCategoryFileName = "font_category";
    String fontFilePath;
    ImageView colorButton;
    ImageView caretEnglish, caretHindi, caretBangla, caretTamil, caretGujarati, caretPunjabi;
    private Typeface typeface;
    /**
     * Stays null until a font is tapped or a srtTypeFace extra is read. saveText forwards it
     * unchanged.
     */
    private String fontPath;
    private EditText editText;
    /**
     * Both colours start as white. readIntentExtras replaces them with extras, and a missing extra
     * there falls back to black.
     */
    private int textColor = Color.WHITE;
    private int shadowColor = Color.WHITE;
    /**
     * Sent by saveText as the "align" extra.
     */
    private int alignment = 0;
    RelativeLayout root;
    static MyKeyboardView keyboardView;
    Keyboard keyboard;
    /**
     * Both are written by KeyboardActionHandler.onKey at the start of each key press, so the
     * insert branches work on the current text and cursor.
     */
    Editable currentText;
    int cursorPosition;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that fonts named in layout attributes are
        // applied when views are inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onFontSelected(String path, Typeface typeface, final int position) {
        // The adapter gets the new position and is redrawn in full. The typeface then goes to both
        // text views, and fontPath keeps the file path so saveText can pass it on.
        fontAdapter.setSelectedPosition(position);
        fontAdapter.notifyDataSetChanged();
        this.fontPath = path;
        this.typeface = typeface;
        this.editText.setTypeface(this.typeface);
        this.measureView.setTypeface(this.typeface);
    }

    @Override
    public void onReload() {
        // Sends a broadcast with action "Demo" to any registered receiver, then rebuilds the font
        // lists from disk.
        Intent i = new Intent();
        i.setAction("Demo");
        sendBroadcast(i);
        loadFontCategories();
        refreshFontAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The window feature must be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.add_text_activity);
        // Must run before initViews: initViews calls selectKeyboard, which calls showCaret on
        // caret fields that only the binding assigns.
        ButterKnife.bind(this);
        loadFontCategories();
        // initViews creates fontStorage, fileManager, app and both recyclers, which loadFonts and
        // refreshFontAdapter need. loadFontCategories only reads the file system, so it can run
        // first.
        initViews();
        loadFonts();
        refreshFontAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_text_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled, so the superclass never sees Save or Help.
        if (item.getItemId() == R.id.save) {
            saveText();
            return true;
        }
        if (item.getItemId() == R.id.help) {
            showHelpDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Fetching Font List From Server
    public void fetchFonts() {
        apiService = ServiceFactory.create(DownloadApi.class,
                "https://api.example/webservice/");
        // Sends the package name. The call is queued, so loadFonts and onCreate return before any
        // response fills the lists.
        Call<FontCategoryResponse> serviceCall = apiService.getFontCategories(getPackageName());
        serviceCall.enqueue(new Callback<FontCategoryResponse>() {
            @Override
            public void onResponse(Call<FontCategoryResponse> call, Response<FontCategoryResponse> response) {
                // The cache is written only on a successful HTTP status. Any other status is just
                // logged, and onFailure does nothing, so the lists keep what they had.
                if (response.isSuccessful()) {
                    categoryItems = response.body().getCategories();
                    Log.e("Success", new Gson().toJson(response.body()));
                    // Writing Fonts Categories and Fonts Information
                    fontFilePath = fileManager.getDirectory() + "/" + fontCategoryFileName + ".json";
                    // Resets the expiry for the cache key before the file is written, so later
                    // loadFonts calls read this file until isExpired reports true.
                    fontStorage.saveExpiry(fontCategoryFileName, 0.5F);
                    fileManager.write(fontFilePath, new Gson().toJson(response.body().getCategories()));
                    // Loading Fonts
                    loadFontsFromJson(new Gson().toJson(response.body().getCategories()));
                } else {
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<FontCategoryResponse> call, Throwable t) {
            }
        });
    }

    public void refreshFontAdapter() {
        // A null or empty fonts list leaves any existing adapter in place. For example, with no
        // font folders on disk the font list never gets an adapter.
        if (fonts != null && fonts.size() > 0) {
            fontAdapter = new FontAdapter(AddTextActivity.this, fonts, app, this);
            fontRecycler.setAdapter(fontAdapter);
        }
    }

    public void loadFontCategories() {
        fontCategories = new ArrayList<>();
        fonts = new ArrayList<>();
        File file = new File(getFilesDir() + "/" + getResources().getString(R.string.app_name));
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        // This local array hides the field of the same name, so this.fonts is the
                        // field. It collects the files of every subdirectory into one flat list.
                        // Empty subdirectories and plain files at the top level add nothing.
                        File[] fonts = f.listFiles();
                        if (fonts.length > 0) {
                            for (int i = 0; i < fonts.length; i++) {
                                this.fonts.add(new FontFile(fonts[i].getAbsolutePath(), f.getName()));
                            }
                            fontCategories.add(new FontCategory(this.fonts, f.getName()));
                        }
                    }
                }
            }
        }
    }

    void loadFonts() {
        fontFilePath = fileManager.getDirectory() + "/" + fontCategoryFileName + ".json";
        // The cache is used only when it is not expired and the file exists. Either failing check
        // starts a network fetch.
        if (fontStorage.isExpired(fontCategoryFileName) || !fileManager.exists(fontFilePath)) {
            fetchFonts();
        } else {
            String readFile = fileManager.read(fontFilePath);
            // A file holding "null" (what Gson writes for a null list) or "[]" counts as empty and
            // also triggers a fetch.
            if (readFile != null && !readFile.equals("null") && readFile.length() > 0 && !readFile.equals("[]")) {
                loadFontsFromJson(readFile);
            } else {
                fetchFonts();
            }
        }
    }

    public void loadFontsFromJson(String jsonArray) {
        try {
            // Applies the same emptiness rules as loadFonts. For example, "[]" parses nothing and
            // leaves categoryItems and the adapter as they were.
            if (!jsonArray.equals(null) && !jsonArray.equals("null") && !jsonArray.equals("") && jsonArray.length() >= 1 && !jsonArray.equals("[]")) {
                Gson helper = new Gson();
                // Parsing with JSONArray first means malformed text raises a JSONException, which
                // the catch below logs, before Gson is reached.
                JSONArray array = new JSONArray(jsonArray);
                // A TypeToken is needed because the element type of List<FontCategory> is erased
                // at runtime, and Gson would otherwise not know to build FontCategory objects.
                Type type = new TypeToken<List<FontCategory>>() {
                }.getType();
                categoryItems = helper.fromJson(array.toString(), type);
                // The category adapter is replaced only when the parse yields at least one
                // category.
                if (categoryItems != null && categoryItems.size() > 0) {
                    categoryAdapter = new FontCategoryAdapter(AddTextActivity.this, categoryItems, app, this);
                    categoryRecycler.setAdapter(categoryAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty text shows a toast and leaves the screen open. With isFromStatusDetail == 1, the text
     * goes forward to FenreTecActivity under "quote". Otherwise it is returned to the caller
     * under "text". Both paths send fontPath, which is null if no font was chosen or passed in.
     */
    public void saveText() {
        Intent in;
        if (getIntent().getIntExtra("isFromStatusDetail", 0) == 1) {
            if (editText.getText().toString().isEmpty()) {
                Toast.makeText(this, "text empty", Toast.LENGTH_SHORT).show();
                return;
            }
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            in = new Intent(this, FenreTecActivity.class);
            in.putExtra("quote", editText.getText().toString());
            in.putExtra("srtTypeFace", fontPath);
            in.putExtra("color", textColor);
            in.putExtra("align", alignment);
            in.putExtra("shadowcolor", shadowColor);
            startActivity(in);
        } else {
            String txt = editText.getText().toString();
            if (txt.isEmpty()) {
                Toast.makeText(this, "text empty", Toast.LENGTH_SHORT).show();
                return;
            }
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            in = new Intent();
            in.putExtra("srtTypeFace", fontPath);
            in.putExtra("text", txt);
            in.putExtra("color", textColor);
            in.putExtra("align", alignment);
            in.putExtra("shadowcolor", shadowColor);
            setResult(RESULT_OK, in);
        }
        // Reached on both non-empty paths. After forwarding, this screen is finished, so Back from
        // FenreTecActivity does not come back here.
        finish();
    }

    public void showCustomKeyboard() {
        // Shows the custom keyboard and hides the system input method, so only one of them takes
        // keys at a time.
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void initViews() {
        // These helpers are created first because loadFonts and refreshFontAdapter, called after
        // initViews, use them.
        measureView = new TextView(this);
        fontStorage = new PreferenceHelper(this);
        fileManager = new FileCache(this);
        app = (SBApp) getApplication();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText("Add Text");
        // The title is shown through the toolbar_title TextView instead of the action bar's own
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        colorButton = (ImageView) findViewById(R.id.imgSelectColor);
        keyboardView = findViewById(R.id.keyboardView);
        editText = (EditText) findViewById(R.id.edittext);
        categoryRecycler = findViewById(R.id.rvFontCategory);
        fontRecycler = findViewById(R.id.rvFont);
        // Both lists scroll sideways.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(AddTextActivity.this, LinearLayoutManager.HORIZONTAL, false));
        fontRecycler.setLayoutManager(new LinearLayoutManager(AddTextActivity.this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        editText.requestFocus();
        // Pre-fills the text when isFromStatusDetail is 1 or 2. readIntentExtras at the end of
        // this method may set it again.
        if (getIntent().getIntExtra("isFromStatusDetail", 0) == 1 || getIntent().getIntExtra("isFromStatusDetail", 0) == 2) {
            if (getIntent().getStringExtra("quote") != null) {
                editText.setText(getIntent().getStringExtra("quote"));
            }
        }
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(AddTextActivity.this, R.style.AlertDialog);
                builder.setTitle("Text Color");
                // The picker always opens on red, whatever textColor currently is.
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WheelType.CIRCLE);
                builder.density(8);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                    }
                });
                // Only the OK button applies the colour, to both editText and measureView. Live
                // changes and Cancel do nothing.
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textColor = selectedColor;
                        editText.setTextColor(textColor);
                        measureView.setTextColor(textColor);
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.build().show();
            }
        });

        //set Hindi as default keyboard
        selectKeyboard("Hindi");

        // Runs last, so text and typeface from quote or dual-frame extras override the earlier
        // pre-fill.
        readIntentExtras();
    }

    public void readIntentExtras() {
        // For example, with isFromQuote=1, quote "Hi" and no srtTypeFace, the text becomes "Hi",
        // the font is unchanged, and the colours come from the extras or default to black.
        if (getIntent().getIntExtra("isFromQuote", 0) == 1) {
            // A null quote returns before the colour extras are read, so the colours stay white.
            if (getIntent().getStringExtra("quote") == null) {
                return;
            }
            this.editText.setText(getIntent().getStringExtra("quote"));
            if (getIntent().getStringExtra("srtTypeFace") != null) {
                this.fontPath = getIntent().getStringExtra("srtTypeFace");
                this.typeface = Typeface.createFromFile(getIntent().getStringExtra("srtTypeFace"));
                this.editText.setTypeface(this.typeface);
            }

        } else if (getIntent().getIntExtra("isFromDualFrame", 0) == 1 ||
                getIntent().getIntExtra("isFromDualFrame", 0) == 2 ||
                getIntent().getIntExtra("isFromDualFrame", 0) == 3) {
            // Flag values 1, 2 and 3 all take this same path.
            if (getIntent().getStringExtra("quote") == null) {
                return;
            }
            this.editText.setText(getIntent().getStringExtra("quote"));
            if (getIntent().getStringExtra("srtTypeFace") != null) {
                this.fontPath = getIntent().getStringExtra("srtTypeFace");
                this.typeface = Typeface.createFromFile(getIntent().getStringExtra("srtTypeFace"));
                this.editText.setTypeface(this.typeface);
            }
        } else {
            // With neither flag set, the text, font and colours keep their defaults.
            return;
        }
        this.textColor = getIntent().getIntExtra("color", Color.BLACK);
        this.editText.setTextColor(textColor);
        this.shadowColor = getIntent().getIntExtra("shadowcolor", Color.BLACK);
    }

    public void showHelpDialog() {
        // Builds a full-screen dialog without a title. Its only wired control is btnDone, which
        // dismisses it.
        final Dialog dialog = new Dialog(AddTextActivity.this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.help_dialog);
        Button btnDone = (Button) dialog.findViewById(R.id.btnDone);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps exactly one caret visible by comparing the passed view's id with each caret id.
     * Callers pass the caret view itself. An id that matches none changes nothing.
     */
    public void showCaret(View view) {
        if (view.getId() == R.id.caretEnglish) {
            caretEnglish.setVisibility(View.VISIBLE);
            caretHindi.setVisibility(View.INVISIBLE);
            caretBangla.setVisibility(View.INVISIBLE);
            caretTamil.setVisibility(View.INVISIBLE);
            caretGujarati.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.caretHindi) {
            caretEnglish.setVisibility(View.INVISIBLE);
            caretHindi.setVisibility(View.VISIBLE);
            caretBangla.setVisibility(View.INVISIBLE);
            caretTamil.setVisibility(View.INVISIBLE);
            caretGujarati.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.caretBangla) {
            caretEnglish.setVisibility(View.INVISIBLE);
            caretHindi.setVisibility(View.INVISIBLE);
            caretBangla.setVisibility(View.VISIBLE);
            caretTamil.setVisibility(View.INVISIBLE);
            caretGujarati.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.caretTamil) {
            caretEnglish.setVisibility(View.INVISIBLE);
            caretHindi.setVisibility(View.INVISIBLE);
            caretBangla.setVisibility(View.INVISIBLE);
            caretTamil.setVisibility(View.VISIBLE);
            caretGujarati.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.caretGujarati) {
            caretGujarati.setVisibility(View.VISIBLE);
            caretEnglish.setVisibility(View.INVISIBLE);
            caretHindi.setVisibility(View.INVISIBLE);
            caretBangla.setVisibility(View.INVISIBLE);
            caretTamil.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.INVISIBLE);
        }
        else if (view.getId() == R.id.caretPunjabi) {
            caretGujarati.setVisibility(View.INVISIBLE);
            caretEnglish.setVisibility(View.INVISIBLE);
            caretHindi.setVisibility(View.INVISIBLE);
            caretBangla.setVisibility(View.INVISIBLE);
            caretTamil.setVisibility(View.INVISIBLE);
            caretPunjabi.setVisibility(View.VISIBLE);
        }
    }

    public void onClickLanguage(View v) {
        switch (v.getId()) {
            case R.id.lngEnglish:
                // English hides and disables the custom keyboard and forces the system input
                // method to show for editText.
                keyboardView.setVisibility(View.GONE);
                keyboardView.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                showCaret(caretEnglish);
                break;
            case R.id.lngPunjabi:
                // Each other language shows the custom keyboard, loads that language's layout and
                // then marks its caret.
                showCustomKeyboard();
                selectKeyboard("Punjabi");
                showCaret(caretPunjabi);
                break;
            case R.id.lngHindi:
                showCustomKeyboard();
                selectKeyboard("Hindi");
                showCaret(caretHindi);
                break;
            case R.id.lngBangla:
                showCustomKeyboard();
                selectKeyboard("Bangla");
                showCaret(caretBangla);
                break;
            case R.id.lngTamil:
                showCustomKeyboard();
                selectKeyboard("Tamil");
                showCaret(caretTamil);
                break;
            case R.id.lngGujarati:
                showCustomKeyboard();
                selectKeyboard("Gujarati");
                showCaret(caretGujarati);
                break;

            // Clicks from any other view are ignored.
            default:
                return;
        }
    }

    public void selectKeyboard(String keyboardType) {
        // Turns off the key preview popups.
        keyboardView.setPreviewEnabled(false);
        // The match is exact and case-sensitive. A name that matches no branch, such as "hindi",
        // leaves keyboard as it was (null before the first match), but the view is still shown and
        // given a new handler.
        if (keyboardType.equals("Hindi")) {
            keyboard = new Keyboard(this, R.xml.hindi_keyboard_part1);
            showCaret(caretHindi);
        } else if (keyboardType.equals("Bangla")) {
            keyboard = new Keyboard(this, R.xml.bangla_keypad);
            showCaret(caretBangla);
        } else if (keyboardType.equals("Gujarati")) {
            keyboard = new Keyboard(this, R.xml.gujarati_keypad);
            showCaret(caretGujarati);
        } else if (keyboardType.equals("Tamil")) {
            keyboard = new Keyboard(this, R.xml.tamil_keypad);
            showCaret(caretTamil);
        }else if (keyboardType.equals("Punjabi")) {
            keyboard = new Keyboard(this, R.xml.punjabi_keypad);
            showCaret(caretPunjabi);
        }
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setKeyboard(keyboard);
        // A new handler is attached on every switch, so the language it checks is fixed when the
        // switch happens.
        keyboardView.setOnKeyboardActionListener(new KeyboardActionHandler(this, editText, keyboardView, keyboardType));
    }

    /**
     * Turns key presses on the custom keyboard into edits of editText, for the one language given
     * at construction.
     */
    public class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
        private Activity activity;
        EditText editText;
        MyKeyboardView keyboardView;
        String language;

        public KeyboardActionHandler(Activity activity, EditText editText, MyKeyboardView keyboardView, String language) {
            this.activity = activity;
            this.editText = editText;
            this.keyboardView = keyboardView;
            this.language = language;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Captures the text and cursor again on every press, so the inserts below use the
            // current position.
            currentText = editText.getText();
            cursorPosition = editText.getSelectionStart();
            if (language.equals("Hindi")) {
                // Codes -109 and -108 switch between hindi_keyboard_part1 and hindi_keyboard_part2
                // without changing the text.
                if (primaryCode == -109) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.hindi_keyboard_part1));
                } else if (primaryCode == -108) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.hindi_keyboard_part2));
                } else if (primaryCode == -3) {
                    // Codes -3, -2 and -1 each insert a fixed multi-character sequence at the
                    // cursor. A code matched by no branch changes nothing here.
                    currentText.insert(cursorPosition, "\u091c\u094d\u091e");
                } else if (primaryCode == -2) {
                    currentText.insert(cursorPosition, "\u0924\u094d\u0930");
                } else if (primaryCode == -1) {
                    currentText.insert(cursorPosition, "\u0915\u094d\u0937");
                } else if (primaryCode == KeyEvent.KEYCODE_ENTER || primaryCode == KeyEvent.KEYCODE_DEL) {
                    long eventTime = System.currentTimeMillis();
                    // Only ACTION_DOWN is sent, through the activity, so that the focused editText
                    // handles it like a hardware key.
                    KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                }
            } else if (language.equals("Bangla") || language.equals("Tamil")||language.equals("Punjabi")) {
                // Code -109 restores the language's own layout. Code -108 loads bangla_numpad for
                // all three languages.
                if (primaryCode == -109) {
                    keyboardView.setKeyboard(new Keyboard(activity, language.equals("Tamil") ? R.xml.tamil_keypad
                            : language.equals("Punjabi") ? R.xml.punjabi_keypad : R.xml.bangla_keypad));
                } else if (primaryCode == -108) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.bangla_numpad));
                } else if (primaryCode == KeyEvent.KEYCODE_ENTER || primaryCode == KeyEvent.KEYCODE_DEL) {
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                }
            } else if (language.equals("Gujarati")) {
                if (primaryCode == -109) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.gujarati_keypad));
                } else if (primaryCode == -108) {
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.gujarati_numpad));
                } else if (primaryCode == -9) {
                    // Codes -9 to -6 each insert a fixed multi-character sequence at the cursor.
                    // Codes -109 and -108 switch between the Gujarati keypad and numpad.
                    currentText.insert(cursorPosition, "\u0acd\u0ab0");
                } else if (primaryCode == -8) {
                    currentText.insert(cursorPosition, "\u0aa4\u0acd\u0ab0");
                } else if (primaryCode == -7) {
                    currentText.insert(cursorPosition, "\u0a9c\u0acd\u0a9e");
                } else if (primaryCode == -6) {
                    currentText.insert(cursorPosition, "\u0a95\u0acd\u0ab7");
                } else if (primaryCode == KeyEvent.KEYCODE_ENTER || primaryCode == KeyEvent.KEYCODE_DEL) {
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                }
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        /**
         * Inserts text at selectionEnd, keeping any selected text in place. The cursor moves past
         * the whole inserted text. For example, inserting two characters at position 3 leaves the
         * cursor at 5.
         */
        @Override
        public void onText(CharSequence text) {
            // Uses the end of the selection, so the insert goes after any selected text.
            int startLoc = editText.getSelectionEnd();

            //split the text box
            String firstString = editText.getText().toString().substring(0, startLoc);
            String secondString = editText.getText().toString().substring(startLoc);

            //sew it back together at the new location
            editText.setText(firstString + text + secondString);

            //adjust the cursor
            editText.setSelection(startLoc + text.length());
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

    }
}
