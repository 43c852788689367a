/*
 * Binds the ranking screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_leyuan_game_rank and passes its root to bind, which finds the four required
 * children by id and hands them, with the root, to the private constructor. Because every instance
 * is built through bind, a binding always holds non-null views. A layout missing any of them fails
 * in bind with a NullPointerException naming that id, rather than failing later when the view is
 * first used.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;

public final class ActivityLeyuanGameRankBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvTabLevel;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityLeyuanGameRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTop, @NonNull ImageView tvBack, @NonNull TextView tvTabLevel,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvBack = tvBack;
    this.tvTabLevel = tvTabLevel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from,
   * so they are dropped.
   */
  @NonNull
  public static ActivityLeyuanGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeyuanGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_leyuan_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeyuanGameRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any break jumps past the constructor call to the throw, and id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTabLevel;
      TextView tvTabLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLevel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLeyuanGameRankBinding((ConstraintLayout) rootView, rlTop, tvBack,
          tvTabLevel, viewPager);
    }
    // Example: if rlTop and tvBack are found but tvTabLevel is not, the message ends with the full
    // resource name of R.id.tvTabLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
