// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

/** Request configuration: b the child-directed tag. */
public class p {
    public final int b;

    public p(int tag) {
        b = tag;
    }

    public a_2 a() {
        return new a_2().b(b);
    }

    /** Builder: b(tag) sets, a() builds. */
    public static class a_2 {
        public int b = -1;

        public a_2 b(int tag) {
            b = tag;
            return this;
        }

        public p a() {
            return new p(b);
        }
    }
}
