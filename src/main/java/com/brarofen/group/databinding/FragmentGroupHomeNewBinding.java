/*
 * Binds the fragment_group_home_new layout to six required children under a RelativeLayout root,
 * one of which is itself wrapped in a nested LayoutPostUploadStatusBinding. Both inflate overloads
 * inflate the layout and then delegate to bind, which checks each id in turn and throws on the
 * first one missing. The resulting object only holds references, fixed at construction.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentGroupHomeNewBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  /**
   * Typed as EmptyStatusView even though the id is psv_page, so the layout element must be that
   * class.
   */
  @NonNull
  public final EmptyStatusView psvPage;

  /**
   * A RelativeLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Holds a nested binding rather than a view; it is built from the child found under
   * rl_upload_status.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentGroupHomeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlSearch, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlSearch = rlSearch;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so bind gets the layout's root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_group_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.psv_page;
      EmptyStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      // Looked up as a plain View because only its existence is checked here; its inner views are
      // resolved by the nested bind call.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // Runs before tl_home_type and vp_home_type are checked, so the nested bind happens even if
      // one of those later views turns out to be absent.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentGroupHomeNewBinding((RelativeLayout) rootView, ivRelease, psvPage,
          rlSearch, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // For example, a missing vp_home_type yields a name ending in id/vp_home_type after the other
    // five lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
