// Stand-in for NewbieGuide (com.app.hubert.guide), used because no reachable registry serves it.
package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

/** A layout placed beside a highlight, on the side given by gravity (Gravity.LEFT/TOP/RIGHT/BOTTOM). */
public class RelativeGuide {

    /** Where the guide layout is put; offsetMargin may change it. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** Lets a subclass move the guide view after its place is worked out. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Called by the guide layer once the view is inflated and placed. */
    public void onPlaced(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
        offsetMargin(marginInfo, viewGroup, view);
    }
}
