/*
 * Holds typed references into the fragment_join_meeting_users layout, a ConstraintLayout root with
 * an EmptyStatusView and a RecyclerView somewhere below it. Both inflate overloads end in bind,
 * which finds the two children by id, casts the root and builds the instance through the private
 * constructor, so every field is non-null once an object exists.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.nim.R;

public final class FragmentJoinMeetingUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvUsers;

  private FragmentJoinMeetingUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinMeetingUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinMeetingUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; attaching
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_meeting_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinMeetingUsersBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    // emptyStatusView is checked before rvUsers, so when both are missing only emptyStatusView is
    // named.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentJoinMeetingUsersBinding((ConstraintLayout) rootView, emptyStatusView,
          rvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
