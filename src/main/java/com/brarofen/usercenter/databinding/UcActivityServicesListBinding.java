/*
 * Inflates or wraps the uc_activity_services_list layout and keeps typed references to its
 * LinearLayout root, a RecyclerView and two TextViews. Both inflate overloads end in bind, which
 * searches the three children in order. It constructs the binding only when all three are present
 * and otherwise throws with the first missing resource name.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityServicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRuZhuRule;

  private UcActivityServicesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceList, @NonNull TextView tvMore,
      @NonNull TextView tvRuZhuRule) {
    this.rootView = rootView;
    this.rvServiceList = rvServiceList;
    this.tvMore = tvMore;
    this.tvRuZhuRule = tvRuZhuRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityServicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityServicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added with addView only when requested, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.uc_activity_services_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityServicesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is rvServiceList, tvMore, tvRuZhuRule. If rvServiceList and tvMore are both
    // absent, the message names only rvServiceList because the first break ends the block.
    missingId: {
      id = R.id.rvServiceList;
      RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRuZhuRule;
      TextView tvRuZhuRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRuZhuRule == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // LinearLayout.
      return new UcActivityServicesListBinding((LinearLayout) rootView, rvServiceList, tvMore,
          tvRuZhuRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
