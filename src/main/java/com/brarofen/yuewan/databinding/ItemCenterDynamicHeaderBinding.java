/*
 * Binds the center dynamic header item layout, whose RelativeLayout root holds one required image.
 * inflate builds the view with attachToRoot false, adds it to the parent by hand only when asked,
 * then passes it to bind. bind checks for the image by id and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemCenterDynamicHeaderBinding#inflate} or {@link
 * ItemCenterDynamicHeaderBinding#bind(View)}.
 */
public final class ItemCenterDynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bjzlTitleimg;

  @NonNull
  public final RelativeLayout layout_2;

  private ItemCenterDynamicHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bjzlTitleimg, @NonNull RelativeLayout layout_2) {
    this.rootView = rootView;
    this.bjzlTitleimg = bjzlTitleimg;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_center_dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterDynamicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bjzl_titleimg;
      ImageView bjzlTitleimg = ViewBindings.findChildViewById(rootView, id);
      if (bjzlTitleimg == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root behind getRoot and once as layout_2, so
      // both refer to the same RelativeLayout. A root of another type fails this cast.
      return new ItemCenterDynamicHeaderBinding((RelativeLayout) rootView, bjzlTitleimg,
          (RelativeLayout) rootView);
    }
    // This is reached only through the break above, so id still holds the image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
