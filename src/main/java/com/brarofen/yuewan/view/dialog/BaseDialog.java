/*
 * Base for dialogs that inflate a given layout into a dialog themed with the shared DialogStyle
 * and that dispose a held RxJava subscription on dismissal.
 */
package com.brarofen.yuewan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.common.R;

import io.reactivex.disposables.Disposable;

/*
 * 自定义弹窗的基类，必须传入布局文件
 */
public abstract class BaseDialog extends Dialog {

    private Disposable mSubscribe;

    /**
     * The layout is inflated here, so a bad layoutId fails at construction and not at show time.
     */
    public BaseDialog(AppCompatActivity activity, int layoutId) {
        super(activity, R.style.DialogStyle);
        init(layoutId);
    }

    @Override
    public void dismiss() {
        // The dialog closes first; the subscription is then disposed if still active and cleared,
        // so a repeat dismiss skips disposal.
        super.dismiss();
        // 取消订阅
        if ((mSubscribe != null) && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        mSubscribe = null;
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public Dialog setUnCancelable() {
        setCancelable(false);
        return this;
    }

    private void init(int layoutId) {
        try {
            View view = View.inflate(getContext(), layoutId, null);
            setContentView(view);
        } catch (Exception e) {
            // Any inflation failure is rethrown unchecked, with the original exception kept as its
            // cause.
            throw new IllegalStateException("Failed to inflate dialog layout", e);
        }
    }

    /**
     * These constructors are private, so subclasses can only go through the public
     * activity-and-layout constructor.
     */
    private BaseDialog(Context context) {
        super(context);
    }

    private BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }
}
