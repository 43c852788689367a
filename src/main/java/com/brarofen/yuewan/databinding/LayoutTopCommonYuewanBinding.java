/*
 * Inflates or wraps the layout_top_common_yuewan view tree and keeps typed references to its root
 * and three named descendants. Both inflate overloads end in bind. bind looks up each required id
 * under the root and either builds the holder or throws, naming the first id it could not find.
 * The root is itself a RelativeLayout and is also exposed as rlTop, so those two fields point at
 * the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutTopCommonYuewanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBackRoom;

  /**
   * Same object as rootView, since bind gets it by casting the root rather than by searching for
   * an id.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  private LayoutTopCommonYuewanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBackRoom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTital, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.rlBackRoom = rlBackRoom;
    this.rlTop = rlTop;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopCommonYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach forced to false, so the parent only supplies layout params.
   * addView then attaches it, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutTopCommonYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_common_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopCommonYuewanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first missing view. The order is rl_back_room, then tv_tital, then tv_top_right.
    missingId: {
      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      return new LayoutTopCommonYuewanBinding((RelativeLayout) rootView, rlBackRoom, rlTop, tvTital,
          tvTopRight);
    }
    // Turns the numeric id into its resource name, such as package:id/tv_tital, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
