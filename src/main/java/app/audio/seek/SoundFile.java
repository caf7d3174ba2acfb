/*
 * Loads a 16-bit PCM WAV file into memory and writes a range of it back out as a new WAV file.
 * create checks the extension and then calls read, which walks the RIFF chunks up to the data
 * chunk. It then fills data one frame at a time, records each frame's peak in frameGains and
 * reports progress to the listener. writeFile uses the sampleRate, channels and data that read
 * stored, so it only works on an object that create returned.
 */
package app.audio.seek;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * A sound file read into memory: 16-bit PCM WAV, mono or stereo, cut into frames of
 * SAMPLES_PER_FRAME samples per channel, each frame with a gain (its largest sample) for the
 * waveform.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    public interface ProgressListener {
        /** Reports progress; reading stops when this returns false. */
        boolean reportProgress(double fractionComplete);
    }

    public int sampleRate;
    public int channels;
    public int numFrames;
    public int[] frameGains;
    /** Little-endian 16-bit samples, channels interleaved, as in the file. */
    public byte[] data;

    /**
     * Reads the file at path, or returns null when its extension is not one this class reads.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        // The extension check ignores case; Locale.ENGLISH keeps the lowercasing the same whatever
        // the device locale is.
        if (!path.toLowerCase(Locale.ENGLISH).endsWith(".wav")) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.read(new File(path), listener);
        return soundFile;
    }

    private void read(File file, ProgressListener listener) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            byte[] head = new byte[12];
            in.readFully(head);
            // A WAV file starts with "RIFF", a 4-byte size, then "WAVE"; the size is not checked.
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                throw new IOException("Not a WAV file");
            }
            int dataSize = -1;
            // Chunks are read until the data chunk appears, so any number of other chunks may come
            // before it. If the file ends first, readFully throws EOFException.
            while (dataSize < 0) {
                byte[] chunk = new byte[8];
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                int size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (id.equals("fmt ")) {
                    // RIFF pads odd-sized chunks to an even length, so a 17-byte fmt chunk is read
                    // as 18 bytes.
                    byte[] fmt = new byte[size + (size & 1)];
                    in.readFully(fmt);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    // Standard fmt layout: format tag at 0 (1 means PCM), channel count at 2,
                    // sample rate at 4 and bits per sample at 14.
                    channels = b.getShort(2);
                    sampleRate = b.getInt(4);
                    if (b.getShort(0) != 1 || b.getShort(14) != 16 || channels < 1 || channels > 2) {
                        throw new IOException("Not 16-bit PCM mono or stereo");
                    }
                } else if (id.equals("data")) {
                    // channels is still 0 only if no fmt chunk came before the data chunk, so fmt
                    // must come first.
                    if (channels == 0) {
                        throw new IOException("No fmt chunk");
                    }
                    dataSize = size;
                } else {
                    skip(in, size + (size & 1));
                }
            }
            // Rounds up to whole frames. For stereo, frameBytes is 4096, so 10000 data bytes give
            // (10000+4095)/4096 = 3 frames, and the last frame holds 1808 bytes.
            int frameBytes = SAMPLES_PER_FRAME * channels * 2;
            int totalFrames = (dataSize + frameBytes - 1) / frameBytes;
            data = new byte[dataSize];
            frameGains = new int[totalFrames];
            ByteBuffer samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int done = 0;
            while (numFrames < totalFrames) {
                int length = Math.min(frameBytes, dataSize - done);
                in.readFully(data, done, length);
                int gain = 0;
                // The bound i + 1 skips an odd trailing byte. Both channels' interleaved samples
                // count toward the peak, and because getShort is widened to int, abs(-32768) gives
                // 32768.
                for (int i = done; i + 1 < done + length; i += 2) {
                    gain = Math.max(gain, Math.abs(samples.getShort(i)));
                }
                frameGains[numFrames++] = gain;
                done += length;
                // If the listener returns false, numFrames stays below totalFrames and the unread
                // tail of data stays zero.
                if (!listener.reportProgress((double) done / dataSize)) {
                    break;
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, so this loops; a result of zero or less is
     * taken as the end of the file.
     */
    private static void skip(InputStream in, int count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                throw new IOException("Truncated WAV file");
            }
            count -= skipped;
        }
    }

    /**
     * Writes numFrames frames from startFrame as a 16-bit PCM WAV file; the last frame may be
     * shorter.
     */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // Byte offsets of the range. In stereo, startFrame 2 gives start 8192, and the end is
        // capped at data.length, so the last frame may be short.
        int frameBytes = SAMPLES_PER_FRAME * channels * 2;
        int start = startFrame * frameBytes;
        int length = Math.min(data.length, (startFrame + numFrames) * frameBytes) - start;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: the remaining 36 header bytes plus
        // the sample data.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + length).put("WAVEfmt ".getBytes("US-ASCII"));
        header.putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate);
        // Byte rate and block align for 16-bit samples: 2 bytes times the channel count per sample
        // frame.
        header.putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(length);
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            out.write(header.array());
            out.write(data, start, length);
        } finally {
            out.close();
        }
    }
}
