/*
 * Binds the pop_layout_fetter_info layout. inflate builds the views from that resource, optionally
 * adds the root to a parent, and calls bind. bind resolves seven children by id, in this order: a
 * RoundFrameLayout, two images, a RecyclerView, two texts and a plain View. Only when all seven
 * are found is the binding built around the root, cast to RoundConstraintLayout. The first missing
 * id aborts with a NullPointerException naming it, so removing or renaming any of these ids in the
 * layout fails when bind runs, not later when a field is used.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.group.R;

public final class PopLayoutFetterInfoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flTop;

  @NonNull
  public final ImageView ivFetter;

  @NonNull
  public final ImageView ivPopClose;

  /**
   * Found by id only. This binding sets no adapter or layout manager, so the caller has to supply
   * both before the list shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFetter;

  @NonNull
  public final TextView tvFetterDesc;

  /**
   * Held as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View viewLine;

  private PopLayoutFetterInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundFrameLayout flTop, @NonNull ImageView ivFetter, @NonNull ImageView ivPopClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFetter,
      @NonNull TextView tvFetterDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivFetter = ivFetter;
    this.ivPopClose = ivPopClose;
    this.recyclerView = recyclerView;
    this.tvFetter = tvFetter;
    this.tvFetterDesc = tvFetterDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutFetterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutFetterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, instead of parent. The
    // manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_layout_fetter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutFetterInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before it searches, so on failure id holds the missing one. For
    // example, a layout without tvFetterDesc passes the first five checks, reports tvFetterDesc,
    // and never reaches viewLine.
    missingId: {
      id = R.id.flTop;
      RoundFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivFetter;
      ImageView ivFetter = ViewBindings.findChildViewById(rootView, id);
      if (ivFetter == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFetter;
      TextView tvFetter = ViewBindings.findChildViewById(rootView, id);
      if (tvFetter == null) {
        break missingId;
      }

      id = R.id.tvFetterDesc;
      TextView tvFetterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFetterDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs after all seven lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new PopLayoutFetterInfoBinding((RoundConstraintLayout) rootView, flTop, ivFetter,
          ivPopClose, recyclerView, tvFetter, tvFetterDesc, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
