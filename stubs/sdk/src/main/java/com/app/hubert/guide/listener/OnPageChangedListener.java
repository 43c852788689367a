// Stand-in for NewbieGuide (com.app.hubert.guide), used because no reachable registry serves it.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
