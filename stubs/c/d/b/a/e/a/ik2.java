// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import c.d.b.a.a.c_2;

/** Wraps the ad listener. */
public class ik2 {
    public final c_2 a;

    public ik2(c_2 listener) {
        a = listener;
    }
}
