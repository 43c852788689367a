/*
 * Binds the views of the item_java_post_mine_reply layout to typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds six child views by ID and
 * throws if any is missing; otherwise it builds the binding through the private constructor. The
 * root has to be a ConstraintLayout, because bind casts it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ItemJavaPostMineReplyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView itemPostDesc;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  /**
   * Its resource ID is iv_item_user_sex, unlike the camel-case IDs of the other views, so renaming
   * it in the layout means changing the lookup in bind too.
   */
  @NonNull
  public final ImageView ivItemUserSex;

  /**
   * bind only looks this RecyclerView up; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvItemSecondReplyList;

  private ItemJavaPostMineReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView itemPostDesc, @NonNull TextView itemPostTime,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView ivItemUserSex, @NonNull RecyclerView rvItemSecondReplyList) {
    this.rootView = rootView;
    this.itemPostDesc = itemPostDesc;
    this.itemPostTime = itemPostTime;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.ivItemUserSex = ivItemUserSex;
    this.rvItemSecondReplyList = rvItemSecondReplyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; the optional attach
    // happens through addView before bind.
    View root = inflater.inflate(R.layout.item_java_post_mine_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMineReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out here with id naming that view. The order decides which one is
    // reported when several are missing: itemPostTime is named before rvItemSecondReplyList.
    missingId: {
      id = R.id.itemPostDesc;
      RoundTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.itemUserName;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.rvItemSecondReplyList;
      RecyclerView rvItemSecondReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSecondReplyList == null) {
        break missingId;
      }

      // Reached only after all six views were found; throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new ItemJavaPostMineReplyBinding((ConstraintLayout) rootView, itemPostDesc,
          itemPostTime, itemUserAvatar, itemUserName, ivItemUserSex, rvItemSecondReplyList);
    }
    // Resolves id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
