package unnamed;

/** One entry of the effect strip: its thumbnail drawable. */
public class EffectItem {
    private final int drawableRes;

    public EffectItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
