/*
 * Binds the uc_pop_shop_debris_detail layout, whose root is a RoundConstraintLayout, to one
 * RoundTextView and three TextViews. The inflate overloads create the tree without attaching it
 * through the inflater, then hand the root to bind. bind resolves each id in turn and either
 * builds the binding or throws naming the first id it could not find. The fields are then stable
 * for the life of the binding.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcPopShopDebrisDetailBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final TextView tvActivitiesLink;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private UcPopShopDebrisDetailBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull TextView tvActivitiesLink,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvActivitiesLink = tvActivitiesLink;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopShopDebrisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopShopDebrisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the result is always the layout root; when attachToParent is true
    // the root is added to parent afterwards, with LayoutParams already built from parent.
    View root = inflater.inflate(R.layout.uc_pop_shop_debris_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopShopDebrisDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // btnConfirm is looked up first. If both btnConfirm and tvTitle are missing, the exception
      // names btnConfirm and the later lookups never run.
      id = R.id.btnConfirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvActivitiesLink;
      TextView tvActivitiesLink = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesLink == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found by this point. The cast requires the layout root to be a
      // RoundConstraintLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new UcPopShopDebrisDetailBinding((RoundConstraintLayout) rootView, btnConfirm,
          tvActivitiesLink, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry form, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
