// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

/** Ad listener: b() when the ad closed, c(errorCode) when a load failed. */
public abstract class c_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }
}
