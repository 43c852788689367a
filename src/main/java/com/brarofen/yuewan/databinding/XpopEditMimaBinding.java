/*
 * Binds the xpop_edit_mima layout, whose root must be a RelativeLayout, to typed fields for one
 * EditText, a nested RelativeLayout and eight TextViews. Callers either inflate a fresh copy,
 * optionally adding it to a parent, or bind a root that is already inflated; both paths end in
 * bind. bind resolves every child in a fixed order and returns only a fully populated instance;
 * otherwise it throws an exception naming the first missing id. rlAll is not looked up: it is the
 * root itself, so rlAll and getRoot() return the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class XpopEditMimaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMima;

  /**
   * Same object as rootView; bind assigns it from the cast root instead of finding it by id.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlShenshu;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMimaFour;

  @NonNull
  public final TextView tvMimaOne;

  @NonNull
  public final TextView tvMimaThree;

  @NonNull
  public final TextView tvMimaTwo;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTwo;

  private XpopEditMimaBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMima,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlShenshu, @NonNull TextView tvHint,
      @NonNull TextView tvMimaFour, @NonNull TextView tvMimaOne, @NonNull TextView tvMimaThree,
      @NonNull TextView tvMimaTwo, @NonNull TextView tvOne, @NonNull TextView tvTital,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.etMima = etMima;
    this.rlAll = rlAll;
    this.rlShenshu = rlShenshu;
    this.tvHint = tvHint;
    this.tvMimaFour = tvMimaFour;
    this.tvMimaOne = tvMimaOne;
    this.tvMimaThree = tvMimaThree;
    this.tvMimaTwo = tvMimaTwo;
    this.tvOne = tvOne;
    this.tvTital = tvTital;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopEditMimaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater cannot build layout params from the root's layout_
    // attributes, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopEditMimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root rather than
    // parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.xpop_edit_mima, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopEditMimaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the throw below with id naming that view; the
    // return inside is reached only when every view was found.
    missingId: {
      // et_mima is checked before the root cast, so a missing et_mima is reported even when
      // rootView is not a RelativeLayout.
      id = R.id.et_mima;
      EditText etMima = ViewBindings.findChildViewById(rootView, id);
      if (etMima == null) {
        break missingId;
      }

      // bind throws ClassCastException here if rootView is not a RelativeLayout; this cast runs
      // only after etMima was found.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.rl_shenshu;
      RelativeLayout rlShenshu = ViewBindings.findChildViewById(rootView, id);
      if (rlShenshu == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_mima_four;
      TextView tvMimaFour = ViewBindings.findChildViewById(rootView, id);
      if (tvMimaFour == null) {
        break missingId;
      }

      id = R.id.tv_mima_one;
      TextView tvMimaOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMimaOne == null) {
        break missingId;
      }

      id = R.id.tv_mima_three;
      TextView tvMimaThree = ViewBindings.findChildViewById(rootView, id);
      if (tvMimaThree == null) {
        break missingId;
      }

      id = R.id.tv_mima_two;
      TextView tvMimaTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMimaTwo == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root is cast again for the typed rootView field, so rootView and rlAll end up
      // identical.
      return new XpopEditMimaBinding((RelativeLayout) rootView, etMima, rlAll, rlShenshu, tvHint,
          tvMimaFour, tvMimaOne, tvMimaThree, tvMimaTwo, tvOne, tvTital, tvTwo);
    }
    // id is the first lookup that failed; for example, it is rl_shenshu if et_mima was found but
    // rl_shenshu was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
