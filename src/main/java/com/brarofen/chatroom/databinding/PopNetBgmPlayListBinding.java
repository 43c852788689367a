/*
 * Binds the pop_net_bgm_play_list layout to typed fields. inflate builds the tree and hands its
 * top view to bind, which resolves four child ids in order and throws on the first one absent. The
 * root is a FrameLayout and serves both as getRoot's value and as flContent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopNetBgmPlayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the root rather than looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llPlayListBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSongCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private PopNetBgmPlayListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llPlayListBg, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSongCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llPlayListBg = llPlayListBg;
    this.recyclerView = recyclerView;
    this.tvSongCount = tvSongCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNetBgmPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNetBgmPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; attaching happens
    // next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_net_bgm_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNetBgmPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when all child views exist.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.llPlayListBg;
      LinearLayout llPlayListBg = ViewBindings.findChildViewById(rootView, id);
      if (llPlayListBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopNetBgmPlayListBinding((FrameLayout) rootView, flContent, llPlayListBg,
          recyclerView, tvSongCount, tvTitle);
    }
    // id still holds the lookup that failed; for instance, a missing recyclerView produces a
    // message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
