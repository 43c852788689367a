/*
 * Wraps one inflated activity_one_online layout. It exposes the LinearLayout root and ten child
 * views, including a Button, two ImageViews, a RoundTextView and a RelativeLayout, as typed final
 * fields. inflate hands the new tree to bind. bind finds each child by id in a fixed order, throws
 * on the first one missing, and builds the instance through the private constructor only if all
 * ten are present. The fields are final, so each binding stays tied to the one view tree it was
 * built from.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.yuewan.R;

public final class ActivityOneOnlineBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOnelineButton;

  @NonNull
  public final LinearLayout linears;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final ImageView oneIcon2;

  /**
   * The field type is RoundTextView, so the layout must use that class or a subclass under this
   * id, or the assignment in bind fails.
   */
  @NonNull
  public final RoundTextView oneRefesh;

  @NonNull
  public final TextView oneState;

  @NonNull
  public final TextView oneTime;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  /**
   * Private constructor, called from bind only after all ten children have been found.
   */
  private ActivityOneOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOnelineButton, @NonNull LinearLayout linears, @NonNull ImageView oneIcon,
      @NonNull ImageView oneIcon2, @NonNull RoundTextView oneRefesh, @NonNull TextView oneState,
      @NonNull TextView oneTime, @NonNull RelativeLayout rlBackRoom, @NonNull TextView tvTital,
      @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.btOnelineButton = btOnelineButton;
    this.linears = linears;
    this.oneIcon = oneIcon;
    this.oneIcon2 = oneIcon2;
    this.oneRefesh = oneRefesh;
    this.oneState = oneState;
    this.oneTime = oneTime;
    this.rlBackRoom = rlBackRoom;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new layout. With true, LayoutInflater would return
    // the parent and bind would search and cast the wrong root.
    View root = inflater.inflate(R.layout.activity_one_online, parent, false);
    // A true flag needs a non-null parent, because addView is called without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneOnlineBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id always holds the id being looked up. For example, if bt_oneline_button and linears are
      // found but one_icon is absent, the block is left with id equal to R.id.one_icon.
      id = R.id.bt_oneline_button;
      Button btOnelineButton = ViewBindings.findChildViewById(rootView, id);
      if (btOnelineButton == null) {
        break missingId;
      }

      id = R.id.linears;
      LinearLayout linears = ViewBindings.findChildViewById(rootView, id);
      if (linears == null) {
        break missingId;
      }

      id = R.id.one_icon;
      ImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon == null) {
        break missingId;
      }

      id = R.id.one_icon2;
      ImageView oneIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon2 == null) {
        break missingId;
      }

      id = R.id.one_refesh;
      RoundTextView oneRefesh = ViewBindings.findChildViewById(rootView, id);
      if (oneRefesh == null) {
        break missingId;
      }

      id = R.id.one_state;
      TextView oneState = ViewBindings.findChildViewById(rootView, id);
      if (oneState == null) {
        break missingId;
      }

      id = R.id.one_time;
      TextView oneTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTime == null) {
        break missingId;
      }

      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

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

      // Casts the root to LinearLayout; any other root class throws ClassCastException here.
      return new ActivityOneOnlineBinding((LinearLayout) rootView, btOnelineButton, linears,
          oneIcon, oneIcon2, oneRefesh, oneState, oneTime, rlBackRoom, tvTital, tvTopRight);
    }
    // Turns the int id into its full resource name, so the example above yields a message ending
    // in ":id/one_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
