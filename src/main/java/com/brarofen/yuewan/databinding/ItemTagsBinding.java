/*
 * Gives typed access to the item_tags layout, which holds one required TextView under a
 * RelativeLayout root. The inflate overloads pass the inflated root to bind, which either wraps
 * the view or throws.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemTagName;

  /**
   * Private, so bind, which has already checked the text view is non-null, is the only caller.
   */
  private ItemTagsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemTagName) {
    this.rootView = rootView;
    this.tvItemTagName = tvItemTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the new view rather than parent, so bind gets the
    // right root.
    View root = inflater.inflate(R.layout.item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break happens only when tv_item_tag_name is absent below rootView.
    missingId: {
      id = R.id.tv_item_tag_name;
      TextView tvItemTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTagName == null) {
        break missingId;
      }

      return new ItemTagsBinding((RelativeLayout) rootView, tvItemTagName);
    }
    // Turns the failed id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
