/*
 * Positions (startPos, endPos, offset, playbackPos) are pixel columns across the whole waveform.
 * Pixels map to frames through scale, and frames map to time through sampleRate and
 * SoundFile.SAMPLES_PER_FRAME. onDraw maps view column x to waveform pixel x+offset. setParameters
 * triggers a redraw, but the other setters do not.
 */
package com.velsavel.lib.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.audio.seek.SoundFile;

/**
 * Draws the frame gains of a sound file, one column per pixel, scale pixels per frame, from the
 * scroll offset on; the selection (startPos to endPos) is drawn in another colour between two
 * markers, and the playback position as a line.
 */
public class WaveformView extends View {
    public SoundFile soundFile;
    public float scale = 1f;
    public int startPos;
    public int endPos;
    public int offset;
    public int playbackPos = -1;
    private final Paint paint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The width of the whole waveform in pixels. */
    public int computeMaxPos() {
        // Needs soundFile to be set first. For example, 1000 frames at scale 2 gives 2000 pixels.
        return (int) (soundFile.numFrames * scale);
    }

    public int toPixels(double seconds) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (seconds * soundFile.sampleRate / SoundFile.SAMPLES_PER_FRAME * scale + 0.5);
    }

    public int toMillis(int pixels) {
        // Goes through toFrames first, so the pixel is truncated to a whole frame before it
        // becomes time. With scale 2, pixels 20 and 21 both give frame 10 and the same millisecond
        // value.
        return (int) (1000.0 * toFrames(pixels) * SoundFile.SAMPLES_PER_FRAME / soundFile.sampleRate);
    }

    public int toFrames(int pixels) {
        return (int) (pixels / scale);
    }

    public void setParameters(int startPos, int endPos, int offset) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.offset = offset;
        invalidate();
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF202020);
        if (soundFile == null) {
            return;
        }
        // Starting at 1 keeps the division below from being by zero on an all-silent file. The
        // maximum is recomputed on every draw.
        int maxGain = 1;
        for (int i = 0; i < soundFile.numFrames; i++) {
            maxGain = Math.max(maxGain, soundFile.frameGains[i]);
        }
        int middle = getHeight() / 2;
        for (int x = 0; x < getWidth(); x++) {
            int pos = x + offset;
            int frame = toFrames(pos);
            // Columns past the last frame are left as background.
            if (frame >= soundFile.numFrames) {
                break;
            }
            // The selection is half-open: pixel startPos is highlighted, pixel endPos is not.
            paint.setColor(pos >= startPos && pos < endPos ? 0xFF4FC3F7 : 0xFF757575);
            // Heights are scaled so that the loudest frame reaches the full half-height above and
            // below the middle.
            float height = (float) soundFile.frameGains[frame] * middle / maxGain;
            canvas.drawLine(x, middle - height, x, middle + height, paint);
        }
        paint.setColor(0xFFFFEB3B);
        // Each marker is a 4-pixel bar centred on its position after the scroll offset is
        // subtracted.
        canvas.drawRect(startPos - offset - 2, 0, startPos - offset + 2, getHeight(), paint);
        canvas.drawRect(endPos - offset - 2, 0, endPos - offset + 2, getHeight(), paint);
        // A negative position, such as the initial -1, hides the playback line.
        if (playbackPos >= 0) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, getHeight(), paint);
        }
    }
}
