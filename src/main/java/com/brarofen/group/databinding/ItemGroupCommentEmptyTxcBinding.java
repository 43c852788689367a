/*
 * Gives typed access to the item_group_comment_empty_txc layout, whose LinearLayout root doubles
 * as the content container and holds one text view. The inflate overloads create the tree and
 * delegate to bind. bind looks up the text view and throws if it is absent, so a returned binding
 * always has both fields set.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGroupCommentEmptyTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvEmpty;

  private ItemGroupCommentEmptyTxcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCommentEmptyTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCommentEmptyTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_comment_empty_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCommentEmptyTxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContent and the root are the same view; only tvEmpty is looked up, and a root that is
      // not a LinearLayout fails at this cast.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ItemGroupCommentEmptyTxcBinding((LinearLayout) rootView, llContent, tvEmpty);
    }
    // Only reached when tvEmpty is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
