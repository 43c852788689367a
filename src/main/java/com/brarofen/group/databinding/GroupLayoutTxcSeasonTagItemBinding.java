/*
 * Binds the group_layout_txc_season_tag_item layout, a RoundConstraintLayout root with a single
 * required RoundTextView child, to typed fields. The inflate overloads create the root, optionally
 * add it to a parent, and hand it to bind, which looks up the one child and builds the instance.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class GroupLayoutTxcSeasonTagItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvSeasonTag;

  private GroupLayoutTxcSeasonTagItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView tvSeasonTag) {
    this.rootView = rootView;
    this.tvSeasonTag = tvSeasonTag;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTxcSeasonTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcSeasonTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_layout_txc_season_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcSeasonTagItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: a missing tvSeasonTag throws at once with its
    // resource name in the message.
    int id = R.id.tvSeasonTag;
    RoundTextView tvSeasonTag = ViewBindings.findChildViewById(rootView, id);
    if (tvSeasonTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RoundConstraintLayout throws ClassCastException here.
    return new GroupLayoutTxcSeasonTagItemBinding((RoundConstraintLayout) rootView, tvSeasonTag);
  }
}
