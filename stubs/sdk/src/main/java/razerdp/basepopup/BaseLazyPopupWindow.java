// Stand-in for BasePopup 2.x (razerdp.basepopup.BaseLazyPopupWindow), used because no reachable
// registry serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;

/**
 * A popup whose content view is created when it is first needed (first show or first lookup),
 * not in the constructor, so a subclass's own fields are set up before onCreateContentView runs.
 */
public abstract class BaseLazyPopupWindow extends BasePopupWindow {

    public BaseLazyPopupWindow(Context context) {
        super(context, null, null, true);
    }

    public BaseLazyPopupWindow(Dialog dialog) {
        super(dialog != null ? dialog.getContext() : null, null, dialog, true);
    }
}
