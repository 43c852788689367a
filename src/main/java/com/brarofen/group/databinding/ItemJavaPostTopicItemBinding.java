/*
 * Binds R.layout.item_java_post_topic_item, a ConstraintLayout root holding one image and two text
 * views, to typed fields. inflate builds the tree and passes its root to bind, which finds
 * ivImage, tvDesc and tvTopicHot in that order and throws on the first one missing, so no field of
 * a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaPostTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTopicHot;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private ItemJavaPostTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvDesc, @NonNull TextView tvTopicHot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTopicHot = tvTopicHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_java_post_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostTopicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If ivImage is found but tvDesc is not, id holds R.id.tvDesc at the break, tvTopicHot is
      // never searched for, and the exception names tvDesc.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicHot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      // The cast makes the root's class part of the contract: a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException after all three lookups pass.
      return new ItemJavaPostTopicItemBinding((ConstraintLayout) rootView, ivImage, tvDesc,
          tvTopicHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
