/*
 * Binds the txc variant of the tab item layout, with the same eight view fields, types and lookup
 * order as the plain tab item binding. The inflate calls read this variant's own layout resource
 * and pass the root to bind. bind also works on a root inflated elsewhere. bind finds each child
 * by id and builds the instance only after all eight are found. The first missing child ends the
 * search and is reported by its resource name.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

public final class ClChatroomLayoutTabItemTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatarAttentionOne;

  @NonNull
  public final RoundImageView ivAvatarAttentionThree;

  @NonNull
  public final RoundImageView ivAvatarAttentionTwo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llAttentionAvatars;

  @NonNull
  public final RelativeLayout llText;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvUserNumber;

  /**
   * The one, three, two order of the avatar parameters matches the call in bind; since all three
   * are RoundImageView, a swapped argument would compile and silently bind the wrong view.
   */
  private ClChatroomLayoutTabItemTxcBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatarAttentionOne,
      @NonNull RoundImageView ivAvatarAttentionThree,
      @NonNull RoundImageView ivAvatarAttentionTwo, @NonNull ImageView ivBg,
      @NonNull LinearLayout llAttentionAvatars, @NonNull RelativeLayout llText,
      @NonNull TextView tvTabName, @NonNull TextView tvUserNumber) {
    this.rootView = rootView;
    this.ivAvatarAttentionOne = ivAvatarAttentionOne;
    this.ivAvatarAttentionThree = ivAvatarAttentionThree;
    this.ivAvatarAttentionTwo = ivAvatarAttentionTwo;
    this.ivBg = ivBg;
    this.llAttentionAvatars = llAttentionAvatars;
    this.llText = llText;
    this.tvTabName = tvTabName;
    this.tvUserNumber = tvUserNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClChatroomLayoutTabItemTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClChatroomLayoutTabItemTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while the view stays detached; it is
    // added to parent below only when attachToParent is true, and a null parent in that case
    // fails.
    View root = inflater.inflate(R.layout.cl_chatroom_layout_tab_item_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClChatroomLayoutTabItemTxcBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so at a break id names exactly the child that
      // was not found.
      id = R.id.iv_avatar_attention_one;
      RoundImageView ivAvatarAttentionOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_attention_three;
      RoundImageView ivAvatarAttentionThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_attention_two;
      RoundImageView ivAvatarAttentionTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAttentionTwo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_attention_avatars;
      LinearLayout llAttentionAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionAvatars == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RelativeLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Last check: if only tv_user_number is absent, the seven views already found are discarded
      // and the error names tv_user_number.
      id = R.id.tv_user_number;
      TextView tvUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumber == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a wrong root class shows up as a
      // ClassCastException only when all children were present.
      return new ClChatroomLayoutTabItemTxcBinding((LinearLayout) rootView, ivAvatarAttentionOne,
          ivAvatarAttentionThree, ivAvatarAttentionTwo, ivBg, llAttentionAvatars, llText,
          tvTabName, tvUserNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
