// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

import java.util.ArrayList;
import java.util.List;

/** Ad request: d the test device ids, o the child-directed tag. */
public class e_2 {
    public final List<String> d = new ArrayList<>();
    public int o = -1;

    /** Request builder: fills a, b() builds. */
    public static class a_2 {
        public final e_2 a = new e_2();

        public e_2 b() {
            return a;
        }
    }
}
