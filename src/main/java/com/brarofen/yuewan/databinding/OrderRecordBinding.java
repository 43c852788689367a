/*
 * Wraps the order_record layout, a LinearLayout root with four TextViews, in an object whose
 * fields point at those views. Both inflate overloads end in bind, which needs all four IDs
 * present below the root and throws otherwise. The fields never change after construction.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding for {@link android.widget.LinearLayout} objects.
 *
 * @module-source R.layout.order_record
 */
public final class OrderRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderRecordItemDate;

  @NonNull
  public final TextView orderRecordItemPrice;

  @NonNull
  public final TextView orderRecordItemRemark;

  @NonNull
  public final TextView orderRecordItemTitle;

  private OrderRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderRecordItemDate, @NonNull TextView orderRecordItemPrice,
      @NonNull TextView orderRecordItemRemark, @NonNull TextView orderRecordItemTitle) {
    this.rootView = rootView;
    this.orderRecordItemDate = orderRecordItemDate;
    this.orderRecordItemPrice = orderRecordItemPrice;
    this.orderRecordItemRemark = orderRecordItemRemark;
    this.orderRecordItemTitle = orderRecordItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached, so the
    // root's layout params are left for whichever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRecordBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order: date, price, remark, title. A root lacking both
    // remark and title reports remark, because the break happens on the first null and id is not
    // advanced further.
    missingId: {
      id = R.id.order_record_item_date;
      TextView orderRecordItemDate = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordItemDate == null) {
        break missingId;
      }

      id = R.id.order_record_item_price;
      TextView orderRecordItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordItemPrice == null) {
        break missingId;
      }

      id = R.id.order_record_item_remark;
      TextView orderRecordItemRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordItemRemark == null) {
        break missingId;
      }

      id = R.id.order_record_item_title;
      TextView orderRecordItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordItemTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; calling bind on a view of another type throws
      // ClassCastException even after all lookups succeed.
      return new OrderRecordBinding((LinearLayout) rootView, orderRecordItemDate,
          orderRecordItemPrice, orderRecordItemRemark, orderRecordItemTitle);
    }
    // getResourceName throws Resources.NotFoundException if id has no matching entry in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
