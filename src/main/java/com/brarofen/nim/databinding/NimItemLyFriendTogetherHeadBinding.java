/*
 * Wraps the nim_item_ly_friend_together_head layout: a RelativeLayout root with an ImageView ic
 * and a View itemLine. The inflate overloads produce the root view and pass it to bind, which
 * finds both children in the order ic then itemLine, so when both are absent the error reports ic.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class NimItemLyFriendTogetherHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final View itemLine;

  private NimItemLyFriendTogetherHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ic,
      @NonNull View itemLine) {
    this.rootView = rootView;
    this.ic = ic;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemLyFriendTogetherHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemLyFriendTogetherHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself; attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_item_ly_friend_together_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemLyFriendTogetherHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      return new NimItemLyFriendTogetherHeadBinding((RelativeLayout) rootView, ic, itemLine);
    }
    // Only reached when a lookup came back null; id still holds that view's id, which is resolved
    // to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
