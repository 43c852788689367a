/*
 * Gives typed access to the two Buttons and six TextViews of layout uc_activity_find_account_help,
 * whose root is a ConstraintLayout. The static inflate methods create the tree and delegate to
 * bind. bind checks each of the eight ids and either returns a finished binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * The root type here is ConstraintLayout, so getRoot returns that type and bind casts the root to
 * it.
 */
public final class UcActivityFindAccountHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToFindAccount;

  @NonNull
  public final Button btnToService;

  @NonNull
  public final TextView tvHelpFive;

  @NonNull
  public final TextView tvHelpFour;

  @NonNull
  public final TextView tvHelpOne;

  @NonNull
  public final TextView tvHelpSix;

  @NonNull
  public final TextView tvHelpThree;

  @NonNull
  public final TextView tvHelpTwo;

  /**
   * The six TextView parameters come in alphabetical name order (Five, Four, One, Six, Three,
   * Two), not numeric order. bind passes them in the same order, and keeping the two in step
   * matters because a swap still compiles.
   */
  private UcActivityFindAccountHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToFindAccount, @NonNull Button btnToService, @NonNull TextView tvHelpFive,
      @NonNull TextView tvHelpFour, @NonNull TextView tvHelpOne, @NonNull TextView tvHelpSix,
      @NonNull TextView tvHelpThree, @NonNull TextView tvHelpTwo) {
    this.rootView = rootView;
    this.btnToFindAccount = btnToFindAccount;
    this.btnToService = btnToService;
    this.tvHelpFive = tvHelpFive;
    this.tvHelpFour = tvHelpFour;
    this.tvHelpOne = tvHelpOne;
    this.tvHelpSix = tvHelpSix;
    this.tvHelpThree = tvHelpThree;
    this.tvHelpTwo = tvHelpTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityFindAccountHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Behaves like the one-argument overload when parent is null and attachToParent is false. Asking
   * to attach with a null parent throws at addView.
   */
  @NonNull
  public static UcActivityFindAccountHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_find_account_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityFindAccountHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Buttons are checked before TextViews. For example, with btnToService missing, the block
    // exits after one successful lookup and id holds R.id.btnToService.
    missingId: {
      id = R.id.btnToFindAccount;
      Button btnToFindAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnToFindAccount == null) {
        break missingId;
      }

      id = R.id.btnToService;
      Button btnToService = ViewBindings.findChildViewById(rootView, id);
      if (btnToService == null) {
        break missingId;
      }

      id = R.id.tvHelpFive;
      TextView tvHelpFive = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFive == null) {
        break missingId;
      }

      id = R.id.tvHelpFour;
      TextView tvHelpFour = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFour == null) {
        break missingId;
      }

      id = R.id.tvHelpOne;
      TextView tvHelpOne = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpOne == null) {
        break missingId;
      }

      id = R.id.tvHelpSix;
      TextView tvHelpSix = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSix == null) {
        break missingId;
      }

      id = R.id.tvHelpThree;
      TextView tvHelpThree = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpThree == null) {
        break missingId;
      }

      id = R.id.tvHelpTwo;
      TextView tvHelpTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTwo == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all eight lookups succeeded.
      return new UcActivityFindAccountHelpBinding((ConstraintLayout) rootView, btnToFindAccount,
          btnToService, tvHelpFive, tvHelpFour, tvHelpOne, tvHelpSix, tvHelpThree, tvHelpTwo);
    }
    // Converts the missing id to its resource name. The NullPointerException that follows is the
    // only exit for an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
