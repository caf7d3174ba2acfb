// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a.u;

import c.d.b.a.a.s;

/** Native ad options: e the video options. */
public class c_2 {
    public final s e;

    public c_2(s videoOptions) {
        e = videoOptions;
    }

    /** Builder: fills e, a() builds. */
    public static class a_2 {
        public s e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
