// Stand-in for the FFmpeg Android loader library: the load task finds Debian's ffmpeg
// (package ffmpeg) instead of unpacking a binary for the given ABI.
package c.h.a;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

public class d_2 extends AsyncTask<Void, Void, Boolean> {
    public Context a;
    public String b;
    public c_2 c;

    public d_2(Context context, String abi, c_2 handler) {
        this.a = context;
        this.b = abi;
        this.c = handler;
    }

    /** The ffmpeg binary: /usr/bin/ffmpeg, else the first one on PATH; null when there is none. */
    public static File a() {
        File binary = new File("/usr/bin/ffmpeg");
        if (binary.canExecute()) {
            return binary;
        }
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                binary = new File(dir, "ffmpeg");
                if (binary.canExecute()) {
                    return binary;
                }
            }
        }
        return null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return a() != null;
    }
}
