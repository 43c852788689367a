/*
 * Binds the activity_post_videos_detail layout to four typed child views: a status bar spacer, an
 * icon, a text view and a ViewPager. inflate creates the view tree from the layout and hands its
 * root to bind. bind looks each view up by id and returns a holder of final references. If any id
 * is absent, the exception names the first one in lookup order, and a root that is not a
 * RelativeLayout fails the cast.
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
import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.R;

public final class ActivityPostVideosDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final TextView tvNumPager;

  /**
   * Standard androidx ViewPager found under id vp_viewpager.
   */
  @NonNull
  public final ViewPager vpViewpager;

  private ActivityPostVideosDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivIconWhite, @NonNull TextView tvNumPager,
      @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIconWhite = ivIconWhite;
    this.tvNumPager = tvNumPager;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostVideosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostVideosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only affects the root's layout params; attaching waits for addView
    // below.
    View root = inflater.inflate(R.layout.activity_post_videos_detail, parent, false);
    if (attachToParent) {
      // Runs before bind, so the tree is already attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostVideosDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in this order, so with both tv_num_pager and vp_viewpager missing, the message
      // names tv_num_pager.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.tv_num_pager;
      TextView tvNumPager = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPager == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast expects a RelativeLayout root.
      return new ActivityPostVideosDetailBinding((RelativeLayout) rootView, fakeStatusBar,
          ivIconWhite, tvNumPager, vpViewpager);
    }
    // id holds the failed lookup's id, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
