package com.brarofen.android.basedialogfragment.basedialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's centred dialogs: a subclass gives its layout and sets up its views; size,
 * dim and whether a tap outside closes it can be overridden. {@link #showDialog} shows it on the
 * activity it was made with.
 */
public abstract class TWBaseDialogFragment extends DialogFragment {
    protected Context mContext;
    private DialogInterface.OnDismissListener onDismissListener;

    public TWBaseDialogFragment() {
    }

    public TWBaseDialogFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected void initListener() {
    }

    protected void initData() {
    }

    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(isCancelableOutside());
        // A screen that answers isCancelable() false keeps its dialog on Back (and on an outside tap).
        getDialog().setCancelable(isCancelable());
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), getDialogHeight());
            window.setDimAmount(getDimAmount());
        }
    }

    /** Shows the dialog through manager; a subclass may commit it allowing state loss. */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Shows the dialog on the activity it was made with; nothing happens once that activity is gone. */
    public void showDialog(String tag) {
        Context context = mContext;
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        show(activity.getSupportFragmentManager(), tag);
    }

    /** Called after the dialog closes, however it was closed. */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
