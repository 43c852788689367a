/*
 * When run, it passes the position that LoopView.getSelectItem returns for the wrapped view to
 * that view's loopListener.
 */
package com.brarofen.usercenter.setting.view.dialogpicker;

final class LoopRunnable implements Runnable {
    final LoopView loopView;

    LoopRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));

    }
}
