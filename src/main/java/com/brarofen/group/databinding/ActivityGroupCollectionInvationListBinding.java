/*
 * Gives typed access to the views of a LinearLayout-rooted layout: a fragment container, an
 * included back-button block wrapped in its own binding, and a title TextView. The constructor is
 * private, so instances come only from inflate or bind. inflate builds the tree and hands it to
 * bind, which checks each required child in a fixed order and either returns a complete instance
 * or throws, naming the first absent id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ActivityGroupCollectionInvationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GroupLayoutIncludeBackBtnBinding rlBackAll;

  @NonNull
  public final TextView tvTitle;

  private ActivityGroupCollectionInvationListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GroupLayoutIncludeBackBtnBinding rlBackAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlBackAll = rlBackAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCollectionInvationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCollectionInvationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so parent only supplies layout params; attaching
    // happens below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_collection_invation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCollectionInvationListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      View rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding before tv_title is checked, so that
      // binding's lookups run first.
      GroupLayoutIncludeBackBtnBinding binding_rlBackAll = GroupLayoutIncludeBackBtnBinding.bind(rlBackAll);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child is present.
      return new ActivityGroupCollectionInvationListBinding((LinearLayout) rootView,
          fragmentContainer, binding_rlBackAll, tvTitle);
    }
    // Reached only through a break: if fragment_container is found but rl_back_all is not, id
    // still holds R.id.rl_back_all and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
