/*
 * Gathers the required views of the fragment_tw_home_group layout into one object, including two
 * nested bindings: one for the top section and one for the upload-status section. inflate inflates
 * the layout and passes its root to bind. bind looks up each child in a fixed order, wraps the two
 * container views in their own bindings, and passes everything to the private constructor. A
 * missing child stops bind with an exception that names it, so a caller either gets a complete
 * binding or none.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.group.R;

public final class FragmentTwHomeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the cl_home_top view; its own children are reached through it.
   */
  @NonNull
  public final LayoutGroupFragmentHomeTopBinding clHomeTop;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  /**
   * statusBar and topBg are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View topBg;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final ViewPagerFixed vpContent;

  private FragmentTwHomeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGroupFragmentHomeTopBinding clHomeTop,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivRelease,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull View statusBar,
      @NonNull SlidingTabLayout tabLayout, @NonNull View topBg, @NonNull ImageView topBgImage,
      @NonNull ViewPagerFixed vpContent) {
    this.rootView = rootView;
    this.clHomeTop = clHomeTop;
    this.emptyStatusView = emptyStatusView;
    this.ivRelease = ivRelease;
    this.rlUploadStatus = rlUploadStatus;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.topBg = topBg;
    this.topBgImage = topBgImage;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and its layout params are left
    // unset until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout root as the returned view,
    // whatever parent is given. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tw_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwHomeGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still set to the
    // failing id. The nested binding for cl_home_top is built before the later lookups, so if
    // vp_content is missing, that nested binding is built and then discarded while the exception
    // names vp_content.
    missingId: {
      id = R.id.cl_home_top;
      View clHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTop == null) {
        break missingId;
      }
      LayoutGroupFragmentHomeTopBinding binding_clHomeTop = LayoutGroupFragmentHomeTopBinding.bind(clHomeTop);

      // The id is used exactly as the layout declares it, with its mixed-case suffix; a
      // differently cased id would not match.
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

      id = R.id.rl_upload_status;
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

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

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_bg_image;
      ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPagerFixed vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reaching this point means all nine lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentTwHomeGroupBinding((ConstraintLayout) rootView, binding_clHomeTop,
          emptyStatusView, ivRelease, binding_rlUploadStatus, statusBar, tabLayout, topBg,
          topBgImage, vpContent);
    }
    // Turns the numeric id left by the failed lookup into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
