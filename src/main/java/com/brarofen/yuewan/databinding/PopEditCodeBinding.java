/*
 * Binds the pop_edit_code layout, a RelativeLayout root whose four required children are a
 * CommonClearEditText, a RelativeLayout and two TextViews. inflate builds the tree from the layout
 * resource and passes its root to bind, which finds edit_phone, rl_top, tv_hint and tv_queding in
 * that order. The object is created only when all four are present. Otherwise a
 * NullPointerException names the first missing id.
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

import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.yuewan.R;

public final class PopEditCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CommonClearEditText, so the view with id edit_phone must be that class or a subclass;
   * a view of another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CommonClearEditText editPhone;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQueding;

  private PopEditCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonClearEditText editPhone, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvHint, @NonNull TextView tvQueding) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.rlTop = rlTop;
    this.tvHint = tvHint;
    this.tvQueding = tvQueding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is performed by the addView call below rather than by the inflater, so parent has
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_edit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_phone;
      // findChildViewById returns its result under the type of the receiving variable, so a wrong
      // view class surfaces here as ClassCastException rather than as a null result.
      CommonClearEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new PopEditCodeBinding((RelativeLayout) rootView, editPhone, rlTop, tvHint, tvQueding);
    }
    // Gets the readable resource name of the id that failed; for example, if only tv_queding is
    // absent, three lookups pass and the message names tv_queding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
