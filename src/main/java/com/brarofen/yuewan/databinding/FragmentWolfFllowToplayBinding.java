/*
 * Maps the fragment_wolf_fllow_toplay layout onto sixteen non-null fields under a ConstraintLayout
 * root: a SmartRefreshLayout and RecyclerView, a FrameLayout and two ImageViews, three
 * LinearLayouts, six RoundTextViews, a TextView and a plain View. inflate builds the tree and
 * passes the root to bind. bind looks up every view in declaration order and either returns the
 * binding or throws naming the first missing id. Once bound, callers need no further lookups, and
 * every field refers into the one inflated tree.
 */
package com.brarofen.yuewan.databinding;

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

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentWolfFllowToplayBinding implements ViewBinding {
  /**
   * Not a public field; callers reach it through getRoot, typed as ConstraintLayout by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNodata;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final LinearLayout llMoreFilter;

  @NonNull
  public final LinearLayout llTag1;

  @NonNull
  public final LinearLayout llTag2;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RoundTextView tvFilterTag1;

  @NonNull
  public final RoundTextView tvFilterTag2;

  @NonNull
  public final RoundTextView tvFilterTag3;

  @NonNull
  public final RoundTextView tvFilterTag4;

  @NonNull
  public final RoundTextView tvFilterTag5;

  @NonNull
  public final RoundTextView tvFilterTag6;

  @NonNull
  public final TextView tvMOre;

  @NonNull
  public final View vFilterLine;

  /**
   * Private and reached only from bind, whose checks guarantee all sixteen view arguments were
   * found.
   */
  private FragmentWolfFllowToplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNodata, @NonNull ImageView ivNoData, @NonNull ImageView ivR,
      @NonNull LinearLayout llMoreFilter, @NonNull LinearLayout llTag1,
      @NonNull LinearLayout llTag2, @NonNull RecyclerView rvRoomList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RoundTextView tvFilterTag1,
      @NonNull RoundTextView tvFilterTag2, @NonNull RoundTextView tvFilterTag3,
      @NonNull RoundTextView tvFilterTag4, @NonNull RoundTextView tvFilterTag5,
      @NonNull RoundTextView tvFilterTag6, @NonNull TextView tvMOre, @NonNull View vFilterLine) {
    this.rootView = rootView;
    this.flNodata = flNodata;
    this.ivNoData = ivNoData;
    this.ivR = ivR;
    this.llMoreFilter = llMoreFilter;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.rvRoomList = rvRoomList;
    this.smartRefresh = smartRefresh;
    this.tvFilterTag1 = tvFilterTag1;
    this.tvFilterTag2 = tvFilterTag2;
    this.tvFilterTag3 = tvFilterTag3;
    this.tvFilterTag4 = tvFilterTag4;
    this.tvFilterTag5 = tvFilterTag5;
    this.tvFilterTag6 = tvFilterTag6;
    this.tvMOre = tvMOre;
    this.vFilterLine = vFilterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWolfFllowToplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWolfFllowToplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens in one place below; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wolf_fllow_toplay, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWolfFllowToplayBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Sixteen lookups run in declaration order; the first null breaks out with id naming that
    // view, so later views are never checked and at most one missing view is reported per call.
    missingId: {
      id = R.id.fl_nodata;
      FrameLayout flNodata = ViewBindings.findChildViewById(rootView, id);
      if (flNodata == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivR;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.llMoreFilter;
      LinearLayout llMoreFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilter == null) {
        break missingId;
      }

      id = R.id.llTag1;
      LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.llTag2;
      LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
      if (llTag2 == null) {
        break missingId;
      }

      id = R.id.rvRoomList;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // The refresh layout is a descendant in this layout, not the root, so it goes through the
      // same lookup and null check as the rest.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvFilterTag1;
      // The six filter labels are checked in numeric order; each must be a RoundTextView, since
      // findChildViewById's generic result is cast to the declared type and a different view class
      // throws ClassCastException.
      RoundTextView tvFilterTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag1 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag2;
      RoundTextView tvFilterTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag2 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag3;
      RoundTextView tvFilterTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag3 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag4;
      RoundTextView tvFilterTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag4 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag5;
      RoundTextView tvFilterTag5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag5 == null) {
        break missingId;
      }

      id = R.id.tvFilterTag6;
      RoundTextView tvFilterTag6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTag6 == null) {
        break missingId;
      }

      id = R.id.tvMOre;
      TextView tvMOre = ViewBindings.findChildViewById(rootView, id);
      if (tvMOre == null) {
        break missingId;
      }

      id = R.id.vFilterLine;
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's top element is one; the cast runs only
      // after all lookups pass.
      return new FragmentWolfFllowToplayBinding((ConstraintLayout) rootView, flNodata, ivNoData,
          ivR, llMoreFilter, llTag1, llTag2, rvRoomList, smartRefresh, tvFilterTag1, tvFilterTag2,
          tvFilterTag3, tvFilterTag4, tvFilterTag5, tvFilterTag6, tvMOre, vFilterLine);
    }
    // Reached only via break; getResourceName gives the failed id's full package:type/entry name,
    // and the exception keeps callers from ever holding a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
