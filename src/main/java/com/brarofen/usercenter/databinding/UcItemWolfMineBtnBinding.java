/*
 * Exposes the ConstraintLayout root of uc_item_wolf_mine_btn and its four required children: a
 * Guideline, an ImageView, an SVGAImageView and a TextView. inflate inflates the layout detached,
 * attaches it only on request, and passes the root to bind. bind resolves guideline, ivIcon,
 * ivRedDot and tvTitle in turn and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcItemWolfMineBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a child view like any other, so it must exist under its ID or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SVGAImageView ivRedDot;

  @NonNull
  public final TextView tvTitle;

  private UcItemWolfMineBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull SVGAImageView ivRedDot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.ivRedDot = ivRedDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemWolfMineBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemWolfMineBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_item_wolf_mine_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given root, not parent, so the holder wraps the inflated row even when it has been
    // attached.
    return bind(root);
  }

  @NonNull
  public static UcItemWolfMineBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      // Looked up as SVGAImageView; another view class under this ID throws ClassCastException on
      // assignment.
      SVGAImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after every child has been found, so a missing child is reported
      // before a wrong root class.
      return new UcItemWolfMineBtnBinding((ConstraintLayout) rootView, guideline, ivIcon, ivRedDot,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
