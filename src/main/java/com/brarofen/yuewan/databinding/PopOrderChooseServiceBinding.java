/*
 * Exposes the pop_order_choose_service layout as typed fields: a RelativeLayout, a TextView and a
 * WheelView from the contrarywind library, all beneath a RelativeLayout root. The inflate
 * overloads inflate that layout and give its root to bind. bind resolves the three ids in a fixed
 * order and builds the binding only when every one is found, throwing with the first missing id
 * otherwise.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.brarofen.yuewan.R;

public final class PopOrderChooseServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wvWheelview;

  private PopOrderChooseServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvSure, @NonNull WheelView wvWheelview) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvSure = tvSure;
    this.wvWheelview = wvWheelview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOrderChooseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are derived and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOrderChooseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attachment happens below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_order_choose_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOrderChooseServiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run rl_top, tv_sure, wv_wheelview; the first null breaks here, e.g. a missing
    // tv_sure is reported even if wv_wheelview is also absent.
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wv_wheelview;
      WheelView wvWheelview = ViewBindings.findChildViewById(rootView, id);
      if (wvWheelview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all
      // three lookups succeeded.
      return new PopOrderChooseServiceBinding((RelativeLayout) rootView, rlTop, tvSure,
          wvWheelview);
    }
    // Turns the failed int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
