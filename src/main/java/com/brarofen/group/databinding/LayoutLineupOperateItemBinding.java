/*
 * Binds the layout_lineup_operate_item layout: a ConstraintLayout root containing location
 * containers, a LabelHeroFlowLayout, review-location row views, a RecyclerView, three description
 * TextViews and a divider-like View. inflate builds the tree and always routes it through bind.
 * bind checks eleven child ids in sequence and takes the root itself as the twelfth view.
 * Construction happens only after every lookup succeeds, so each public field is non-null and
 * fixed to one view tree.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.post.view.LabelHeroFlowLayout;

public final class LayoutLineupOperateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final FrameLayout flLocationContent;

  @NonNull
  public final LabelHeroFlowLayout flowLayout;

  @NonNull
  public final ConstraintLayout itemOperateItemParent;

  @NonNull
  public final ImageView ivReviewLocation;

  @NonNull
  public final LinearLayout llReviewLocation;

  @NonNull
  public final RecyclerView rvOtherHero;

  @NonNull
  public final TextView tvLineupDesc;

  @NonNull
  public final TextView tvLineupDescStub;

  @NonNull
  public final TextView tvLineupDescSubTitle;

  @NonNull
  public final TextView tvReviewLocation;

  @NonNull
  public final View viewLine;

  /**
   * Several parameters share a type, such as four TextViews and three ConstraintLayouts counting
   * the root, so swapped arguments would still compile but wire the wrong views to fields.
   */
  private LayoutLineupOperateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull FrameLayout flLocationContent,
      @NonNull LabelHeroFlowLayout flowLayout,
      @NonNull ConstraintLayout itemOperateItemParent, @NonNull ImageView ivReviewLocation,
      @NonNull LinearLayout llReviewLocation, @NonNull RecyclerView rvOtherHero,
      @NonNull TextView tvLineupDesc, @NonNull TextView tvLineupDescStub,
      @NonNull TextView tvLineupDescSubTitle, @NonNull TextView tvReviewLocation,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.flLocationContent = flLocationContent;
    this.flowLayout = flowLayout;
    this.itemOperateItemParent = itemOperateItemParent;
    this.ivReviewLocation = ivReviewLocation;
    this.llReviewLocation = llReviewLocation;
    this.rvOtherHero = rvOtherHero;
    this.tvLineupDesc = tvLineupDesc;
    this.tvLineupDescStub = tvLineupDescStub;
    this.tvLineupDescSubTitle = tvLineupDescSubTitle;
    this.tvReviewLocation = tvReviewLocation;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupOperateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root, while a given parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.layout_lineup_operate_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupOperateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order written below and end at the first missing view, so only one id is
    // ever reported even when several are absent.
    missingId: {
      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.flLocationContent;
      FrameLayout flLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (flLocationContent == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      LabelHeroFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // This view is the root itself, cast instead of looked up, so it has no id check and is the
      // same object as rootView. A root of another class throws ClassCastException. id still holds
      // R.id.flowLayout at this point, but the next lookup reassigns it before any break.
      ConstraintLayout itemOperateItemParent = (ConstraintLayout) rootView;

      id = R.id.ivReviewLocation;
      ImageView ivReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLocation == null) {
        break missingId;
      }

      id = R.id.llReviewLocation;
      LinearLayout llReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (llReviewLocation == null) {
        break missingId;
      }

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      id = R.id.tvLineupDesc;
      TextView tvLineupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDesc == null) {
        break missingId;
      }

      id = R.id.tvLineupDescStub;
      TextView tvLineupDescStub = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDescStub == null) {
        break missingId;
      }

      id = R.id.tvLineupDescSubTitle;
      TextView tvLineupDescSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDescSubTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewLocation;
      TextView tvReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLocation == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Declared as plain View, so a view of any class carrying this id passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView fills both the root slot and itemOperateItemParent, so getRoot() and
      // itemOperateItemParent return the same ConstraintLayout.
      return new LayoutLineupOperateItemBinding((ConstraintLayout) rootView, clLocation,
          flLocationContent, flowLayout, itemOperateItemParent, ivReviewLocation, llReviewLocation,
          rvOtherHero, tvLineupDesc, tvLineupDescStub, tvLineupDescSubTitle, tvReviewLocation,
          viewLine);
    }
    // getResourceName turns the integer id into its full resource name. For example, a layout
    // lacking only tvReviewLocation passes the nine lookups before it and yields a message ending
    // in id/tvReviewLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
