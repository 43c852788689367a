/*
 * Holds the views of one pop_tixian layout: a LinearLayout root and six required children, namely
 * a LinearLayout, two TextViews, a Button and two ImageViews. inflate builds the view tree and
 * hands its root to bind. bind looks up the six IDs in order, builds the binding when all are
 * found, and otherwise throws naming the missing one.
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

public final class PopTixianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView popJs;

  /**
   * Button extends TextView, so this field accepts the same text calls as popJs and popKq. The
   * layout, however, must declare a Button for this ID, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button popKnow;

  @NonNull
  public final TextView popKq;

  @NonNull
  public final ImageView popupClose2;

  @NonNull
  public final ImageView popupIcon;

  private PopTixianBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull TextView popJs, @NonNull Button popKnow, @NonNull TextView popKq,
      @NonNull ImageView popupClose2, @NonNull ImageView popupIcon) {
    this.rootView = rootView;
    this.lin = lin;
    this.popJs = popJs;
    this.popKnow = popKnow;
    this.popKq = popKq;
    this.popupClose2 = popupClose2;
    this.popupIcon = popupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTixianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is added to separately, so attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_tixian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTixianBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id left at that view's ID. If pop_know is absent, the message
    // names pop_know, and pop_kq onward are never checked.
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

      id = R.id.pop_know;
      Button popKnow = ViewBindings.findChildViewById(rootView, id);
      if (popKnow == null) {
        break missingId;
      }

      id = R.id.pop_kq;
      TextView popKq = ViewBindings.findChildViewById(rootView, id);
      if (popKq == null) {
        break missingId;
      }

      id = R.id.popup_close2;
      ImageView popupClose2 = ViewBindings.findChildViewById(rootView, id);
      if (popupClose2 == null) {
        break missingId;
      }

      id = R.id.popup_icon;
      ImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new PopTixianBinding((LinearLayout) rootView, lin, popJs, popKnow, popKq, popupClose2,
          popupIcon);
    }
    // Reached only via break. The exception type is NullPointerException and the message ends with
    // the missing ID's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
