/*
 * Holds typed references to the views of the dialog_select_meeting_time layout, whose root is a
 * RoundRelativeLayout holding two ImageViews, a TextView and three WheelView children. Both
 * inflate overloads funnel into bind, which looks up each required child by id, casts the root and
 * passes everything to the private constructor. That makes bind the only way an instance comes to
 * exist. The fields are final and set once, so a binding keeps pointing at the same view objects
 * for as long as it is held.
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

public final class DialogSelectMeetingTimeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * RoundRelativeLayout.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelPickerDateDayWheel;

  @NonNull
  public final WheelView wheelPickerDateHourWheel;

  @NonNull
  public final WheelView wheelPickerDateMinuteWheel;

  /**
   * Receives only views that bind has already found and null-checked, so every field is non-null
   * once an object exists.
   */
  private DialogSelectMeetingTimeBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull TextView tvTitle,
      @NonNull WheelView wheelPickerDateDayWheel, @NonNull WheelView wheelPickerDateHourWheel,
      @NonNull WheelView wheelPickerDateMinuteWheel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.tvTitle = tvTitle;
    this.wheelPickerDateDayWheel = wheelPickerDateDayWheel;
    this.wheelPickerDateHourWheel = wheelPickerDateHourWheel;
    this.wheelPickerDateMinuteWheel = wheelPickerDateMinuteWheel;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMeetingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMeetingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params, but the
    // inflater returns the layout's own root instead of the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_select_meeting_time, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMeetingTimeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    // Lookups run in field order, so if several children are missing, only the first one, for
    // example ivClose ahead of ivConfirm, is named in the exception.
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

      id = R.id.wheelPickerDateDayWheel;
      WheelView wheelPickerDateDayWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateDayWheel == null) {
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

      // The cast throws ClassCastException if bind is handed a root that is not a
      // RoundRelativeLayout.
      return new DialogSelectMeetingTimeBinding((RoundRelativeLayout) rootView, ivClose, ivConfirm,
          tvTitle, wheelPickerDateDayWheel, wheelPickerDateHourWheel, wheelPickerDateMinuteWheel);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvTitle is reported
    // as its package followed by ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
