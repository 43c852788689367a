/*
 * Wraps the views of layout group_layout_smart_refresh in one object, with a final field for each
 * view. Either inflate overload ends in bind, which looks up five child views by id, reuses the
 * root itself as rlPostContent, and hands everything to the private constructor. A missing view
 * stops bind with a NullPointerException naming its id. The fields are set once and never change,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;

public final class GroupLayoutSmartRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoNet;

  @NonNull
  public final RecyclerView rlDataDetail;

  @NonNull
  public final RelativeLayout rlPostContent;

  @NonNull
  public final SmartRefreshLayout srlDataDetail;

  @NonNull
  public final TextView tvNoNetSubtips;

  @NonNull
  public final TextView tvNoNetTips;

  private GroupLayoutSmartRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoNet,
      @NonNull RecyclerView rlDataDetail, @NonNull RelativeLayout rlPostContent,
      @NonNull SmartRefreshLayout srlDataDetail, @NonNull TextView tvNoNetSubtips,
      @NonNull TextView tvNoNetTips) {
    this.rootView = rootView;
    this.ivNoNet = ivNoNet;
    this.rlDataDetail = rlDataDetail;
    this.rlPostContent = rlPostContent;
    this.srlDataDetail = srlDataDetail;
    this.tvNoNetSubtips = tvNoNetSubtips;
    this.tvNoNetTips = tvNoNetTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that rlPostContent holds, because bind passes the
    // root for both.
    return rootView;
  }

  @NonNull
  public static GroupLayoutSmartRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutSmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, and bind needs
    // that root; parent is still used to give the root its layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.group_layout_smart_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutSmartRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_no_net;
      ImageView ivNoNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNet == null) {
        break missingId;
      }

      id = R.id.rl_data_detail;
      RecyclerView rlDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDataDetail == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast instead of searched; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rlPostContent = (RelativeLayout) rootView;

      id = R.id.srl_data_detail;
      SmartRefreshLayout srlDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (srlDataDetail == null) {
        break missingId;
      }

      id = R.id.tv_no_net_subtips;
      TextView tvNoNetSubtips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetSubtips == null) {
        break missingId;
      }

      id = R.id.tv_no_net_tips;
      TextView tvNoNetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetTips == null) {
        break missingId;
      }

      return new GroupLayoutSmartRefreshBinding((RelativeLayout) rootView, ivNoNet, rlDataDetail,
          rlPostContent, srlDataDetail, tvNoNetSubtips, tvNoNetTips);
    }
    // id still holds the last id set, which is the first view found missing. For example, if
    // rl_data_detail is absent the message names it, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
