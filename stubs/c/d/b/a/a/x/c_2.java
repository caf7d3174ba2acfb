// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a.x;

/** Listener for the end of initialization. */
public interface c_2 {
    void a(b_2 status);
}
