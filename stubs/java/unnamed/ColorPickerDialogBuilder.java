/*
 * Builds an AlertDialog whose view stacks the wheel, a 0–100 brightness bar, a preview strip and a
 * hidden hex field, and keeps them in step: wheel touches and bar moves go through showColor, a
 * valid hex entry sets the wheel and bar, and the editing flag stops each update from
 * re-triggering the hex field's listener. The positive button reads the wheel's colour at click
 * time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour picker library's dialog builder (no registry serves the library): a
 * dialog with a colour wheel (ColorPickerView), a brightness bar, a preview and optionally a hex
 * field; the positive button hands the picked colour to its ColorPickerClickListener.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView wheel;
    private final View preview;
    private final EditText hexEdit;
    private final SeekBar brightness;
    private OnColorSelectedListener colorSelectedListener;
    private boolean editing;

    private ColorPickerDialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        wheel = new ColorPickerView(context);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        brightness = new SeekBar(context);
        brightness.setMax(100);
        brightness.setProgress(100);
        root.addView(brightness, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 2));
        hexEdit = new EditText(context);
        hexEdit.setSingleLine(true);
        hexEdit.setVisibility(View.GONE);
        root.addView(hexEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        builder.setView(root);

        wheel.setOnPickListener(new ColorPickerView.OnPickListener() {
            @Override
            public void onPick(int color, boolean finished) {
                showColor(color);
                if (finished && colorSelectedListener != null) colorSelectedListener.onColorSelected(color);
            }
        });
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                wheel.setBrightness(progress / 100f);
                showColor(wheel.getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (colorSelectedListener != null) colorSelectedListener.onColorSelected(wheel.getColor());
            }
        });
        hexEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) return;
                try {
                    int color = Color.parseColor(s.toString().trim());
                    wheel.setColor(color);
                    editing = true;
                    brightness.setProgress(Math.round(wheel.getBrightness() * 100));
                    editing = false;
                    preview.setBackgroundColor(wheel.getColor());
                } catch (IllegalArgumentException ignored) {
                    // not a colour yet
                }
            }
        });
        showColor(wheel.getColor());
    }

    private void showColor(int color) {
        preview.setBackgroundColor(color);
        if (editing) return;
        editing = true;
        hexEdit.setText(String.format("#%08X", color));
        editing = false;
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        wheel.setColor(color);
        editing = true;
        brightness.setProgress(Math.round(wheel.getBrightness() * 100));
        editing = false;
        showColor(wheel.getColor());
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WheelType type) {
        wheel.setWheelType(type);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        wheel.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        hexEdit.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = wheel.getColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
