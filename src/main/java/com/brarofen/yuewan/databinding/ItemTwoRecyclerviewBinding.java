/*
 * Binds the item_two_recyclerview row: a RelativeLayout root with one ImageView, one
 * RoundImageView and five TextViews, plus the root itself exposed a second time as rlItemAll.
 * inflate loads the layout and passes the root to bind. bind resolves the seven children by id in
 * a fixed order and throws NullPointerException naming the first one that is missing. Because
 * rlItemAll and getRoot return the same object, a click listener or background set through either
 * one applies to the whole row.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemTwoRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopThree;

  @NonNull
  public final RoundImageView rivHeader;

  /**
   * The same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rlItemAll;

  @NonNull
  public final TextView tvBellowThree;

  @NonNull
  public final TextView tvUserGamename;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * A distinct view from tvUserLevel with its own id; both must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvUserLevel1;

  @NonNull
  public final TextView tvUserName;

  private ItemTwoRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopThree, @NonNull RoundImageView rivHeader,
      @NonNull RelativeLayout rlItemAll, @NonNull TextView tvBellowThree,
      @NonNull TextView tvUserGamename, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserLevel1, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivTopThree = ivTopThree;
    this.rivHeader = rivHeader;
    this.rlItemAll = rlItemAll;
    this.tvBellowThree = tvBellowThree;
    this.tvUserGamename = tvUserGamename;
    this.tvUserLevel = tvUserLevel;
    this.tvUserLevel1 = tvUserLevel1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the row root; attaching happens
    // afterwards, and only when requested.
    View root = inflater.inflate(R.layout.item_two_recyclerview, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoRecyclerviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, from iv_top_three to tv_user_name, and the id assigned just
      // before each one lets a break report that view.
      id = R.id.iv_top_three;
      ImageView ivTopThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopThree == null) {
        break missingId;
      }

      id = R.id.riv_header;
      RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      // The root stands in for rlItemAll, so no lookup or null check applies. The cast runs only
      // after the first two lookups succeeded, so a missing image breaks out before a wrong root
      // type can throw ClassCastException.
      RelativeLayout rlItemAll = (RelativeLayout) rootView;

      id = R.id.tv_bellow_three;
      TextView tvBellowThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBellowThree == null) {
        break missingId;
      }

      id = R.id.tv_user_gamename;
      TextView tvUserGamename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGamename == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_level1;
      TextView tvUserLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as rlItemAll.
      return new ItemTwoRecyclerviewBinding((RelativeLayout) rootView, ivTopThree, rivHeader,
          rlItemAll, tvBellowThree, tvUserGamename, tvUserLevel, tvUserLevel1, tvUserName);
    }
    // This point is reached only through a break, so id always holds the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
