/*
 * Wraps the item_lol_release_labe layout, a LinearLayout root with one TextView. inflate builds
 * the tree and hands it to bind, which finds the label by id. The root is exposed both as
 * getRoot() and as llItemContent, so the two always refer to the same view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemLolReleaseLabeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvLabel;

  private ItemLolReleaseLabeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llItemContent = llItemContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLolReleaseLabeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLolReleaseLabeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.item_lol_release_labe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLolReleaseLabeBinding bind(@NonNull View rootView) {
    // The root view itself is the content layout.
    LinearLayout llItemContent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemLolReleaseLabeBinding((LinearLayout) rootView, llItemContent, tvLabel);
    }
    // Reached only when tv_label is absent below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
