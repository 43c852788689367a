/*
 * Binds the uc_activity_develop layout: two RelativeLayout rows under a LinearLayout root. inflate
 * builds the tree and hands it to bind. bind finds both rows by id before the private constructor
 * runs, so a returned binding always holds both; a missing id yields a NullPointerException naming
 * it, and a root of another class fails the cast.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityDevelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCheckLocalSvga;

  @NonNull
  public final RelativeLayout rlCheckPlatformAllSvga;

  /**
   * Called only from bind, after both rows are known to be non-null.
   */
  private UcActivityDevelopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCheckLocalSvga, @NonNull RelativeLayout rlCheckPlatformAllSvga) {
    this.rootView = rootView;
    this.rlCheckLocalSvga = rlCheckLocalSvga;
    this.rlCheckPlatformAllSvga = rlCheckPlatformAllSvga;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.uc_activity_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityDevelopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Checked before rlCheckPlatformAllSvga, so it is named first when both are missing.
      id = R.id.rlCheckLocalSvga;
      RelativeLayout rlCheckLocalSvga = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckLocalSvga == null) {
        break missingId;
      }

      id = R.id.rlCheckPlatformAllSvga;
      RelativeLayout rlCheckPlatformAllSvga = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckPlatformAllSvga == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new UcActivityDevelopBinding((LinearLayout) rootView, rlCheckLocalSvga,
          rlCheckPlatformAllSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resolved resource name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
