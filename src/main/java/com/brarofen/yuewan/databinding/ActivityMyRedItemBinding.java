/*
 * Wraps one inflated activity_my_red_item layout and exposes its LinearLayout root and seven child
 * views as typed final fields. Both inflate overloads end in bind. bind looks up each child by id
 * once and throws on the first one it cannot find. Only if all seven are found does it call the
 * private constructor, so every field of a built instance is non-null and callers read the fields
 * directly with no further lookups.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityMyRedItemBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot, which is the method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvMyRedDesc;

  @NonNull
  public final TextView tvMyRedMoney;

  @NonNull
  public final TextView tvMyRedName;

  @NonNull
  public final TextView tvMyRedSubmit;

  @NonNull
  public final TextView tvMyRedTime;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityMyRedItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlLeft,
      @NonNull TextView tvMyRedDesc, @NonNull TextView tvMyRedMoney, @NonNull TextView tvMyRedName,
      @NonNull TextView tvMyRedSubmit, @NonNull TextView tvMyRedTime, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rlLeft = rlLeft;
    this.tvMyRedDesc = tvMyRedDesc;
    this.tvMyRedMoney = tvMyRedMoney;
    this.tvMyRedName = tvMyRedName;
    this.tvMyRedSubmit = tvMyRedSubmit;
    this.tvMyRedTime = tvMyRedTime;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityMyRedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when the caller wants the view attached. With true, LayoutInflater
    // returns the parent instead of the new layout, but bind needs the layout's own root. The
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_my_red_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRedItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left it holds the id of the view that
      // was not found. For example, if rl_left is found but tv_my_red_desc is absent, id ends as
      // R.id.tv_my_red_desc.
      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tv_my_red_desc;
      TextView tvMyRedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_red_money;
      TextView tvMyRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedMoney == null) {
        break missingId;
      }

      id = R.id.tv_my_red_name;
      TextView tvMyRedName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedName == null) {
        break missingId;
      }

      id = R.id.tv_my_red_submit;
      TextView tvMyRedSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedSubmit == null) {
        break missingId;
      }

      id = R.id.tv_my_red_time;
      TextView tvMyRedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyRedItemBinding((LinearLayout) rootView, rlLeft, tvMyRedDesc,
          tvMyRedMoney, tvMyRedName, tvMyRedSubmit, tvMyRedTime, tvPrice);
    }
    // getResourceName turns the int id into its full "package:id/entry" name, so the message reads
    // as the entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
