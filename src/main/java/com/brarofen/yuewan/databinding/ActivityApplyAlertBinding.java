/*
 * Binds activity_apply_alert, a LinearLayout root containing a single RoundTextView button.
 * inflate creates the view tree and bind resolves btn_apply_alert. bind returns the binding, or
 * throws a NullPointerException naming the id when that view is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.yuewan.R;

public final class ActivityApplyAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind throws ClassCastException if the layout root is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnApplyAlert;

  private ActivityApplyAlertBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnApplyAlert) {
    this.rootView = rootView;
    this.btnApplyAlert = btnApplyAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_apply_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAlertBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block has a single exit: a missing btn_apply_alert skips
    // the constructor and reaches the throw below.
    missingId: {
      id = R.id.btn_apply_alert;
      RoundTextView btnApplyAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAlert == null) {
        break missingId;
      }

      return new ActivityApplyAlertBinding((LinearLayout) rootView, btnApplyAlert);
    }
    // The id is turned into its resource name for the message; an id unknown to the resources
    // makes this lookup throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
