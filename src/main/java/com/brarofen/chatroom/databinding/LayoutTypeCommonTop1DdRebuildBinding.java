/*
 * Holds typed references to the views of the layout_type_common_top_1_dd_rebuild layout: a
 * RelativeLayout root, a FrameLayout and a BaseSeatItemView. Both inflate overloads end in bind,
 * which resolves each child by id before the private constructor runs. A returned binding
 * therefore never has a null field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseSeatItemView;

public final class LayoutTypeCommonTop1DdRebuildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPetContent;

  @NonNull
  public final BaseSeatItemView rlHostOne;

  private LayoutTypeCommonTop1DdRebuildBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPetContent, @NonNull BaseSeatItemView rlHostOne) {
    this.rootView = rootView;
    this.flPetContent = flPetContent;
    this.rlHostOne = rlHostOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeCommonTop1DdRebuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeCommonTop1DdRebuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here, so parent only supplies layout params. The branch below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_type_common_top_1_dd_rebuild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeCommonTop1DdRebuildBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that was missed. For example, if flPetContent resolves but rl_host_one does not, the
    // exception names rl_host_one.
    missingId: {
      id = R.id.flPetContent;
      FrameLayout flPetContent = ViewBindings.findChildViewById(rootView, id);
      if (flPetContent == null) {
        break missingId;
      }

      id = R.id.rl_host_one;
      BaseSeatItemView rlHostOne = ViewBindings.findChildViewById(rootView, id);
      if (rlHostOne == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type raises
      // ClassCastException.
      return new LayoutTypeCommonTop1DdRebuildBinding((RelativeLayout) rootView, flPetContent,
          rlHostOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
