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

/**
 * A view binding class for the item_location.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code tv_location_item} view from the item_location.xml.
   */
  @NonNull
  public final TextView tvLocationItem;

  /**
   * Both arguments come from bind, which has already checked them for null.
   */
  private ItemLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLocationItem) {
    this.rootView = rootView;
    this.tvLocationItem = tvLocationItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false.
   */
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added at most once, by the check below.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, id can only be tv_location_item when the block is left early.
    missingId: {
      id = R.id.tv_location_item;
      TextView tvLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationItem == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException.
      return new ItemLocationBinding((RelativeLayout) rootView, tvLocationItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
