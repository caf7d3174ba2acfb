// Stand-in for the FFmpeg Android loader library: thrown when the device's CPU is not supported.
package c.h.a.h;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
