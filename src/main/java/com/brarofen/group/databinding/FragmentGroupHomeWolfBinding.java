/*
 * Binds the layout fragment_group_home_wolf, keeping typed references to seven children, including
 * a PageStatusView, a RoundLinearLayout and a nested LayoutPostUploadStatusBinding. inflate
 * creates the root without attaching it, adds it to the parent only on request, then calls bind.
 * bind finds the children by id in declaration order and constructs the binding once all of them
 * exist. The first missing id makes bind throw a NullPointerException whose message carries that
 * id's resource name.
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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentGroupHomeWolfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as PageStatusView here, whereas the twj and txc bindings hold psv_page as an
   * EmptyStatusView; code shared across these bindings cannot treat this field as one type.
   */
  @NonNull
  public final PageStatusView psvPage;

  /**
   * In this layout, rl_search must be a RoundLinearLayout, while the twj and txc bindings expect a
   * RelativeLayout for the same id.
   */
  @NonNull
  public final RoundLinearLayout rlSearch;

  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final ViewPager vpHomeType;

  private FragmentGroupHomeWolfBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRelease, @NonNull ImageView ivSearch, @NonNull PageStatusView psvPage,
      @NonNull RoundLinearLayout rlSearch, @NonNull LayoutPostUploadStatusBinding rlUploadStatus,
      @NonNull TwTabLayout tlHomeType, @NonNull ViewPager vpHomeType) {
    this.rootView = rootView;
    this.ivRelease = ivRelease;
    this.ivSearch = ivSearch;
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
  public static FragmentGroupHomeWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no layout params for the root, no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupHomeWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root view itself, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_group_home_wolf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupHomeWolfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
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

      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundLinearLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      // Found as a View and handed to the nested binding's bind before tl_home_type and
      // vp_home_type are checked.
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

      // All seven lookups have succeeded by this point; the cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentGroupHomeWolfBinding((RelativeLayout) rootView, ivRelease, ivSearch,
          psvPage, rlSearch, binding_rlUploadStatus, tlHomeType, vpHomeType);
    }
    // 'id' still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
