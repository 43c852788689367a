/*
 * Binds the activity_groups_type layout, with a RelativeLayout root and four required children,
 * into final typed fields. The inflate overloads create the view tree and pass it to bind. bind
 * checks each child by ID in declaration order and either builds the binding or throws, naming the
 * first missing ID.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class ActivityGroupsTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TwTabLayout tlGroupsType;

  @NonNull
  public final ViewPager vpGroupsType;

  private ActivityGroupsTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout rlTop, @NonNull TwTabLayout tlGroupsType,
      @NonNull ViewPager vpGroupsType) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rlTop = rlTop;
    this.tlGroupsType = tlGroupsType;
    this.vpGroupsType = vpGroupsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the new view, not the parent. Attaching
    // afterwards with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_groups_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupsTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still set to the failed ID. The error
    // code after the block relies on that.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tl_groups_type;
      TwTabLayout tlGroupsType = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupsType == null) {
        break missingId;
      }

      id = R.id.vp_groups_type;
      ViewPager vpGroupsType = ViewBindings.findChildViewById(rootView, id);
      if (vpGroupsType == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. A root that is not a
      // RelativeLayout fails at this cast instead.
      return new ActivityGroupsTypeBinding((RelativeLayout) rootView, ivSearch, rlTop, tlGroupsType,
          vpGroupsType);
    }
    // Converts the failing numeric ID into its resource name, so the exception says which layout
    // entry is missing rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
