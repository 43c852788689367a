/*
 * Binds the item layout cl_item_search_line_up, whose root is a ConstraintLayout, to typed fields
 * for that root and seven required descendants, including a RecyclerView and two RoundLinearLayout
 * views. Either inflate overload creates the tree and calls bind, which casts the root, then
 * resolves each child by ID and throws on the first one missing. bind only finds the views; it
 * sets no adapter, layout manager or listeners, which callers must add afterwards.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.commonlist.R;

public final class ClItemSearchLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout clLineUpRoot;

  @NonNull
  public final ImageView ivHeroLevel;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final RoundLinearLayout llHot;

  /**
   * Only located here; it has no adapter or layout manager until a caller sets them.
   */
  @NonNull
  public final RecyclerView rvMainHeroes;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLineupTitle;

  @NonNull
  public final View viewClick;

  private ClItemSearchLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLineUpRoot, @NonNull ImageView ivHeroLevel,
      @NonNull RoundLinearLayout llCopyCode, @NonNull RoundLinearLayout llHot,
      @NonNull RecyclerView rvMainHeroes, @NonNull TextView tvHot, @NonNull TextView tvLineupTitle,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.clLineUpRoot = clLineUpRoot;
    this.ivHeroLevel = ivHeroLevel;
    this.llCopyCode = llCopyCode;
    this.llHot = llHot;
    this.rvMainHeroes = rvMainHeroes;
    this.tvHot = tvHot;
    this.tvLineupTitle = tvLineupTitle;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so a given parent only supplies LayoutParams and bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.cl_item_search_line_up, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchLineUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before missing IDs are checked.
      ConstraintLayout clLineUpRoot = (ConstraintLayout) rootView;

      // Each step records its ID in id first; the first absent view ends the search, so only one
      // missing ID is ever reported.
      id = R.id.ivHeroLevel;
      ImageView ivHeroLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroLevel == null) {
        break missingId;
      }

      id = R.id.llCopyCode;
      RoundLinearLayout llCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (llCopyCode == null) {
        break missingId;
      }

      id = R.id.llHot;
      RoundLinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.rvMainHeroes;
      RecyclerView rvMainHeroes = ViewBindings.findChildViewById(rootView, id);
      if (rvMainHeroes == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvLineupTitle;
      TextView tvLineupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupTitle == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ClItemSearchLineUpBinding((ConstraintLayout) rootView, clLineUpRoot, ivHeroLevel,
          llCopyCode, llHot, rvMainHeroes, tvHot, tvLineupTitle, viewClick);
    }
    // getResourceName turns the ID into package:type/entry form; for example, a missing
    // rvMainHeroes gives a message ending in id/rvMainHeroes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
