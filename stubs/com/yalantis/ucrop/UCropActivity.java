package com.yalantis.ucrop;

import android.view.View;
import android.view.WindowInsets;

import app.compat.EdgeInsets;

import viewinsets.InsetsSnapshot;

/**
 * Stand-in for the crop screen's insets listener.
 */
public final class UCropActivity {

    // Pads the view by the system bars and hands the insets on unchanged.
    public static InsetsSnapshot k(View view, InsetsSnapshot insets) {
        EdgeInsets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
