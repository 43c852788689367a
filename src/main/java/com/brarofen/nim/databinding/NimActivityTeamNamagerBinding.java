/*
 * Binds five child views of the team manager layout to typed public fields under a
 * ConstraintLayout root. inflate creates the layout and passes the root to bind. bind requires
 * every child to be present and throws NullPointerException naming the first one that is absent.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class NimActivityTeamNamagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTeamManagerHolder;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTeamDesp;

  @NonNull
  public final TextView tvTeamManager;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private NimActivityTeamNamagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTeamManagerHolder, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvTeamDesp, @NonNull TextView tvTeamManager, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTeamManagerHolder = ivTeamManagerHolder;
    this.recyclerview = recyclerview;
    this.tvTeamDesp = tvTeamDesp;
    this.tvTeamManager = tvTeamManager;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityTeamNamagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityTeamNamagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attaching is left to the addView call
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_activity_team_namager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityTeamNamagerBinding bind(@NonNull View rootView) {
    int id;
    // These lookups use underscore ids, for example R.id.tv_team_desp feeds tvTeamDesp. Each null
    // result breaks out of the block with id naming the missing view.
    missingId: {
      id = R.id.iv_team_manager_holder;
      ImageView ivTeamManagerHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamManagerHolder == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_team_desp;
      TextView tvTeamDesp = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDesp == null) {
        break missingId;
      }

      id = R.id.tv_team_manager;
      TextView tvTeamManager = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamManager == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only a ConstraintLayout root can be bound. Any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new NimActivityTeamNamagerBinding((ConstraintLayout) rootView, ivTeamManagerHolder,
          recyclerview, tvTeamDesp, tvTeamManager, viewLine);
    }
    // Builds the message from the resource name of the last id tried, so a missing view_line
    // reports a name ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
