/*
 * Wraps the views of the balance-history item layout so callers read them through typed fields
 * instead of repeated lookups. Either call an inflate overload, which hands the new root to bind,
 * or pass an already inflated root straight to bind. bind looks up each required child by id, in a
 * fixed order, and builds the object only once all of them are found. The first one missing ends
 * the call with a NullPointerException naming its id.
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

/**
 * Use with {@link ItemBalanceHistoryBinding#inflate} or {@link
 * ItemBalanceHistoryBinding#bind(View)}.
 */
public final class ItemBalanceHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderRecordItemPrice;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvMoneyNum;

  @NonNull
  public final TextView tvShengyu;

  @NonNull
  public final TextView tvTitalItem;

  private ItemBalanceHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderRecordItemPrice, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvMoneyNum, @NonNull TextView tvShengyu, @NonNull TextView tvTitalItem) {
    this.rootView = rootView;
    this.orderRecordItemPrice = orderRecordItemPrice;
    this.rlMain = rlMain;
    this.tvMoneyNum = tvMoneyNum;
    this.tvShengyu = tvShengyu;
    this.tvTitalItem = tvTitalItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and
    // attaching is done by hand below. With attachToParent true the parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_balance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block can name it in the message.
    missingId: {
      id = R.id.order_record_item_price;
      TextView orderRecordItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordItemPrice == null) {
        break missingId;
      }

      // No lookup happens here: rlMain is the root itself, so it is the same object getRoot
      // returns. A root that is not a RelativeLayout fails this cast.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_money_num;
      TextView tvMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      id = R.id.tv_shengyu;
      TextView tvShengyu = ViewBindings.findChildViewById(rootView, id);
      if (tvShengyu == null) {
        break missingId;
      }

      id = R.id.tv_tital_item;
      TextView tvTitalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalItem == null) {
        break missingId;
      }

      return new ItemBalanceHistoryBinding((RelativeLayout) rootView, orderRecordItemPrice,
          rlMain, tvMoneyNum, tvShengyu, tvTitalItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
