/*
 * Binds an answer screen's layout: a toolbar RelativeLayout with a back ImageView, plus a
 * RoundFrameLayout content area. inflate builds R.layout.activity_wolf_dan_upgrade_answer and
 * passes the root to bind. bind confirms all three children exist before constructing, so every
 * field of an instance is non-null.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class ActivityWolfDanUpgradeAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the roundview library's RoundFrameLayout; the view with this id must be of that type.
   */
  @NonNull
  public final RoundFrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  private ActivityWolfDanUpgradeAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flContent, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. Attaching, when asked for, is a separate addView, so
    // both paths hand bind a root that has already been inflated.
    View root = inflater.inflate(R.layout.activity_wolf_dan_upgrade_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each null lookup breaks here, skips the constructor and leaves id at the missing view for
    // the error message.
    missingId: {
      id = R.id.flContent;
      RoundFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityWolfDanUpgradeAnswerBinding((ConstraintLayout) rootView, flContent, ivBack,
          rlToolbar);
    }
    // Example: with flContent and ivBack present but rlToolbar absent, the message ends with the
    // resource name for R.id.rlToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
