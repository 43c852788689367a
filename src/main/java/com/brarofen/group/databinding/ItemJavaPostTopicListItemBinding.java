/*
 * Binds R.layout.item_java_post_topic_list_item to typed fields for its card, three images and
 * three text views. The root is a RoundConstraintLayout rather than a plain ConstraintLayout, and
 * getRoot returns that type. inflate builds the tree and hands the root to bind, which looks up
 * seven ids in order and throws on the first one missing, so a returned binding has every field
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.group.R;

public final class ItemJavaPostTopicListItemBinding implements ViewBinding {
  /**
   * Declared as RoundConstraintLayout so the root's own methods can be reached through getRoot
   * without a cast; bind casts the given view to this type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicHot;

  private ItemJavaPostTopicListItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView ivComment, @NonNull ImageView ivHot,
      @NonNull ImageView ivImage, @NonNull TextView tvComment, @NonNull TextView tvTitle,
      @NonNull TextView tvTopicHot) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivComment = ivComment;
    this.ivHot = ivHot;
    this.ivImage = ivImage;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
    this.tvTopicHot = tvTopicHot;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Narrows the return type of the ViewBinding method, which Java allows for an override, so
    // code holding this binding gets the RoundConstraintLayout directly.
    return rootView;
  }

  @NonNull
  public static ItemJavaPostTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the item root is returned; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_java_post_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostTopicListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The layout id is the all-lowercase cardview, matched as is by the field name.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicHot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      // Runs only after all seven views were found; a root of any other class throws
      // ClassCastException here rather than the missing view error.
      return new ItemJavaPostTopicListItemBinding((RoundConstraintLayout) rootView, cardview,
          ivComment, ivHot, ivImage, tvComment, tvTitle, tvTopicHot);
    }
    // id still holds the failed lookup; for example a layout without tvComment gives a message
    // naming tvComment, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
