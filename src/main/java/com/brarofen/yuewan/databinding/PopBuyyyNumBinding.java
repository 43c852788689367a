/*
 * Holds typed references to the views of the pop_buyyy_num layout so callers reach them without
 * repeated lookups. An instance comes from one of the inflate methods, which build the view tree
 * from the layout resource, or from bind given a root inflated elsewhere; both paths end in bind.
 * bind looks up the eight child ids in a fixed order and calls the private constructor only once
 * all of them are found, so every public field is non-null. A missing id ends binding with a
 * NullPointerException naming that id, and the root must be a RelativeLayout.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class PopBuyyyNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrice588;

  @NonNull
  public final ImageView ivPrice68;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rl588;

  @NonNull
  public final RelativeLayout rl68;

  @NonNull
  public final TextView tvGoPayPop;

  @NonNull
  public final TextView tvXiaohaoNum;

  @NonNull
  public final View viewBuyyyTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private PopBuyyyNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrice588,
      @NonNull ImageView ivPrice68, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rl588, @NonNull RelativeLayout rl68, @NonNull TextView tvGoPayPop,
      @NonNull TextView tvXiaohaoNum, @NonNull View viewBuyyyTop) {
    this.rootView = rootView;
    this.ivPrice588 = ivPrice588;
    this.ivPrice68 = ivPrice68;
    this.llContent = llContent;
    this.rl588 = rl588;
    this.rl68 = rl68;
    this.tvGoPayPop = tvGoPayPop;
    this.tvXiaohaoNum = tvXiaohaoNum;
    this.viewBuyyyTop = viewBuyyyTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBuyyyNumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not resolved against a
    // container, and the returned root is in no hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBuyyyNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build the root's layout params, but the inflater is told not
    // to attach; the explicit addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_buyyy_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBuyyyNumBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_price_588;
      ImageView ivPrice588 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice588 == null) {
        break missingId;
      }

      id = R.id.iv_price_68;
      ImageView ivPrice68 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice68 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_588;
      RelativeLayout rl588 = ViewBindings.findChildViewById(rootView, id);
      if (rl588 == null) {
        break missingId;
      }

      id = R.id.rl_68;
      RelativeLayout rl68 = ViewBindings.findChildViewById(rootView, id);
      if (rl68 == null) {
        break missingId;
      }

      id = R.id.tv_go_pay_pop;
      TextView tvGoPayPop = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPayPop == null) {
        break missingId;
      }

      id = R.id.tv_xiaohao_num;
      TextView tvXiaohaoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohaoNum == null) {
        break missingId;
      }

      id = R.id.view_buyyy_top;
      View viewBuyyyTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyyyTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new PopBuyyyNumBinding((RelativeLayout) rootView, ivPrice588, ivPrice68, llContent,
          rl588, rl68, tvGoPayPop, tvXiaohaoNum, viewBuyyyTop);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, if
    // rl_68 is absent, the first four lookups pass and the message names rl_68.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
