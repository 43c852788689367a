/*
 * Binds the item_second_comment_text layout, a RelativeLayout root around one required TextView.
 * Both inflate overloads hand the inflated root to bind, which returns the holder if
 * tv_item_second_comment is found and otherwise throws with that id's resource name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemSecondCommentTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child field; bind guarantees it is non-null in any instance.
   */
  @NonNull
  public final TextView tvItemSecondComment;

  private ItemSecondCommentTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemSecondComment) {
    this.rootView = rootView;
    this.tvItemSecondComment = tvItemSecondComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so the return value is the root itself; needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_second_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondCommentTextBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.tv_item_second_comment;
      TextView tvItemSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSecondComment == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemSecondCommentTextBinding((RelativeLayout) rootView, tvItemSecondComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
