/*
 * Binds the pop_chongzhi layout. inflate builds the view tree from the layout resource and passes
 * its root to bind, which finds the four required children in order and stores them in final
 * fields on a new instance. bind also accepts a root inflated elsewhere. It fails with a
 * NullPointerException naming the first absent id, or with a ClassCastException if the root is not
 * a RelativeLayout.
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

public final class PopChongzhiBinding implements ViewBinding {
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

  private PopChongzhiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClosePop,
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
    return rootView;
  }

  @NonNull
  public static PopChongzhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root belongs to no hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChongzhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the explicit addView below, not by the inflater; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.pop_chongzhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChongzhiBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      // Reached only when all four lookups returned non-null, which is what keeps every public
      // field non-null.
      return new PopChongzhiBinding((RelativeLayout) rootView, ivClosePop, ivImageview, rlClosePop,
          viewJump);
    }
    // getResourceName turns the int id into its resource name so the message is readable; for
    // example, it names view_jump when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
