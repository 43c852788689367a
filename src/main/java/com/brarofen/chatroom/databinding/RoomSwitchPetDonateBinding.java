/*
 * Binds the room_switch_pet_donate layout: a ConstraintLayout root and twelve required children,
 * one of them a RoundRelativeLayout. inflate inflates the layout, optionally attaches it, and
 * passes the root to bind. bind resolves the twelve children one after another in a fixed order.
 * It builds the instance only when all are present and otherwise throws NullPointerException
 * naming the first missing view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.chatroom.R;

public final class RoomSwitchPetDonateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCrowdNotice;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llChecked;

  @NonNull
  public final RoundRelativeLayout rlCenter;

  @NonNull
  public final TextView tvDonate;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; the twelve children reach it only from bind, so no field of a built binding is null.
   */
  private RoomSwitchPetDonateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull ImageView ivCrowdNotice, @NonNull ImageView ivDown, @NonNull ImageView ivMinus,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llChecked,
      @NonNull RoundRelativeLayout rlCenter, @NonNull TextView tvDonate, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivCrowdNotice = ivCrowdNotice;
    this.ivDown = ivDown;
    this.ivMinus = ivMinus;
    this.ivTitle = ivTitle;
    this.llChecked = llChecked;
    this.rlCenter = rlCenter;
    this.tvDonate = tvDonate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSwitchPetDonateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSwitchPetDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. The attach step is separate,
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_switch_pet_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the optional attach, so a failed bind leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static RoomSwitchPetDonateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported. If both ivClose and tvTip are
      // absent, the break fires at ivClose with id equal to R.id.ivClose, and tvTip is never
      // checked.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivCrowdNotice;
      ImageView ivCrowdNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivCrowdNotice == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llChecked;
      LinearLayout llChecked = ViewBindings.findChildViewById(rootView, id);
      if (llChecked == null) {
        break missingId;
      }

      id = R.id.rlCenter;
      // If the view with this ID is not a RoundRelativeLayout, the implicit cast of the generic
      // lookup result throws ClassCastException rather than the missing-view error.
      RoundRelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.tvDonate;
      TextView tvDonate = ViewBindings.findChildViewById(rootView, id);
      if (tvDonate == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast happens last, after every child check; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RoomSwitchPetDonateBinding((ConstraintLayout) rootView, btnConfirm, ivAdd, ivClose,
          ivCoin, ivCrowdNotice, ivDown, ivMinus, ivTitle, llChecked, rlCenter, tvDonate, tvTip);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
