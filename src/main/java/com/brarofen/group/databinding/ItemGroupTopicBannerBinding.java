/*
 * Binds the item_group_topic_banner layout, a ConstraintLayout root with one required ImageView.
 * inflate builds the tree and bind checks for that single child, throwing a NullPointerException
 * with the id's name if it is absent.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGroupTopicBannerBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicDescTopPic;

  private ItemGroupTopicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicDescTopPic) {
    this.rootView = rootView;
    this.ivTopicDescTopPic = ivTopicDescTopPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTopicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the item is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view as the item root; attaching happens below only
    // on request.
    View root = inflater.inflate(R.layout.item_group_topic_banner, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTopicBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single lookup, a break can only mean ivTopicDescTopPic is missing.
    missingId: {
      id = R.id.ivTopicDescTopPic;
      ImageView ivTopicDescTopPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDescTopPic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemGroupTopicBannerBinding((ConstraintLayout) rootView, ivTopicDescTopPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
