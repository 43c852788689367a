/*
 * Binds the room pager fragment layout: a LinearLayout root holding a line view and a
 * ClNewHorizontalViewPager. The inflate calls read the layout resource and forward the root to
 * bind. bind looks up both children by id and builds the instance only when both exist; otherwise
 * it throws with the missing child's resource name.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;

public final class ClCommonRoomPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ClNewHorizontalViewPager viewpager;

  private ClCommonRoomPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View viewLine, @NonNull ClNewHorizontalViewPager viewpager) {
    this.rootView = rootView;
    this.viewLine = viewLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClCommonRoomPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClCommonRoomPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false yields layout params suited to parent; the explicit
    // addView attaches the root only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.cl_common_room_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClCommonRoomPagerFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // view_line is checked before viewpager, so when both are absent the message names
      // view_line.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ClNewHorizontalViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of the wrong
      // class throws ClassCastException here.
      return new ClCommonRoomPagerFragmentBinding((LinearLayout) rootView, viewLine, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
