/*
 * Binds the layout activity_join_meeting_users, a ConstraintLayout with a sliding tab strip, a
 * divider line and a ViewPager. inflate hands the new view to bind, which finds the three required
 * children in that order. It throws NullPointerException naming the first absent id, so a binding
 * object always has every field set.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.nim.R;

public final class ActivityJoinMeetingUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A third-party tab strip that callers can link to vpContent. This binding only exposes both
   * views and does not connect them.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpContent;

  private ActivityJoinMeetingUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull View viewLine, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetingUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when attachToParent is
    // true. A null parent in that case would fail.
    View root = inflater.inflate(R.layout.activity_join_meeting_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Bound as a plain View because the code only needs it as a view, with no widget-specific
      // methods.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityJoinMeetingUsersBinding((ConstraintLayout) rootView, tabLayout, viewLine,
          vpContent);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
