/*
 * Holds typed references to the views of the layout_lineup_video tree: a card with a background
 * image, a recycler list and a title text. Either inflate overload inflates the layout and passes
 * the new root to bind, while bind on its own wraps a tree the caller already has. bind resolves
 * each child by id once and stores it in a final field, so later reads are plain field accesses. A
 * missing child stops construction with an exception instead of leaving a null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * View binding for {@code R.layout.layout_lineup_video}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutLineupVideoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CardView cardVideoBg;

  @NonNull public final ImageView ivVideoBg;

  @NonNull public final RecyclerView recycler;

  @NonNull public final TextView tvHeroesTitle;

  private LayoutLineupVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideoBg, @NonNull ImageView ivVideoBg, @NonNull RecyclerView recycler,
      @NonNull TextView tvHeroesTitle) {
    this.rootView = rootView;
    this.cardVideoBg = cardVideoBg;
    this.ivVideoBg = ivVideoBg;
    this.recycler = recycler;
    this.tvHeroesTitle = tvHeroesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the root itself rather than the parent, while
    // parent can still supply layout params; attaching is done by hand below, and a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_lineup_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the last id tried, so a break reports exactly the view not found: if cardVideoBg
    // exists but ivVideoBg does not, the block exits with id == R.id.ivVideoBg and recycler and
    // tvHeroesTitle are never looked up.
    missingId: {
      id = R.id.cardVideoBg;
      CardView cardVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoBg == null) {
        break missingId;
      }

      id = R.id.ivVideoBg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvHeroesTitle;
      TextView tvHeroesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroesTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast throws ClassCastException if the
      // passed root is not a ConstraintLayout.
      return new LayoutLineupVideoBinding((ConstraintLayout) rootView, cardVideoBg, ivVideoBg,
          recycler, tvHeroesTitle);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
