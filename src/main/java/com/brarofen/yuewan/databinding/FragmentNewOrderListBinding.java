/*
 * Binds the views of the fragment_new_order_list layout, whose root is a SmartRefreshLayout that
 * also serves as srlArticleDetails. inflate builds the tree and calls bind. bind looks up each
 * child by id and constructs the binding only when all of them are present; otherwise it throws an
 * exception naming the first missing id.
 */
package com.brarofen.yuewan.databinding;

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
import com.brarofen.yuewan.R;

public final class FragmentNewOrderListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as srlArticleDetails.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final RelativeLayout rlNoneData;

  @NonNull
  public final RecyclerView rvRecyclerview;

  /**
   * Filled by casting the root, not by an id lookup, so it refers to the root rather than to a
   * child view.
   */
  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  @NonNull
  public final TextView tvGoOrder;

  @NonNull
  public final TextView tvOrderHint;

  private FragmentNewOrderListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivNone, @NonNull RelativeLayout rlNoneData,
      @NonNull RecyclerView rvRecyclerview, @NonNull SmartRefreshLayout srlArticleDetails,
      @NonNull TextView tvGoOrder, @NonNull TextView tvOrderHint) {
    this.rootView = rootView;
    this.ivNone = ivNone;
    this.rlNoneData = rlNoneData;
    this.rvRecyclerview = rvRecyclerview;
    this.srlArticleDetails = srlArticleDetails;
    this.tvGoOrder = tvGoOrder;
    this.tvOrderHint = tvOrderHint;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root, which bind needs. The parent only
    // shapes the layout params, and addView below needs it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrderListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed check breaks out while id still names the view just searched for, and the code
    // after the block reports that id.
    missingId: {
      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.rl_none_data;
      RelativeLayout rlNoneData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoneData == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      // The root is cast without a null check; a root of another type throws ClassCastException
      // here.
      SmartRefreshLayout srlArticleDetails = (SmartRefreshLayout) rootView;

      id = R.id.tv_go_order;
      TextView tvGoOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_hint;
      TextView tvOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHint == null) {
        break missingId;
      }

      return new FragmentNewOrderListBinding((SmartRefreshLayout) rootView, ivNone, rlNoneData,
          rvRecyclerview, srlArticleDetails, tvGoOrder, tvOrderHint);
    }
    // The resource name, for example <package>:id/tv_go_order, lets the exception message identify
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
