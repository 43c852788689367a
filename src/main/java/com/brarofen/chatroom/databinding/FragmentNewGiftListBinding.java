/*
 * Gives typed access to the gift list layout: a RelativeLayout root with an empty-status view and
 * a PagerGridRecyclerView. inflate builds the tree and passes its root to bind. bind verifies both
 * children before building the object and otherwise throws with the missing id's resource name.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.pagerrecycleview.PagerGridRecyclerView;
import com.brarofen.chatroom.R;

public final class FragmentNewGiftListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final PagerGridRecyclerView rvGiftRecyclerview;

  private FragmentNewGiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView,
      @NonNull PagerGridRecyclerView rvGiftRecyclerview) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvGiftRecyclerview = rvGiftRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than the parent, which bind needs for
    // its RelativeLayout cast.
    View root = inflater.inflate(R.layout.fragment_new_gift_list, parent, false);
    // Needs a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGiftListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With only two lookups, the message names emptyStatusView when that view is absent, and
    // rv_gift_recyclerview only when the first lookup succeeded.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rv_gift_recyclerview;
      PagerGridRecyclerView rvGiftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftRecyclerview == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top element is
      // another type.
      return new FragmentNewGiftListBinding((RelativeLayout) rootView, emptyStatusView,
          rvGiftRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
