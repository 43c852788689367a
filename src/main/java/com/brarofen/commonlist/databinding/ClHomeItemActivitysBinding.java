/*
 * Wraps the home activity item layout, cl_home_item_activitys: a LinearLayout root plus five
 * required children, namely an image, a CardView, a ShadowLayout and two text views. Callers
 * either call inflate, which builds the view tree and passes it to bind, or call bind directly on
 * a tree they already inflated. Both paths end in the private constructor, so every instance holds
 * non-null references. bind resolves the children in a fixed order and throws at the first one it
 * cannot find, so no binding exists for a layout that is missing a view.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;

/**
 * 首页的活动布局
 */
public final class ClHomeItemActivitysBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type before storing it;
   * callers reach it only through getRoot.
   */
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

  /**
   * Private, so an instance can only be made through bind, after every lookup has succeeded.
   */
  private ClHomeItemActivitysBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityPic,
      @NonNull CardView rlContent, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvItemActivityName, @NonNull TextView tvItemActivityTime) {
    this.rootView = rootView;
    this.ivActivityPic = ivActivityPic;
    this.rlContent = rlContent;
    this.shadowLayout = shadowLayout;
    this.tvItemActivityName = tvItemActivityName;
    this.tvItemActivityTime = tvItemActivityTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClHomeItemActivitysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClHomeItemActivitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching, when
    // asked for, is done by the explicit addView below. An attachToParent of true therefore needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.cl_home_item_activitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClHomeItemActivitysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break the error names exactly the missing
    // view. For example, if rl_content is absent, the iv_activity_pic lookup has already succeeded
    // and id is R.id.rl_content when control leaves the block.
    missingId: {
      id = R.id.iv_activity_pic;
      ImageView ivActivityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPic == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ClHomeItemActivitysBinding((LinearLayout) rootView, ivActivityPic, rlContent,
          shadowLayout, tvItemActivityName, tvItemActivityTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/rl_content rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
