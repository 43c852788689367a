/*
 * Binds the uc_fragment_user_gift_wall_category layout, whose root must be a RelativeLayout, to
 * five child views: a sort icon ImageView, a RoundLinearLayout, a UcRedAnimSlidingTabLayout, a
 * TextView and an androidx ViewPager. inflate builds the tree and hands it to bind, which looks
 * the ids up in a fixed order. bind throws naming the first id it cannot find and builds the
 * binding only when all five are present. The binding only holds references; no listeners or
 * adapters are set here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

/**
 * Only bind can create an instance, through the private constructor, so all five public fields are
 * non-null.
 */
public final class UcFragmentUserGiftWallCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSortIcon;

  /**
   * The lookup must return a RoundLinearLayout or a subclass; a plain LinearLayout with this id
   * would fail the typed assignment in bind.
   */
  @NonNull
  public final RoundLinearLayout rllSortLayout;

  @NonNull
  public final UcRedAnimSlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvSortDes;

  @NonNull
  public final ViewPager viewPager;

  private UcFragmentUserGiftWallCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSortIcon, @NonNull RoundLinearLayout rllSortLayout,
      @NonNull UcRedAnimSlidingTabLayout tabLayout, @NonNull TextView tvSortDes,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSortIcon = ivSortIcon;
    this.rllSortLayout = rllSortLayout;
    this.tabLayout = tabLayout;
    this.tvSortDes = tvSortDes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserGiftWallCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserGiftWallCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView before bind
    // runs, so a failing bind leaves the root in parent.
    View root = inflater.inflate(R.layout.uc_fragment_user_gift_wall_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserGiftWallCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId:
    {
      id = R.id.ivSortIcon;
      ImageView ivSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortIcon == null) {
        break missingId;
      }

      id = R.id.rllSortLayout;
      RoundLinearLayout rllSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (rllSortLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      UcRedAnimSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSortDes;
      TextView tvSortDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDes == null) {
        break missingId;
      }

      // The ViewPager is the last lookup, so an error naming viewPager means all four earlier ids
      // were found.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new UcFragmentUserGiftWallCategoryBinding((RelativeLayout) rootView, ivSortIcon,
          rllSortLayout, tabLayout, tvSortDes, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
