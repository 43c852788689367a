/*
 * Holds the views of the uc_activity_bind_account_manager layout, whose root is a LinearLayout,
 * with one final field for each child view it looks up. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up twelve child ids in a fixed order and calls the private
 * constructor only after every lookup has found a view. Callers then reach the views through the
 * fields and place getRoot into a window or parent. All fields are final, so an instance stays
 * tied to the one view tree it was built from.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityBindAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBindBankNumber;

  @NonNull
  public final RelativeLayout rlBindPhoneNumber;

  @NonNull
  public final RelativeLayout rlBindQQNumber;

  @NonNull
  public final RelativeLayout rlBindWechatNumber;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBindBankStatus;

  @NonNull
  public final TextView tvBindPhoneNumberStatus;

  @NonNull
  public final TextView tvBindQQStatus;

  @NonNull
  public final TextView tvBindWeChatStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * it stores the references without copying or changing any view.
   */
  private UcActivityBindAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBindBankNumber, @NonNull RelativeLayout rlBindPhoneNumber,
      @NonNull RelativeLayout rlBindQQNumber, @NonNull RelativeLayout rlBindWechatNumber,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvBindBankStatus,
      @NonNull TextView tvBindPhoneNumberStatus, @NonNull TextView tvBindQQStatus,
      @NonNull TextView tvBindWeChatStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlBindBankNumber = rlBindBankNumber;
    this.rlBindPhoneNumber = rlBindPhoneNumber;
    this.rlBindQQNumber = rlBindQQNumber;
    this.rlBindWechatNumber = rlBindWechatNumber;
    this.rlToolbar = rlToolbar;
    this.tvBindBankStatus = tvBindBankStatus;
    this.tvBindPhoneNumberStatus = tvBindPhoneNumberStatus;
    this.tvBindQQStatus = tvBindQQStatus;
    this.tvBindWeChatStatus = tvBindWeChatStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the check below; a caller passing true must therefore also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.uc_activity_bind_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static UcActivityBindAccountManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still set
    // to the id that failed; for example, a layout lacking both ivBack and tvTitle reports only
    // ivBack, because ivBack is checked first.
    missingId: {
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

      id = R.id.rlBindBankNumber;
      RelativeLayout rlBindBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindBankNumber == null) {
        break missingId;
      }

      id = R.id.rlBindPhoneNumber;
      RelativeLayout rlBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rlBindQQNumber;
      RelativeLayout rlBindQQNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindQQNumber == null) {
        break missingId;
      }

      id = R.id.rlBindWechatNumber;
      RelativeLayout rlBindWechatNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBindWechatNumber == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBindBankStatus;
      TextView tvBindBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBankStatus == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneNumberStatus;
      TextView tvBindPhoneNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNumberStatus == null) {
        break missingId;
      }

      id = R.id.tvBindQQStatus;
      TextView tvBindQQStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQQStatus == null) {
        break missingId;
      }

      id = R.id.tvBindWeChatStatus;
      TextView tvBindWeChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWeChatStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast throws ClassCastException
      // if rootView is not a LinearLayout, and that check comes after the lookups.
      return new UcActivityBindAccountManagerBinding((LinearLayout) rootView, fakeStatusBar,
          ivBack, rlBindBankNumber, rlBindPhoneNumber, rlBindQQNumber, rlBindWechatNumber,
          rlToolbar, tvBindBankStatus, tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus,
          tvTitle);
    }
    // This local String does not clash with the block label of the same name, because labels have
    // their own namespace; getResourceName gives the full name such as "…:id/ivBack" and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view is reported as a NullPointerException naming that view, not
    // as a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
