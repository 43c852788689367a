/*
 * Binds the pop_chorus_songs_rank layout, a FrameLayout root, to an ImageView, a SlidingTabLayout
 * and a ViewPagerFixed. Both inflate overloads end in bind. bind looks up the three children in
 * order and only then invokes the private constructor, so every public field is set.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.chatroom.R;
import com.brarofen.android.widget.ViewPagerFixed;

public final class PopChorusSongsRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed vpContent;

  private PopChorusSongsRankBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPagerFixed vpContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChorusSongsRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, returning a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChorusSongsRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. It is added to below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_chorus_songs_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChorusSongsRankBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is ivClose, tabLayout, vpContent. The first null stops the block, and the
    // id left in id is the one reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPagerFixed vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the supplied root has a different
      // type.
      return new PopChorusSongsRankBinding((FrameLayout) rootView, ivClose, tabLayout, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
