/*
 * Holds typed references into R.layout.uc_layout_user_info, which shows paired title and value
 * TextViews for constellation and interest plus a heading. Both inflate overloads end in bind.
 * bind checks the five ids one after another and throws on the first one missing, so a partial
 * layout never yields a binding.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcLayoutUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvConstellationTitle;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvInterestTitle;

  @NonNull
  public final TextView tvTitle;

  private UcLayoutUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull TextView tvConstellation,
      @NonNull TextView tvConstellationTitle, @NonNull TextView tvInterest,
      @NonNull TextView tvInterestTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.tvConstellation = tvConstellation;
    this.tvConstellationTitle = tvConstellationTitle;
    this.tvInterest = tvInterest;
    this.tvInterestTitle = tvInterestTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; LayoutParams from the root's layout_ attributes are not
    // generated because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater. The parent still lets the
    // inflater size the root's LayoutParams, but it must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.uc_layout_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutUserInfoBinding bind(@NonNull View rootView) {
    ConstraintLayout rootView_;
    int id;
    missingId: {
      // Casting first means a root of any other type throws ClassCastException before a single id
      // is searched.
      rootView_ = (ConstraintLayout) rootView;
      id = R.id.tv_constellation;
      // findChildViewById searches below the root and returns null when nothing carries the id; a
      // null leaves the block with id still set to this one.
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_constellation_title;
      TextView tvConstellationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationTitle == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_interest_title;
      TextView tvInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is passed twice, once as the binding's
      // root and once as clUserInfo.
      return new UcLayoutUserInfoBinding((ConstraintLayout) rootView, rootView_, tvConstellation,
          tvConstellationTitle, tvInterest, tvInterestTitle, tvTitle);
    }
    // id holds the first lookup that came back null, so a missing tv_interest gives a message
    // ending in ":id/tv_interest".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
