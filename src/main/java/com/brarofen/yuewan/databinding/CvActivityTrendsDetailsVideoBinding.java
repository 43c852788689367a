/*
 * Binds the cv_activity_trends_details_video layout's CardView, GridViewForScrollView, ImageView,
 * IjkVideoView and RelativeLayout to fields on one object. The inflate overloads inflate the
 * layout and delegate to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up the five children in a fixed order and stops at the first one absent, throwing
 * NullPointerException with that view's resource name. All fields are final and set only once, in
 * the private constructor.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.GridViewForScrollView;

public final class CvActivityTrendsDetailsVideoBinding implements ViewBinding {
  /**
   * Only getRoot reads this field. The five child fields are public and used directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final GridViewForScrollView gvTrendsVideoImg;

  @NonNull
  public final ImageView gvTrendsVideoImgSingle;

  @NonNull
  public final IjkVideoView imgTrendsDetailsVideo;

  @NonNull
  public final RelativeLayout relTrendsDetailsVideo;

  /**
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private CvActivityTrendsDetailsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull GridViewForScrollView gvTrendsVideoImg,
      @NonNull ImageView gvTrendsVideoImgSingle, @NonNull IjkVideoView imgTrendsDetailsVideo,
      @NonNull RelativeLayout relTrendsDetailsVideo) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.gvTrendsVideoImg = gvTrendsVideoImg;
    this.gvTrendsVideoImgSingle = gvTrendsVideoImgSingle;
    this.imgTrendsDetailsVideo = imgTrendsDetailsVideo;
    this.relTrendsDetailsVideo = relTrendsDetailsVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityTrendsDetailsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityTrendsDetailsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the root take layout params sized for that
    // parent. inflate then returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.cv_activity_trends_details_video, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityTrendsDetailsVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // The order of these lookups decides which id is reported. If both gv_trends_video_img and
    // rel_trends_details_video are absent, id stops at R.id.gv_trends_video_img, the earlier one.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.gv_trends_video_img;
      GridViewForScrollView gvTrendsVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (gvTrendsVideoImg == null) {
        break missingId;
      }

      id = R.id.gv_trends_video_img_single;
      ImageView gvTrendsVideoImgSingle = ViewBindings.findChildViewById(rootView, id);
      if (gvTrendsVideoImgSingle == null) {
        break missingId;
      }

      id = R.id.img_trends_details_video;
      IjkVideoView imgTrendsDetailsVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendsDetailsVideo == null) {
        break missingId;
      }

      id = R.id.rel_trends_details_video;
      RelativeLayout relTrendsDetailsVideo = ViewBindings.findChildViewById(rootView, id);
      if (relTrendsDetailsVideo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new CvActivityTrendsDetailsVideoBinding((LinearLayout) rootView, cdCardview,
          gvTrendsVideoImg, gvTrendsVideoImgSingle, imgTrendsDetailsVideo, relTrendsDetailsVideo);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
