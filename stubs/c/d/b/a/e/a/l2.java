// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import c.d.b.a.a.u.c_2;

/** Wraps the native ad options. */
public class l2 {
    public final c_2 a;

    public l2(c_2 options) {
        a = options;
    }
}
