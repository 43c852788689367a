/*
 * Wraps the pop_chongzhi_success layout in an object whose public final fields point at its four
 * required child views. It uses the same child ids and field names as PopChongzhiBinding but
 * inflates a different layout resource, so the two types are not interchangeable even though their
 * fields match. Every instance is built in bind, which checks the ids in a fixed order and throws
 * a NullPointerException naming the first one absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopChongzhiSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final RelativeLayout rlClosePop;

  @NonNull
  public final View viewJump;

  private PopChongzhiSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClosePop,
      @NonNull ImageView ivImageview, @NonNull RelativeLayout rlClosePop, @NonNull View viewJump) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.ivImageview = ivImageview;
    this.rlClosePop = rlClosePop;
    this.viewJump = viewJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PopChongzhiSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChongzhiSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching, when requested, is done by addView on parent,
    // which therefore must be non-null in that case.
    View root = inflater.inflate(R.layout.pop_chongzhi_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChongzhiSuccessBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break out of this label skips the constructor call and falls into the error code after the
    // block, which is the only way that code is reached.
    missingId: {
      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.iv_imageview;
      ImageView ivImageview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.rl_close_pop;
      RelativeLayout rlClosePop = ViewBindings.findChildViewById(rootView, id);
      if (rlClosePop == null) {
        break missingId;
      }

      id = R.id.view_jump;
      View viewJump = ViewBindings.findChildViewById(rootView, id);
      if (viewJump == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if pop_chongzhi_success does not have a
      // RelativeLayout at its top.
      return new PopChongzhiSuccessBinding((RelativeLayout) rootView, ivClosePop, ivImageview,
          rlClosePop, viewJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
