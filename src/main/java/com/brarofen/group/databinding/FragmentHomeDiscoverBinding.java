/*
 * Gives typed access to the views of the fragment_home_discover layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up nine required children, wraps the
 * upload-status child in its own LayoutPostUploadStatusBinding, and passes them all to the private
 * constructor. bind also works on a tree that was inflated elsewhere. All fields are final and set
 * only in that constructor, so a binding stays tied to the one tree it was built from.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.group.R;

public final class FragmentHomeDiscoverBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Holds a nested binding, not a View: bind finds the rl_upload_status view and wraps it, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final FrameLayout rllSearch;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed vpContent;

  private FragmentHomeDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivRelease,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llTop,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull FrameLayout rllSearch,
      @NonNull View statusBar, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPagerFixed vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivRelease = ivRelease;
    this.ivSearch = ivSearch;
    this.llTop = llTop;
    this.rlUploadStatus = rlUploadStatus;
    this.rllSearch = rllSearch;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // before the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always done by hand below. So parent must be non-null whenever attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the first view
    // found missing. For example, if both iv_release and iv_search were absent, the iv_release
    // check breaks first and the later lookups never run.
    missingId: {
      id = R.id.empty_status_View;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.rll_search;
      FrameLayout rllSearch = ViewBindings.findChildViewById(rootView, id);
      if (rllSearch == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPagerFixed vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException, even though every child was found.
      return new FragmentHomeDiscoverBinding((RelativeLayout) rootView, emptyStatusView, ivRelease,
          ivSearch, llTop, binding_rlUploadStatus, rllSearch, statusBar, tabLayout, vpContent);
    }
    // Reached only through a break; the resource name makes the exception message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
