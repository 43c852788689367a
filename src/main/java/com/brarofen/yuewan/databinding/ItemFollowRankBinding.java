/*
 * Binds the item_follow_rank layout, whose root bind treats as a ConstraintLayout, to six required
 * children: an avatar, a crown image, name, rank and score texts, and a star rating bar. inflate
 * builds the tree and hands its root to bind. bind resolves each child by id and returns a holder
 * with all of them, or throws naming the first id that is missing.
 */
package com.brarofen.yuewan.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.yuewan.R;

/**
 * 排行榜打分
 */
public final class ItemFollowRankBinding implements ViewBinding {
  /**
   * Unlike the other ConstraintLayout-based bindings here, the root is not also exposed as a
   * public field. It is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material ShapeableImageView. The view under R.id.ivAvatar must be this class or a subclass for
   * the lookup to succeed.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCrownRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final WolfStarRatingBar viewStar;

  private ItemFollowRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCrownRank,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvScore,
      @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCrownRank = ivCrownRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent-derived LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's LayoutParams. attachToRoot stays false so that
    // the returned view is the new root and not the parent.
    View root = inflater.inflate(R.layout.item_follow_rank, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRankBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCrownRank;
      ImageView ivCrownRank = ViewBindings.findChildViewById(rootView, id);
      if (ivCrownRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. If the root has the wrong type and a
      // child is also missing, the missing-view exception is thrown instead of ClassCastException.
      return new ItemFollowRankBinding((ConstraintLayout) rootView, ivAvatar, ivCrownRank, tvName,
          tvRank, tvScore, viewStar);
    }
    // Converts the failing id into its full resource name, for example <package>:id/tvScore when
    // the score text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
