/*
 * Binds the myservice layout: a LinearLayout root with two RelativeLayouts, three TextViews and a
 * SwitchButton found by id. inflate builds the tree, attaches it if asked, and calls bind. bind
 * checks six ids in a fixed order and only constructs the holder once all are found, so a holder
 * never has a null field. The SwitchButton is looked up the same way as the platform widgets, with
 * its type inferred from the assignment target.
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

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.yuewan.R;

public final class MyserviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout jx;

  @NonNull
  public final RelativeLayout money;

  @NonNull
  public final TextView moneyMore;

  @NonNull
  public final TextView myName;

  @NonNull
  public final SwitchButton show;

  @NonNull
  public final TextView textNihao;

  private MyserviceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout jx,
      @NonNull RelativeLayout money, @NonNull TextView moneyMore, @NonNull TextView myName,
      @NonNull SwitchButton show, @NonNull TextView textNihao) {
    this.rootView = rootView;
    this.jx = jx;
    this.money = money;
    this.moneyMore = moneyMore;
    this.myName = myName;
    this.show = show;
    this.textNihao = textNihao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller chooses attachment; passing true needs a non-null parent for addView, while false
   * returns a detached root for the caller to place.
   */
  @NonNull
  public static MyserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyserviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order jx, money, money_more, my_name, show, text__nihao, and id is set
    // before each one. For example, if money_more is the first absent view, id holds
    // R.id.money_more when the block is left, and its name is used in the message.
    missingId: {
      id = R.id.jx;
      RelativeLayout jx = ViewBindings.findChildViewById(rootView, id);
      if (jx == null) {
        break missingId;
      }

      id = R.id.money;
      RelativeLayout money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_more;
      TextView moneyMore = ViewBindings.findChildViewById(rootView, id);
      if (moneyMore == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.show;
      SwitchButton show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // The resource id has a double underscore, text__nihao, while the field is named textNihao.
      id = R.id.text__nihao;
      TextView textNihao = ViewBindings.findChildViewById(rootView, id);
      if (textNihao == null) {
        break missingId;
      }

      return new MyserviceBinding((LinearLayout) rootView, jx, money, moneyMore, myName, show,
          textNihao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
