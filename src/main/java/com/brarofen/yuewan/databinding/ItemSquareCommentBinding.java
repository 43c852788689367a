/*
 * Binds the single TextView of the item_square_comment layout, inside a RelativeLayout root.
 * inflate builds the tree and passes its root to bind, and bind returns an instance only if
 * tv_item_comment is found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemSquareCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemComment;

  private ItemSquareCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemComment) {
    this.rootView = rootView;
    this.tvItemComment = tvItemComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_square_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareCommentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block early is a missing tv_item_comment, which
    // the code below reports.
    missingId: {
      id = R.id.tv_item_comment;
      TextView tvItemComment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemComment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemSquareCommentBinding((RelativeLayout) rootView, tvItemComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
