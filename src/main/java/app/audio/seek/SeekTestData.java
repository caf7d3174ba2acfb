/*
 * Static state shared by SeekTestThread and CompletionTimestampListener. It holds the bytes
 * written to the test file and two timestamps, where zero means the event has not yet been seen.
 */
package app.audio.seek;

import android.annotation.SuppressLint;

/**
 * Shared state of the seek test: an MP3 frame of silence and the times at which
 * playback started and completed.
 */
@SuppressLint({"SdCardPath"})
public class SeekTestData {
    // SeekTestThread writes this whole array 80 times in a row, so its length sets the byte
    // offsets of the range it plays.
    public static byte[] silenceData = new byte[]{(byte) -1, (byte) -5, (byte) 16, (byte) -60, (byte) 0, (byte) 3, (byte) -127, (byte) -12, (byte) 1, (byte) 38, (byte) 96, (byte) 0, (byte) 64, (byte) 32, (byte) 89, Byte.MIN_VALUE, (byte) 35, (byte) 72, (byte) 0, (byte) 9, (byte) 116, (byte) 0, (byte) 1, (byte) 18, (byte) 3, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -2, (byte) -97, (byte) 99, (byte) -65, (byte) -47, (byte) 122, (byte) 63, (byte) 93, (byte) 1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -2, (byte) -115, (byte) -83, (byte) 108, (byte) 49, (byte) 66, (byte) -61, (byte) 2, (byte) -57, (byte) 12, (byte) 9, (byte) -122, (byte) -125, (byte) -88, (byte) 122, (byte) 58, (byte) 104, (byte) 76, (byte) 65, (byte) 77, (byte) 69, (byte) 51, (byte) 46, (byte) 57, (byte) 56, (byte) 46, (byte) 50,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    // Set by SeekTestThread's polling loop once the player position moves past zero. It is reset
    // to 0 before each test.
    public static long startTime = 0;
    // Written by CompletionTimestampListener from the player's completion callback and polled by
    // SeekTestThread.
    public static long completionTime = 0;

}
