/*
 * Binds the views of the activity_topic_detail layout to typed fields: an app bar, a header card
 * and images, a tab layout paired with a ViewPager, a page status view, text views and an included
 * top section. inflate builds the layout and passes its root to bind. bind resolves twelve ids in
 * order and throws on the first one absent, naming it. The include under ic_top is wrapped in its
 * own binding class before the rest of the lookups continue.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class ActivityTopicDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the incoming view to RelativeLayout.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CardView cvCardviewHeader;

  /**
   * Binding for the included top section, created from the view found under ic_top.
   */
  @NonNull
  public final IncludeTopicDetailsTopBinding icTop;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderTopBg;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final TwTabLayout tlGroupsDetails;

  @NonNull
  public final SpannableFoldTextView tvGroupDec;

  @NonNull
  public final TextView tvTitalName;

  @NonNull
  public final TextView tvTopicPostNum;

  @NonNull
  public final ViewPager vpGroupsDetails;

  /**
   * Private, so construction happens only inside bind once all twelve lookups are non-null.
   */
  private ActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CardView cvCardviewHeader,
      @NonNull IncludeTopicDetailsTopBinding icTop, @NonNull ImageView ivHeader,
      @NonNull ImageView ivHeaderTopBg, @NonNull ImageView ivRelease,
      @NonNull PageStatusView psvPage, @NonNull TwTabLayout tlGroupsDetails,
      @NonNull SpannableFoldTextView tvGroupDec, @NonNull TextView tvTitalName,
      @NonNull TextView tvTopicPostNum, @NonNull ViewPager vpGroupsDetails) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cvCardviewHeader = cvCardviewHeader;
    this.icTop = icTop;
    this.ivHeader = ivHeader;
    this.ivHeaderTopBg = ivHeaderTopBg;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.tlGroupsDetails = tlGroupsDetails;
    this.tvGroupDec = tvGroupDec;
    this.tvTitalName = tvTitalName;
    this.tvTopicPostNum = tvTopicPostNum;
    this.vpGroupsDetails = vpGroupsDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is this layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // The parent is dereferenced only here, when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among the root's descendants in a fixed order. The result is either a full
   * binding or an exception.
   */
  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error.
    int id;
    // Labeled block: a break skips the return, and id keeps the id whose lookup failed.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Example: if appbar_layout is found but cv_cardview_header is not, id holds
      // R.id.cv_cardview_header when the break fires, and the message names that entry.
      id = R.id.cv_cardview_header;
      CardView cvCardviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvCardviewHeader == null) {
        break missingId;
      }

      id = R.id.ic_top;
      // Fetched as a plain View because the include's root type belongs to the included layout.
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the include's own bind throws, later missing ids
      // here are not reported.
      IncludeTopicDetailsTopBinding binding_icTop = IncludeTopicDetailsTopBinding.bind(icTop);

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_top_bg;
      ImageView ivHeaderTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopBg == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.tl_groups_details;
      TwTabLayout tlGroupsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupsDetails == null) {
        break missingId;
      }

      id = R.id.tv_group_dec;
      SpannableFoldTextView tvGroupDec = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDec == null) {
        break missingId;
      }

      id = R.id.tv_tital_name;
      TextView tvTitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalName == null) {
        break missingId;
      }

      id = R.id.tv_topic_post_num;
      TextView tvTopicPostNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicPostNum == null) {
        break missingId;
      }

      id = R.id.vp_groups_details;
      ViewPager vpGroupsDetails = ViewBindings.findChildViewById(rootView, id);
      if (vpGroupsDetails == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is cast to RelativeLayout here.
      return new ActivityTopicDetailBinding((RelativeLayout) rootView, appbarLayout,
          cvCardviewHeader, binding_icTop, ivHeader, ivHeaderTopBg, ivRelease, psvPage,
          tlGroupsDetails, tvGroupDec, tvTitalName, tvTopicPostNum, vpGroupsDetails);
    }
    // Resolves the failed id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
