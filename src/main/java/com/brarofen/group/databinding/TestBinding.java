/*
 * Binds the test layout to an object that holds its root FrameLayout, a RoundFrameLayout, a
 * TwTabLayout and a TextView. The inflate overloads inflate the layout, attach it only on request,
 * and pass the root to bind. bind finds the three child ids in a fixed order and builds the
 * instance only when all are present. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundFrameLayout flSquareBg;

  @NonNull
  public final TwTabLayout tlHomeType;

  @NonNull
  public final TextView tvSquareTitle;

  private TestBinding(@NonNull FrameLayout rootView, @NonNull RoundFrameLayout flSquareBg,
      @NonNull TwTabLayout tlHomeType, @NonNull TextView tvSquareTitle) {
    this.rootView = rootView;
    this.flSquareBg = flSquareBg;
    this.tlHomeType = tlHomeType;
    this.tvSquareTitle = tvSquareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root itself; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookup order is flSquareBg, then tl_home_type, then tvSquareTitle, and it decides which
    // id the error names when several are missing.
    missingId: {
      // The id is used exactly as written in camel case, unlike tl_home_type, so the layout must
      // declare it under this same name.
      id = R.id.flSquareBg;
      RoundFrameLayout flSquareBg = ViewBindings.findChildViewById(rootView, id);
      if (flSquareBg == null) {
        break missingId;
      }

      id = R.id.tl_home_type;
      // The result is assigned to a TwTabLayout variable, so a view with this id of any other type
      // throws ClassCastException at this assignment.
      TwTabLayout tlHomeType = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeType == null) {
        break missingId;
      }

      id = R.id.tvSquareTitle;
      TextView tvSquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new TestBinding((FrameLayout) rootView, flSquareBg, tlHomeType, tvSquareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
