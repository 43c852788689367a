/*
 * Binds the fragment_group_txc_new_line_up layout, whose ConstraintLayout root holds a
 * SmartRefreshLayout, a line-up RecyclerView, a loading container with a GIF icon and an empty
 * status view. inflate creates the tree and passes its root to bind. bind looks up the five
 * children in order and either builds the binding or throws, naming the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroupTxcNewLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final GifImageView ivIcon;

  /**
   * The refresh layout here is named refreshLoadMore, unlike refreshFlush in the home binding,
   * because field names mirror layout ids only.
   */
  @NonNull
  public final SmartRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvLineUpList;

  private FragmentGroupTxcNewLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout flLoading,
      @NonNull GifImageView ivIcon, @NonNull SmartRefreshLayout refreshLoadMore,
      @NonNull RecyclerView rvLineUpList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.ivIcon = ivIcon;
    this.refreshLoadMore = refreshLoadMore;
    this.rvLineUpList = rvLineUpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent.
    // When attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failed id, skipping the
    // constructor call and reaching the throw.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // Snake-case id; the field ivIcon is its camel-case form.
      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.refreshLoadMore;
      SmartRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rvLineUpList;
      RecyclerView rvLineUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUpList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentGroupTxcNewLineUpBinding((ConstraintLayout) rootView, emptyStatusView,
          flLoading, ivIcon, refreshLoadMore, rvLineUpList);
    }
    // Resolves the numeric id to its resource name so the exception message shows the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
