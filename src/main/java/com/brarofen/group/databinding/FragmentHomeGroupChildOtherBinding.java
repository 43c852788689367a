/*
 * Gives typed access to the fragment_home_group_child_other layout: a TwTabLayout and a
 * ClNewHorizontalViewPager under a RelativeLayout root. Both inflate overloads end in bind, which
 * requires both views and otherwise throws, so a constructed binding never has a null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.wiget.ClNewHorizontalViewPager;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentHomeGroupChildOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ClNewHorizontalViewPager vpGroupChildOther;

  private FragmentHomeGroupChildOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull TwTabLayout tlHomeType, @NonNull ClNewHorizontalViewPager vpGroupChildOther) {
    this.rootView = rootView;
    this.tlHomeType = tlHomeType;
    this.vpGroupChildOther = vpGroupChildOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGroupChildOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGroupChildOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false supplies layout params only. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_group_child_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGroupChildOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run tl_home_type first, then vp_group_child_other; whichever first returns null
    // decides the id named in the exception.
    missingId: {
      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.vp_group_child_other;
      ClNewHorizontalViewPager vpGroupChildOther = ViewBindings.findChildViewById(rootView, id);
      if (vpGroupChildOther == null) {
        break missingId;
      }

      // The RelativeLayout cast requires that type at the layout root; otherwise it throws
      // ClassCastException.
      return new FragmentHomeGroupChildOtherBinding((RelativeLayout) rootView, tlHomeType,
          vpGroupChildOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
