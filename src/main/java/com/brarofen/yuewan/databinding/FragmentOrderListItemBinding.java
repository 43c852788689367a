/*
 * Gives typed references to the thirteen child views of the fragment_order_list_item layout, whose
 * root is a RelativeLayout. Several of the views come from libraries: the icon is a RoundImageView
 * from com.brarofen.android.widget, and four of the state views are RoundTextView from the flyco
 * roundview library. Either inflate method inflates the layout and hands the root to bind. bind
 * looks up each id in the order the fields are declared and builds the object only when all of
 * them are present. A missing id ends the lookups at once with an exception that names it.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class FragmentOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final com.brarofen.android.widget.RoundImageView orderIcon;

  @NonNull
  public final LinearLayout orderItem;

  @NonNull
  public final TextView orderMoney;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderState1;

  /**
   * orderState2 and orderState2s are separate RoundTextView views bound to distinct ids,
   * order_state2 and order_state2s; the same holds for orderState3 and orderState3s.
   */
  @NonNull
  public final RoundTextView orderState2;

  @NonNull
  public final RoundTextView orderState2s;

  @NonNull
  public final RoundTextView orderState3;

  @NonNull
  public final RoundTextView orderState3s;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderUid;

  @NonNull
  public final ImageView orderlistTeacherIcon;

  @NonNull
  public final TextView tvOrderMoney;

  private FragmentOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull com.brarofen.android.widget.RoundImageView orderIcon,
      @NonNull LinearLayout orderItem, @NonNull TextView orderMoney, @NonNull TextView orderName,
      @NonNull TextView orderState1, @NonNull RoundTextView orderState2,
      @NonNull RoundTextView orderState2s, @NonNull RoundTextView orderState3,
      @NonNull RoundTextView orderState3s, @NonNull TextView orderTime,
      @NonNull TextView orderUid, @NonNull ImageView orderlistTeacherIcon,
      @NonNull TextView tvOrderMoney) {
    // Stores each view exactly as bind found it; no view is checked again here, so the private
    // constructor relies on bind having already rejected nulls.
    this.rootView = rootView;
    this.orderIcon = orderIcon;
    this.orderItem = orderItem;
    this.orderMoney = orderMoney;
    this.orderName = orderName;
    this.orderState1 = orderState1;
    this.orderState2 = orderState2;
    this.orderState2s = orderState2s;
    this.orderState3 = orderState3;
    this.orderState3s = orderState3s;
    this.orderTime = orderTime;
    this.orderUid = orderUid;
    this.orderlistTeacherIcon = orderlistTeacherIcon;
    this.tvOrderMoney = tvOrderMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attachment is
    // done by the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so the labelled break leaves id
      // pointing at the lookup that failed.
      id = R.id.order_icon;
      com.brarofen.android.widget.RoundImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.order_item;
      LinearLayout orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }

      id = R.id.order_money;
      TextView orderMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderMoney == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_state1;
      TextView orderState1 = ViewBindings.findChildViewById(rootView, id);
      if (orderState1 == null) {
        break missingId;
      }

      id = R.id.order_state2;
      RoundTextView orderState2 = ViewBindings.findChildViewById(rootView, id);
      if (orderState2 == null) {
        break missingId;
      }

      id = R.id.order_state2s;
      RoundTextView orderState2s = ViewBindings.findChildViewById(rootView, id);
      if (orderState2s == null) {
        break missingId;
      }

      id = R.id.order_state3;
      RoundTextView orderState3 = ViewBindings.findChildViewById(rootView, id);
      if (orderState3 == null) {
        break missingId;
      }

      id = R.id.order_state3s;
      RoundTextView orderState3s = ViewBindings.findChildViewById(rootView, id);
      if (orderState3s == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.order_uid;
      TextView orderUid = ViewBindings.findChildViewById(rootView, id);
      if (orderUid == null) {
        break missingId;
      }

      id = R.id.orderlist_teacher_icon;
      ImageView orderlistTeacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderlistTeacherIcon == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new FragmentOrderListItemBinding((RelativeLayout) rootView, orderIcon, orderItem,
          orderMoney, orderName, orderState1, orderState2, orderState2s, orderState3, orderState3s,
          orderTime, orderUid, orderlistTeacherIcon, tvOrderMoney);
    }
    // For example, if the views up to order_state2 are found but order_state2s is absent, id
    // equals R.id.order_state2s here and the earlier views are discarded. getResourceName then
    // turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
