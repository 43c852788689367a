/*
 * Binds the activity_team_red_package_deatil layout, rooted in a ConstraintLayout, into one public
 * field per required view. The inflate overloads create the view tree and delegate to bind. bind
 * performs the id lookups in sequence and calls the private constructor once every view is found.
 * A missing view ends in a NullPointerException that carries the id's resource name, so code
 * holding an instance can use every field without null checks.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class ActivityTeamRedPackageDeatilBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGrabRedPacketAmount;

  @NonNull
  public final RecyclerView rvTeamMembers;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvGrabRedPacketAmount;

  @NonNull
  public final TextView tvRedPacketDesc;

  @NonNull
  public final TextView tvRedPacketGrabInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWhoRedPacket;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this, and only after all twelve lookups have passed.
   */
  private ActivityTeamRedPackageDeatilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llGrabRedPacketAmount, @NonNull RecyclerView rvTeamMembers,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvGrabRedPacketAmount,
      @NonNull TextView tvRedPacketDesc, @NonNull TextView tvRedPacketGrabInfo,
      @NonNull TextView tvTip, @NonNull TextView tvWhoRedPacket, @NonNull View viewLine,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llGrabRedPacketAmount = llGrabRedPacketAmount;
    this.rvTeamMembers = rvTeamMembers;
    this.toolbar = toolbar;
    this.tvGrabRedPacketAmount = tvGrabRedPacketAmount;
    this.tvRedPacketDesc = tvRedPacketDesc;
    this.tvRedPacketGrabInfo = tvRedPacketGrabInfo;
    this.tvTip = tvTip;
    this.tvWhoRedPacket = tvWhoRedPacket;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityTeamRedPackageDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamRedPackageDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, so attaching happens only in the branch below and bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_team_red_package_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every id below. A root of a different type
   * passes all the lookups and then fails at the final cast.
   */
  @NonNull
  public static ActivityTeamRedPackageDeatilBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first empty lookup exits the block and later ids are not searched. For example, if tvTip
    // is missing, tvWhoRedPacket, viewLine and view_top are skipped and tvTip is reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llGrabRedPacketAmount;
      LinearLayout llGrabRedPacketAmount = ViewBindings.findChildViewById(rootView, id);
      if (llGrabRedPacketAmount == null) {
        break missingId;
      }

      id = R.id.rvTeamMembers;
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGrabRedPacketAmount;
      TextView tvGrabRedPacketAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabRedPacketAmount == null) {
        break missingId;
      }

      id = R.id.tvRedPacketDesc;
      TextView tvRedPacketDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketDesc == null) {
        break missingId;
      }

      id = R.id.tvRedPacketGrabInfo;
      TextView tvRedPacketGrabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketGrabInfo == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWhoRedPacket;
      TextView tvWhoRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoRedPacket == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The id name view_top is spelled differently from the field viewTop, so search the layout
      // for view_top when changing this view.
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's type.
      return new ActivityTeamRedPackageDeatilBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          llGrabRedPacketAmount, rvTeamMembers, toolbar, tvGrabRedPacketAmount, tvRedPacketDesc,
          tvRedPacketGrabInfo, tvTip, tvWhoRedPacket, viewLine, viewTop);
    }
    // Resolves the failing id to a name such as package:id/tvTip for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
