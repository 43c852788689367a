/*
 * Holds typed references to the views of the follow rank list layout, so callers reach them as
 * fields instead of looking each one up. Both inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind casts the root, finds each required descendant by id
 * in a fixed order, and passes them all to the private constructor. The first id that matches
 * nothing stops the lookups and ends in a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.yuewan.R;

/**
 * Instances come only from bind, either directly or through inflate. Every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentFollowRankListBinding implements ViewBinding {
  /**
   * Same object as clContent, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout root itself, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flNoData;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCrownRank;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ConstraintLayout layoutCurRank;

  @NonNull
  public final RecyclerView rvCommonList;

  /**
   * Unlike every other view here, this one is found under a snake-case id, srl_refresh, so the
   * layout id and the field name differ.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final WolfStarRatingBar viewStar;

  private FragmentFollowRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flNoData,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCrownRank,
      @NonNull ImageView ivNoData, @NonNull ConstraintLayout layoutCurRank,
      @NonNull RecyclerView rvCommonList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TextView tvName, @NonNull TextView tvNoData, @NonNull TextView tvNoRank,
      @NonNull TextView tvRank, @NonNull TextView tvScore, @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flNoData = flNoData;
    this.ivAvatar = ivAvatar;
    this.ivCrownRank = ivCrownRank;
    this.ivNoData = ivNoData;
    this.layoutCurRank = layoutCurRank;
    this.rvCommonList = rvCommonList;
    this.srlRefresh = srlRefresh;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvNoRank = tvNoRank;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is also clContent.
    return rootView;
  }

  @NonNull
  public static FragmentFollowRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to resolve against, and the
    // view is left detached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent can supply layout params without attaching the view.
    // Attachment happens below only when asked for, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_follow_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFollowRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.flNoData;
      // findChildViewById searches the root's descendants, not the root. A match is assigned to
      // the declared type, so a view of another class under this id fails with ClassCastException
      // instead of taking the missing-id path.
      FrameLayout flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        // Leaves the labeled block with id still holding R.id.flNoData, which the code after the
        // block turns into the message. Every later break works the same way with its own id.
        break missingId;
      }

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

      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.layoutCurRank;
      ConstraintLayout layoutCurRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurRank == null) {
        break missingId;
      }

      id = R.id.rvCommonList;
      RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoRank;
      TextView tvNoRank = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRank == null) {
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

      // Reached only when all thirteen lookups found a view. The root goes in twice, as rootView
      // and as clContent.
      return new FragmentFollowRankListBinding((ConstraintLayout) rootView, clContent, flNoData,
          ivAvatar, ivCrownRank, ivNoData, layoutCurRank, rvCommonList, srlRefresh, tvName, tvNoData,
          tvNoRank, tvRank, tvScore, viewStar);
    }
    // Converts the failing id to its full resource name, in the form
    // "com.brarofen.yuewan:id/tvScore", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, because later ids are never checked. A layout lacking
    // several views therefore reports them one per call, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
