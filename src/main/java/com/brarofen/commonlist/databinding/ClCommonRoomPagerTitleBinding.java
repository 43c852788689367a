/*
 * Binds the room pager title layout: a FrameLayout root that is itself exposed as flTabAll,
 * holding one MagicIndicator child. The inflate calls read the layout resource and pass the root
 * to bind. bind casts the root, then requires the indicator child. When that child is missing,
 * bind throws with its resource name.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ClCommonRoomPagerTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTabAll;

  @NonNull
  public final MagicIndicator indicatorLabs;

  private ClCommonRoomPagerTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTabAll, @NonNull MagicIndicator indicatorLabs) {
    this.rootView = rootView;
    this.flTabAll = flTabAll;
    this.indicatorLabs = indicatorLabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClCommonRoomPagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClCommonRoomPagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cl_common_room_pager_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClCommonRoomPagerTitleBinding bind(@NonNull View rootView) {
    // The root doubles as flTabAll, and this cast happens before the lookup, so a root that is not
    // a FrameLayout fails before the indicator is searched.
    FrameLayout flTabAll = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.indicatorLabs;
      MagicIndicator indicatorLabs = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLabs == null) {
        break missingId;
      }

      // flTabAll is passed twice because the root and the flTabAll field are the same view.
      return new ClCommonRoomPagerTitleBinding(flTabAll, flTabAll, indicatorLabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
