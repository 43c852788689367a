/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a FrameLayout content area and a
 * JavaPostDetailTopLayout header. Both public inflate methods end in bind, the only path to the
 * private constructor. bind either returns an instance with both references set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostDetailTopLayout;

public final class ActivityGroupComJavaPostlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  private ActivityGroupComJavaPostlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull JavaPostDetailTopLayout topLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupComJavaPostlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupComJavaPostlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes parent affect only layout params; the manual
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_com_java_postlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupComJavaPostlistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // flContent is checked before topLayout, so when both are absent the error names flContent.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after both
      // lookups have succeeded.
      return new ActivityGroupComJavaPostlistBinding((ConstraintLayout) rootView, flContent,
          topLayout);
    }
    // For example, if only topLayout is absent, id was last set to R.id.topLayout, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
