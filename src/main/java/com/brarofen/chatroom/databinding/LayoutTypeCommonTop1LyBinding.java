/*
 * Maps the layout_type_common_top_1_ly layout onto typed fields: a RelativeLayout root, a
 * FrameLayout and a BaseSeatItemView. Inflating builds the view tree and passes its root to bind.
 * bind looks up both children by id and only then calls the private constructor.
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

public final class LayoutTypeCommonTop1LyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPetContent;

  @NonNull
  public final BaseSeatItemView rlHostOne;

  private LayoutTypeCommonTop1LyBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTypeCommonTop1LyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeCommonTop1LyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params on this call. The addView branch below attaches the
    // view and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_type_common_top_1_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeCommonTop1LyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id is reassigned before each lookup,
    // so the code after the block reports exactly the id that failed.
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

      return new LayoutTypeCommonTop1LyBinding((RelativeLayout) rootView, flPetContent, rlHostOne);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
