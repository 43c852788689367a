/*
 * Binds the order_pop layout, a RelativeLayout root holding two TextViews and two LinearLayouts,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind resolves the
 * four children by ID in a fixed order and constructs the binding only when all four are present.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding for {@link android.widget.RelativeLayout} objects.
 *
 * @module-source R.layout.order_pop
 */
public final class OrderPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuJj;

  @NonNull
  public final LinearLayout orderComplaints;

  @NonNull
  public final LinearLayout orderReject;

  @NonNull
  public final TextView tvs;

  private OrderPopBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuJj,
      @NonNull LinearLayout orderComplaints, @NonNull LinearLayout orderReject,
      @NonNull TextView tvs) {
    this.rootView = rootView;
    this.menuJj = menuJj;
    this.orderComplaints = orderComplaints;
    this.orderReject = orderReject;
    this.tvs = tvs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with parent null and attachToParent false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the binding always wraps the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.order_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is menu_jj, order_complaints, order_reject, tvs; if order_reject is absent, the
    // break leaves id at R.id.order_reject and the message names it, even when tvs is also absent.
    missingId: {
      id = R.id.menu_jj;
      TextView menuJj = ViewBindings.findChildViewById(rootView, id);
      if (menuJj == null) {
        break missingId;
      }

      id = R.id.order_complaints;
      LinearLayout orderComplaints = ViewBindings.findChildViewById(rootView, id);
      if (orderComplaints == null) {
        break missingId;
      }

      id = R.id.order_reject;
      LinearLayout orderReject = ViewBindings.findChildViewById(rootView, id);
      if (orderReject == null) {
        break missingId;
      }

      id = R.id.tvs;
      TextView tvs = ViewBindings.findChildViewById(rootView, id);
      if (tvs == null) {
        break missingId;
      }

      return new OrderPopBinding((RelativeLayout) rootView, menuJj, orderComplaints, orderReject,
          tvs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
