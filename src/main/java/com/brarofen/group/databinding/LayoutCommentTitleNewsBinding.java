/*
 * Binds the layout_comment_title_news layout. inflate creates the view tree and hands its
 * LinearLayout root to bind, which locates an ImageView, a LinearLayout and a TextView by id and
 * stores them in final fields. llCommentTitle is not searched for; it is the root itself. If any
 * id is absent, bind throws a NullPointerException with that id's name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutCommentTitleNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommentSort;

  @NonNull
  public final LinearLayout llCommentSort;

  @NonNull
  public final LinearLayout llCommentTitle;

  @NonNull
  public final TextView tvCommentTitle;

  private LayoutCommentTitleNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommentSort, @NonNull LinearLayout llCommentSort,
      @NonNull LinearLayout llCommentTitle, @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.ivCommentSort = ivCommentSort;
    this.llCommentSort = llCommentSort;
    this.llCommentTitle = llCommentTitle;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentTitleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentTitleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, when requested, is done by addView
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_title_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentTitleNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups stop at the first null, so if ll_comment_sort and tv_comment_title are both
      // absent, only ll_comment_sort is reported.
      id = R.id.iv_comment_sort;
      ImageView ivCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSort == null) {
        break missingId;
      }

      id = R.id.ll_comment_sort;
      LinearLayout llCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSort == null) {
        break missingId;
      }

      // The root is cast and reused, so this value always equals getRoot. The cast throws
      // ClassCastException if the root is not a LinearLayout, after the two lookups above.
      LinearLayout llCommentTitle = (LinearLayout) rootView;

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      return new LayoutCommentTitleNewsBinding((LinearLayout) rootView, ivCommentSort, llCommentSort,
          llCommentTitle, tvCommentTitle);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
