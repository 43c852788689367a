// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupSDK), used because no reachable registry
// serves that version (Maven Central has only BasePopup 3.x, whose API differs).
package razerdp.basepopup;

import android.content.Context;

/** Keeps the application context popups fall back to when theirs holds no activity. */
public final class BasePopupSDK {
    private static final BasePopupSDK INSTANCE = new BasePopupSDK();
    private Context appContext;

    private BasePopupSDK() {
    }

    public static BasePopupSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    Context getAppContext() {
        return appContext;
    }
}
