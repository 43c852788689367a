// Stand-in for NewbieGuide (com.app.hubert.guide), used because no reachable registry serves it.
package com.app.hubert.guide.model;

import android.view.View;

/** What goes with a highlight: a click action on it and a guide layout beside it. */
public class HighlightOptions {
    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;
}
