/*
 * Holds the views of the uc_activity_bind_phonenumber layout under its ConstraintLayout root: a
 * PhoneNumberEditText, an EditText, several TextViews, two plain Views and the toolbar pieces. The
 * inflate overloads create the tree and call bind. bind looks up twelve ids one after another and
 * calls the private constructor only when every one has a view. A missing id stops the process
 * with a NullPointerException that names it. The fields are final and point into the single
 * inflated tree, so reading a value such as the text of etMsgCode goes straight to the live
 * widget.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcActivityBindPhonenumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any view whose class is TextView or a subclass of it satisfies the
   * lookup for R.id.btnConfirm.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etMsgCode;

  /**
   * Must be a PhoneNumberEditText or a subclass; a plain EditText with this id would fail the
   * typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final PhoneNumberEditText etRegisterNumber;

  /**
   * Bound from the snake_case id R.id.fake_status_bar, the only id here whose spelling differs
   * from its field name.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBindText;

  @NonNull
  public final TextView tvGetPhoneMsgCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  @NonNull
  public final View viewLineMsgCode;

  @NonNull
  public final View viewLinePhoneNumber;

  /**
   * Private and reached only from bind, so all thirteen arguments are known to be non-null.
   */
  private UcActivityBindPhonenumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etMsgCode,
      @NonNull PhoneNumberEditText etRegisterNumber, @NonNull View fakeStatusBar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlToolbar, @NonNull TextView tvBindText,
      @NonNull TextView tvGetPhoneMsgCode, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarRight, @NonNull View viewLineMsgCode,
      @NonNull View viewLinePhoneNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etMsgCode = etMsgCode;
    this.etRegisterNumber = etRegisterNumber;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvBindText = tvBindText;
    this.tvGetPhoneMsgCode = tvGetPhoneMsgCode;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
    this.viewLineMsgCode = viewLineMsgCode;
    this.viewLinePhoneNumber = viewLinePhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityBindPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from a parent; the caller adds
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindPhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is decided only by attachToParent below, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_bind_phonenumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static UcActivityBindPhonenumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Twelve checks run in field order; the first null breaks out with id holding that view's id,
    // so with both tvTitle and viewLineMsgCode absent only tvTitle is reported.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etMsgCode;
      EditText etMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.etRegisterNumber;
      PhoneNumberEditText etRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterNumber == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBindText;
      TextView tvBindText = ViewBindings.findChildViewById(rootView, id);
      if (tvBindText == null) {
        break missingId;
      }

      id = R.id.tvGetPhoneMsgCode;
      TextView tvGetPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneMsgCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      id = R.id.viewLineMsgCode;
      View viewLineMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMsgCode == null) {
        break missingId;
      }

      id = R.id.viewLinePhoneNumber;
      View viewLinePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePhoneNumber == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the ConstraintLayout cast is checked last and
      // throws ClassCastException if the root has another type.
      return new UcActivityBindPhonenumberBinding((ConstraintLayout) rootView, btnConfirm, etMsgCode,
          etRegisterNumber, fakeStatusBar, ivBack, rlToolbar, tvBindText, tvGetPhoneMsgCode,
          tvTitle, tvToolbarRight, viewLineMsgCode, viewLinePhoneNumber);
    }
    // getResourceName gives the full name such as "…:id/etMsgCode" for the message, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
