// Stand-in for NewbieGuide (com.app.hubert.guide), used because no reachable registry serves it.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: a dim background, highlighted views and a layout on top. */
public class GuidePage {
    public static final class Highlight {
        public final View view;
        public final HighlightOptions options;

        Highlight(View view, HighlightOptions options) {
            this.view = view;
            this.options = options;
        }
    }

    private final List<Highlight> highlights = new ArrayList<>();
    private int backgroundColor = 0xB2000000;
    private boolean everywhereCancelable = true;
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highlights.add(new Highlight(view, options));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        return this;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
