/*
 * Binds the uc_pop_withdraw_tip layout, a RoundConstraintLayout holding a CheckBox, a
 * RoundTextView and four TextViews. The inflate overloads inflate the layout detached and pass the
 * root to bind. bind checks the six ids one after another and builds the binding only when every
 * one resolves. Any lookup that fails stops the sequence and raises a NullPointerException naming
 * that id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcPopWithdrawTipBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * The binding neither reads nor sets the checked state; callers work with it directly through
   * this field.
   */
  @NonNull
  public final CheckBox cbWithdrawProtocol;

  @NonNull
  public final RoundTextView tvApply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentStart;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  private UcPopWithdrawTipBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CheckBox cbWithdrawProtocol, @NonNull RoundTextView tvApply,
      @NonNull TextView tvContent, @NonNull TextView tvContentStart, @NonNull TextView tvProtocol,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbWithdrawProtocol = cbWithdrawProtocol;
    this.tvApply = tvApply;
    this.tvContent = tvContent;
    this.tvContentStart = tvContentStart;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopWithdrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the returned root carries no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, which bind needs.
    // Attaching to parent happens afterwards on request.
    View root = inflater.inflate(R.layout.uc_pop_withdraw_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopWithdrawTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The order of these six checks decides which id the error reports. For example, if
      // tvContent and tvTitle are both missing, only tvContent is named, because the block is left
      // there before tvTitle is checked.
      id = R.id.cbWithdrawProtocol;
      CheckBox cbWithdrawProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbWithdrawProtocol == null) {
        break missingId;
      }

      id = R.id.tvApply;
      RoundTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentStart;
      TextView tvContentStart = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStart == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is non-null here, because each lookup above exits the block on null. The cast
      // fails with ClassCastException if the root is not a RoundConstraintLayout.
      return new UcPopWithdrawTipBinding((RoundConstraintLayout) rootView, cbWithdrawProtocol,
          tvApply, tvContent, tvContentStart, tvProtocol, tvTitle);
    }
    // id still holds the value set just before the failed lookup, which is why it is assigned
    // before each search rather than afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
