/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView. inflate builds the tree and
 * passes the root to bind, which casts the root and looks up the list by id. With only one lookup
 * there is no labeled block, and a missing rvTopic throws at once.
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

public final class MainGroupTabTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final RecyclerView rvTopic;

  private MainGroupTabTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopic, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.clTopic = clTopic;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGroupTabTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGroupTabTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_group_tab_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGroupTabTopicBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type throws ClassCastException even
    // when rvTopic exists.
    ConstraintLayout clTopic = (ConstraintLayout) rootView;

    int id = R.id.rvTopic;
    RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
    if (rvTopic == null) {
      // getResourceName turns the id into text ending in :id/rvTopic for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // clTopic and the root argument are the same object.
    return new MainGroupTabTopicBinding((ConstraintLayout) rootView, clTopic, rvTopic);
  }
}
