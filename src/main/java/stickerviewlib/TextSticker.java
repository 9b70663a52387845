package stickerviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker of text laid out in a box (the background drawable's size, or the text width and
 * height set), at the largest size between the min and max text size that fits the box, with
 * colour, alignment, alpha, shadow and an optional stroke. Lines break between words: where the
 * widest word or the text at the min size does not fit, the box grows to hold it.
 */
public class TextSticker extends Sticker {
    private static final int DEFAULT_WIDTH = 500, DEFAULT_HEIGHT = 300;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String typefacePath;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize, minTextSize;
    private float textWidth, textHeight;
    private float lineSpacing;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private float shadowRadius;
    private int shadowColor = Color.BLACK;
    private boolean strokeEnabled;
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 4f;
    private StaticLayout layout;

    public TextSticker(Context context) {
        drawable = new ColorDrawable(Color.TRANSPARENT);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 32 * density;
        minTextSize = 6 * density;
        textPaint.setTextSize(maxTextSize);
    }

    @Override
    public int getWidth() {
        return layout == null ? boxWidth() : layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout == null ? boxHeight() : Math.max(boxHeight(), layout.getHeight());
    }

    private int boxWidth() {
        if (textWidth > 0) return (int) textWidth;
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_WIDTH;
    }

    private int boxHeight() {
        if (textHeight > 0) return (int) textHeight;
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_HEIGHT;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** The font file the typeface was loaded from, kept so an edit can load it again. */
    public void setTypefacePath(String path) {
        this.typefacePath = path;
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setMaxTextSize(float size) {
        this.maxTextSize = size;
    }

    public void setMinTextSize(float size) {
        this.minTextSize = size;
    }

    public void setTextWidth(float width) {
        this.textWidth = width;
    }

    public void setTextHeight(float height) {
        this.textHeight = height;
    }

    /** Extra space added between lines, in pixels. */
    public void setLineSpacing(float add) {
        this.lineSpacing = add;
    }

    @Override
    public void setAlpha(int alpha) {
        setTextAlpha(alpha);
    }

    public void setTextAlpha(int alpha) {
        this.textAlpha = alpha;
    }

    public void setShadow(int size, int color) {
        this.shadowRadius = size;
        this.shadowColor = color;
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setStrokeEnabled(boolean enabled) {
        this.strokeEnabled = enabled;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    /** Lays the text out again at the largest size from max down to min that fits the box. */
    public void resizeText() {
        int height = boxHeight();
        float size = Math.max(maxTextSize, minTextSize);
        layout = makeLayout(size);
        while (layout.getHeight() > height && size > minTextSize) {
            size = Math.max(minTextSize, size - 2);
            layout = makeLayout(size);
        }
    }

    /** The text at this size, as wide as the box or its widest word, whichever is wider. */
    private StaticLayout makeLayout(float size) {
        textPaint.setTextSize(size);
        textPaint.setStyle(Paint.Style.FILL);
        float width = boxWidth();
        for (String word : text.split("\\s+")) {
            width = Math.max(width, textPaint.measureText(word));
        }
        return new StaticLayout(text, textPaint, Math.max(1, (int) Math.ceil(width)), alignment, 1f, lineSpacing, true);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (layout == null || !layout.getText().toString().equals(text)) resizeText();
        canvas.save();
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        if (strokeEnabled && strokeWidth > 0) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(strokeColor);
            textPaint.setAlpha(textAlpha);
            textPaint.clearShadowLayer();
            layout.draw(canvas);
        }
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAlpha(textAlpha);
        if (shadowRadius > 0) textPaint.setShadowLayer(shadowRadius, 2f, 2f, shadowColor);
        else textPaint.clearShadowLayer();
        layout.draw(canvas);
        canvas.restore();
    }
}
