/*
 * Wraps the order_center_item layout: a RelativeLayout root holding an icon, text fields for order
 * details, two RoundTextViews and nested RelativeLayouts. inflate builds the view tree and calls
 * bind. bind resolves the twelve children by id, in declaration order, into final fields. The
 * first id that is not found stops binding with a NullPointerException naming it. The
 * three-argument inflate lets a caller inflate against a container without attaching, so the
 * container still shapes the root's LayoutParams.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class OrderCenterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the found view to RoundImageView, so a different view class under order_icon
   * throws ClassCastException.
   */
  @NonNull
  public final RoundImageView orderIcon;

  /**
   * Found among the root's descendants, so it is a different view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout orderItem;

  @NonNull
  public final TextView orderMoney;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderUid;

  @NonNull
  public final ImageView orderlistTeacherIcon;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlStattus;

  @NonNull
  public final TextView tvOrderMoney;

  /**
   * Both tvPingjia and tvStatus are bound as RoundTextView, not plain TextView.
   */
  @NonNull
  public final RoundTextView tvPingjia;

  @NonNull
  public final RoundTextView tvStatus;

  /**
   * Private, so an instance exists only after bind has found all twelve views.
   */
  private OrderCenterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView orderIcon, @NonNull RelativeLayout orderItem,
      @NonNull TextView orderMoney, @NonNull TextView orderName, @NonNull TextView orderTime,
      @NonNull TextView orderUid, @NonNull ImageView orderlistTeacherIcon,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlStattus,
      @NonNull TextView tvOrderMoney, @NonNull RoundTextView tvPingjia,
      @NonNull RoundTextView tvStatus) {
    this.rootView = rootView;
    this.orderIcon = orderIcon;
    this.orderItem = orderItem;
    this.orderMoney = orderMoney;
    this.orderName = orderName;
    this.orderTime = orderTime;
    this.orderUid = orderUid;
    this.orderlistTeacherIcon = orderlistTeacherIcon;
    this.rlHeader = rlHeader;
    this.rlStattus = rlStattus;
    this.tvOrderMoney = tvOrderMoney;
    this.tvPingjia = tvPingjia;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which contains every bound field.
    return rootView;
  }

  @NonNull
  public static OrderCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not the parent, while the
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.order_center_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCenterItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // If rl_stattus is missing, the eight lookups before it succeed, the message names rl_stattus,
    // and tv_order_money, tv_pingjia and tv_status are never searched.
    missingId: {
      id = R.id.order_icon;
      // findChildViewById looks only at the root's descendants and yields null when none has the
      // id.
      RoundImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.order_item;
      RelativeLayout orderItem = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_stattus;
      RelativeLayout rlStattus = ViewBindings.findChildViewById(rootView, id);
      if (rlStattus == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_pingjia;
      RoundTextView tvPingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvPingjia == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RoundTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new OrderCenterItemBinding((RelativeLayout) rootView, orderIcon, orderItem, orderMoney,
          orderName, orderTime, orderUid, orderlistTeacherIcon, rlHeader, rlStattus, tvOrderMoney,
          tvPingjia, tvStatus);
    }
    // getResourceName gives the package:type/entry form of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the @NonNull contract that no bound field may
    // be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
