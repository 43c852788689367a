/*
 * Binds the views of the cv_activity_trends_details_mixed layout to typed fields, so callers reach
 * one ImageView, four LinearLayouts and two TextViews without looking them up by id. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves each child in a fixed order
 * and builds the instance through the private constructor. Callers that already hold an inflated
 * root can call bind directly. A missing child makes bind throw, so no instance is ever built with
 * a null field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvActivityTrendsDetailsMixedBinding implements ViewBinding {
  /**
   * The root given to bind is kept private and exposed only through getRoot, next to the public
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrendsVideoPraise;

  @NonNull
  public final LinearLayout llyTrendsDetailsVideoImg;

  @NonNull
  public final LinearLayout llyTrendsVideoCommentSubmit;

  @NonNull
  public final LinearLayout llyTrendsVideoPraise;

  @NonNull
  public final LinearLayout llyTrendsVideoShare;

  @NonNull
  public final TextView tvTrendsDetailsItemSum;

  @NonNull
  public final TextView tvTrendsDetailsVideoImgDescribe;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private CvActivityTrendsDetailsMixedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrendsVideoPraise, @NonNull LinearLayout llyTrendsDetailsVideoImg,
      @NonNull LinearLayout llyTrendsVideoCommentSubmit, @NonNull LinearLayout llyTrendsVideoPraise,
      @NonNull LinearLayout llyTrendsVideoShare, @NonNull TextView tvTrendsDetailsItemSum,
      @NonNull TextView tvTrendsDetailsVideoImgDescribe) {
    this.rootView = rootView;
    this.imgTrendsVideoPraise = imgTrendsVideoPraise;
    this.llyTrendsDetailsVideoImg = llyTrendsDetailsVideoImg;
    this.llyTrendsVideoCommentSubmit = llyTrendsVideoCommentSubmit;
    this.llyTrendsVideoPraise = llyTrendsVideoPraise;
    this.llyTrendsVideoShare = llyTrendsVideoShare;
    this.tvTrendsDetailsItemSum = tvTrendsDetailsItemSum;
    this.tvTrendsDetailsVideoImgDescribe = tvTrendsDetailsVideoImgDescribe;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get layout methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityTrendsDetailsMixedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached, so the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityTrendsDetailsMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Passing false
    // keeps inflate returning the layout root itself rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.cv_activity_trends_details_mixed, parent, false);
    // Attachment is done here instead of by inflate. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityTrendsDetailsMixedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // Each step stores its id before the search, so after a break, id names the first absent view
    // in this order. For example, if only lly_trends_video_praise is absent, the first three
    // lookups succeed and id ends up as R.id.lly_trends_video_praise.
    missingId: {
      id = R.id.img_trends_video_praise;
      ImageView imgTrendsVideoPraise = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendsVideoPraise == null) {
        break missingId;
      }

      id = R.id.lly_trends_details_video_img;
      LinearLayout llyTrendsDetailsVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsDetailsVideoImg == null) {
        break missingId;
      }

      id = R.id.lly_trends_video_comment_submit;
      LinearLayout llyTrendsVideoCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsVideoCommentSubmit == null) {
        break missingId;
      }

      id = R.id.lly_trends_video_praise;
      LinearLayout llyTrendsVideoPraise = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsVideoPraise == null) {
        break missingId;
      }

      id = R.id.lly_trends_video_share;
      LinearLayout llyTrendsVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsVideoShare == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_sum;
      TextView tvTrendsDetailsItemSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemSum == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_video_img_describe;
      TextView tvTrendsDetailsVideoImgDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsVideoImgDescribe == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new CvActivityTrendsDetailsMixedBinding((LinearLayout) rootView, imgTrendsVideoPraise,
          llyTrendsDetailsVideoImg, llyTrendsVideoCommentSubmit, llyTrendsVideoPraise,
          llyTrendsVideoShare, tvTrendsDetailsItemSum, tvTrendsDetailsVideoImgDescribe);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
