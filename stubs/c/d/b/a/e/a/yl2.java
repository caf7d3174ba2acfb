// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import android.os.RemoteException;

/** Ad loader builder: y1 loaded-ad listener, V2 options, d2 ad listener, I3() builds. */
public class yl2 {
    public final String unitId;
    public g5 a;
    public l2 b;
    public ik2 c;

    public yl2(String adUnitId) {
        unitId = adUnitId;
    }

    public void y1(g5 listener) throws RemoteException {
        a = listener;
    }

    public void V2(l2 options) throws RemoteException {
        b = options;
    }

    public void d2(ik2 listener) throws RemoteException {
        c = listener;
    }

    public yl2 I3() throws RemoteException {
        return this;
    }
}
