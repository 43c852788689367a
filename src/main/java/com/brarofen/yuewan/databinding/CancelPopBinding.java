/*
 * Wraps the cancel_pop layout, either by inflating it or by accepting an inflated root. It
 * resolves six named descendants (a LinearLayout, two TextViews, a Button and two ImageViews) and
 * exposes them as public final fields next to the LinearLayout root. Every path ends in bind,
 * which builds the object only once all six lookups succeed and otherwise throws with the name of
 * the first missing ID.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CancelPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView popJs;

  @NonNull
  public final Button popKnow2;

  @NonNull
  public final TextView popKq;

  @NonNull
  public final ImageView popupClose3;

  @NonNull
  public final ImageView popupIcon;

  /**
   * Private, so bind's null checks are the only way to create an instance.
   */
  private CancelPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull TextView popJs, @NonNull Button popKnow2, @NonNull TextView popKq,
      @NonNull ImageView popupClose3, @NonNull ImageView popupIcon) {
    this.rootView = rootView;
    this.lin = lin;
    this.popJs = popJs;
    this.popKnow2 = popKnow2;
    this.popKq = popKq;
    this.popupClose3 = popupClose3;
    this.popupIcon = popupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelPopBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for an unattached root with no parent LayoutParams. The caller adds getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout root. The parent, when
    // given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.cancel_pop, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. Only one missing ID is ever reported,
    // even when several are absent.
    missingId: {
      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.pop_js;
      TextView popJs = ViewBindings.findChildViewById(rootView, id);
      if (popJs == null) {
        break missingId;
      }

      id = R.id.pop_know2;
      Button popKnow2 = ViewBindings.findChildViewById(rootView, id);
      if (popKnow2 == null) {
        break missingId;
      }

      id = R.id.pop_kq;
      TextView popKq = ViewBindings.findChildViewById(rootView, id);
      if (popKq == null) {
        break missingId;
      }

      id = R.id.popup_close3;
      ImageView popupClose3 = ViewBindings.findChildViewById(rootView, id);
      if (popupClose3 == null) {
        break missingId;
      }

      id = R.id.popup_icon;
      ImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      // The root cast requires cancel_pop's top-level element to be a LinearLayout.
      return new CancelPopBinding((LinearLayout) rootView, lin, popJs, popKnow2, popKq, popupClose3,
          popupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
