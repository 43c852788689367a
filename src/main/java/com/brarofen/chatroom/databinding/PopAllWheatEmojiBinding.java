/*
 * Binds the pop_all_wheat_emoji layout: a FrameLayout root holding a ConstraintLayout and three
 * ImageViews. inflate creates the tree and calls bind. bind resolves the four children in a fixed
 * order and builds the binding through the private constructor only when none is missing.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopAllWheatEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  private PopAllWheatEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAllWheatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAllWheatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled apart from inflation. attachToParent true adds the root to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.pop_all_wheat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAllWheatEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Checks run clContent, ivOne, ivThree, ivTwo, in that order, and id always holds the id of
    // the lookup in progress. If both ivThree and ivTwo were missing, the message would name
    // ivThree, since it is checked first.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivThree;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      // The constructor takes ivThree before ivTwo, matching the field order rather than the
      // numeric order of the names.
      return new PopAllWheatEmojiBinding((FrameLayout) rootView, clContent, ivOne, ivThree, ivTwo);
    }
    // Reached only by a break, so id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
