// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

/** Holder of the shared client: j.b. */
public class nl2 {
    public static final nl2 j = new nl2();

    public final cl2 b = new cl2();
}
