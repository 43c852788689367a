/*
 * Binds the activity_apply_img layout, a RelativeLayout root holding a status-bar placeholder
 * View, a back ImageView inside a RelativeLayout container, a TextView for the current number and
 * a ViewPagerFixed pager. inflate builds the tree and passes it to bind. bind resolves the five
 * children in order and returns the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.android.widget.ViewPagerFixed;

public final class ActivityApplyImgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a RelativeLayout and throws
   * ClassCastException otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvCurrentNum;

  /**
   * Declared as ViewPagerFixed, so the view with id vp_apply_image must be that type; the lookup
   * result is cast at the assignment in bind.
   */
  @NonNull
  public final ViewPagerFixed vpApplyImage;

  /**
   * Private, so a binding is only created by bind once all five views have been found.
   */
  private ActivityApplyImgBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivTitlebarBack, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvCurrentNum, @NonNull ViewPagerFixed vpApplyImage) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivTitlebarBack = ivTitlebarBack;
    this.rlBack = rlBack;
    this.tvCurrentNum = tvCurrentNum;
    this.vpApplyImage = vpApplyImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent can still supply layout params, then
    // attached below when requested. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_apply_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyImgBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup, so the throw after the block can report which view was absent.
    int id;
    // Lookups stop at the first null. For example, if rl_back is missing, id stays at that value,
    // tv_current_num and vp_apply_image are never searched, and the message names rl_back.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.vp_apply_image;
      ViewPagerFixed vpApplyImage = ViewBindings.findChildViewById(rootView, id);
      if (vpApplyImage == null) {
        break missingId;
      }

      return new ActivityApplyImgBinding((RelativeLayout) rootView, fakeStatusBar, ivTitlebarBack,
          rlBack, tvCurrentNum, vpApplyImage);
    }
    // Turns the id into its resource name for the message; this lookup throws if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
