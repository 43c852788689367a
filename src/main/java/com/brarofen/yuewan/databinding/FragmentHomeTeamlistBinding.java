/*
 * Holds typed references to the four required views of the fragment_home_teamlist layout, whose
 * root must be a RelativeLayout. inflate inflates that layout and passes its root to bind. bind
 * finds each view by id under the root and builds the instance only when all four are present,
 * otherwise it throws with the missing id's name.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeTeamlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomGameIcon;

  @NonNull
  public final ImageView ivCenterImg;

  @NonNull
  public final RecyclerView rvTeamList;

  /**
   * Unlike the home page binding, this refresh layout is a descendant found by id, not the root.
   */
  @NonNull
  public final SmartRefreshLayout srlTeamList;

  private FragmentHomeTeamlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomGameIcon, @NonNull ImageView ivCenterImg,
      @NonNull RecyclerView rvTeamList, @NonNull SmartRefreshLayout srlTeamList) {
    this.rootView = rootView;
    this.ivBottomGameIcon = ivBottomGameIcon;
    this.ivCenterImg = ivCenterImg;
    this.rvTeamList = rvTeamList;
    this.srlTeamList = srlTeamList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTeamlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is the layout root; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_teamlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTeamlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids here are snake_case and are stored under camelCase field names, for example
      // iv_bottom_game_icon becomes ivBottomGameIcon.
      id = R.id.iv_bottom_game_icon;
      ImageView ivBottomGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_center_img;
      ImageView ivCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterImg == null) {
        break missingId;
      }

      id = R.id.rv_team_list;
      RecyclerView rvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamList == null) {
        break missingId;
      }

      id = R.id.srl_team_list;
      SmartRefreshLayout srlTeamList = ViewBindings.findChildViewById(rootView, id);
      if (srlTeamList == null) {
        break missingId;
      }

      // The root is cast only after the four lookups, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than earlier.
      return new FragmentHomeTeamlistBinding((RelativeLayout) rootView, ivBottomGameIcon, ivCenterImg,
          rvTeamList, srlTeamList);
    }
    // id still holds the last id tried, which is the missing one, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
