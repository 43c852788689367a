/*
 * Binds a list row whose relative-layout root carries a top-three image, a round header image and
 * four text views. inflate creates the row from its layout and passes it to bind, which finds the
 * six children by id in a fixed order and returns them with the root. The root also fills
 * rlItemAll, so that field and getRoot refer to one view. When a child is missing, the earliest
 * absent id in that order goes into the NullPointerException and later ids are not looked up.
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

public final class ItemOneRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopThree;

  @NonNull
  public final RoundImageView rivHeader;

  @NonNull
  public final RelativeLayout rlItemAll;

  @NonNull
  public final TextView tvBellowThree;

  @NonNull
  public final TextView tvUserGamename;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  private ItemOneRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopThree, @NonNull RoundImageView rivHeader,
      @NonNull RelativeLayout rlItemAll, @NonNull TextView tvBellowThree,
      @NonNull TextView tvUserGamename, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivTopThree = ivTopThree;
    this.rivHeader = rivHeader;
    this.rlItemAll = rlItemAll;
    this.tvBellowThree = tvBellowThree;
    this.tvUserGamename = tvUserGamename;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; the add below runs when attachToParent is true and
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_one_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_top_three;
      ImageView ivTopThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopThree == null) {
        break missingId;
      }

      // The generic result of findChildViewById is taken as RoundImageView at this assignment, so
      // a view of another class under this id fails with ClassCastException.
      id = R.id.riv_header;
      RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so rlItemAll can never be the missing view.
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

      // Last lookup: if only tv_user_name is absent, the five earlier children are found first and
      // the message names tv_user_name.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemOneRecyclerviewBinding((RelativeLayout) rootView, ivTopThree, rivHeader,
          rlItemAll, tvBellowThree, tvUserGamename, tvUserLevel, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
