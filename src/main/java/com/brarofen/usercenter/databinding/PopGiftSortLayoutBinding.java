/*
 * Inflates or wraps the pop_gift_sort_layout layout, whose FrameLayout root is exposed both
 * through getRoot() and as flContent, next to a RecyclerView with id rv_gift_num. bind finds only
 * that RecyclerView by id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class PopGiftSortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvGiftNum;

  private PopGiftSortLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvGiftNum) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvGiftNum = rvGiftNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_gift_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftSortLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root because findChildViewById looks only below rootView; the cast throws
      // ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.rv_gift_num;
      RecyclerView rvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftNum == null) {
        break missingId;
      }

      return new PopGiftSortLayoutBinding((FrameLayout) rootView, flContent, rvGiftNum);
    }
    // Reached only when rv_gift_num is absent, so id is R.id.rv_gift_num and the message names it
    // in package:id/rv_gift_num form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
