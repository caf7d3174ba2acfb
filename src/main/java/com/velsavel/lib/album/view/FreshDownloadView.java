/*
 * Draws a grey ring with a green arc on top that grows with the clamped progress, plus a check
 * mark at exactly 100. The drawing fits a square of the smaller view side anchored at the top-left
 * corner.
 */
package com.velsavel.lib.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc grows with the progress (0 to 100); at 100 it draws a check mark. */
public class FreshDownloadView extends View {
    public int progress;
    public Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(10);
        arc.setColor(Color.rgb(67, 160, 71));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(10);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The 5-pixel inset is half of the 10-pixel stroke, so the ring is not clipped at the
        // view's edges.
        RectF box = new RectF(5, 5, size - 5, size - 5);
        canvas.drawArc(box, 0, 360, false, track);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise 360·p/100, e.g. 25 gives a
        // 90-degree arc to 3 o'clock.
        canvas.drawArc(box, -90, 360 * progress / 100f, false, arc);
        // The check mark uses the arc paint, with points given as fractions of the square side, so
        // it scales with the view.
        if (progress == 100) {
            canvas.drawLine(size * 0.3f, size * 0.5f, size * 0.45f, size * 0.65f, arc);
            canvas.drawLine(size * 0.45f, size * 0.65f, size * 0.72f, size * 0.35f, arc);
        }
    }
}
