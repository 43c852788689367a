/*
 * Wraps an inflated layout_lineup_comment view tree so callers reach its recycler view, refresh
 * layout and comment-sum text view through typed final fields instead of repeated id lookups. Both
 * inflate overloads end in bind. bind looks up each required child under the given root and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;

/**
 * A view binding for layouts/layout_lineup_comment.xml.
 */
public final class LayoutLineupCommentBinding implements ViewBinding {
  /**
   * Private and typed as RoundLinearLayout; callers reach it only through getRoot, whose covariant
   * return type spares them a cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllCommentSum;

  private LayoutLineupCommentBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAllCommentSum) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAllCommentSum = tvAllCommentSum;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. The next step attaches only when asked, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_lineup_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupCommentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to one shared throw. Because id always holds the id last tried,
    // the message names the first missing view in lookup order, e.g. recyclerView before
    // refreshLayout.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAllCommentSum;
      TextView tvAllCommentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCommentSum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundLinearLayout; any other root throws
      // ClassCastException here.
      return new LayoutLineupCommentBinding((RoundLinearLayout) rootView, recyclerView,
          refreshLayout, tvAllCommentSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
