/*
 * Binds the dialog_select_duration_meeting_time layout, whose RoundRelativeLayout root holds two
 * ImageViews, a TextView and two WheelView pickers. Either inflate overload creates the layout and
 * passes its root to bind. bind checks the five ids in order and throws a NullPointerException
 * naming the first missing one, so a returned instance has all five views.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.brarofen.nim.R;

/**
 * A ViewBinding implementation for the dialog_select_duration_meeting_time XML layout.
 */
public final class DialogSelectDurationMeetingTimeBinding implements ViewBinding {

    /**
     * bind casts the received view to RoundRelativeLayout, so the layout's root must be that
     * class.
     */
    @NonNull
    private final RoundRelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both wheel fields are WheelView, so the constructor cannot tell them apart by type. Keep the
     * hour and minute arguments in the same order in the constructor and in the call from bind.
     */
    @NonNull
    public final WheelView wheelPickerDateHourWheel;

    @NonNull
    public final WheelView wheelPickerDateMinuteWheel;

    private DialogSelectDurationMeetingTimeBinding(@NonNull RoundRelativeLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull TextView tvTitle,
            @NonNull WheelView wheelPickerDateHourWheel,
            @NonNull WheelView wheelPickerDateMinuteWheel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvTitle = tvTitle;
        this.wheelPickerDateHourWheel = wheelPickerDateHourWheel;
        this.wheelPickerDateMinuteWheel = wheelPickerDateMinuteWheel;
    }

    @Override
    @NonNull
    public RoundRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDurationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDurationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the dialog root rather than the parent. Attaching, if
        // requested, follows by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_duration_meeting_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDurationMeetingTimeBinding bind(@NonNull View rootView) {
        int id;
        // A missing view at any step breaks out of this block to the throw, with id naming the
        // view that failed. ivClose is checked first and wheelPickerDateMinuteWheel last.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivConfirm;
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wheelPickerDateHourWheel;
            WheelView wheelPickerDateHourWheel = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateHourWheel == null) {
                break missingId;
            }

            id = R.id.wheelPickerDateMinuteWheel;
            WheelView wheelPickerDateMinuteWheel = ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateMinuteWheel == null) {
                break missingId;
            }

            return new DialogSelectDurationMeetingTimeBinding((RoundRelativeLayout) rootView, ivClose,
                    ivConfirm, tvTitle, wheelPickerDateHourWheel, wheelPickerDateMinuteWheel);
        }
        // Builds the message from the full resource name; for example, a missing tvTitle gives a
        // name ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
