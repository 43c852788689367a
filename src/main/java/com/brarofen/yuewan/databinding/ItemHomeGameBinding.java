/*
 * Binds the item_home_game layout: a RelativeLayout root that is also exposed as rlMain, a title
 * area, a RecyclerView and two further views. bind resolves five IDs in order and takes rlMain
 * from the root without a lookup. The binding sets up nothing on the RecyclerView. Callers still
 * have to give it whatever it needs to show items. The first ID that cannot be found is reported
 * through a NullPointerException.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemHomeGameBinding implements ViewBinding {
  /**
   * The same object as rlMain, kept private behind getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemMore;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTital;

  /**
   * Handed over as found. No adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvItemRecycler;

  @NonNull
  public final TextView tvItemTital;

  @NonNull
  public final View viewTop;

  private ItemHomeGameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlItemMore,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlTital,
      @NonNull RecyclerView rvItemRecycler, @NonNull TextView tvItemTital,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.rlItemMore = rlItemMore;
    this.rlMain = rlMain;
    this.rlTital = rlTital;
    this.rvItemRecycler = rvItemRecycler;
    this.tvItemTital = tvItemTital;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params. The root is added to it only through the addView
    // below.
    View root = inflater.inflate(R.layout.item_home_game, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup, so a failure can be turned into a resource name after
    // the block.
    int id;
    missingId: {
      id = R.id.rl_item_more;
      // Runs first. If it fails, id is R.id.rl_item_more and no other lookup takes place.
      RelativeLayout rlItemMore = ViewBindings.findChildViewById(rootView, id);
      if (rlItemMore == null) {
        break missingId;
      }

      // The root is cast and reused here, between the lookups. It cannot trigger the missing-view
      // path, but a root of another type throws ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_tital;
      RelativeLayout rlTital = ViewBindings.findChildViewById(rootView, id);
      if (rlTital == null) {
        break missingId;
      }

      id = R.id.rv_item_recycler;
      // The result is assigned to RecyclerView without a check, so a view of another class under
      // this ID throws ClassCastException here.
      RecyclerView rvItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRecycler == null) {
        break missingId;
      }

      id = R.id.tv_item_tital;
      TextView tvItemTital = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast a second time for the private field. This is the same object already held
      // as rlMain.
      return new ItemHomeGameBinding((RelativeLayout) rootView, rlItemMore, rlMain, rlTital,
          rvItemRecycler, tvItemTital, viewTop);
    }
    // Reached only after a break, so the name is that of the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
