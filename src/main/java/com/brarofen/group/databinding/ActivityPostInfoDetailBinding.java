/*
 * Binds the activity_post_info_detail layout. bind resolves two plain views and one container
 * whose contents are themselves bound by LayoutTopPostDetailBarBinding, so rlTop is exposed as
 * that nested binding rather than as a bare view. inflate builds the tree from the layout and
 * delegates to bind. A missing id or a non-RelativeLayout root makes bind throw.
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

import com.brarofen.group.R;
import com.brarofen.group.view.BottomMessageLayoutView;

public final class ActivityPostInfoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final BottomMessageLayoutView lvBottomMessageLayout;

  /**
   * Nested binding for the view with id rl_top; its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutTopPostDetailBarBinding rlTop;

  private ActivityPostInfoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull BottomMessageLayoutView lvBottomMessageLayout,
      @NonNull LayoutTopPostDetailBarBinding rlTop) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is the separate addView step below.
    View root = inflater.inflate(R.layout.activity_post_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostInfoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if fake_status_bar and rl_top are both missing,
      // the message names fake_status_bar.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.lv_bottom_message_layout;
      BottomMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      View rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      // Runs only after rlTop is known non-null, so the nested bind always receives the view found
      // under id rl_top.
      LayoutTopPostDetailBarBinding binding_rlTop = LayoutTopPostDetailBarBinding.bind(rlTop);

      return new ActivityPostInfoDetailBinding((RelativeLayout) rootView, fakeStatusBar,
          lvBottomMessageLayout, binding_rlTop);
    }
    // id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
