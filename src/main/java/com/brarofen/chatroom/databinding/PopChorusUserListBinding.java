/*
 * Binds the pop_chorus_user_list layout, with a FrameLayout root, to an ImageView, a RecyclerView
 * and a TextView. Factory calls inflate the layout and hand the root to bind. bind finds each
 * child by id in order, throwing at the first one missing, and otherwise builds the binding
 * through the private constructor.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopChorusUserListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRankingTitle;

  private PopChorusUserListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvRankingTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvRankingTitle = tvRankingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChorusUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies null and false, so the result is an unattached tree without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChorusUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept detached. The root is added to parent afterwards when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_chorus_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChorusUserListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivClose, recyclerView, tvRankingTitle. A null result breaks out with id still
    // naming that child, so a layout lacking recyclerView reports recyclerView even if
    // tvRankingTitle is also absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRankingTitle;
      TextView tvRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PopChorusUserListBinding((FrameLayout) rootView, ivClose, recyclerView,
          tvRankingTitle);
    }
    // Only the first missing id reaches this line, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
