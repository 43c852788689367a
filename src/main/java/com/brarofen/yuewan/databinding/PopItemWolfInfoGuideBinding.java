/*
 * Binds the pop_item_wolf_info_guide layout, whose whole tree is a single ImageView, so there are
 * no children to look up. bind casts the root and stores it both as the root and as itemView,
 * which means both fields refer to the same view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class PopItemWolfInfoGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemView;

  private PopItemWolfInfoGuideBinding(@NonNull ImageView rootView, @NonNull ImageView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopItemWolfInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemWolfInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_item_wolf_info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopItemWolfInfoGuideBinding bind(@NonNull View rootView) {
    // Here a null root fails with an explicit message instead of the missing-view-by-id error,
    // since there are no ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    ImageView itemView = (ImageView) rootView;

    return new PopItemWolfInfoGuideBinding((ImageView) rootView, itemView);
  }
}
