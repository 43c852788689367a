/*
 * Inflates or wraps the uc_activity_select_local_svga layout and holds typed references to its
 * ConstraintLayout root, two RoundTextView children, an EditText and a plain View. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind checks the four children
 * in order and either constructs the binding or throws naming the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcActivitySelectLocalSvgaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnClearSvgaFilePath;

  @NonNull
  public final RoundTextView btnSelect;

  @NonNull
  public final EditText etInputFilePath;

  @NonNull
  public final View viewLinePhone;

  private UcActivitySelectLocalSvgaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnClearSvgaFilePath, @NonNull RoundTextView btnSelect,
      @NonNull EditText etInputFilePath, @NonNull View viewLinePhone) {
    this.rootView = rootView;
    this.btnClearSvgaFilePath = btnClearSvgaFilePath;
    this.btnSelect = btnSelect;
    this.etInputFilePath = etInputFilePath;
    this.viewLinePhone = viewLinePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivitySelectLocalSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivitySelectLocalSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater even when it is not attached, so the root's layout
    // parameters are generated for that parent type.
    View root = inflater.inflate(R.layout.uc_activity_select_local_svga, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here. With the one-argument inflate, attachToParent is false,
      // so this line is not reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivitySelectLocalSvgaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClearSvgaFilePath;
      RoundTextView btnClearSvgaFilePath = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSvgaFilePath == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      RoundTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.etInputFilePath;
      EditText etInputFilePath = ViewBindings.findChildViewById(rootView, id);
      if (etInputFilePath == null) {
        break missingId;
      }

      // The id is view_line_phone while the field is viewLinePhone; lookups use the resource id,
      // not the field name.
      id = R.id.view_line_phone;
      View viewLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePhone == null) {
        break missingId;
      }

      // All four locals are non-null at this point; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new UcActivitySelectLocalSvgaBinding((ConstraintLayout) rootView,
          btnClearSvgaFilePath, btnSelect, etInputFilePath, viewLinePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
