/*
 * Holds typed references to the views of the activity_shenshu layout, so callers avoid repeated id
 * lookups. Either inflate overload creates the view tree and passes its root to bind. bind finds
 * each required child by id, wraps the included top bar in its own BaseTopBinding, and hands
 * everything to the private constructor. The fields are final and set once, and getRoot returns
 * the same RelativeLayout that bind received.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityShenshuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Nested binding for the included top bar rather than a plain View, so the bar's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final BaseTopBinding icTop;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTijiao;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTitalPhone;

  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which has already confirmed every argument is
   * non-null before this runs.
   */
  private ActivityShenshuBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCard,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull BaseTopBinding icTop,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvCard, @NonNull TextView tvHint,
      @NonNull TextView tvTijiao, @NonNull TextView tvTital, @NonNull TextView tvTitalPhone,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.etCard = etCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.icTop = icTop;
    this.rlCard = rlCard;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.tvCard = tvCard;
    this.tvHint = tvHint;
    this.tvTijiao = tvTijiao;
    this.tvTital = tvTital;
    this.tvTitalPhone = tvTitalPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShenshuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShenshuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params from parent without
    // attaching. Attaching is done below so that bind always receives the layout's own root rather
    // than the parent. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_shenshu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShenshuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labelled block, skipping the return. The code after the block therefore knows which id
    // failed. Lookups run in a fixed order, so only the first missing view is reported: if both
    // et_name and tv_hint are absent, the message names et_name.
    missingId: {
      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      BaseTopBinding binding_icTop = BaseTopBinding.bind(icTop);

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_tijiao;
      TextView tvTijiao = ViewBindings.findChildViewById(rootView, id);
      if (tvTijiao == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_tital_phone;
      TextView tvTitalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind expects the view produced from this layout, whose
      // root is a RelativeLayout; any other view makes this cast throw ClassCastException.
      return new ActivityShenshuBinding((RelativeLayout) rootView, etCard, etName, etPhone,
          binding_icTop, rlCard, rlName, rlPhone, tvCard, tvHint, tvTijiao, tvTital, tvTitalPhone,
          viewLine);
    }
    // Reached only through a break, so id still holds the identifier of the failed lookup; its
    // resource name makes the message readable, such as a name ending in id/et_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
