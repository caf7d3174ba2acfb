// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

/** Client that the ad loader builder is made with. */
public class cl2 {
}
