/*
 * Binds a variant of the home fragment layout: a RelativeLayout root with a top ConstraintLayout,
 * a refresh layout and header, a hot song room list, a title text, a search icon and an
 * empty-status view. The flow matches the other bindings: inflate creates the tree, and bind looks
 * up seven children in order, throwing on the first absent one. rlParentTuijian is the root object
 * itself, so rootView and rlParentTuijian always refer to the same view.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.commonlist.R;

public final class ClMusicHomeFragmentLeyuanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name is camel case, while the id it is found by is cl_top.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  /**
   * Same object as getRoot, assigned in bind without a lookup.
   */
  @NonNull
  public final RelativeLayout rlParentTuijian;

  @NonNull
  public final RecyclerView rvHotSongRoom;

  @NonNull
  public final SmartRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvSongRoom;

  private ClMusicHomeFragmentLeyuanBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull EmptyStatusView emptyStatusView,
      @NonNull ImageView ivHomeSearch, @NonNull NewClassicsHeader refreshHeader,
      @NonNull RelativeLayout rlParentTuijian, @NonNull RecyclerView rvHotSongRoom,
      @NonNull SmartRefreshLayout srlRefreshLayout, @NonNull TextView tvSongRoom) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.emptyStatusView = emptyStatusView;
    this.ivHomeSearch = ivHomeSearch;
    this.refreshHeader = refreshHeader;
    this.rlParentTuijian = rlParentTuijian;
    this.rvHotSongRoom = rvHotSongRoom;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvSongRoom = tvSongRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicHomeFragmentLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent until one is
    // set or it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicHomeFragmentLeyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // it must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.cl_music_home_fragment_leyuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicHomeFragmentLeyuanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivHomeSearch;
      ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The root is reused for this field, so there is no id to record and nothing to check for
      // null.
      RelativeLayout rlParentTuijian = (RelativeLayout) rootView;

      id = R.id.rvHotSongRoom;
      RecyclerView rvHotSongRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSongRoom == null) {
        break missingId;
      }

      id = R.id.srlRefreshLayout;
      SmartRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSongRoom;
      TextView tvSongRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSongRoom == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. A root that is not a RelativeLayout fails
      // the cast with a ClassCastException.
      return new ClMusicHomeFragmentLeyuanBinding((RelativeLayout) rootView, clTop, emptyStatusView,
          ivHomeSearch, refreshHeader, rlParentTuijian, rvHotSongRoom, srlRefreshLayout, tvSongRoom
          );
    }
    // id still names the lookup that broke out. For example, a missing tvSongRoom means the six
    // earlier children were found, and the message reports tvSongRoom's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
