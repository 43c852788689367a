/*
 * Holds typed references into the pop_find_room_more_filter layout: a RelativeLayout root with an
 * ImageView, two LinearLayouts, two RecyclerViews and three TextViews beneath it. An instance
 * comes only from bind, called either directly on a tree the caller already has or through the
 * inflate overloads, which inflate the layout and then call bind. bind resolves all eight children
 * by ID in a fixed order. Every field is therefore non-null and final once construction returns,
 * and a missing child raises a NullPointerException carrying that child's resource name.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopFindRoomMoreFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final LinearLayout llClearFilter;

  @NonNull
  public final LinearLayout llMoreFilter;

  @NonNull
  public final RecyclerView rvFindGameWayList;

  @NonNull
  public final RecyclerView rvFindMateList;

  @NonNull
  public final TextView tvFindGameWay;

  @NonNull
  public final TextView tvFindMateText;

  @NonNull
  public final TextView tvMOre;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null.
   */
  private PopFindRoomMoreFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivR,
      @NonNull LinearLayout llClearFilter, @NonNull LinearLayout llMoreFilter,
      @NonNull RecyclerView rvFindGameWayList, @NonNull RecyclerView rvFindMateList,
      @NonNull TextView tvFindGameWay, @NonNull TextView tvFindMateText, @NonNull TextView tvMOre) {
    this.rootView = rootView;
    this.ivR = ivR;
    this.llClearFilter = llClearFilter;
    this.llMoreFilter = llMoreFilter;
    this.rvFindGameWayList = rvFindGameWayList;
    this.rvFindMateList = rvFindMateList;
    this.tvFindGameWay = tvFindGameWay;
    this.tvFindMateText = tvFindMateText;
    this.tvMOre = tvMOre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFindRoomMoreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFindRoomMoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here so the call returns the layout's own root, which bind
    // needs; a supplied parent still shapes that root's layout params.
    View root = inflater.inflate(R.layout.pop_find_room_more_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFindRoomMoreFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all eight failure cases: any null lookup breaks out to
    // the throw below, with id set to the ID just tried.
    missingId: {
      id = R.id.ivR;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.llClearFilter;
      LinearLayout llClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (llClearFilter == null) {
        break missingId;
      }

      id = R.id.llMoreFilter;
      LinearLayout llMoreFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilter == null) {
        break missingId;
      }

      id = R.id.rvFindGameWayList;
      RecyclerView rvFindGameWayList = ViewBindings.findChildViewById(rootView, id);
      if (rvFindGameWayList == null) {
        break missingId;
      }

      id = R.id.rvFindMateList;
      RecyclerView rvFindMateList = ViewBindings.findChildViewById(rootView, id);
      if (rvFindMateList == null) {
        break missingId;
      }

      id = R.id.tvFindGameWay;
      TextView tvFindGameWay = ViewBindings.findChildViewById(rootView, id);
      if (tvFindGameWay == null) {
        break missingId;
      }

      id = R.id.tvFindMateText;
      TextView tvFindMateText = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMateText == null) {
        break missingId;
      }

      // This is the last of the eight checks. If tvMOre alone is missing, every earlier lookup has
      // already run and the exception names tvMOre.
      id = R.id.tvMOre;
      TextView tvMOre = ViewBindings.findChildViewById(rootView, id);
      if (tvMOre == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so bind accepts only a tree whose top view is a
      // RelativeLayout.
      return new PopFindRoomMoreFilterBinding((RelativeLayout) rootView, ivR, llClearFilter,
          llMoreFilter, rvFindGameWayList, rvFindMateList, tvFindGameWay, tvFindMateText, tvMOre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
