/*
 * Binds the layout_fetter_info_item layout, whose ConstraintLayout root holds four views that bind
 * finds by id. Unlike bindings that reuse the root as a field, every public field here comes from
 * a lookup. inflate builds the tree and passes it to bind, and the first missing id makes bind
 * throw a NullPointerException naming it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutFetterInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final RoundTextView tvFetterNum;

  @NonNull
  public final TextView tvFetterNumDetail;

  @NonNull
  public final TextView tvFetterNumStub;

  private LayoutFetterInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContact, @NonNull RoundTextView tvFetterNum,
      @NonNull TextView tvFetterNumDetail, @NonNull TextView tvFetterNumStub) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.tvFetterNum = tvFetterNum;
    this.tvFetterNumDetail = tvFetterNumDetail;
    this.tvFetterNumStub = tvFetterNumStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFetterInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFetterInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. addView below attaches only
    // on request, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_fetter_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFetterInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in field order. With both ivContact and tvFetterNumStub missing, the error
      // names ivContact.
      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tvFetterNum;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // RoundTextView throws ClassCastException instead of the missing-view error.
      RoundTextView tvFetterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFetterNum == null) {
        break missingId;
      }

      id = R.id.tvFetterNumDetail;
      TextView tvFetterNumDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFetterNumDetail == null) {
        break missingId;
      }

      id = R.id.tvFetterNumStub;
      TextView tvFetterNumStub = ViewBindings.findChildViewById(rootView, id);
      if (tvFetterNumStub == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a missing child is reported before
      // a root of the wrong type.
      return new LayoutFetterInfoItemBinding((ConstraintLayout) rootView, ivContact, tvFetterNum,
          tvFetterNumDetail, tvFetterNumStub);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
