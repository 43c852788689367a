package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.yuewan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for R.layout.fragment_wolf_room_common_list.
 */
public final class FragmentWolfRoomCommonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Group gpSimpleFilter;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag1;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag2;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag3;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag4;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag5;

  @NonNull
  public final com.flyco.roundview.RoundTextView tvFilterTag6;

  @NonNull
  public final View vFilterLine;

  @NonNull
  public final LinearLayout llMoreFilter;

  @NonNull
  public final TextView tvMOre;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final RecyclerView rvCommonList;

  @NonNull
  public final FrameLayout flNodata;

  @NonNull
  public final TextView tvNoData;

  private FragmentWolfRoomCommonListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull Group gpSimpleFilter, @NonNull com.flyco.roundview.RoundTextView tvFilterTag1, @NonNull com.flyco.roundview.RoundTextView tvFilterTag2, @NonNull com.flyco.roundview.RoundTextView tvFilterTag3, @NonNull com.flyco.roundview.RoundTextView tvFilterTag4, @NonNull com.flyco.roundview.RoundTextView tvFilterTag5, @NonNull com.flyco.roundview.RoundTextView tvFilterTag6, @NonNull View vFilterLine, @NonNull LinearLayout llMoreFilter, @NonNull TextView tvMOre, @NonNull SmartRefreshLayout srlRefresh, @NonNull RecyclerView rvCommonList, @NonNull FrameLayout flNodata, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.gpSimpleFilter = gpSimpleFilter;
    this.tvFilterTag1 = tvFilterTag1;
    this.tvFilterTag2 = tvFilterTag2;
    this.tvFilterTag3 = tvFilterTag3;
    this.tvFilterTag4 = tvFilterTag4;
    this.tvFilterTag5 = tvFilterTag5;
    this.tvFilterTag6 = tvFilterTag6;
    this.vFilterLine = vFilterLine;
    this.llMoreFilter = llMoreFilter;
    this.tvMOre = tvMOre;
    this.srlRefresh = srlRefresh;
    this.rvCommonList = rvCommonList;
    this.flNodata = flNodata;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWolfRoomCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWolfRoomCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wolf_room_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWolfRoomCommonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gp_simple_filter;
      Group gpSimpleFilter = ViewBindings.findChildViewById(rootView, id);
      if (gpSimpleFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag1;
      com.flyco.roundview.RoundTextView tvFilterTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag1 == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag2;
      com.flyco.roundview.RoundTextView tvFilterTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag2 == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag3;
      com.flyco.roundview.RoundTextView tvFilterTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag3 == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag4;
      com.flyco.roundview.RoundTextView tvFilterTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag4 == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag5;
      com.flyco.roundview.RoundTextView tvFilterTag5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag5 == null) {
        break missingId;
      }

      id = R.id.tv_filter_tag6;
      com.flyco.roundview.RoundTextView tvFilterTag6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag6 == null) {
        break missingId;
      }

      id = R.id.v_filter_line;
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      id = R.id.ll_more_filter;
      LinearLayout llMoreFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilter == null) {
        break missingId;
      }

      id = R.id.tv_mOre;
      TextView tvMOre = ViewBindings.findChildViewById(rootView, id);
      if (tvMOre == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.rvCommonList;
      RecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.fl_nodata;
      FrameLayout flNodata = ViewBindings.findChildViewById(rootView, id);
      if (flNodata == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentWolfRoomCommonListBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, gpSimpleFilter, tvFilterTag1, tvFilterTag2, tvFilterTag3, tvFilterTag4, tvFilterTag5, tvFilterTag6, vFilterLine, llMoreFilter, tvMOre, srlRefresh, rvCommonList, flNodata, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
