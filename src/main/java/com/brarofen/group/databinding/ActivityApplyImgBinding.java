/*
 * Typed view binding for the activity_apply_img layout: inflate builds the layout, and bind looks
 * up its five required child views by id and returns an object whose fields reach them directly.
 * Both entry points end in bind, which fails at once if the layout lacks any of those views.
 */
package com.brarofen.group.databinding;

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

import com.brarofen.group.R;
import com.brarofen.android.widget.ViewPagerFixed;
public final class ActivityApplyImgBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as the layout's top-level RelativeLayout.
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

  @NonNull
  public final ViewPagerFixed vpApplyImage;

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

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityApplyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_apply_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null test, so breaking out of this labelled block
    // leaves id naming the first view not found. For example, if fake_status_bar is present but
    // iv_titlebar_back is not, the block exits with id = R.id.iv_titlebar_back, and the exception
    // names that resource.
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityApplyImgBinding((RelativeLayout) rootView, fakeStatusBar, ivTitlebarBack,
          rlBack, tvCurrentNum, vpApplyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
