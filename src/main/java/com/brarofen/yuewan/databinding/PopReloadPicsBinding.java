/*
 * Binds the pop_reload_pics layout. inflate creates the tree, and bind stores the RelativeLayout
 * root, the same root again as rlAll, and four TextViews found by ID. bind returns an instance
 * only when all four lookups succeed; a missing view ends in an exception naming its ID.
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

import com.brarofen.yuewan.R;

public final class PopReloadPicsBinding implements ViewBinding {
  /**
   * Same object as rlAll, since bind passes the cast root for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvTry;

  private PopReloadPicsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAll,
      @NonNull TextView tvBuy, @NonNull TextView tvTital, @NonNull TextView tvToast,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.rlAll = rlAll;
    this.tvBuy = tvBuy;
    this.tvTital = tvTital;
    this.tvToast = tvToast;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReloadPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReloadPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then attached by addView only when requested.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_reload_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReloadPicsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rl_all is the root, so it is cast rather than looked up and id is not yet assigned. A root
      // of another type throws ClassCastException before any lookup.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // Last lookup. If only tv_try is missing, id equals R.id.tv_try at the break, and the
      // message below ends in id/tv_try.
      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new PopReloadPicsBinding((RelativeLayout) rootView, rlAll, tvBuy, tvTital, tvToast,
          tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
