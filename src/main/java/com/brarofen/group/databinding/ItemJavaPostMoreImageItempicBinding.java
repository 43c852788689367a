/*
 * Binds the item_java_post_more_image_itempic layout, whose root is a FrameLayout, to two fields:
 * a CardView and an ImageView, both descendants of the root. inflate builds the tree and hands it
 * to bind, which looks up the card first and then the image. If either is absent, bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemJavaPostMoreImageItempicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemCardPostMorePic;

  @NonNull
  public final ImageView itemPostMorePic;

  private ItemJavaPostMoreImageItempicBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemCardPostMorePic, @NonNull ImageView itemPostMorePic) {
    this.rootView = rootView;
    this.itemCardPostMorePic = itemCardPostMorePic;
    this.itemPostMorePic = itemPostMorePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostMoreImageItempicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostMoreImageItempicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. Attaching happens below, so bind receives
    // the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.item_java_post_more_image_itempic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostMoreImageItempicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemCardPostMorePic;
      CardView itemCardPostMorePic = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPostMorePic == null) {
        break missingId;
      }

      id = R.id.itemPostMorePic;
      ImageView itemPostMorePic = ViewBindings.findChildViewById(rootView, id);
      if (itemPostMorePic == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new ItemJavaPostMoreImageItempicBinding((FrameLayout) rootView, itemCardPostMorePic,
          itemPostMorePic);
    }
    // id holds whichever of the two lookups returned null. If both views are missing, only
    // itemCardPostMorePic is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
