/*
 * Binds the views of the uc_pop_protocol_sure_text layout to typed fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds two TextViews and two RoundTextViews
 * by id and returns a binding holding them, or throws when one is absent. Callers show the tree
 * through getRoot and use the public fields.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcPopProtocolSureTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RoundTextView tvNotSure;

  @NonNull
  public final RoundTextView tvSure;

  private UcPopProtocolSureTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull RoundTextView tvNotSure,
      @NonNull RoundTextView tvSure) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvNotSure = tvNotSure;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopProtocolSureTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopProtocolSureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, so bind
    // always receives that root. Here parent only supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.uc_pop_protocol_sure_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopProtocolSureTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Checks run in field order. If tv_content and tv_hint exist but tvNotSure does not, the
      // block is left with id = R.id.tvNotSure, tv_sure is never looked up, and the message names
      // only tvNotSure.
      id = R.id.tvNotSure;
      RoundTextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      RoundTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, which is why every field can be NonNull. A
      // root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new UcPopProtocolSureTextBinding((RelativeLayout) rootView, tvContent, tvHint,
          tvNotSure, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
