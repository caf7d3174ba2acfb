// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

/** Adapter creator that the ad loader builder is made with. */
public class fb {
}
