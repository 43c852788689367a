/*
 * Gives typed access to the views of the activity_game_ranking_list layout: a back button inside
 * its own container, a top bar, two tab labels, two plain marker views and a ViewPager, all under
 * a RelativeLayout root. inflate creates the tree without attaching it and passes its root to
 * bind. bind fetches the eight children by id, in declaration order, and fills the final fields
 * only when every one is present. Otherwise it throws a NullPointerException that names the first
 * id it failed to find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.R;

public final class ActivityGameRankingListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout there; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackAll;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTabFuhao;

  @NonNull
  public final TextView tvTabLiwu;

  /**
   * Held as a plain View, so only View methods are available on it through this binding.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager vpViewpager;

  private ActivityGameRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackAll, @NonNull RelativeLayout rlBackRoom,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTabFuhao, @NonNull TextView tvTabLiwu,
      @NonNull View viewCenter, @NonNull View viewTop, @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.ivBackAll = ivBackAll;
    this.rlBackRoom = rlBackRoom;
    this.rlTop = rlTop;
    this.tvTabFuhao = tvTabFuhao;
    this.tvTabLiwu = tvTabLiwu;
    this.viewCenter = viewCenter;
    this.viewTop = viewTop;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching; the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; when a parent is given, it is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_game_ranking_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRankingListBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported: if both iv_back_all and vp_viewpager
      // are absent, the error names iv_back_all.
      id = R.id.iv_back_all;
      ImageView ivBackAll = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAll == null) {
        break missingId;
      }

      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_tab_fuhao;
      TextView tvTabFuhao = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFuhao == null) {
        break missingId;
      }

      id = R.id.tv_tab_liwu;
      TextView tvTabLiwu = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLiwu == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below means all eight children were found.
      id = R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout,
      // even though every lookup passed.
      return new ActivityGameRankingListBinding((RelativeLayout) rootView, ivBackAll, rlBackRoom,
          rlTop, tvTabFuhao, tvTabLiwu, viewCenter, viewTop, vpViewpager);
    }
    // getResourceName turns the last id tried into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
