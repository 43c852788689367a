/*
 * Binds a layout_lineup_dragon_road_info view tree to typed, final references: a card view, an
 * image view and three text views under a ConstraintLayout root. Callers either inflate a fresh
 * tree or pass an existing one to bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * A view binding for layouts/layout_lineup_dragon_road_info.xml.
 */
public final class LayoutLineupDragonRoadInfoBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cvPic and ivPic are separate fields, each filled by its own lookup in bind.
   */
  @NonNull
  public final CardView cvPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LayoutLineupDragonRoadInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPic, @NonNull ImageView ivPic, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPic = cvPic;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupDragonRoadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupDragonRoadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so attachment can be decided below. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_lineup_dragon_road_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupDragonRoadInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces five copies of the throw. Each break leaves id at the value that
    // failed. For example, if tvDesc and tvName were both absent, only tvDesc would be reported,
    // since it is looked up first.
    missingId: {
      id = R.id.cvPic;
      // A view that has this id but is not a CardView fails at this assignment with
      // ClassCastException, not with the missing-view error.
      CardView cvPic = ViewBindings.findChildViewById(rootView, id);
      if (cvPic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found, so the constructor receives no nulls. The root cast still
      // fails if the layout root is not a ConstraintLayout.
      return new LayoutLineupDragonRoadInfoBinding((ConstraintLayout) rootView, cvPic, ivPic,
          tvDesc, tvName, tvTitle);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
