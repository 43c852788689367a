/*
 * Binds a layout whose root is a single TextView, so no child lookups are needed. bind casts the
 * root and stores that same object as both rootView and tvReportTag.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class LayoutRoomReportTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReportTag;

  private LayoutRoomReportTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvReportTag) {
    this.rootView = rootView;
    this.tvReportTag = tvReportTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomReportTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomReportTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_report_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomReportTagItemBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null succeeds, and without it the binding would hold
    // null in fields marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView tvReportTag = (TextView) rootView;

    return new LayoutRoomReportTagItemBinding((TextView) rootView, tvReportTag);
  }
}
