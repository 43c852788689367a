/*
 * Binds layout_teacher_card_banner_indicate_item, whose only bound view is its RoundFrameLayout
 * root; inflate builds the tree and optionally attaches it, and bind wraps it without any child
 * lookups.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class LayoutTeacherCardBannerIndicateItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * The same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final RoundFrameLayout flIndicator;

  private LayoutTeacherCardBannerIndicateItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout flIndicator) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherCardBannerIndicateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherCardBannerIndicateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_teacher_card_banner_indicate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherCardBannerIndicateItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RoundFrameLayout; the same reference also
    // serves as rootView.
    RoundFrameLayout flIndicator = (RoundFrameLayout) rootView;

    return new LayoutTeacherCardBannerIndicateItemBinding((RoundFrameLayout) rootView, flIndicator);
  }
}
