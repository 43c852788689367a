/*
 * Inflates or wraps the uc_activity_services_list2 layout, exposing its LinearLayout root and one
 * required RecyclerView. inflate hands the new root to bind, which looks the RecyclerView up and
 * either builds the binding or throws.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityServicesList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceList;

  private UcActivityServicesList2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceList) {
    this.rootView = rootView;
    this.rvServiceList = rvServiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityServicesList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityServicesList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_services_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityServicesList2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only one lookup, a break always leaves id as R.id.rvServiceList, so that is the only
    // name the exception can report.
    missingId: {
      id = R.id.rvServiceList;
      RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type fails the cast with
      // ClassCastException.
      return new UcActivityServicesList2Binding((LinearLayout) rootView, rvServiceList);
    }
    // getResourceName yields the id's package:type/name form, which concat appends to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
