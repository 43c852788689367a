/*
 * Gives typed access to a ConstraintLayout-rooted layout made of a TwTabLayout, a
 * JavaPostDetailTopLayout and a ViewPager. Both inflate overloads end in bind, which is the only
 * path to the private constructor. bind resolves the three children in order and either returns an
 * instance with all of them set or throws a NullPointerException that names the first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostDetailTopLayout;

public final class ActivityGroupJavaPostTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The tab layout and pager are kept together in one instance, so a caller that links them gets
   * both from the same view tree.
   */
  private ActivityGroupJavaPostTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwTabLayout tabLayout, @NonNull JavaPostDetailTopLayout topLayout,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupJavaPostTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupJavaPostTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the inflater never attaches, and the addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_java_post_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupJavaPostTopicListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // Order matters for the error: tabLayout is checked first, then topLayout, then vpContent.
      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root type differs, even
      // with all three children found.
      return new ActivityGroupJavaPostTopicListBinding((ConstraintLayout) rootView, tabLayout,
          topLayout, vpContent);
    }
    // For example, if tabLayout and topLayout exist but vpContent does not, id holds
    // R.id.vpContent and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
