/*
 * Wraps an inflated item_pet_ranking_award_view layout in typed fields: the ConstraintLayout root
 * (exposed again as ctrlLayout), a background image, an SVGA gift view and a description text.
 * Both inflate overloads route through bind, which resolves the three children in a fixed order
 * and builds the binding only when all are present.
 */
package com.brarofen.chatroom.databinding;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ItemPetRankingAwardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrlLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SVGAImageView ivGiftImg;

  @NonNull
  public final TextView tvGiftDes;

  private ItemPetRankingAwardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrlLayout, @NonNull ImageView ivBg,
      @NonNull SVGAImageView ivGiftImg, @NonNull TextView tvGiftDes) {
    this.rootView = rootView;
    this.ctrlLayout = ctrlLayout;
    this.ivBg = ivBg;
    this.ivGiftImg = ivGiftImg;
    this.tvGiftDes = tvGiftDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetRankingAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetRankingAwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view to it.
    // Attachment happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_pet_ranking_award_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetRankingAwardViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // Lookups run in the order ivBg, ivGiftImg, tvGiftDes, and each first writes its ID to id. If
    // ivBg exists but ivGiftImg does not, the break leaves id at ivGiftImg and the thrown message
    // names that resource; tvGiftDes is never searched.
    missingId: {
      // The root cast comes first, so a wrong root type fails with ClassCastException rather than
      // a missing-view error.
      ConstraintLayout ctrlLayout = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGiftImg;
      SVGAImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.tvGiftDes;
      TextView tvGiftDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes == null) {
        break missingId;
      }

      return new ItemPetRankingAwardViewBinding((ConstraintLayout) rootView, ctrlLayout, ivBg,
          ivGiftImg, tvGiftDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
