/*
 * Binds the uc_fragment_user_achieve layout, whose root is a ConstraintLayout, to six typed child
 * references: an empty-state view, a rounded frame, a sliding tab layout, two rounded text views
 * and a ViewPager. inflate builds the tree and defers to bind, which looks up each child by id in
 * field order. The holder is built only once all six are found. Any missing child aborts the whole
 * binding with an exception, so no partly filled instance can exist.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout;

public final class UcFragmentUserAchieveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RoundFrameLayout flLightNum;

  @NonNull
  public final UcRedAnimSlidingTabLayout tabLayout;

  @NonNull
  public final RoundTextView tvLight;

  @NonNull
  public final RoundTextView tvNotLight;

  @NonNull
  public final ViewPager viewPager;

  private UcFragmentUserAchieveBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RoundFrameLayout flLightNum,
      @NonNull UcRedAnimSlidingTabLayout tabLayout, @NonNull RoundTextView tvLight,
      @NonNull RoundTextView tvNotLight, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLightNum = flLightNum;
    this.tabLayout = tabLayout;
    this.tvLight = tvLight;
    this.tvNotLight = tvNotLight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here. attachToParent is honoured by the
    // addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_fragment_user_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserAchieveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the view that was not
    // found. With six lookups, the first absent one, for example tvLight, is the one reported.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLightNum;
      RoundFrameLayout flLightNum = ViewBindings.findChildViewById(rootView, id);
      if (flLightNum == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById returns its result as the type of the target variable, so a view with
      // this id that is not a UcRedAnimSlidingTabLayout fails here with ClassCastException.
      UcRedAnimSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLight;
      RoundTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvNotLight;
      RoundTextView tvNotLight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so calling bind on a tree whose root is not a
      // ConstraintLayout fails here even after every child was found.
      return new UcFragmentUserAchieveBinding((ConstraintLayout) rootView, emptyStatusView,
          flLightNum, tabLayout, tvLight, tvNotLight, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
