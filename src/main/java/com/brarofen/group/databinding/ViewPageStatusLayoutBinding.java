/*
 * Binds the page status overlay, whose RelativeLayout root holds the no-data and no-network
 * panels. The inflate methods inflate the layout and pass the root to bind. bind looks up both
 * panels and reuses the root as rlAllPageStatus. A missing panel makes bind throw instead of
 * returning a binding.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ViewPageStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoNet;

  @NonNull
  public final RelativeLayout rlAllPageStatus;

  private ViewPageStatusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNoNet,
      @NonNull RelativeLayout rlAllPageStatus) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.llNoNet = llNoNet;
    this.rlAllPageStatus = rlAllPageStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ViewPageStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_page_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageStatusLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_net;
      LinearLayout llNoNet = ViewBindings.findChildViewById(rootView, id);
      if (llNoNet == null) {
        break missingId;
      }

      // rlAllPageStatus is the root itself, cast rather than searched for, so it is the same
      // object that getRoot returns.
      RelativeLayout rlAllPageStatus = (RelativeLayout) rootView;

      return new ViewPageStatusLayoutBinding((RelativeLayout) rootView, llNoData, llNoNet,
          rlAllPageStatus);
    }
    // Reached only by a break; it names whichever of the two panel ids was looked up last and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
