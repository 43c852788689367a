/*
 * Binds the group_layout_txc_rec_rank_item layout, whose ConstraintLayout root holds four required
 * children, to typed fields. inflate adds the root to a parent only when asked and then calls
 * bind, which resolves the children in order and throws on the first one missing. The root is
 * exposed twice, privately through getRoot and publicly as the rootView field, and both refer to
 * the same view object.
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

import pl.droidsonroids.gif.GifImageView;

public final class GroupLayoutTxcRecRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final GifImageView ivTag;

  /**
   * Same object as rootLayout, taken from a cast in bind rather than an id lookup, so it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRankTitle;

  private GroupLayoutTxcRecRankItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivMore, @NonNull GifImageView ivTag, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvMore, @NonNull TextView tvRankTitle) {
    this.rootLayout = rootLayout;
    this.ivMore = ivMore;
    this.ivTag = ivTag;
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvRankTitle = tvRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GroupLayoutTxcRecRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcRecRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.group_layout_txc_rec_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcRecRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivTag;
      GifImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, since this field refers to the root view
      // itself; a root of another type fails with ClassCastException before tvMore is looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRankTitle;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      return new GroupLayoutTxcRecRankItemBinding((ConstraintLayout) rootView, ivMore, ivTag,
          rootView_, tvMore, tvRankTitle);
    }
    // id holds whichever lookup failed, e.g. R.id.tvMore when ivMore and ivTag were found but
    // tvMore was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
