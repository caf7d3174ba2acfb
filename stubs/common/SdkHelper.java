// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package common;

import android.content.Context;

import c.d.b.a.a.p;
import c.d.b.a.a.x.b_2;
import c.d.b.a.a.x.c_2;

/** Entry points of the ads SDK: initialization, request configuration, argument checks. */
public class SdkHelper {
    public static p configuration = new p(-1);

    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    public static p getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(p config) {
        configuration = config;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
