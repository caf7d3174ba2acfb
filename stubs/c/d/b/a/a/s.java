// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

/** Video options: a start muted. */
public class s {
    public final boolean a;

    public s(boolean startMuted) {
        a = startMuted;
    }

    /** Builder: fills a, a() builds. */
    public static class a_2 {
        public boolean a;

        public s a() {
            return new s(a);
        }
    }
}
