package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.common.view.FlowLayoutNewSearch;
import com.brarofen.commonlist.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds cl_activity_search_txc, the search screen of the Txc look (TxcSearchActivity).
 */
public final class ClActivitySearchTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayoutNewSearch flTags;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final SlidingTabLayout tlSearchType;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpSearchType;

  private ClActivitySearchTxcBinding(@NonNull LinearLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull EditText etSearch, @NonNull FlowLayoutNewSearch flTags, @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivDeleteHistory, @NonNull ImageView ivTopBack, @NonNull LinearLayout llSearchResult, @NonNull SlidingTabLayout tlSearchType, @NonNull TextView tvHistory, @NonNull TextView tvSearch, @NonNull ViewPager vpSearchType) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.etSearch = etSearch;
    this.flTags = flTags;
    this.fragmentContainer = fragmentContainer;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivTopBack = ivTopBack;
    this.llSearchResult = llSearchResult;
    this.tlSearchType = tlSearchType;
    this.tvHistory = tvHistory;
    this.tvSearch = tvSearch;
    this.vpSearchType = vpSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivitySearchTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivitySearchTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_search_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivitySearchTxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_tags;
      FlowLayoutNewSearch flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.tl_search_type;
      SlidingTabLayout tlSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tlSearchType == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_search_type;
      ViewPager vpSearchType = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchType == null) {
        break missingId;
      }

      return new ClActivitySearchTxcBinding((LinearLayout) rootView, emptyStatusView, etSearch, flTags, fragmentContainer, ivDeleteHistory, ivTopBack, llSearchResult, tlSearchType, tvHistory, tvSearch, vpSearchType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
