/*
 * Binds the pop_competition_ly layout. inflate creates the view tree, optionally attaches it to a
 * parent, and passes the root to bind. bind resolves a text and an SVGA cover by id before it
 * builds the binding. A missing id stops the lookups and becomes a NullPointerException that
 * carries that resource's name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class PopCompetitionLyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOp;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final SVGAImageView ivCover;

  private PopCompetitionLyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOp,
      @NonNull ConstraintLayout clContent, @NonNull SVGAImageView ivCover) {
    this.rootView = rootView;
    this.btnOp = btnOp;
    this.clContent = clContent;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCompetitionLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCompetitionLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root rather than
    // parent. The optional add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_competition_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCompetitionLyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOp;
      TextView btnOp = ViewBindings.findChildViewById(rootView, id);
      if (btnOp == null) {
        break missingId;
      }

      // clContent is not looked up by id. It is the root view itself, cast to ConstraintLayout, so
      // clContent and getRoot() return the same object. A root of another type fails here with
      // ClassCastException before ivCover is ever checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivCover;
      SVGAImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      return new PopCompetitionLyBinding((ConstraintLayout) rootView, btnOp, clContent, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
