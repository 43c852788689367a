/*
 * Binds the user card info layout to typed view references. inflate builds the tree from
 * R.layout.uc_layout_user_card_info and passes its root to bind. bind looks up five TextViews by
 * id and stops at the first one that is absent, throwing a NullPointerException that names it. The
 * binding only holds the views; callers write to the public fields and place getRoot() where they
 * need it.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcLayoutUserCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserCardInfo;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvTitle;

  private UcLayoutUserCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserCardInfo, @NonNull TextView tvArea,
      @NonNull TextView tvLevel, @NonNull TextView tvLocation, @NonNull TextView tvReview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clUserCardInfo = clUserCardInfo;
    this.tvArea = tvArea;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvReview = tvReview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutUserCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutUserCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams for the root. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.uc_layout_user_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutUserCardInfoBinding bind(@NonNull View rootView) {
    ConstraintLayout rootView_;
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id message.
      rootView_ = (ConstraintLayout) rootView;
      // id is set before each lookup so that, after a break, it still holds the id that failed,
      // and the code after the block can name it.
      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the same root fills both the private root
      // slot and clUserCardInfo.
      return new UcLayoutUserCardInfoBinding((ConstraintLayout) rootView, rootView_, tvArea,
          tvLevel, tvLocation, tvReview, tvTitle);
    }
    // Only reachable through a break. For a missing tv_level, getResourceName yields the
    // package:type/entry form, so the message ends in ":id/tv_level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
