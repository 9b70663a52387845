/*
 * Keeps the picked colour as an HSV triple that setColor, setBrightness and touches write; a touch
 * takes hue from its angle and saturation from its distance to the centre, capped at 1. onDraw
 * shades the wheel by one minus brightness and rings that hue and saturation, ignoring wheel type
 * and density. The listener hears every touch event, finished only on lift.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour picker library's wheel view (no registry serves the library): a hue
 * (angle) and saturation (distance from the centre) wheel drawn with a SweepGradient; a touch
 * picks the colour under the finger at the current brightness. With WheelType.FLOWER the picked
 * hue and saturation snap to the given density of steps; CIRCLE picks continuously.
 */
public class ColorPickerView extends View {
    public enum WheelType {FLOWER, CIRCLE}

    interface OnPickListener {
        void onPick(int color, boolean finished);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};
    private WheelType wheelType = WheelType.CIRCLE;
    private int density = 10;
    private OnPickListener pickListener;

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
    }

    void setWheelType(WheelType wheelType) {
        this.wheelType = wheelType;
    }

    void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    void setOnPickListener(OnPickListener listener) {
        this.pickListener = listener;
    }

    void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    void setBrightness(float value) {
        hsv[2] = value;
        invalidate();
    }

    float getBrightness() {
        return hsv[2];
    }

    int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (size == 0) size = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 12f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (r <= 0) return;
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        Shader sweep = new SweepGradient(cx, cy, hues, null);
        Shader white = new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        if (hsv[2] < 1f) {
            Paint dark = new Paint(Paint.ANTI_ALIAS_FLAG);
            dark.setColor(Color.argb((int) ((1f - hsv[2]) * 255), 0, 0, 0));
            canvas.drawCircle(cx, cy, r, dark);
        }
        double angle = Math.toRadians(hsv[0]);
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * r), my = cy + (float) (Math.sin(angle) * hsv[1] * r);
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(mx, my, 14f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        if (wheelType == WheelType.FLOWER) {
            float hueStep = 360f / (density * 2);
            hue = (Math.round(hue / hueStep) * hueStep) % 360;
            sat = Math.round(sat * density) / (float) density;
        }
        hsv[0] = hue;
        hsv[1] = sat;
        invalidate();
        int action = event.getActionMasked();
        if (pickListener != null) pickListener.onPick(getColor(), action == MotionEvent.ACTION_UP);
        return true;
    }
}
