/*
 * Binds the layout uc_rv_header_user_info, whose root is a LinearLayout holding six included
 * sub-layouts, to typed fields. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds each included view by ID in a fixed order, wraps it with its own binding's bind
 * method, and builds this object from the results. The first ID not found stops the lookup and is
 * reported by name in a NullPointerException, so a returned binding has every field set.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcRvHeaderUserInfoBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to LinearLayout, so the
   * layout's root must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each include field holds the binding of one included sub-layout rather than the raw view, so
   * callers reach its children through that binding's own fields.
   */
  @NonNull
  public final UcLayoutCharmLevelBinding includeCharmLevel;

  @NonNull
  public final UcLayoutKnighthoodBinding includeKnighthood;

  @NonNull
  public final UcLayoutPlayGamesBinding includePlayGames;

  @NonNull
  public final UcLayoutUserCardInfoBinding includeUserCardInfo;

  @NonNull
  public final UcLayoutUserInfoBinding includeUserInfo;

  @NonNull
  public final UcLayoutUserLabelBinding includeUserLabel;

  private UcRvHeaderUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull UcLayoutCharmLevelBinding includeCharmLevel,
      @NonNull UcLayoutKnighthoodBinding includeKnighthood,
      @NonNull UcLayoutPlayGamesBinding includePlayGames,
      @NonNull UcLayoutUserCardInfoBinding includeUserCardInfo,
      @NonNull UcLayoutUserInfoBinding includeUserInfo,
      @NonNull UcLayoutUserLabelBinding includeUserLabel) {
    this.rootView = rootView;
    this.includeCharmLevel = includeCharmLevel;
    this.includeKnighthood = includeKnighthood;
    this.includePlayGames = includePlayGames;
    this.includeUserCardInfo = includeUserCardInfo;
    this.includeUserInfo = includeUserInfo;
    this.includeUserLabel = includeUserLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout attributes are resolved
    // against it, and attaching is done by hand below; when attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.uc_rv_header_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcRvHeaderUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any lookup that returns null breaks out with id still holding the ID
    // searched for, skipping the constructor call.
    missingId: {
      id = R.id.includeCharmLevel;
      View includeCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (includeCharmLevel == null) {
        break missingId;
      }
      UcLayoutCharmLevelBinding binding_includeCharmLevel = UcLayoutCharmLevelBinding.bind(includeCharmLevel);

      id = R.id.includeKnighthood;
      View includeKnighthood = ViewBindings.findChildViewById(rootView, id);
      if (includeKnighthood == null) {
        break missingId;
      }
      UcLayoutKnighthoodBinding binding_includeKnighthood = UcLayoutKnighthoodBinding.bind(includeKnighthood);

      id = R.id.includePlayGames;
      View includePlayGames = ViewBindings.findChildViewById(rootView, id);
      if (includePlayGames == null) {
        break missingId;
      }
      UcLayoutPlayGamesBinding binding_includePlayGames = UcLayoutPlayGamesBinding.bind(includePlayGames);

      id = R.id.includeUserCardInfo;
      View includeUserCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserCardInfo == null) {
        break missingId;
      }
      UcLayoutUserCardInfoBinding binding_includeUserCardInfo = UcLayoutUserCardInfoBinding.bind(includeUserCardInfo);

      id = R.id.includeUserInfo;
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      UcLayoutUserInfoBinding binding_includeUserInfo = UcLayoutUserInfoBinding.bind(includeUserInfo);

      id = R.id.includeUserLabel;
      View includeUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeUserLabel == null) {
        break missingId;
      }
      UcLayoutUserLabelBinding binding_includeUserLabel = UcLayoutUserLabelBinding.bind(includeUserLabel);

      return new UcRvHeaderUserInfoBinding((LinearLayout) rootView, binding_includeCharmLevel,
          binding_includeKnighthood, binding_includePlayGames, binding_includeUserCardInfo,
          binding_includeUserInfo, binding_includeUserLabel);
    }
    // Reached only after a break; for example, if includeCharmLevel and includeKnighthood are
    // found but includePlayGames is not, id is R.id.includePlayGames here and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
