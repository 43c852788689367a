/*
 * Binds the uc_fragment_user_center_wolf_shop layout, a ConstraintLayout root with eighteen
 * required children, to typed fields. The children include image, text, layout, list, refresh and
 * plain View children. inflate creates the tree from the layout resource and passes its root to
 * bind, which resolves every child by id in a fixed order. The holder is built only after all
 * eighteen lookups succeed; otherwise bind throws naming the first missing id, so callers can rely
 * on every field being non-null.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentUserCenterWolfShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoldCoin;

  /**
   * Declared as a RelativeLayout and looked up under the id cl_top. The view with that id must be
   * a RelativeLayout, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clTop;

  /**
   * Looked up under the id empty_status_view rather than under this field's name.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivAddCoin;

  @NonNull
  public final ImageView ivAddDiamond;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout llDiamond;

  @NonNull
  public final ConstraintLayout llQuickCoin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SmartRefreshLayout srlList;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvQuickCoin;

  /**
   * Typed only as View, so any widget class may carry this id without a cast failing; callers that
   * need subclass methods must cast themselves.
   */
  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  /**
   * Takes the root plus the eighteen children in the same order bind finds them, and every
   * argument is already known to be non-null.
   */
  private UcFragmentUserCenterWolfShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoldCoin, @NonNull RelativeLayout clTop,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivAddCoin,
      @NonNull ImageView ivAddDiamond, @NonNull ImageView ivBack, @NonNull ImageView ivCoin,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout llDiamond, @NonNull ConstraintLayout llQuickCoin,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTop,
      @NonNull SmartRefreshLayout srlList, @NonNull TextView tvDiamond,
      @NonNull TextView tvQuickCoin, @NonNull View viewDiamond, @NonNull View viewQuickCoin) {
    this.rootView = rootView;
    this.clGoldCoin = clGoldCoin;
    this.clTop = clTop;
    this.emptyStatusView = emptyStatusView;
    this.ivAddCoin = ivAddCoin;
    this.ivAddDiamond = ivAddDiamond;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivDiamond = ivDiamond;
    this.ivRight = ivRight;
    this.llDiamond = llDiamond;
    this.llQuickCoin = llQuickCoin;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.srlList = srlList;
    this.tvDiamond = tvDiamond;
    this.tvQuickCoin = tvQuickCoin;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root. Attaching is left to
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.uc_fragment_user_center_wolf_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserCenterWolfShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id and breaks out of the block on a null result. A layout
    // missing both ivCoin and tvDiamond therefore reports only ivCoin, the earlier of the two.
    missingId: {
      id = R.id.clGoldCoin;
      ConstraintLayout clGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (clGoldCoin == null) {
        break missingId;
      }

      // Here the resource name cl_top, not the field name, decides which view is found.
      id = R.id.cl_top;
      RelativeLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivAddCoin;
      ImageView ivAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoin == null) {
        break missingId;
      }

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      // findChildViewById hands back its match as the target type, so a view with this id that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llQuickCoin;
      ConstraintLayout llQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCoin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.srlList;
      SmartRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvQuickCoin;
      TextView tvQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCoin == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      // Because the target is typed as View, this lookup accepts any widget and can fail only if
      // the id is absent.
      View viewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewDiamond == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      // Only the root is cast rather than found. It must be a ConstraintLayout, or this line
      // throws after all lookups have passed.
      return new UcFragmentUserCenterWolfShopBinding((ConstraintLayout) rootView, clGoldCoin, clTop,
          emptyStatusView, ivAddCoin, ivAddDiamond, ivBack, ivCoin, ivDiamond, ivRight, llDiamond,
          llQuickCoin, recyclerView, rlTop, srlList, tvDiamond, tvQuickCoin, viewDiamond,
          viewQuickCoin);
    }
    // getResourceName turns the numeric id back into its package:type/entry resource name, so the
    // message shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
