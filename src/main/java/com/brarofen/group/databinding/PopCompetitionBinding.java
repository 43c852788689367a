/*
 * Binds the pop_competition layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up a text, a
 * close image and an SVGA cover by id, and builds the binding only when all three are found. The
 * first absent id ends the lookups and becomes a NullPointerException that names that resource.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class PopCompetitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView ivCover;

  private PopCompetitionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOp,
      @NonNull ImageView ivClose, @NonNull SVGAImageView ivCover) {
    this.rootView = rootView;
    this.btnOp = btnOp;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater use the parent's layout parameters
    // but return the inflated root itself. With true it would return parent, and bind would then
    // search the wrong view. When attachToParent is true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.pop_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCompetitionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOp;
      TextView btnOp = ViewBindings.findChildViewById(rootView, id);
      if (btnOp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      SVGAImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded, so a root that is not a ConstraintLayout
      // passes all checks and only then fails with ClassCastException.
      return new PopCompetitionBinding((ConstraintLayout) rootView, btnOp, ivClose, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
