/*
 * Binds the all-record fragment layout, whose FrameLayout root holds a ListView and a LinearLayout
 * named layoutJl. inflate builds the view tree and hands the root to bind. bind finds both
 * children by ID and stores them, with the root, in final fields.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class FragmentAllRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView allRecord;

  @NonNull
  public final LinearLayout layoutJl;

  private FragmentAllRecordBinding(@NonNull FrameLayout rootView, @NonNull ListView allRecord,
      @NonNull LinearLayout layoutJl) {
    this.rootView = rootView;
    this.allRecord = allRecord;
    this.layoutJl = layoutJl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_record;
      // all_record is looked up before layout_jl, so if both are absent the exception reports
      // all_record.
      ListView allRecord = ViewBindings.findChildViewById(rootView, id);
      if (allRecord == null) {
        break missingId;
      }

      id = R.id.layout_jl;
      LinearLayout layoutJl = ViewBindings.findChildViewById(rootView, id);
      if (layoutJl == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentAllRecordBinding((FrameLayout) rootView, allRecord, layoutJl);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
