/*
 * Wraps the nim_item_system_msg_txt_title layout: a RelativeLayout root with an avatar ImageView,
 * a LinearLayout llLink, a RelativeLayout rlMsgContent, and TextViews for the link text, content,
 * time, title and subtitle. Both inflate overloads end in bind, which looks up all eight children
 * and either returns a fully populated binding or throws for the first one it cannot find. Fields
 * are final and set once in the private constructor, so a binding always refers to the views of
 * the tree it was bound to.
 */
package com.brarofen.nim.databinding;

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

import com.brarofen.nim.R;

public final class NimItemSystemMsgTxtTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final RelativeLayout rlMsgContent;

  @NonNull
  public final TextView tvClickLink;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvSubTitle;

  private NimItemSystemMsgTxtTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llLink,
      @NonNull RelativeLayout rlMsgContent, @NonNull TextView tvClickLink,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llLink = llLink;
    this.rlMsgContent = rlMsgContent;
    this.tvClickLink = tvClickLink;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the manual addView
    // afterwards gives the same attached result while keeping the root for bind, and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.nim_item_system_msg_txt_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order, and id is reassigned before each, so a break leaves it on
    // the missing view; e.g. if llLink is absent, the exception names llLink and the remaining six
    // views are never looked up.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llLink;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rlMsgContent;
      RelativeLayout rlMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgContent == null) {
        break missingId;
      }

      id = R.id.tvClickLink;
      TextView tvClickLink = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLink == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvMsgTitle;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null views; the root cast to
      // RelativeLayout throws ClassCastException for other root types.
      return new NimItemSystemMsgTxtTitleBinding((RelativeLayout) rootView, ivAvatar, llLink,
          rlMsgContent, tvClickLink, tvMsgContent, tvMsgTime, tvMsgTitle, tvSubTitle);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
