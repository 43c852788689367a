/*
 * Binds the six child views of pop_layout_hex_buff_info, among them a CardView, to typed final
 * fields. Inflate creates the view tree and delegates to bind, which checks each id in turn and
 * throws on the first one absent. Callers therefore either get every field filled or no instance
 * at all.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundImageView;
import com.brarofen.group.R;

public final class PopLayoutHexBuffInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RoundConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CardView cardEquip;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RoundImageView ivEquip;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvEquipDesc;

  @NonNull
  public final TextView tvEquipName;

  private PopLayoutHexBuffInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CardView cardEquip, @NonNull FrameLayout flTop, @NonNull RoundImageView ivEquip,
      @NonNull ImageView ivPopClose, @NonNull TextView tvEquipDesc,
      @NonNull TextView tvEquipName) {
    this.rootView = rootView;
    this.cardEquip = cardEquip;
    this.flTop = flTop;
    this.ivEquip = ivEquip;
    this.ivPopClose = ivPopClose;
    this.tvEquipDesc = tvEquipDesc;
    this.tvEquipName = tvEquipName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static PopLayoutHexBuffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHexBuffInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it shape the root's layout params, while the
    // attach waits for the next step.
    View root = inflater.inflate(R.layout.pop_layout_hex_buff_info, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHexBuffInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // A break leaves this block and skips its return, so the code after it runs only for a missing
    // view.
    missingId: {
      id = R.id.cardEquip;
      CardView cardEquip = ViewBindings.findChildViewById(rootView, id);
      if (cardEquip == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivEquip;
      RoundImageView ivEquip = ViewBindings.findChildViewById(rootView, id);
      if (ivEquip == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.tvEquipDesc;
      TextView tvEquipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipDesc == null) {
        break missingId;
      }

      id = R.id.tvEquipName;
      TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipName == null) {
        break missingId;
      }

      // Reached only once all six views were found; the cast fails with ClassCastException if the
      // root is another class.
      return new PopLayoutHexBuffInfoBinding((RoundConstraintLayout) rootView, cardEquip, flTop,
          ivEquip, ivPopClose, tvEquipDesc, tvEquipName);
    }
    // id is the lookup that broke out: with cardEquip missing, the message names cardEquip even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
