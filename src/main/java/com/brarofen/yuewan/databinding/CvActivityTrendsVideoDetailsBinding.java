/*
 * Exposes the cv_activity_trends_video_details layout's IjkVideoView, two LinearLayouts, ListView,
 * RelativeLayout, SmartRefreshLayout and two TextViews as final fields. Control always ends in
 * bind. The inflate overloads inflate the layout first and then call it, while holders of an
 * existing root call it directly. bind checks the eight children one at a time in a fixed order
 * and builds the object through the private constructor only when all are present. Otherwise it
 * throws NullPointerException naming the first missing view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;

public final class CvActivityTrendsVideoDetailsBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IjkVideoView imgTrendsDetailsVideo;

  @NonNull
  public final LinearLayout llyTrendsDetailsGift;

  @NonNull
  public final LinearLayout llyTrendsDetailsReply;

  @NonNull
  public final ListView lvTrendsDetails;

  @NonNull
  public final RelativeLayout relTrendsDetailsVideo;

  @NonNull
  public final SmartRefreshLayout srlTrendsDetails;

  @NonNull
  public final TextView tvLevelTopDelete;

  @NonNull
  public final TextView tvLevelTopOne;

  /**
   * Private, so each instance carries views that bind has already found. The constructor itself
   * makes no null checks.
   */
  private CvActivityTrendsVideoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull IjkVideoView imgTrendsDetailsVideo, @NonNull LinearLayout llyTrendsDetailsGift,
      @NonNull LinearLayout llyTrendsDetailsReply, @NonNull ListView lvTrendsDetails,
      @NonNull RelativeLayout relTrendsDetailsVideo, @NonNull SmartRefreshLayout srlTrendsDetails,
      @NonNull TextView tvLevelTopDelete, @NonNull TextView tvLevelTopOne) {
    this.rootView = rootView;
    this.imgTrendsDetailsVideo = imgTrendsDetailsVideo;
    this.llyTrendsDetailsGift = llyTrendsDetailsGift;
    this.llyTrendsDetailsReply = llyTrendsDetailsReply;
    this.lvTrendsDetails = lvTrendsDetails;
    this.relTrendsDetailsVideo = relTrendsDetailsVideo;
    this.srlTrendsDetails = srlTrendsDetails;
    this.tvLevelTopDelete = tvLevelTopDelete;
    this.tvLevelTopOne = tvLevelTopOne;
  }

  /**
   * Returns the same LinearLayout that bind received, so the binding and its root stay paired for
   * the binding's lifetime.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityTrendsVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the new root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityTrendsVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the return value is the layout
    // root that bind must search. A true flag would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.cv_activity_trends_video_details, parent, false);
    // Attaching by hand keeps the root as the returned view. A null parent with a true flag makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityTrendsVideoDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // id is reassigned before every search, so a break leaves it on the failing view. For example,
    // if srl_trends_details is the only one absent, the five lookups before it succeed and the
    // error reports R.id.srl_trends_details.
    missingId: {
      id = R.id.img_trends_details_video;
      IjkVideoView imgTrendsDetailsVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendsDetailsVideo == null) {
        break missingId;
      }

      id = R.id.lly_trends_details_gift;
      LinearLayout llyTrendsDetailsGift = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsDetailsGift == null) {
        break missingId;
      }

      id = R.id.lly_trends_details_reply;
      LinearLayout llyTrendsDetailsReply = ViewBindings.findChildViewById(rootView, id);
      if (llyTrendsDetailsReply == null) {
        break missingId;
      }

      id = R.id.lv_trends_details;
      ListView lvTrendsDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvTrendsDetails == null) {
        break missingId;
      }

      id = R.id.rel_trends_details_video;
      RelativeLayout relTrendsDetailsVideo = ViewBindings.findChildViewById(rootView, id);
      if (relTrendsDetailsVideo == null) {
        break missingId;
      }

      id = R.id.srl_trends_details;
      // The lookup returns whatever type is assigned to it, so a view with this id that is not a
      // SmartRefreshLayout fails with ClassCastException here instead of being reported as
      // missing.
      SmartRefreshLayout srlTrendsDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlTrendsDetails == null) {
        break missingId;
      }

      id = R.id.tv_level_top_delete;
      TextView tvLevelTopDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTopDelete == null) {
        break missingId;
      }

      id = R.id.tv_level_top_one;
      TextView tvLevelTopOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTopOne == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The root cast throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      return new CvActivityTrendsVideoDetailsBinding((LinearLayout) rootView, imgTrendsDetailsVideo,
          llyTrendsDetailsGift, llyTrendsDetailsReply, lvTrendsDetails, relTrendsDetailsVideo,
          srlTrendsDetails, tvLevelTopDelete, tvLevelTopOne);
    }
    // Resolves the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
