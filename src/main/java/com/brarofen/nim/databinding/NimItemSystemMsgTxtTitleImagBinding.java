/*
 * Gives typed, non-null references to the ten child views of one inflated item layout, so callers
 * never have to look them up themselves. Both inflate methods build the view tree and pass its
 * root to bind. bind finds each child by id, stops at the first one missing, and otherwise hands
 * the root and all found views to the private constructor, so the resulting object holds only
 * final fields.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>layout/nim_item_system_msg_txt_title_imag</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimItemSystemMsgTxtTitleImagBinding implements ViewBinding {
  // bind casts the given root to RelativeLayout without a check, so the layout's outermost element
  // must be one or bind throws ClassCastException.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final RelativeLayout rlMsgContent;

  @NonNull
  public final TextView tvClickLink;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvSubTitle;

  private NimItemSystemMsgTxtTitleImagBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView ivAvatar, @NonNull ImageView ivImage,
      @NonNull LinearLayout llLink, @NonNull RelativeLayout rlMsgContent,
      @NonNull TextView tvClickLink, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llLink = llLink;
    this.rlMsgContent = rlMsgContent;
    this.tvClickLink = tvClickLink;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleImagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is left unattached, and its root layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleImagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and this way inflate returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.nim_item_system_msg_txt_title_imag, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemSystemMsgTxtTitleImagBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block at once, so views are checked in the written
    // order and only the first missing id is reported. Falling through to the return means all ten
    // were found.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llLink;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rlMsgContent;
      RelativeLayout rlMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgContent == null) {
        break missingId;
      }

      id = R.id.tvClickLink;
      TextView tvClickLink = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLink == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvMsgTitle;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new NimItemSystemMsgTxtTitleImagBinding((RelativeLayout) rootView, cardImage, ivAvatar,
          ivImage, llLink, rlMsgContent, tvClickLink, tvMsgContent, tvMsgTime, tvMsgTitle,
          tvSubTitle);
    }
    // For example, if tvMsgTime is absent, id still holds R.id.tvMsgTime at the break, and the
    // message ends with that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
