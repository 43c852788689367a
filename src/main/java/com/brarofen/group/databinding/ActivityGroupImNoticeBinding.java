/*
 * Gives typed access to a LinearLayout-rooted layout with a fragment container, an included
 * back-button section and a title TextView. Callers go through inflate or bind, because the
 * constructor is private. bind resolves the children in declaration order, wraps the included
 * section in its own binding, and returns a fully populated instance. If any child is missing, it
 * throws a NullPointerException that names the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ActivityGroupImNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GroupLayoutIncludeBackBtnBinding rlBackAll;

  @NonNull
  public final TextView tvTitle;

  private ActivityGroupImNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GroupLayoutIncludeBackBtnBinding rlBackAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlBackAll = rlBackAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupImNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupImNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is only a source of layout params, and
    // the explicit addView below handles attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_group_im_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupImNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      // The include is fetched as a plain View because its own binding, not this class, knows the
      // views inside it.
      View rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }
      // This nested bind runs before tv_title is looked up, so it acts on the include's contents
      // even when tv_title turns out to be missing.
      GroupLayoutIncludeBackBtnBinding binding_rlBackAll = GroupLayoutIncludeBackBtnBinding.bind(rlBackAll);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root type
      // differs.
      return new ActivityGroupImNoticeBinding((LinearLayout) rootView, fragmentContainer,
          binding_rlBackAll, tvTitle);
    }
    // Only a break reaches this line: with rl_back_all present but tv_title absent, id is
    // R.id.tv_title, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
