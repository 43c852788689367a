/*
 * Binds the cv_pop_service_item layout, whose root is a LinearLayout, to an image view and a text
 * view. inflate builds the tree and passes its root to bind, which looks up each child by id
 * before constructing the instance. A child that cannot be found stops construction with an
 * exception naming its id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvPopServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPopServiceType;

  @NonNull
  public final TextView tvPopServiceName;

  private CvPopServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPopServiceType, @NonNull TextView tvPopServiceName) {
    this.rootView = rootView;
    this.imgPopServiceType = imgPopServiceType;
    this.tvPopServiceName = tvPopServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPopServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPopServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the addView call below, so the
    // value returned is always the new root; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cv_pop_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPopServiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failed lookups break out here, keeping id at the failed lookup; with both children found,
    // the return below exits before the error path.
    missingId: {
      id = R.id.img_pop_service_type;
      ImageView imgPopServiceType = ViewBindings.findChildViewById(rootView, id);
      if (imgPopServiceType == null) {
        break missingId;
      }

      id = R.id.tv_pop_service_name;
      TextView tvPopServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopServiceName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the view passed to bind has another
      // type.
      return new CvPopServiceItemBinding((LinearLayout) rootView, imgPopServiceType,
          tvPopServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
