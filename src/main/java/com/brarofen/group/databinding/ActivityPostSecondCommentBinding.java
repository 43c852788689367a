/*
 * Binds the activity_post_second_comment layout. inflate builds the tree and passes its root to
 * bind, which resolves three required views by id in a fixed order. It then builds an immutable
 * holder of those references with the root. Binding fails with an exception naming the first
 * missing id, and the root must be a RelativeLayout for the cast in bind to succeed.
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

public final class ActivityPostSecondCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final BottomMessageLayoutView lvBottomMessageLayout;

  /**
   * View found under id view_bg, kept as a plain View since no narrower type is required.
   */
  @NonNull
  public final View viewBg;

  private ActivityPostSecondCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull BottomMessageLayoutView lvBottomMessageLayout,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSecondCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSecondCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_post_second_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSecondCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so it is the id reported when it and later views are all missing.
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout root to be a RelativeLayout.
      return new ActivityPostSecondCommentBinding((RelativeLayout) rootView, fakeStatusBar,
          lvBottomMessageLayout, viewBg);
    }
    // Reached only via break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
