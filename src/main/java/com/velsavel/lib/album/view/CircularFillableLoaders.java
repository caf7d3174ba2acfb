/*
 * Draws a fill-level circle: setProgress clamps the value to 0..100 and invalidates, and onDraw
 * clips the fill circle to the part below a level line before drawing an unclipped border ring.
 */
package com.velsavel.lib.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A circle that fills from the bottom up as the progress (0 to 100) grows. */
public class CircularFillableLoaders extends View {
    public int progress;
    public Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(33, 150, 243));
        border.setColor(Color.rgb(13, 71, 161));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(6);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 3-pixel inset is half of the 6-pixel border stroke, so the ring stays inside the
        // view.
        float radius = Math.min(cx, cy) - 3;
        canvas.save();
        // The clip's top edge is cy + r - 2r·p/100: 0 puts it at the circle's bottom (no fill), 50
        // at the centre (lower half) and 100 at the top (full). save/restore keeps the border
        // unclipped.
        canvas.clipRect(0, cy + radius - 2 * radius * progress / 100f, getWidth(), getHeight());
        canvas.drawCircle(cx, cy, radius, fill);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, border);
    }
}
