/*
 * Gives typed access to the views of the item_tips_new layout. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up seven child views by id and keeps them,
 * with the root, in final fields. The root ConstraintLayout is stored twice, as rootView and as
 * clContent. Binding stops with a NullPointerException naming the first id it cannot find, so a
 * layout change that drops or renames one of these ids fails at bind time, not later at first use.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ItemTipsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root: bind casts rootView instead of searching for a child with
   * this id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final RoundImageView ivMessageTip;

  @NonNull
  public final RoundImageView ivUnreadNote;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserDescription;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the public
   * fields is ever null.
   */
  private ItemTipsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RoundImageView ivAvatar,
      @NonNull RoundImageView ivMessageTip, @NonNull RoundImageView ivUnreadNote,
      @NonNull TextView tvAttention, @NonNull TextView tvMessageTime, @NonNull TextView tvNickName,
      @NonNull TextView tvUserDescription) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivMessageTip = ivMessageTip;
    this.ivUnreadNote = ivUnreadNote;
    this.tvAttention = tvAttention;
    this.tvMessageTime = tvMessageTime;
    this.tvNickName = tvNickName;
    this.tvUserDescription = tvUserDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater build layout params that suit parent,
    // and the addView below does the attaching. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tips_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view error can be reported.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first null. If both iv_avatar and
      // iv_message_tip are missing, the error names only iv_avatar.
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_tip;
      RoundImageView ivMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTip == null) {
        break missingId;
      }

      id = R.id.ivUnreadNote;
      RoundImageView ivUnreadNote = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadNote == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_description;
      TextView tvUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDescription == null) {
        break missingId;
      }

      return new ItemTipsNewBinding((ConstraintLayout) rootView, clContent, ivAvatar, ivMessageTip,
          ivUnreadNote, tvAttention, tvMessageTime, tvNickName, tvUserDescription);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
