/*
 * Binds the item_group_topic_list layout, a ConstraintLayout root holding one required
 * RecyclerView. inflate creates the tree and bind resolves the RecyclerView, returning a binding
 * only when it is present and throwing a NullPointerException with the id's name otherwise.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGroupTopicListBinding implements ViewBinding {
  /**
   * The ConstraintLayout root handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItemTopic;

  private ItemGroupTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItemTopic) {
    this.rootView = rootView;
    this.rvItemTopic = rvItemTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the item unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the item root, not the parent, is returned and bound; parent only
    // informs layout params.
    View root = inflater.inflate(R.layout.item_group_topic_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTopicListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The only lookup; if rvItemTopic is absent the break goes straight to the throw.
    missingId: {
      id = R.id.rvItemTopic;
      RecyclerView rvItemTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvItemTopic == null) {
        break missingId;
      }

      // The tree's root must be a ConstraintLayout for this cast.
      return new ItemGroupTopicListBinding((ConstraintLayout) rootView, rvItemTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
