/*
 * Binds the fans layout: a LinearLayout root with a RecyclerView, a SmartRefreshLayout and a
 * LinearLayout below it, found by the ids rv_listview, sm_item_flush and tv_default. bind casts
 * the root once, then looks up the three descendants in that order. A missing one ends the labeled
 * block, and the code after it throws a NullPointerException naming that id. The inflate overloads
 * only produce the view tree and delegate to bind.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root under a second name; followRoot and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout followRoot;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * Typed as a LinearLayout here, while the follow binding reads the same tv_default id as a
   * TextView. Resource ids are shared across layouts, but the view class behind an id is not, and
   * each binding casts to its own layout's type.
   */
  @NonNull
  public final LinearLayout tvDefault;

  private FragmentHomeFansBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followRoot, @NonNull RecyclerView rvListview,
      @NonNull SmartRefreshLayout smItemFlush, @NonNull LinearLayout tvDefault) {
    this.rootView = rootView;
    this.followRoot = followRoot;
    this.rvListview = rvListview;
    this.smItemFlush = smItemFlush;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Attachment, when
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFansBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of another type throws ClassCastException
    // before any id is checked.
    LinearLayout followRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_listview;
      // Each lookup searches only below the root. A failed one breaks out with id holding the id
      // just tried, and that value alone builds the message.
      RecyclerView rvListview = ViewBindings.findChildViewById(rootView, id);
      if (rvListview == null) {
        break missingId;
      }

      id = R.id.sm_item_flush;
      SmartRefreshLayout smItemFlush = ViewBindings.findChildViewById(rootView, id);
      if (smItemFlush == null) {
        break missingId;
      }

      id = R.id.tv_default;
      LinearLayout tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is passed twice, as rootView and as followRoot.
      return new FragmentHomeFansBinding((LinearLayout) rootView, followRoot, rvListview, smItemFlush,
          tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
