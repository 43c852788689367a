/*
 * Holds the views of one user row in a search-result list: an avatar, a selection marker and a
 * name. The inflate methods build the row and call bind. bind checks the three children in order
 * and throws, naming the first one that is missing. Calling inflate with a parent and
 * attachToParent false gives the row its layout params without adding it to that parent.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcLyItemFindResultUserBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; the three children are looked up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivSelectedOut;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private UcLyItemFindResultUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivSelectedOut,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelectedOut = ivSelectedOut;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyItemFindResultUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyItemFindResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.uc_ly_item_find_result_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyItemFindResultUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break leaves the failing view's id in it. The order
    // ivAvatar, ivSelectedOut, tvUserName decides which view is reported when several are missing.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelectedOut;
      ImageView ivSelectedOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedOut == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new UcLyItemFindResultUserBinding((LinearLayout) rootView, ivAvatar, ivSelectedOut,
          tvUserName);
    }
    // For example, if tvUserName is missing, the resource name is formed from R.id.tvUserName and
    // ends in ":id/tvUserName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
