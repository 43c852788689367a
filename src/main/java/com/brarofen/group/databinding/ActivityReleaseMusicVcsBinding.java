/*
 * Binds the views of the activity_release_music_vcs layout to typed fields: a row with two text
 * views, a title bar, the back-button include and a ViewPagerFixed. inflate builds the layout and
 * passes its root to bind. bind resolves six ids in order and throws on the first one that is
 * absent. The private constructor sets each field once, and none can change afterwards.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.android.widget.ViewPagerFixed;
public final class ActivityReleaseMusicVcsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind requires it to be a RelativeLayout, or the cast before
   * construction fails.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReleaseType;

  /**
   * Binding of the included back-button layout, built from the include root found by id.
   */
  @NonNull
  public final GroupLayoutIncludeBackBtnBinding rlBackAll;

  @NonNull
  public final RelativeLayout rlTopTitalbar;

  @NonNull
  public final TextView tvReleaseAlivc;

  @NonNull
  public final TextView tvReleaseVideo;

  @NonNull
  public final ViewPagerFixed vpRelease;

  private ActivityReleaseMusicVcsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReleaseType, @NonNull GroupLayoutIncludeBackBtnBinding rlBackAll,
      @NonNull RelativeLayout rlTopTitalbar, @NonNull TextView tvReleaseAlivc,
      @NonNull TextView tvReleaseVideo, @NonNull ViewPagerFixed vpRelease) {
    this.rootView = rootView;
    this.llReleaseType = llReleaseType;
    this.rlBackAll = rlBackAll;
    this.rlTopTitalbar = rlTopTitalbar;
    this.tvReleaseAlivc = tvReleaseAlivc;
    this.tvReleaseVideo = tvReleaseVideo;
    this.vpRelease = vpRelease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseMusicVcsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseMusicVcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. Attaching happens
    // separately just below, when asked.
    View root = inflater.inflate(R.layout.activity_release_music_vcs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseMusicVcsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error.
    int id;
    // A break jumps past the return to the error path, with id left at the failed lookup. For
    // example, if ll_release_type is present but rl_back_all is missing, the message names
    // rl_back_all.
    missingId: {
      id = R.id.ll_release_type;
      LinearLayout llReleaseType = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseType == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      View rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }
      // Runs only once the include root is found; the include's own bind then handles its inner
      // views.
      GroupLayoutIncludeBackBtnBinding binding_rlBackAll = GroupLayoutIncludeBackBtnBinding.bind(rlBackAll);

      id = R.id.rl_top_titalbar;
      RelativeLayout rlTopTitalbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitalbar == null) {
        break missingId;
      }

      id = R.id.tv_release_alivc;
      TextView tvReleaseAlivc = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseAlivc == null) {
        break missingId;
      }

      id = R.id.tv_release_video;
      TextView tvReleaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseVideo == null) {
        break missingId;
      }

      id = R.id.vp_release;
      ViewPagerFixed vpRelease = ViewBindings.findChildViewById(rootView, id);
      if (vpRelease == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every constructor argument is non-null.
      return new ActivityReleaseMusicVcsBinding((RelativeLayout) rootView, llReleaseType,
          binding_rlBackAll, rlTopTitalbar, tvReleaseAlivc, tvReleaseVideo, vpRelease);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
