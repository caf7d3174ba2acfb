// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a.x;

/** Initialization status. */
public class b_2 {
}
