/*
 * Binds the group_layout_txc_team_play_tag_item_ver layout, whose root is itself a RoundTextView
 * with no children to look up. The inflate overloads create the view, optionally add it to a
 * parent and pass it to bind, which casts it and stores it as both the private root and the public
 * tvTag field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class GroupLayoutTxcTeamPlayTagItemVerBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tvTag;

  private GroupLayoutTxcTeamPlayTagItemVerBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayTagItemVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayTagItemVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_layout_txc_team_play_tag_item_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayTagItemVerBinding bind(@NonNull View rootView) {
    // No id lookup happens, so the only check is on the root itself; a null view fails here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTag and getRoot therefore return the same RoundTextView; a root of any other type throws
    // ClassCastException here.
    RoundTextView tvTag = (RoundTextView) rootView;

    return new GroupLayoutTxcTeamPlayTagItemVerBinding((RoundTextView) rootView, tvTag);
  }
}
