/*
 * Binds the xpop_mima layout, rooted in a RelativeLayout, to typed fields for one EditText and
 * five TextViews, with the root itself exposed as rlAll. Both inflate overloads create the layout
 * and pass its root to bind. bind finds each child in order and returns a complete instance, or
 * throws an exception naming the first missing id. The structure matches the edit variant above
 * with fewer views: there is no rlShenshu, tvHint, tvOne or tvTwo.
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

public final class XpopMimaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMima;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvMimaFour;

  @NonNull
  public final TextView tvMimaOne;

  @NonNull
  public final TextView tvMimaThree;

  @NonNull
  public final TextView tvMimaTwo;

  @NonNull
  public final TextView tvTital;

  private XpopMimaBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMima,
      @NonNull RelativeLayout rlAll, @NonNull TextView tvMimaFour, @NonNull TextView tvMimaOne,
      @NonNull TextView tvMimaThree, @NonNull TextView tvMimaTwo, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.etMima = etMima;
    this.rlAll = rlAll;
    this.tvMimaFour = tvMimaFour;
    this.tvMimaOne = tvMimaOne;
    this.tvMimaThree = tvMimaThree;
    this.tvMimaTwo = tvMimaTwo;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopMimaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopMimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false so the inflated root is returned; attaching is done
    // separately below when asked.
    View root = inflater.inflate(R.layout.xpop_mima, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopMimaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id; the return inside is reached only
    // when all lookups succeed.
    missingId: {
      id = R.id.et_mima;
      EditText etMima = ViewBindings.findChildViewById(rootView, id);
      if (etMima == null) {
        break missingId;
      }

      // The root doubles as rlAll; the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      RelativeLayout rlAll = (RelativeLayout) rootView;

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

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      return new XpopMimaBinding((RelativeLayout) rootView, etMima, rlAll, tvMimaFour, tvMimaOne,
          tvMimaThree, tvMimaTwo, tvTital);
    }
    // The message carries the full resource name, for example package:id/tv_tital when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
