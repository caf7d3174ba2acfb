// Stand-in for the FFmpeg Android loader library: the load task's handler type.
package c.h.a;

public interface c_2 {
}
