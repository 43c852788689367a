/*
 * Binds the home fragment layout: a RelativeLayout root holding a refresh layout with its header,
 * a hot song room list, a search area, a status bar view and an empty-status view. inflate builds
 * the tree and hands the root to bind. bind resolves each child by id in a fixed order, stops at
 * the first one not found, and on success builds one holder whose public final fields give direct
 * access to every view. The root object is stored twice, as rootView and as rlParentTuijian,
 * because bind uses the root itself for that field instead of looking it up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.commonlist.R;

public final class ClMusicHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlParentTuijian;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvHotSongRoom;

  @NonNull
  public final SmartRefreshLayout srlRefreshLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSongRoom;

  private ClMusicHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivHomeSearch,
      @NonNull NewClassicsHeader refreshHeader, @NonNull RelativeLayout rlParentTuijian,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvHotSongRoom,
      @NonNull SmartRefreshLayout srlRefreshLayout, @NonNull View statusBar,
      @NonNull TextView tvSongRoom) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivHomeSearch = ivHomeSearch;
    this.refreshHeader = refreshHeader;
    this.rlParentTuijian = rlParentTuijian;
    this.rlSearch = rlSearch;
    this.rvHotSongRoom = rvHotSongRoom;
    this.srlRefreshLayout = srlRefreshLayout;
    this.statusBar = statusBar;
    this.tvSongRoom = tvSongRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClMusicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches directly. The parent only supplies layout params, and attaching
    // happens through addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cl_music_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicHomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      // No lookup or null check is needed here: the root is already in hand, and id is left
      // unchanged because nothing can go missing at this step.
      RelativeLayout rlParentTuijian = (RelativeLayout) rootView;

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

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

      // Kept as a plain View, so any view type carrying this id passes the lookup.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvSongRoom;
      TextView tvSongRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSongRoom == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ClMusicHomeFragmentBinding((RelativeLayout) rootView, emptyStatusView, ivHomeSearch,
          refreshHeader, rlParentTuijian, rlSearch, rvHotSongRoom, srlRefreshLayout, statusBar,
          tvSongRoom);
    }
    // Because id is reassigned before every lookup, it holds the id of the first child not found.
    // For example, if refreshHeader is missing, emptyStatusView and ivHomeSearch were found, the
    // message names refreshHeader's resource, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
