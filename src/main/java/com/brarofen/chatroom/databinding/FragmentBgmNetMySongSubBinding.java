/*
 * Binds the fragment_bgm_net_my_song_sub layout, whose root is a SmartRefreshLayout, to typed
 * fields. Bind finds emptyStatusView, recyclerView and tvAddSong by ID and throws, naming the
 * first one that is absent. smartRefresh is the root itself, so it and getRoot return the same
 * object. The inflate overloads inflate detached, attach to parent only on request, and end in
 * bind.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentBgmNetMySongSubBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Alias of rootView, set from the root in bind with no ID lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAddSong;

  private FragmentBgmNetMySongSubBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAddSong) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvAddSong = tvAddSong;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; setting attachToParent to true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_bgm_net_my_song_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is not updated. A root of another class
      // throws ClassCastException here, after the first two lookups have passed.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tvAddSong;
      TextView tvAddSong = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSong == null) {
        break missingId;
      }

      // The root is passed twice, once for the private rootView and once for the public
      // smartRefresh, so both fields hold one object.
      return new FragmentBgmNetMySongSubBinding((SmartRefreshLayout) rootView, emptyStatusView,
          recyclerView, smartRefresh, tvAddSong);
    }
    // Reached only by a break, with id holding the ID of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
