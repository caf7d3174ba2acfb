// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import c.d.b.a.a.r;
import c.d.b.a.a.u.j;

/** The native ad: public assets, every one present by default; set one to null to leave it out. */
public class w4 extends j {
    public String advertiser = "Advertiser";
    public String body = "A plain ad.";
    public String callToAction = "Open";
    public String headline = "Ad";
    public String price = "Free";
    public Double starRating = 4.0;
    public String store = "Store";
    public a_2 c_4 = new a_2(new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5)));
    public final r video = new r();
    public boolean destroyed;

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return advertiser;
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public String f() {
        return price;
    }

    @Override
    public Double g() {
        return starRating;
    }

    @Override
    public String h() {
        return store;
    }

    @Override
    public r i() {
        return video;
    }

    /** An image asset: b its drawable. */
    public static class a_2 {
        public final Drawable b;

        public a_2(Drawable drawable) {
            b = drawable;
        }
    }
}
