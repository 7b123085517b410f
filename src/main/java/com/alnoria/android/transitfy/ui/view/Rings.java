/*
 * Custom view drawing three nested progress rings around one centre, with three centred text
 * lines. Setters store a value and request a redraw; onDraw derives the radii from the view size
 * and stroke width, calls drawRing for each ring from the outside in, then writes each text line
 * in its ring's colour. The outer ring is always drawn full; only the second and third take a
 * progress value, clamped to 0–100.
 */
package com.alnoria.android.transitfy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three concentric progress rings (overall, second, third), each with its text line in the middle.
 */
public class Rings extends View {
    /**
     * The paints and the bounds rectangle are created once and reused on every draw, so onDraw
     * allocates nothing; bounds is overwritten for each ring.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private int overallColor = Color.GRAY;
    private int secondColor = Color.GRAY;
    private int thirdColor = Color.GRAY;
    private int secondProgress;
    private int thirdProgress;
    private String overallText = "";
    private String secondText = "";
    private String thirdText = "";

    public Rings(Context context) {
        this(context, null);
    }

    public Rings(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density: at density 3 the 12 dp stroke is 36 px and the 14 dp
        // text is 42 px.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12 * density);
        // An ARGB colour with alpha 0x22, so the track is a faint translucent black circle behind
        // each arc.
        trackPaint.setColor(0x22000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setRingsClickable(boolean clickable) {
        setClickable(clickable);
    }

    /**
     * The flag lets a caller set both progress values and redraw once; with false, the new value
     * only appears at the next invalidate.
     */
    public void setInnerSecondProgress(int progress, boolean invalidate) {
        secondProgress = progress;
        if (invalidate) invalidate();
    }

    public void setInnerThirdProgress(int progress, boolean invalidate) {
        thirdProgress = progress;
        if (invalidate) invalidate();
    }

    /**
     * Text and colour setters always invalidate, unlike the progress setters.
     */
    public void setOverAllText(String text) {
        overallText = text;
        invalidate();
    }

    public void setInnerSecondText(String text) {
        secondText = text;
        invalidate();
    }

    public void setInnerThirdText(String text) {
        thirdText = text;
        invalidate();
    }

    public void setRingOverallColor(int color) {
        overallColor = color;
        invalidate();
    }

    public void setRingInnerSecondColor(int color) {
        secondColor = color;
        invalidate();
    }

    public void setRingInnerThirdColor(int color) {
        thirdColor = color;
        invalidate();
    }

    public int getInnerSecondProgress() {
        return secondProgress;
    }

    public int getInnerThirdProgress() {
        return thirdProgress;
    }

    public String getOverAllText() {
        return overallText;
    }

    public String getInnerSecondText() {
        return secondText;
    }

    public String getInnerThirdText() {
        return thirdText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width of margin: in a 300×200 px view with a 36 px stroke,
        // cx is 150, cy 100 and radius 100 − 36 = 64.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        drawRing(canvas, cx, cy, radius, 100, overallColor);
        // Each inner ring sits 1.5 strokes inside the previous one, leaving half a stroke of gap;
        // with radius 64 and stroke 36 the second ring gets 10 and the third −44, which drawRing
        // skips.
        drawRing(canvas, cx, cy, radius - 1.5f * stroke, secondProgress, secondColor);
        drawRing(canvas, cx, cy, radius - 3f * stroke, thirdProgress, thirdColor);
        // Text lines are 1.3 text sizes apart: overall above the centre, second on it, third
        // below; drawText's y is the baseline, not the middle of the text.
        float line = textPaint.getTextSize() * 1.3f;
        // The text colour is reset for each line, so the DKGRAY set in the constructor is
        // overwritten on every draw.
        textPaint.setColor(overallColor);
        canvas.drawText(overallText, cx, cy - line, textPaint);
        textPaint.setColor(secondColor);
        canvas.drawText(secondText, cx, cy, textPaint);
        textPaint.setColor(thirdColor);
        canvas.drawText(thirdText, cx, cy + line, textPaint);
    }

    private void drawRing(Canvas canvas, float cx, float cy, float radius, int progress, int color) {
        // A ring that does not fit (radius zero or less) is not drawn at all, which also avoids an
        // inverted rectangle.
        if (radius <= 0) return;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(bounds, trackPaint);
        ringPaint.setColor(color);
        // The arc starts at −90°, the top, and sweeps clockwise; progress 25 sweeps 90°, and
        // out-of-range values clamp, so 150 draws a full circle and −5 draws nothing.
        canvas.drawArc(bounds, -90, 360f * Math.max(0, Math.min(progress, 100)) / 100f, false, ringPaint);
    }
}
