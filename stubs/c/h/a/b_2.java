// Stand-in for the FFmpeg Android loader library: instead of an unpacked binary it runs
// Debian's ffmpeg (found by the load task d_2) and reports each command's output.
package c.h.a;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class b_2 {
    public static b_2 d;

    public Context a;
    public d_2 b;

    public b_2(Context context) {
        this.a = context;
    }

    /**
     * Runs ffmpeg with the given arguments on the calling thread. Each output line goes to the
     * handler's onProgress, then onSuccess or onFailure gets the whole output.
     */
    public boolean a(String[] command, e_2 handler) {
        File binary = d_2.a();
        if (binary == null) {
            handler.onFailure("ffmpeg not found");
            return false;
        }
        ArrayList<String> args = new ArrayList<String>();
        args.add(binary.getAbsolutePath());
        args.addAll(Arrays.asList(command));
        StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                handler.onProgress(line);
            }
            exitCode = process.waitFor();
        } catch (Exception e) {
            output.append(e);
            exitCode = -1;
        }
        if (exitCode == 0) {
            handler.onSuccess(output.toString());
            return true;
        }
        handler.onFailure(output.toString());
        return false;
    }
}
