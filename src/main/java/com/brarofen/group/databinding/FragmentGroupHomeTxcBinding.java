/*
 * Binds the layout fragment_group_home_txc and exposes seven of its children as typed fields, with
 * rl_upload_status wrapped in a LayoutPostUploadStatusBinding. The inflate overloads inflate the
 * layout unattached, attach it on request, and forward the root to bind. bind resolves ids one by
 * one, stops at the first missing one and throws a NullPointerException naming it. Otherwise it
 * constructs the binding with the root cast to RelativeLayout.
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

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentGroupHomeTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final EmptyStatusView psvPage;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Nested binding for the included layout, built inside bind from the view found under
   * rl_upload_status.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final TextView tvSquareTitle;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentGroupHomeTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull EmptyStatusView psvPage,
      @NonNull RelativeLayout rlSearch, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull TextView tvSquareTitle,
      @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.psvPage = psvPage;
    this.rlSearch = rlSearch;
    this.rlUploadStatus = rlUploadStatus;
    this.tlHomeType = tlHomeType;
    this.tvSquareTitle = tvSquareTitle;
    this.vpHomeType = vpHomeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root, not parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_group_home_txc, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeTxcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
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
      // Found as a plain View and then wrapped, since the field's type is the included layout's
      // binding.
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_home_type;
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      // This id is camel-cased as tvSquareTitle, unlike the snake-case ids around it; the layout
      // must declare it with that spelling.
      id = R.id.tvSquareTitle;
      TextView tvSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareTitle == null) {
        break missingId;
      }

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded.
      return new FragmentGroupHomeTxcBinding((RelativeLayout) rootView, ivRelease, psvPage,
          rlSearch, binding_rlUploadStatus, tlHomeType, tvSquareTitle, vpHomeType);
    }
    // If only vp_home_type is missing, the six earlier checks pass and its resource name is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
