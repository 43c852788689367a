/*
 * Holds typed references to the views of the layout_news_item_user_info layout: a role image, a
 * RoundImageView, two linear containers and paired plain and Hot text views. inflate builds the
 * tree and passes it to bind. bind requires every child to exist and gives them to the private
 * constructor. The resulting fields are final and stay bound to that one tree.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class LayoutNewsItemUserInfoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind also stores this same object in rlTop.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRoleNodes;

  @NonNull
  public final LinearLayout llHotNewsUserinfo;

  @NonNull
  public final LinearLayout llNewsUserinfo;

  @NonNull
  public final RoundImageView rivItemUserHeader;

  /**
   * Not looked up by id; bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvItemUserNikename;

  /**
   * Nickname, role and time each exist as a plain and a Hot variant. bind requires both, so the
   * layout must contain all six views whichever set a caller fills.
   */
  @NonNull
  public final TextView tvItemUserNikenameHot;

  @NonNull
  public final TextView tvNewsRole;

  @NonNull
  public final TextView tvNewsRoleHot;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTimeHot;

  /**
   * Called only by bind once every view is found, so all fields are non-null. Most parameters are
   * TextViews, so argument order alone decides which view lands in which field.
   */
  private LayoutNewsItemUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRoleNodes, @NonNull LinearLayout llHotNewsUserinfo,
      @NonNull LinearLayout llNewsUserinfo, @NonNull RoundImageView rivItemUserHeader,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAttention,
      @NonNull TextView tvItemUserNikename, @NonNull TextView tvItemUserNikenameHot,
      @NonNull TextView tvNewsRole, @NonNull TextView tvNewsRoleHot, @NonNull TextView tvNewsTime,
      @NonNull TextView tvNewsTimeHot) {
    this.rootView = rootView;
    this.ivRoleNodes = ivRoleNodes;
    this.llHotNewsUserinfo = llHotNewsUserinfo;
    this.llNewsUserinfo = llNewsUserinfo;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlTop = rlTop;
    this.tvAttention = tvAttention;
    this.tvItemUserNikename = tvItemUserNikename;
    this.tvItemUserNikenameHot = tvItemUserNikenameHot;
    this.tvNewsRole = tvNewsRole;
    this.tvNewsRoleHot = tvNewsRoleHot;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTimeHot = tvNewsTimeHot;
  }

  /**
   * Returns the RelativeLayout root, narrowing the interface's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout parameters; attaching is done here when asked,
   * which requires a non-null parent.
   */
  @NonNull
  public static LayoutNewsItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view and the method throws instead of returning a binding
   * with gaps. Example: without tv_news_role_hot, id holds that id at the break, and the message
   * names it.
   */
  @NonNull
  public static LayoutNewsItemUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_role_nodes;
      ImageView ivRoleNodes = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleNodes == null) {
        break missingId;
      }

      id = R.id.ll_hot_news_userinfo;
      LinearLayout llHotNewsUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llHotNewsUserinfo == null) {
        break missingId;
      }

      id = R.id.ll_news_userinfo;
      LinearLayout llNewsUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llNewsUserinfo == null) {
        break missingId;
      }

      id = R.id.riv_item_user_header;
      RoundImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserHeader == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root. A non-RelativeLayout
      // root throws ClassCastException here, after the first four lookups.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_item_user_nikename;
      TextView tvItemUserNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserNikename == null) {
        break missingId;
      }

      id = R.id.tv_item_user_nikename_hot;
      TextView tvItemUserNikenameHot = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserNikenameHot == null) {
        break missingId;
      }

      id = R.id.tv_news_role;
      TextView tvNewsRole = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsRole == null) {
        break missingId;
      }

      id = R.id.tv_news_role_hot;
      TextView tvNewsRoleHot = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsRoleHot == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_news_time_hot;
      TextView tvNewsTimeHot = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTimeHot == null) {
        break missingId;
      }

      return new LayoutNewsItemUserInfoBinding((RelativeLayout) rootView, ivRoleNodes,
          llHotNewsUserinfo, llNewsUserinfo, rivItemUserHeader, rlTop, tvAttention,
          tvItemUserNikename, tvItemUserNikenameHot, tvNewsRole, tvNewsRoleHot, tvNewsTime,
          tvNewsTimeHot);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
