/*
 * Holds the uc_activity_bind_game_list layout: a ConstraintLayout root with seven children,
 * including an EmptyStatusView, a SmartRefreshLayout and a RecyclerView. inflate creates the view
 * tree and hands it to bind. bind looks up each id below the root and either returns a fully
 * filled instance or throws on the first id it does not find. Views are found by id anywhere under
 * the root, so their nesting inside one another does not affect the lookups.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcActivityBindGameListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are all descendants of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private UcActivityBindGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivToolbarBack,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivToolbarBack = ivToolbarBack;
    this.rlToolbar = rlToolbar;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityBindGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that attaching is done here or not at all; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.uc_activity_bind_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes last, so the view is already in parent if a lookup then fails.
    return bind(root);
  }

  @NonNull
  public static UcActivityBindGameListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // findChildViewById returns its result cast to the local's declared type, so an id that is on
    // a view of an unrelated class fails with ClassCastException rather than reaching this block's
    // missing-view path.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // SmartRefreshLayout is a third-party widget; the lookup only needs a view of that class or
      // a subclass with this id.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      // Built only after the seventh lookup succeeds; the root must be a ConstraintLayout or this
      // cast throws.
      return new UcActivityBindGameListBinding((ConstraintLayout) rootView, emptyStatusView,
          ivToolbarBack, rlToolbar, rvList, smartRefresh, tvTitle, tvToolbarRight);
    }
    // The first missing id, for example rvList when smartRefresh is also absent, is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
