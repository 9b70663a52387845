package talvelin;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The 19 colour effects of the frame editors' effect strip, by position: each sets a ColorMatrix
 * filter on the photo. Effect 0 is the original photo (no filter).
 */
public final class ImageEffects {
    private ImageEffects() {
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static void apply(ImageView view, float[] values) {
        apply(view, new ColorMatrix(values));
    }

    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    /** Multiplies each channel and adds an offset to it. */
    private static float[] scaleOffset(float r, float g, float b, float offset) {
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }

    /** Original. */
    public static void applyEffect0(ImageView view) {
        view.clearColorFilter();
    }

    /** Greyscale. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0f));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        apply(view, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Invert. */
    public static void applyEffect3(ImageView view) {
        apply(view, scaleOffset(-1, -1, -1, 255));
    }

    /** Vivid: doubled saturation. */
    public static void applyEffect4(ImageView view) {
        apply(view, saturation(2f));
    }

    /** Faded: half saturation. */
    public static void applyEffect5(ImageView view) {
        apply(view, saturation(0.5f));
    }

    /** Warm: more red, less blue. */
    public static void applyEffect6(ImageView view) {
        apply(view, scaleOffset(1.2f, 1.05f, 0.8f, 0));
    }

    /** Cool: more blue, less red. */
    public static void applyEffect7(ImageView view) {
        apply(view, scaleOffset(0.8f, 1.05f, 1.2f, 0));
    }

    /** Bright. */
    public static void applyEffect8(ImageView view) {
        apply(view, scaleOffset(1, 1, 1, 50));
    }

    /** Dark. */
    public static void applyEffect9(ImageView view) {
        apply(view, scaleOffset(1, 1, 1, -50));
    }

    /** High contrast. */
    public static void applyEffect10(ImageView view) {
        apply(view, scaleOffset(1.5f, 1.5f, 1.5f, -64));
    }

    /** Low contrast. */
    public static void applyEffect11(ImageView view) {
        apply(view, scaleOffset(0.6f, 0.6f, 0.6f, 51));
    }

    /** Red tint. */
    public static void applyEffect12(ImageView view) {
        apply(view, scaleOffset(1.4f, 0.8f, 0.8f, 0));
    }

    /** Green tint. */
    public static void applyEffect13(ImageView view) {
        apply(view, scaleOffset(0.8f, 1.4f, 0.8f, 0));
    }

    /** Blue tint. */
    public static void applyEffect14(ImageView view) {
        apply(view, scaleOffset(0.8f, 0.8f, 1.4f, 0));
    }

    /** Hue rotated by 90 degrees. */
    public static void applyEffect15(ImageView view) {
        apply(view, hueAround(90f));
    }

    /** Hue rotated by 180 degrees. */
    public static void applyEffect16(ImageView view) {
        apply(view, hueAround(180f));
    }

    /** Black and white (threshold-like high-contrast grey). */
    public static void applyEffect17(ImageView view) {
        ColorMatrix m = saturation(0f);
        m.postConcat(new ColorMatrix(scaleOffset(2.5f, 2.5f, 2.5f, -200)));
        apply(view, m);
    }

    /** Vintage: faded sepia. */
    public static void applyEffect18(ImageView view) {
        ColorMatrix m = new ColorMatrix(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
        m.postConcat(new ColorMatrix(scaleOffset(0.8f, 0.8f, 0.8f, 30)));
        apply(view, m);
    }

    /** Rotates the hue about the grey axis (luminance weights of sRGB). */
    private static ColorMatrix hueAround(float degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees)), s = (float) Math.sin(Math.toRadians(degrees));
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0, 0,
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
