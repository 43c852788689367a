/*
 * Binds the layout_lineup_main_heroes layout, whose ConstraintLayout root holds two
 * RoundLinearLayout rows, a RecyclerView, a SecondLineIndentTextView title and a TextView.
 * Instances come only from the static factories: inflate creates the tree and forwards it to bind,
 * and bind looks up the five children in a fixed order. bind stops at the first missing one, so a
 * binding never exists with an unset field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;
import com.brarofen.post.view.SecondLineIndentTextView;

public final class LayoutLineupMainHeroesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final RoundLinearLayout llHot;

  @NonNull
  public final RecyclerView rvMainHeroes;

  @NonNull
  public final SecondLineIndentTextView tvHeroesTitle;

  @NonNull
  public final TextView tvHot;

  private LayoutLineupMainHeroesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout llCopyCode, @NonNull RoundLinearLayout llHot,
      @NonNull RecyclerView rvMainHeroes, @NonNull SecondLineIndentTextView tvHeroesTitle,
      @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.llCopyCode = llCopyCode;
    this.llHot = llHot;
    this.rvMainHeroes = rvMainHeroes;
    this.tvHeroesTitle = tvHeroesTitle;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupMainHeroesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupMainHeroesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the inflated
    // root, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_lineup_main_heroes, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupMainHeroesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.llCopyCode;
      // id is assigned before each lookup, so a break leaves it naming exactly the view that
      // failed. For example, with llHot absent, llCopyCode is found, id becomes R.id.llHot, and
      // the exception message ends in id/llHot.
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

      id = R.id.tvHeroesTitle;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a SecondLineIndentTextView throws ClassCastException here rather than producing the
      // missing-view error.
      SecondLineIndentTextView tvHeroesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroesTitle == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the object that getRoot later returns.
      return new LayoutLineupMainHeroesBinding((ConstraintLayout) rootView, llCopyCode, llHot,
          rvMainHeroes, tvHeroesTitle, tvHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
