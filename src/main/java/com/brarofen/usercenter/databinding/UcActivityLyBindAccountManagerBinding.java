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

/**
 * Typed references for uc_activity_ly_bind_account_manager, including a nested binding for the
 * title include. Created only by bind, so no field is null.
 */
public final class UcActivityLyBindAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseUcLyTitleViewTopBinding icTitleTop;

  @NonNull
  public final ImageView ivBindPhone;

  @NonNull
  public final ImageView ivBindQQ;

  @NonNull
  public final ImageView ivBindWeChat;

  @NonNull
  public final RelativeLayout rlBindBankNumber;

  @NonNull
  public final RelativeLayout rlBindPhoneNumber;

  @NonNull
  public final RelativeLayout rlBindQQNumber;

  @NonNull
  public final RelativeLayout rlBindWechatNumber;

  @NonNull
  public final TextView tvBindBankStatus;

  @NonNull
  public final TextView tvBindPhoneNum;

  @NonNull
  public final TextView tvBindPhoneNumberStatus;

  @NonNull
  public final TextView tvBindQQStatus;

  @NonNull
  public final TextView tvBindWeChatStatus;

  /**
   * Argument order must follow the call in bind. Many parameters share a type (four
   * RelativeLayout, five TextView, three ImageView), so a swap compiles and silently crosses
   * fields.
   */
  private UcActivityLyBindAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull BaseUcLyTitleViewTopBinding icTitleTop, @NonNull ImageView ivBindPhone,
      @NonNull ImageView ivBindQQ, @NonNull ImageView ivBindWeChat,
      @NonNull RelativeLayout rlBindBankNumber, @NonNull RelativeLayout rlBindPhoneNumber,
      @NonNull RelativeLayout rlBindQQNumber, @NonNull RelativeLayout rlBindWechatNumber,
      @NonNull TextView tvBindBankStatus, @NonNull TextView tvBindPhoneNum,
      @NonNull TextView tvBindPhoneNumberStatus, @NonNull TextView tvBindQQStatus,
      @NonNull TextView tvBindWeChatStatus) {
    this.rootView = rootView;
    this.icTitleTop = icTitleTop;
    this.ivBindPhone = ivBindPhone;
    this.ivBindQQ = ivBindQQ;
    this.ivBindWeChat = ivBindWeChat;
    this.rlBindBankNumber = rlBindBankNumber;
    this.rlBindPhoneNumber = rlBindPhoneNumber;
    this.rlBindQQNumber = rlBindQQNumber;
    this.rlBindWechatNumber = rlBindWechatNumber;
    this.tvBindBankStatus = tvBindBankStatus;
    this.tvBindPhoneNum = tvBindPhoneNum;
    this.tvBindPhoneNumberStatus = tvBindPhoneNumberStatus;
    this.tvBindQQStatus = tvBindQQStatus;
    this.tvBindWeChatStatus = tvBindWeChatStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityLyBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here. The manual addView runs only when attachToParent is true, and
   * then a null parent throws NullPointerException.
   */
  @NonNull
  public static UcActivityLyBindAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_ly_bind_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityLyBindAccountManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Any null lookup breaks out of this block with id left at the failing lookup. Lookups after
    // it are skipped.
    missingId: {
      // The include is found by its include id ic_title_top, not by the field name icTitleTop.
      // Renaming the include id means updating this lookup.
      id = R.id.ic_title_top;
      View icTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (icTitleTop == null) {
        break missingId;
      }
      // The nested binding is built from the include root before the remaining lookups. Any
      // exception from it surfaces before ivBindPhone and later views are checked.
      BaseUcLyTitleViewTopBinding binding_icTitleTop = BaseUcLyTitleViewTopBinding.bind(icTitleTop);

      id = R.id.ivBindPhone;
      ImageView ivBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBindPhone == null) {
        break missingId;
      }

      id = R.id.ivBindQQ;
      ImageView ivBindQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivBindQQ == null) {
        break missingId;
      }

      id = R.id.ivBindWeChat;
      ImageView ivBindWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivBindWeChat == null) {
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

      id = R.id.tvBindBankStatus;
      TextView tvBindBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBankStatus == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneNum;
      TextView tvBindPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNum == null) {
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

      // The root must be a LinearLayout. Another root type fails with ClassCastException, not the
      // missing-view message.
      return new UcActivityLyBindAccountManagerBinding((LinearLayout) rootView, binding_icTitleTop,
          ivBindPhone, ivBindQQ, ivBindWeChat, rlBindBankNumber, rlBindPhoneNumber, rlBindQQNumber,
          rlBindWechatNumber, tvBindBankStatus, tvBindPhoneNum, tvBindPhoneNumberStatus,
          tvBindQQStatus, tvBindWeChatStatus);
    }
    // The message names the first missing view. For example, a layout lacking tvBindQQStatus gives
    // "Missing required view with ID: " followed by a name ending in id/tvBindQQStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
