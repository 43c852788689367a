/*
 * Wraps the item_java_release_labe layout, whose RoundLinearLayout root holds a single TextView.
 * inflate builds the tree and passes it to bind, which finds the label by id. The root is exposed
 * twice, as getRoot() and as llItemContent, so both always refer to the same view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;

public final class ItemJavaReleaseLabeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llItemContent;

  @NonNull
  public final TextView tvLabel;

  private ItemJavaReleaseLabeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout llItemContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llItemContent = llItemContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaReleaseLabeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaReleaseLabeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation, so passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_java_release_labe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaReleaseLabeBinding bind(@NonNull View rootView) {
    // The root view itself is the content layout.
    RoundLinearLayout llItemContent = (RoundLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemJavaReleaseLabeBinding((RoundLinearLayout) rootView, llItemContent, tvLabel);
    }
    // Reached only when tv_label is not found below the root; the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
