/*
 * Gives subclasses a dialog fragment that fills the screen with no frame or title, a transparent
 * window background and a layout that extends under the system bars. A subclass supplies only a
 * layout id and a view set-up hook: onCreateView inflates the layout and passes its root to
 * initViews. onCreateDialog keeps the dialog in a field, and onViewCreated later applies the
 * stored size, gravity, cancel flags, dim amount, animation and bar colours to that dialog's
 * window. The overridable getters change those window settings without touching the set-up order.
 */
package com.brarofen.chatroom.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;

public abstract class BaseFullDialogFragment extends DialogFragment {

    /**
     * These are instance fields, not constants: setGravity overwrites the gravity one, and all
     * three are copied into the window attributes in onViewCreated.
     */
    private int DEFAULT_WIDTH = WindowManager.LayoutParams.MATCH_PARENT;
    private int DEFAULT_HEIGHT = WindowManager.LayoutParams.MATCH_PARENT;
    private int DEFAULT_GRAVITY = Gravity.CENTER;
    /**
     * Both start true, so the dialog can be dismissed by the back key and by an outside touch
     * unless a setter turns that off before the view is created.
     */
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * Stays null until onCreateDialog runs, which is why onViewCreated checks it before
     * configuring anything.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, because the theme
        // is read when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullSreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        final View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The reference is kept so onViewCreated can configure the same dialog after the content
        // view exists.
        mDialog = super.onCreateDialog(savedInstanceState);
        // 设置无标题效果
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != mDialog) {
            // The fields are read only here, so setCanceledOnTouchOutside and setGravity take
            // effect only if called before the view is created.
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            mDialog.setCancelable(mCancelable);
            Window window = mDialog.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                // Clearing the decor view's padding lets the content reach the window edges
                // instead of stopping at the theme's inset.
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = DEFAULT_WIDTH;
                attributes.height = DEFAULT_HEIGHT;
                attributes.gravity = DEFAULT_GRAVITY;
                attributes.dimAmount = getDialogDimAmount();
                attributes.windowAnimations = getWindowAnimations();
                // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
                // both needed for the status and navigation bar colours set below to take effect;
                // the layout flags let content draw under both bars.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getStatusBarColor());
                window.setNavigationBarColor(getNavigateBarColor());
                // Changes to the params object apply only once it is written back here, so this
                // must come after every attribute assignment above.
                window.setAttributes(attributes);
            }
            // Returning true consumes the event, so while not cancelable the back key is swallowed
            // on both key-down and key-up; every other key returns false and passes through.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                // The field is read on every key event, so a later setCancelable change still
                // affects key handling.
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 不可取消时拦截返回键
                    return !mCancelable && keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setGravity(int gravity) {
        DEFAULT_GRAVITY = gravity;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // super applies the value to the DialogFragment and, if one exists, its dialog; the field
        // copy is what onViewCreated and the key listener read.
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }


    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * Called with the inflated root before it is returned, so it runs before onViewCreated applies
     * the window settings.
     */
    protected abstract void initViews(View view);


    public int getWindowAnimations() {
        return R.style.dialogAnim;
    }

    public int getStatusBarColor() {
        return ResUtil.getColor(R.color.room_19000000);
    }

    public int getNavigateBarColor() {
        return ResUtil.getColor(R.color.room_19000000);
    }

    /**
     * The value becomes the window's dimAmount, from 0 for no dimming to 1 for fully dark; 0
     * leaves whatever is behind the dialog undimmed.
     */
    public float getDialogDimAmount() {
        return 0f;
    }
}
