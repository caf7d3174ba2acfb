// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.a.e_2;

/** Banner view: b(request) load, a() destroy, c() pause, d() resume; shows nothing. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(e_2 request) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
