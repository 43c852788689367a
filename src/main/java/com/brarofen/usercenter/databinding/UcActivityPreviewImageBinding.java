/*
 * Inflates or wraps the uc_activity_preview_image layout and keeps typed references to its
 * RelativeLayout root and four required children, one of them a plain View. The one-argument
 * inflate delegates with no parent, the three-argument inflate creates the view tree, and bind
 * validates and wraps it. An instance exists only after all four children are found.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.usercenter.R;

public final class UcActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ViewPagerFixed vpPic;

  private UcActivityPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout rlBack, @NonNull TextView tvNumber,
      @NonNull ViewPagerFixed vpPic) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.rlBack = rlBack;
    this.tvNumber = tvNumber;
    this.vpPic = vpPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent layout parameters to apply to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityPreviewImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fakeStatusBar;
      // fakeStatusBar is looked up as a plain View, so any view type with this id satisfies the
      // check.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vpPic;
      ViewPagerFixed vpPic = ViewBindings.findChildViewById(rootView, id);
      if (vpPic == null) {
        break missingId;
      }

      // Every field is non-null here because each null lookup has already broken out; the root
      // must be a RelativeLayout for the cast.
      return new UcActivityPreviewImageBinding((RelativeLayout) rootView, fakeStatusBar, rlBack,
          tvNumber, vpPic);
    }
    // getResourceName maps id to its package:type/name form for the message. The exception is a
    // NullPointerException, the same type for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
