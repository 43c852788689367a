/*
 * Binds the item_release_first_labes layout, a LinearLayout root holding an image, a label text
 * and a RelativeLayout container. bind resolves these three ids in order and throws on the first
 * missing one, so both inflate overloads either yield a fully populated holder or fail.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemReleaseFirstLabesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrableLeft;

  /**
   * Holds a TextView even though the field and id start with iv; bind requires the view at
   * iv_label to be a TextView.
   */
  @NonNull
  public final TextView ivLabel;

  @NonNull
  public final RelativeLayout rlParent;

  private ItemReleaseFirstLabesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrableLeft, @NonNull TextView ivLabel, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.ivDrableLeft = ivDrableLeft;
    this.ivLabel = ivLabel;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseFirstLabesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseFirstLabesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params at this step; it is used for addView solely
    // when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.item_release_first_labes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseFirstLabesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.iv_drable_left;
      ImageView ivDrableLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDrableLeft == null) {
        break missingId;
      }

      id = R.id.iv_label;
      TextView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      return new ItemReleaseFirstLabesBinding((LinearLayout) rootView, ivDrableLeft, ivLabel,
          rlParent);
    }
    // getResourceName needs id to exist in the app's resources, which holds here since every id
    // came from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
