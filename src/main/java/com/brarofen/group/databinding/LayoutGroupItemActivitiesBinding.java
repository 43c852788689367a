/*
 * Gives typed access to a layout with a LinearLayout root holding an image view, a CardView, a
 * ShadowLayout and three text views. inflate builds the tree detached, optionally attaches it, and
 * calls bind, which resolves the six children in a fixed order before building the holder.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.group.R;

public final class LayoutGroupItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityPic;

  @NonNull
  public final CardView rlContent;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvItemActivityName;

  @NonNull
  public final TextView tvItemActivityTime;

  @NonNull
  public final TextView tvState;

  private LayoutGroupItemActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityPic, @NonNull CardView rlContent,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvItemActivityName,
      @NonNull TextView tvItemActivityTime, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.rlContent = rlContent;
    this.shadowLayout = shadowLayout;
    this.tvItemActivityName = tvItemActivityName;
    this.tvItemActivityTime = tvItemActivityTime;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, which bind requires; the parent only
    // supplies layout params here, and must be non-null when attachToParent is true since addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_group_item_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemActivitiesBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups start immediately; the root is cast only at construction, so a missing child is
      // reported before a wrong root type would be.
      id = R.id.iv_activity_pic;
      ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPic == null) {
        break missingId;
      }

      // A lookup that returns null breaks out with id left at that lookup, e.g. R.id.rl_content if
      // the picture was found but this one was not.
      id = R.id.rl_content;
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_name;
      TextView tvItemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityName == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_time;
      TextView tvItemActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children were found, and throws
      // ClassCastException if the root is another type.
      return new LayoutGroupItemActivitiesBinding((LinearLayout) rootView, ivActivityPic, rlContent,
          shadowLayout, tvItemActivityName, tvItemActivityTime, tvState);
    }
    // Converts the failed id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
