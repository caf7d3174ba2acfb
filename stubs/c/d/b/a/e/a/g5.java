// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import c.d.b.a.a.u.j;

/** Wraps the loaded-ad listener. */
public class g5 {
    public final j.a_2 a;

    public g5(j.a_2 listener) {
        a = listener;
    }
}
