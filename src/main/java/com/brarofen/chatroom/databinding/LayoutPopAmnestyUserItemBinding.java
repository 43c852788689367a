/*
 * Binds the views of layout_pop_amnesty_user_item, a RoundFrameLayout, an ImageView, a TextView
 * and a RoundTextView under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind, which requires all four children and otherwise throws a NullPointerException naming the
 * first one absent.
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
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutPopAmnestyUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flAvatarCover;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundTextView tvUserType;

  /**
   * Private, so bind is the only way to get an instance, and only after all four lookups succeed.
   */
  private LayoutPopAmnestyUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flAvatarCover, @NonNull ImageView ivAvatar,
      @NonNull TextView tvUserName, @NonNull RoundTextView tvUserType) {
    this.rootView = rootView;
    this.flAvatarCover = flAvatarCover;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopAmnestyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopAmnestyUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the item's own root; attaching then happens
    // by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop_amnesty_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopAmnestyUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each, so the first view missing in that
    // order is the one reported.
    missingId: {
      id = R.id.flAvatarCover;
      RoundFrameLayout flAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarCover == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      RoundTextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException.
      return new LayoutPopAmnestyUserItemBinding((ConstraintLayout) rootView, flAvatarCover,
          ivAvatar, tvUserName, tvUserType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
