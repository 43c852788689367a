/*
 * Binds the item_java_post_my_reply layout, rooted at a ConstraintLayout, to ten typed view
 * fields. Either inflate overload inflates the layout and passes its root to bind. bind searches
 * the root's descendants for each id in field order and calls the private constructor only when
 * all ten are found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException, so a returned binding never has a null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaPostMyReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemCardPostPic;

  @NonNull
  public final ImageView itemCommentDelete;

  /**
   * itemLine is typed as plain View, so any widget with that id passes the lookup; the other
   * fields need views of their declared class or bind throws ClassCastException.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemPostDesc;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final TextView itemReplySymbol;

  @NonNull
  public final TextView itemReplyText;

  @NonNull
  public final TextView itemReplyUserName;

  @NonNull
  public final ImageView itemVideoPauseIcon;

  /**
   * Five parameters are TextView and three are ImageView, so a swapped argument in bind's call
   * still compiles. Their order must match the field list.
   */
  private ItemJavaPostMyReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemCardPostPic, @NonNull ImageView itemCommentDelete, @NonNull View itemLine,
      @NonNull TextView itemPostDesc, @NonNull ImageView itemPostPic, @NonNull TextView itemPostTime,
      @NonNull TextView itemReplySymbol, @NonNull TextView itemReplyText,
      @NonNull TextView itemReplyUserName, @NonNull ImageView itemVideoPauseIcon) {
    this.rootView = rootView;
    this.itemCardPostPic = itemCardPostPic;
    this.itemCommentDelete = itemCommentDelete;
    this.itemLine = itemLine;
    this.itemPostDesc = itemPostDesc;
    this.itemPostPic = itemPostPic;
    this.itemPostTime = itemPostTime;
    this.itemReplySymbol = itemReplySymbol;
    this.itemReplyText = itemReplyText;
    this.itemReplyUserName = itemReplyUserName;
    this.itemVideoPauseIcon = itemVideoPauseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root receives no LayoutParams from its layout attributes until the
   * caller adds it to a container.
   */
  @NonNull
  public static ItemJavaPostMyReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams, and attaching is done below so that bind gets the
    // layout root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_java_post_my_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMyReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if itemCardPostPic, itemCommentDelete and itemLine are found but itemPostDesc is
    // not, the break leaves id equal to R.id.itemPostDesc, which the message below names.
    missingId: {
      id = R.id.itemCardPostPic;
      CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPostPic == null) {
        break missingId;
      }

      id = R.id.itemCommentDelete;
      ImageView itemCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentDelete == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.itemPostDesc;
      TextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostPic;
      ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPostPic == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.itemReplySymbol;
      TextView itemReplySymbol = ViewBindings.findChildViewById(rootView, id);
      if (itemReplySymbol == null) {
        break missingId;
      }

      id = R.id.itemReplyText;
      TextView itemReplyText = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyText == null) {
        break missingId;
      }

      id = R.id.itemReplyUserName;
      TextView itemReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyUserName == null) {
        break missingId;
      }

      id = R.id.itemVideoPauseIcon;
      ImageView itemVideoPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPauseIcon == null) {
        break missingId;
      }

      return new ItemJavaPostMyReplyBinding((ConstraintLayout) rootView, itemCardPostPic,
          itemCommentDelete, itemLine, itemPostDesc, itemPostPic, itemPostTime, itemReplySymbol,
          itemReplyText, itemReplyUserName, itemVideoPauseIcon);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
