/*
 * Binds another layout for the answer screen: a RoundFrameLayout content area, a back ImageView, a
 * title TextView and two plain views for the status bar and the toolbar. inflate builds
 * R.layout.activity_wolf_dan_upgrade_answer_style_one and passes its root to bind. bind finds all
 * five children by id before calling the private constructor. A missing one ends in a
 * NullPointerException naming its resource.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;

public final class ActivityWolfDanUpgradeAnswerStyleOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type the layout uses for this
   * id.
   */
  @NonNull
  public final View statusBar;

  /**
   * Also a plain View, unlike the RelativeLayout toolbar in the sibling answer layout.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityWolfDanUpgradeAnswerStyleOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flContent, @NonNull ImageView ivBack, @NonNull View statusBar,
      @NonNull View toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The inflater only uses parent for layout params, and any
    // attaching is done just below.
    View root = inflater.inflate(R.layout.activity_wolf_dan_upgrade_answer_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWolfDanUpgradeAnswerStyleOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break from any lookup lands on the throw, with id set to the child that was not found.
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

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWolfDanUpgradeAnswerStyleOneBinding((ConstraintLayout) rootView, flContent,
          ivBack, statusBar, toolbar, tvTitle);
    }
    // Example: if the lookups up to statusBar succeed and toolbar is missing, id is R.id.toolbar,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
