// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

/** Video controller: the plain ads have no video. */
public class r {
    public a_2 c;

    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
        c = callbacks;
    }

    /** Video callbacks: a() when the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
