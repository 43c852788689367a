/*
 * Inflates or wraps the uc_activity_preview_video layout and exposes its RelativeLayout root plus
 * three required children, including an IjkVideoView. inflate creates the tree and hands it to
 * bind, and bind checks the children in declaration order before constructing the wrapper. Fields
 * are final and set once, so the binding always reflects the view tree it was built from.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.usercenter.R;

public final class UcActivityPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView ijkPlayerView;

  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final View viewTop;

  private UcActivityPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView ijkPlayerView, @NonNull RelativeLayout ivBack, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ijkPlayerView = ijkPlayerView;
    this.ivBack = ivBack;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent afterwards when attachToParent is
    // true, so the returned binding wraps the same root in both cases.
    View root = inflater.inflate(R.layout.uc_activity_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityPreviewVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The three lookups run in the order ijkPlayerView, ivBack, viewTop. If ivBack is absent, the
    // break leaves id as R.id.ivBack and viewTop is not searched.
    missingId: {
      id = R.id.ijkPlayerView;
      IjkVideoView ijkPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ijkPlayerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new UcActivityPreviewVideoBinding((RelativeLayout) rootView, ijkPlayerView, ivBack,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
