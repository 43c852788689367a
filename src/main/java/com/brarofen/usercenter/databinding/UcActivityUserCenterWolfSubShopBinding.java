/*
 * Gives typed, non-null access to nineteen views of the uc_activity_user_center_wolf_sub_shop
 * layout under a ConstraintLayout root, including a SlidingTabLayout, a ViewPager and an
 * EmptyStatusView. inflate builds the view tree and hands the root to bind. bind looks up every
 * child by id in the order the fields are declared and passes the results, in that same order, to
 * the private constructor. The first absent id stops the lookups and becomes the message of a
 * NullPointerException, so no partly filled binding is returned.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcActivityUserCenterWolfSubShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view found under clGoldCoin must be one, as must those
   * for clTop, llDiamond and llQuickCoin.
   */
  @NonNull
  public final ConstraintLayout clGoldCoin;

  @NonNull
  public final ConstraintLayout clTop;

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
  public final SlidingTabLayout tabLayout;

  /**
   * Typed as plain View, so any kind of view with this id is accepted; the same holds for
   * viewDiamond and viewQuickCoin.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvQuickCoin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Twenty parameters: the root first, then the fields in declaration order; bind is the only
   * caller and must keep that order.
   */
  private UcActivityUserCenterWolfSubShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoldCoin, @NonNull ConstraintLayout clTop,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivAddCoin,
      @NonNull ImageView ivAddDiamond, @NonNull ImageView ivBack, @NonNull ImageView ivCoin,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout llDiamond, @NonNull ConstraintLayout llQuickCoin,
      @NonNull SlidingTabLayout tabLayout, @NonNull View topView, @NonNull TextView tvDiamond,
      @NonNull TextView tvQuickCoin, @NonNull TextView tvTitle, @NonNull View viewDiamond,
      @NonNull View viewQuickCoin, @NonNull ViewPager vpContent) {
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
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.tvDiamond = tvDiamond;
    this.tvQuickCoin = tvQuickCoin;
    this.tvTitle = tvTitle;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind searched.
    return rootView;
  }

  @NonNull
  public static UcActivityUserCenterWolfSubShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityUserCenterWolfSubShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the addView below
    // attaches it, and attachToParent true needs a non-null parent there.
    View root = inflater.inflate(R.layout.uc_activity_user_center_wolf_sub_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityUserCenterWolfSubShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the throw name the right view. With clGoldCoin
      // through ivRight present but llDiamond absent, the block is left on the tenth lookup with
      // id equal to R.id.llDiamond.
      id = R.id.clGoldCoin;
      // findChildViewById searches the descendants of rootView and returns the result as the
      // assigned type, so a view of another class under this id throws ClassCastException rather
      // than breaking out.
      ConstraintLayout clGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (clGoldCoin == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // EmptyStatusView comes from the com.brarofen.android.widget package and is looked up like
      // any other view.
      id = R.id.emptyStatusView;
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
      ConstraintLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llQuickCoin;
      ConstraintLayout llQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCoin == null) {
        break missingId;
      }

      // tabLayout and vpContent are only found here; nothing in this class pairs the tabs with the
      // pager.
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      View viewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewDiamond == null) {
        break missingId;
      }

      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for a root of any other type.
      return new UcActivityUserCenterWolfSubShopBinding((ConstraintLayout) rootView, clGoldCoin,
          clTop, emptyStatusView, ivAddCoin, ivAddDiamond, ivBack, ivCoin, ivDiamond, ivRight,
          llDiamond, llQuickCoin, tabLayout, topView, tvDiamond, tvQuickCoin, tvTitle, viewDiamond,
          viewQuickCoin, vpContent);
    }
    // Maps the id left by the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
