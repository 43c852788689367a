/*
 * Holds typed references for the group_wolf_item_match layout: a LinearLayout root containing an
 * ImageView, a CardView, a TextView and a flyco RoundTextView. Direct callers and the inflate
 * overloads all go through bind, which checks the four children in order and throws if one is
 * absent, so a returned binding has all four fields set.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class GroupWolfItemMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatchPic;

  /**
   * This field is declared as CardView whatever its name suggests. The view found under rl_content
   * must be a CardView, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView rlContent;

  @NonNull
  public final TextView tvItemMatchName;

  @NonNull
  public final RoundTextView tvState;

  private GroupWolfItemMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMatchPic,
      @NonNull CardView rlContent, @NonNull TextView tvItemMatchName,
      @NonNull RoundTextView tvState) {
    this.rootView = rootView;
    this.ivMatchPic = ivMatchPic;
    this.rlContent = rlContent;
    this.tvItemMatchName = tvItemMatchName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupWolfItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWolfItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params during inflation, even though attaching is
    // done separately by addView below.
    View root = inflater.inflate(R.layout.group_wolf_item_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWolfItemMatchBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: iv_match_pic, rl_content, tv_item_match_name, tv_state. The
    // first one not found ends the block with id pointing at it.
    missingId: {
      id = R.id.iv_match_pic;
      ImageView ivMatchPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchPic == null) {
        break missingId;
      }

      id = R.id.rl_content;
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_item_match_name;
      TextView tvItemMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMatchName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      RoundTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new GroupWolfItemMatchBinding((LinearLayout) rootView, ivMatchPic, rlContent,
          tvItemMatchName, tvState);
    }
    // This line is reached only via break. For example, a missing tv_state yields a message ending
    // in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
