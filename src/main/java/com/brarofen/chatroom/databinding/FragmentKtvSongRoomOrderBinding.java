/*
 * Gives typed access to four views of the song order layout: an empty-status view, a list, a
 * SmartRefreshLayout and a plain View. inflate creates the view tree and hands its root to bind,
 * which may also receive a root inflated elsewhere. bind checks every child by id before building
 * the object, so each public field of a returned binding holds a found view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentKtvSongRoomOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Declared as plain View, so whatever widget carries this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private FragmentKtvSongRoomOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull View viewLine) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvSongRoomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvSongRoomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root, not the parent, so bind receives the
    // layout's own top view. A given parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_ktv_song_room_order, parent, false);
    // Requires a non-null parent; a null one here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvSongRoomOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so with both recyclerView and viewLine absent the error names
    // recyclerView.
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

      // The id is srl_refresh while the field is srlRefresh. The lookup uses the id as written in
      // the layout.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentKtvSongRoomOrderBinding((ConstraintLayout) rootView, emptyStatusView,
          recyclerView, srlRefresh, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
