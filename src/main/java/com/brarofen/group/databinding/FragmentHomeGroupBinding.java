/*
 * Gives typed access to the views of the fragment_home_group layout. The inflate overloads create
 * the tree and end in bind, which requires six children. bind turns the rl_upload_status child
 * into a nested LayoutPostUploadStatusBinding and builds the object through the private
 * constructor. Missing any of the six ids aborts the whole bind with an exception rather than
 * leaving a field null.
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

import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentHomeGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * A binding for the included upload-status layout, built in bind from the view with id
   * rl_upload_status.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentHomeGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRelease,
      @NonNull PageStatusView psvPage, @NonNull RelativeLayout rlSearch,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlHomeType,
      @NonNull ViewPager vpHomeType) {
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
  public static FragmentHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach; the caller must
    // then add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches. Attaching happens through addView
    // only when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order of the fields, and id is updated before each one, so the
    // exception reports the first missing id in this order. For example, it names psv_page when
    // that view is absent, even if vp_home_type is absent too.
    missingId: {
      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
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

      id = R.id.vp_home_type;
      ViewPager vpHomeType = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentHomeGroupBinding((RelativeLayout) rootView, ivRelease, psvPage, rlSearch,
          binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
