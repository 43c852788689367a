/*
 * Wraps a RelativeLayout row from uc_item_user_gift_wall_group with an ImageView, an
 * SVGAImageView, a TextView and a RoundTextView. The root doubles as the public itemView field, so
 * only four of the five fields come from ID lookups. Construction goes through inflate or bind,
 * and bind checks ivGroup, ivRedDot, tvGroup and tvSuitAwad in that order, never building a
 * partial holder.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcItemUserGiftWallGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView: bind assigns the root itself here, so itemView and getRoot() refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final SVGAImageView ivRedDot;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final RoundTextView tvSuitAwad;

  private UcItemUserGiftWallGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull ImageView ivGroup, @NonNull SVGAImageView ivRedDot,
      @NonNull TextView tvGroup, @NonNull RoundTextView tvSuitAwad) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivGroup = ivGroup;
    this.ivRedDot = ivRedDot;
    this.tvGroup = tvGroup;
    this.tvSuitAwad = tvSuitAwad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemUserGiftWallGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemUserGiftWallGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate layout params for the root, while false keeps inflate
    // returning the row rather than the parent. addView then does the attaching when requested.
    View root = inflater.inflate(R.layout.uc_item_user_gift_wall_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemUserGiftWallGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A failing cast here throws before any lookup, so a wrong root class is reported ahead of
      // missing children.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      SVGAImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvSuitAwad;
      // The cast to RoundTextView happens at this assignment, so a view with this ID but of
      // another class throws ClassCastException.
      RoundTextView tvSuitAwad = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitAwad == null) {
        break missingId;
      }

      return new UcItemUserGiftWallGroupBinding((RelativeLayout) rootView, itemView, ivGroup,
          ivRedDot, tvGroup, tvSuitAwad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
