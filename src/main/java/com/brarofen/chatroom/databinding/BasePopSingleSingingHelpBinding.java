/*
 * Binds the base_pop_single_singing_help layout. inflate builds the layout, and bind fetches three
 * child views by id, throwing a NullPointerException that names the first id it cannot find.
 * Instances come only from bind, so ivBackRoom, rlTop and tvTabJifen are never null on a returned
 * binding. getRoot returns the LinearLayout root.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

/**
 * 帮助弹窗
 */
public final class BasePopSingleSingingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackRoom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTabJifen;

  /**
   * Private, so only bind builds instances, after all three lookups have passed.
   */
  private BasePopSingleSingingHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackRoom, @NonNull RelativeLayout rlTop, @NonNull TextView tvTabJifen) {
    this.rootView = rootView;
    this.ivBackRoom = ivBackRoom;
    this.rlTop = rlTop;
    this.tvTabJifen = tvTabJifen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePopSingleSingingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopSingleSingingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root. With a parent, the root
    // still gets the parent's layout parameters.
    View root = inflater.inflate(R.layout.base_pop_single_singing_help, parent, false);
    // A parent is required whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. A root that is not a LinearLayout fails the cast at the end.
   */
  @NonNull
  public static BasePopSingleSingingHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBackRoom;
      ImageView ivBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRoom == null) {
        break missingId;
      }

      // rl_top and tv_tab_jifen are ids the chart popup binding also uses. Each binding resolves
      // them only beneath its own rootView.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_tab_jifen;
      TextView tvTabJifen = ViewBindings.findChildViewById(rootView, id);
      if (tvTabJifen == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given this layout's root.
      return new BasePopSingleSingingHelpBinding((LinearLayout) rootView, ivBackRoom, rlTop,
          tvTabJifen);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
