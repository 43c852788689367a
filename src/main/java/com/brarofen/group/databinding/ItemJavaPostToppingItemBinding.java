/*
 * Inflates the item_java_post_topping_item layout and binds its LinearLayout root and the views
 * with ids tvDesc and tvSubType to final fields. Inflation always goes through bind, which checks
 * tvDesc first and tvSubType second and throws, naming the first one absent. A finished binding
 * therefore never holds null.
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

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class ItemJavaPostToppingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RoundTextView tvSubType;

  private ItemJavaPostToppingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull RoundTextView tvSubType) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvSubType = tvSubType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostToppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostToppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies LayoutParams; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_java_post_topping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostToppingItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubType;
      // findChildViewById is generic, so this assignment casts. A plain TextView at this id throws
      // ClassCastException before the null check.
      RoundTextView tvSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubType == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last; a root of another class throws ClassCastException
      // rather than the missing-view message.
      return new ItemJavaPostToppingItemBinding((LinearLayout) rootView, tvDesc, tvSubType);
    }
    // Example: if only tvSubType is absent, tvDesc was found, id still equals R.id.tvSubType, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
