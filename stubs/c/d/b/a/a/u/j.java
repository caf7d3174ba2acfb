// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a.u;

import c.d.b.a.a.r;

/** Unified native ad: a() destroy; the assets b()..h() (null when missing); i() video controller. */
public abstract class j {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract r i();

    /** Listener for a loaded ad. */
    public interface a_2 {
        void a(j ad);
    }
}
