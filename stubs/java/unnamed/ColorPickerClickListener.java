package unnamed;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's button listener (no registry serves the library):
 * the positive button of a ColorPickerDialogBuilder dialog hands over the chosen colour.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
