// Stand-in for the FFmpeg Android loader library: the response of one ffmpeg command.
package c.h.a;

public interface e_2 {
    void onProgress(String line);

    void onSuccess(String output);

    void onFailure(String output);
}
