package unnamed;

/**
 * Stand-in for the colour picker library's colour listener (no registry serves the library):
 * told each colour the user picks in a ColorPickerDialogBuilder dialog.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
