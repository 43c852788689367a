/*
 * Gives typed access to the pop_city layout, whose root is a LinearLayout holding two ListViews
 * and a TextView. Both inflate methods end in bind, which resolves the three children in the order
 * list_city, list_province, text_qd and builds the instance only when all three exist. If one is
 * missing, binding stops at it and throws a NullPointerException carrying its resource name.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCity;

  @NonNull
  public final ListView listProvince;

  @NonNull
  public final TextView textQd;

  private PopCityBinding(@NonNull LinearLayout rootView, @NonNull ListView listCity,
      @NonNull ListView listProvince, @NonNull TextView textQd) {
    this.rootView = rootView;
    this.listCity = listCity;
    this.listProvince = listProvince;
    this.textQd = textQd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds it to a container or hands it to a window
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets it supply layout params for the root while attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.pop_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_city;
      ListView listCity = ViewBindings.findChildViewById(rootView, id);
      if (listCity == null) {
        break missingId;
      }

      id = R.id.list_province;
      ListView listProvince = ViewBindings.findChildViewById(rootView, id);
      if (listProvince == null) {
        break missingId;
      }

      id = R.id.text_qd;
      TextView textQd = ViewBindings.findChildViewById(rootView, id);
      if (textQd == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, unlike the RelativeLayout-rooted bindings; another
      // root type fails with ClassCastException.
      return new PopCityBinding((LinearLayout) rootView, listCity, listProvince, textQd);
    }
    // If list_city and text_qd are both absent, only list_city is reported, because it is checked
    // first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
