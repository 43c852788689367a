/*
 * Turns the cv_activity_trends_details layout into an object with typed access to its LinearLayout
 * root and six descendants: two LinearLayouts, a ListView, a SmartRefreshLayout and two TextViews.
 * Callers use either inflate overload, or call bind on a root they already inflated. All three
 * paths share bind's checks, so a returned binding never has a null field. A missing ID stops
 * binding with a NullPointerException that names it.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class CvActivityTrendsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyTrendsDetailsGift;

  @NonNull
  public final LinearLayout llyTrendsDetailsReply;

  /**
   * Found independently of srlTrendsDetails. bind does not check where this ListView sits inside
   * the layout.
   */
  @NonNull
  public final ListView lvTrendsDetails;

  @NonNull
  public final SmartRefreshLayout srlTrendsDetails;

  @NonNull
  public final TextView tvLevelTopDelete;

  @NonNull
  public final TextView tvLevelTopOne;

  /**
   * Only bind reaches this constructor, and only after all six lookups returned non-null views.
   */
  private CvActivityTrendsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyTrendsDetailsGift, @NonNull LinearLayout llyTrendsDetailsReply,
      @NonNull ListView lvTrendsDetails, @NonNull SmartRefreshLayout srlTrendsDetails,
      @NonNull TextView tvLevelTopDelete, @NonNull TextView tvLevelTopOne) {
    this.rootView = rootView;
    this.llyTrendsDetailsGift = llyTrendsDetailsGift;
    this.llyTrendsDetailsReply = llyTrendsDetailsReply;
    this.lvTrendsDetails = lvTrendsDetails;
    this.srlTrendsDetails = srlTrendsDetails;
    this.tvLevelTopDelete = tvLevelTopDelete;
    this.tvLevelTopOne = tvLevelTopOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityTrendsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, which bind needs as its starting
    // point. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cv_activity_trends_details, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityTrendsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in the order listed. For example, if both tv_level_top_delete and
    // tv_level_top_one are absent, only tv_level_top_delete appears in the message.
    missingId: {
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

      id = R.id.srl_trends_details;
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

      // The LinearLayout cast assumes that is the layout's root type. Calling bind on any other
      // view throws ClassCastException.
      return new CvActivityTrendsDetailsBinding((LinearLayout) rootView, llyTrendsDetailsGift,
          llyTrendsDetailsReply, lvTrendsDetails, srlTrendsDetails, tvLevelTopDelete, tvLevelTopOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
