/*
 * Binds the four child views of pop_layout_txc_season_tag_change to final fields: a top
 * FrameLayout, a close image, a RecyclerView and a RoundTextView. Inflate creates the tree and
 * hands the root to bind. Bind resolves each id in turn and throws on the first missing one, so a
 * returned instance has all four fields set.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopLayoutTxcSeasonTagChangeBinding implements ViewBinding {
  /**
   * getRoot exposes it as RoundConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivPopClose;

  /**
   * Only the view is bound; no adapter or layout manager is set up in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvChange;

  private PopLayoutTxcSeasonTagChangeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivPopClose,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView tvChange) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivPopClose = ivPopClose;
    this.recyclerView = recyclerView;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.pop_layout_txc_season_tag_change, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutTxcSeasonTagChangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // A break skips the return at the block's end and reaches the exception code.
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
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

      id = R.id.tvChange;
      RoundTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // Reached only once all four views are found; a root of another class throws
      // ClassCastException on this cast.
      return new PopLayoutTxcSeasonTagChangeBinding((RoundConstraintLayout) rootView, flTop,
          ivPopClose, recyclerView, tvChange);
    }
    // id is the failed lookup: with recyclerView and tvChange both absent, it reports
    // recyclerView, which is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
