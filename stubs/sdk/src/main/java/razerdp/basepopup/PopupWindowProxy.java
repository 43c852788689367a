// Stand-in for BasePopup 2.x (razerdp.basepopup.PopupWindowProxy), used because no reachable registry
// serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.basepopup;

import android.content.Context;
import android.widget.PopupWindow;

/** The platform window a {@link BasePopupWindow} shows its content in. */
public class PopupWindowProxy extends PopupWindow {
    private final BasePopupWindow owner;
    private boolean closing;

    PopupWindowProxy(Context context, BasePopupWindow owner) {
        super(context);
        this.owner = owner;
    }

    /** Changes focusability of the window while it is showing. */
    public void updateFocusable(boolean focusable) {
        setFocusable(focusable);
        if (isShowing()) {
            update();
        }
    }

    /**
     * The platform window dismisses itself on the back key (and on an outside touch when outside
     * touches are watched); those go through the popup's own key and touch handling instead.
     */
    @Override
    public void dismiss() {
        if (closing) {
            super.dismiss();
            return;
        }
        owner.onWindowDismissRequest();
    }

    void close() {
        closing = true;
        try {
            super.dismiss();
        } catch (RuntimeException ignored) {
            // the host window is already gone
        } finally {
            closing = false;
        }
    }
}
