/*
 * Binds the twelve child views of the pop_layout_hero_info layout to typed final fields, including
 * a Barrier, a LabelHeroFlowLayout and a plain View named viewLine. Inflate builds the view tree
 * and hands the root to bind; bind can also be called directly on a root inflated elsewhere. Each
 * id is looked up in turn, and the first one not found aborts with an exception naming it, so a
 * returned instance always has all twelve fields set.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundImageView;
import com.brarofen.group.R;
import com.brarofen.post.view.LabelHeroFlowLayout;

public final class PopLayoutHeroInfoBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the narrowed RoundConstraintLayout type produced by the cast
   * in bind.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, yet it is still found by id like any other child, and a missing one
   * fails bind the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundFrameLayout flHeroFee;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LabelHeroFlowLayout flowLayout;

  @NonNull
  public final RoundImageView ivHero;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final ImageView ivSkill;

  @NonNull
  public final TextView tvHeroFee;

  @NonNull
  public final TextView tvHeroName;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvSkillDesc;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, and only after every argument was found non-null.
   */
  private PopLayoutHeroInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RoundFrameLayout flHeroFee, @NonNull FrameLayout flTop,
      @NonNull LabelHeroFlowLayout flowLayout, @NonNull RoundImageView ivHero,
      @NonNull ImageView ivPopClose, @NonNull ImageView ivSkill, @NonNull TextView tvHeroFee,
      @NonNull TextView tvHeroName, @NonNull TextView tvSkill, @NonNull TextView tvSkillDesc,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flHeroFee = flHeroFee;
    this.flTop = flTop;
    this.flowLayout = flowLayout;
    this.ivHero = ivHero;
    this.ivPopClose = ivPopClose;
    this.ivSkill = ivSkill;
    this.tvHeroFee = tvHeroFee;
    this.tvHeroName = tvHeroName;
    this.tvSkill = tvSkill;
    this.tvSkillDesc = tvSkillDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no parent layout params to
   * resolve against.
   */
  @NonNull
  public static PopLayoutHeroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHeroInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true; the parent only supplies
    // layout params, and addView does the attaching next.
    View root = inflater.inflate(R.layout.pop_layout_hero_info, parent, false);
    // A true attachToParent needs a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHeroInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Labeled block: any break jumps past the return at its end straight to the exception code.
    missingId: {
      id = R.id.barrier;
      // ViewBindings.findChildViewById searches the root's children rather than the root itself,
      // and returns null when the id is absent.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flHeroFee;
      RoundFrameLayout flHeroFee = ViewBindings.findChildViewById(rootView, id);
      if (flHeroFee == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      LabelHeroFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivHero;
      RoundImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.ivSkill;
      ImageView ivSkill = ViewBindings.findChildViewById(rootView, id);
      if (ivSkill == null) {
        break missingId;
      }

      id = R.id.tvHeroFee;
      TextView tvHeroFee = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroFee == null) {
        break missingId;
      }

      id = R.id.tvHeroName;
      TextView tvHeroName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroName == null) {
        break missingId;
      }

      id = R.id.tvSkill;
      TextView tvSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill == null) {
        break missingId;
      }

      id = R.id.tvSkillDesc;
      TextView tvSkillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's root is some other class.
      return new PopLayoutHeroInfoBinding((RoundConstraintLayout) rootView, barrier, flHeroFee,
          flTop, flowLayout, ivHero, ivPopClose, ivSkill, tvHeroFee, tvHeroName, tvSkill,
          tvSkillDesc, viewLine);
    }
    // id holds the last value assigned, which is the lookup that failed: with barrier and viewLine
    // both absent, it names barrier, the first tried.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so the message shows the full resource
    // name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
