/*
 * Wraps the new_order_training layout so its views can be reached through fields instead of
 * repeated id lookups. The inflate methods build the view tree and pass its root to bind. bind
 * finds eighteen child views by id and hands them, with the root cast to RelativeLayout, to the
 * private constructor, which stores them in final fields. An instance can only come from inflate
 * or bind, and bind throws as soon as one required id is absent, so a finished object never holds
 * a null view.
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

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.LastInputEditText;

public final class NewOrderTrainingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivYuyueTimeIcon;

  /**
   * bind assigns the lookup result to this type, so a view of another class under
   * liet_enter_service_time fails with ClassCastException instead of binding.
   */
  @NonNull
  public final LastInputEditText lietEnterServiceTime;

  @NonNull
  public final RelativeLayout llOrderTital;

  @NonNull
  public final RelativeLayout rlChangeServiceTime;

  @NonNull
  public final RelativeLayout rlFrequency;

  @NonNull
  public final RelativeLayout rlOrderContent;

  /**
   * Typed as TextView despite its rl prefix, because bind looks it up and assigns it as a
   * TextView.
   */
  @NonNull
  public final TextView rlPrice;

  @NonNull
  public final RelativeLayout rlYuyueTime;

  @NonNull
  public final TextView tvBenciFrequency;

  @NonNull
  public final TextView tvFirstLoad;

  @NonNull
  public final TextView tvPayOrder;

  @NonNull
  public final TextView tvServiceTimeHint;

  @NonNull
  public final TextView tvShengyuFrequency;

  @NonNull
  public final TextView tvYuyueTime;

  @NonNull
  public final TextView tvYuyueTimeHint;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLineBelowOrderTital;

  @NonNull
  public final View viewOrderTop;

  /**
   * Private, so instances come only from bind, which supplies a view found under its id for every
   * argument.
   */
  private NewOrderTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivYuyueTimeIcon, @NonNull LastInputEditText lietEnterServiceTime,
      @NonNull RelativeLayout llOrderTital, @NonNull RelativeLayout rlChangeServiceTime,
      @NonNull RelativeLayout rlFrequency, @NonNull RelativeLayout rlOrderContent,
      @NonNull TextView rlPrice, @NonNull RelativeLayout rlYuyueTime,
      @NonNull TextView tvBenciFrequency, @NonNull TextView tvFirstLoad,
      @NonNull TextView tvPayOrder, @NonNull TextView tvServiceTimeHint,
      @NonNull TextView tvShengyuFrequency, @NonNull TextView tvYuyueTime,
      @NonNull TextView tvYuyueTimeHint, @NonNull View viewBottom,
      @NonNull View viewLineBelowOrderTital, @NonNull View viewOrderTop) {
    this.rootView = rootView;
    this.ivYuyueTimeIcon = ivYuyueTimeIcon;
    this.lietEnterServiceTime = lietEnterServiceTime;
    this.llOrderTital = llOrderTital;
    this.rlChangeServiceTime = rlChangeServiceTime;
    this.rlFrequency = rlFrequency;
    this.rlOrderContent = rlOrderContent;
    this.rlPrice = rlPrice;
    this.rlYuyueTime = rlYuyueTime;
    this.tvBenciFrequency = tvBenciFrequency;
    this.tvFirstLoad = tvFirstLoad;
    this.tvPayOrder = tvPayOrder;
    this.tvServiceTimeHint = tvServiceTimeHint;
    this.tvShengyuFrequency = tvShengyuFrequency;
    this.tvYuyueTime = tvYuyueTime;
    this.tvYuyueTimeHint = tvYuyueTimeHint;
    this.viewBottom = viewBottom;
    this.viewLineBelowOrderTital = viewLineBelowOrderTital;
    this.viewOrderTop = viewOrderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received, so showing it shows the whole
    // layout with every bound field inside it.
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height attributes have no container to
   * build LayoutParams from; use the three-argument form when the target container is known.
   */
  @NonNull
  public static NewOrderTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrderTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent still supplies LayoutParams, and inflate then
    // returns the layout's own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.new_order_training, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOrderTrainingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in declaration order, and the first null stops the search. If tv_first_load is
    // absent, the nine views before it are found, the error names tv_first_load, and the seven
    // views after it are never searched.
    missingId: {
      id = R.id.iv_yuyue_time_icon;
      // findChildViewById searches only the root's descendants, not the root itself, and yields
      // null when no descendant has the id.
      ImageView ivYuyueTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYuyueTimeIcon == null) {
        break missingId;
      }

      id = R.id.liet_enter_service_time;
      LastInputEditText lietEnterServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (lietEnterServiceTime == null) {
        break missingId;
      }

      id = R.id.ll_order_tital;
      RelativeLayout llOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTital == null) {
        break missingId;
      }

      id = R.id.rl_change_service_time;
      RelativeLayout rlChangeServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeServiceTime == null) {
        break missingId;
      }

      id = R.id.rl_frequency;
      RelativeLayout rlFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequency == null) {
        break missingId;
      }

      id = R.id.rl_order_content;
      RelativeLayout rlOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderContent == null) {
        break missingId;
      }

      id = R.id.rl_price;
      TextView rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_yuyue_time;
      RelativeLayout rlYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (rlYuyueTime == null) {
        break missingId;
      }

      id = R.id.tv_benci_frequency;
      TextView tvBenciFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvBenciFrequency == null) {
        break missingId;
      }

      id = R.id.tv_first_load;
      TextView tvFirstLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLoad == null) {
        break missingId;
      }

      id = R.id.tv_pay_order;
      TextView tvPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrder == null) {
        break missingId;
      }

      id = R.id.tv_service_time_hint;
      TextView tvServiceTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_shengyu_frequency;
      TextView tvShengyuFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvShengyuFrequency == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_time;
      TextView tvYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyueTime == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_time_hint;
      TextView tvYuyueTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyueTimeHint == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line_below_order_tital;
      View viewLineBelowOrderTital = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowOrderTital == null) {
        break missingId;
      }

      id = R.id.view_order_top;
      View viewOrderTop = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTop == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new NewOrderTrainingBinding((RelativeLayout) rootView, ivYuyueTimeIcon,
          lietEnterServiceTime, llOrderTital, rlChangeServiceTime, rlFrequency, rlOrderContent,
          rlPrice, rlYuyueTime, tvBenciFrequency, tvFirstLoad, tvPayOrder, tvServiceTimeHint,
          tvShengyuFrequency, tvYuyueTime, tvYuyueTimeHint, viewBottom, viewLineBelowOrderTital,
          viewOrderTop);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the @NonNull contract that no bound field may
    // be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
