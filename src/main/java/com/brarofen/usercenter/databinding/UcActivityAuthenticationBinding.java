/*
 * Inflates or wraps the uc_activity_authentication layout, whose root is a ScrollView, and exposes
 * thirteen child views: two EditTexts, four ImageViews, two LinearLayouts, four RelativeLayouts
 * and a RoundTextView. Both inflate overloads pass the new root to bind, which looks each child up
 * by id in a fixed order and builds the binding only if all are found, so every field of an
 * instance is non-null.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcActivityAuthenticationBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the typed override lets callers use ScrollView methods without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivIconSuccess;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardHand;

  @NonNull
  public final LinearLayout llUpCardPics;

  /**
   * Typed LinearLayout despite its rl prefix, and bind looks it up as one; if the view with id
   * rlCard is another type, a ClassCastException is thrown at its lookup.
   */
  @NonNull
  public final LinearLayout rlCard;

  @NonNull
  public final RelativeLayout rlIdCardBack;

  @NonNull
  public final RelativeLayout rlIdCardFront;

  @NonNull
  public final RelativeLayout rlIdCardHand;

  @NonNull
  public final RelativeLayout rlSuccess;

  /**
   * RoundTextView comes from the com.flyco.roundview library, so that class must be on the
   * classpath for the layout and this binding to load.
   */
  @NonNull
  public final RoundTextView tvCommit;

  private UcActivityAuthenticationBinding(@NonNull ScrollView rootView, @NonNull EditText etCard,
      @NonNull EditText etName, @NonNull ImageView ivIconSuccess, @NonNull ImageView ivIdCardBack,
      @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardHand,
      @NonNull LinearLayout llUpCardPics, @NonNull LinearLayout rlCard,
      @NonNull RelativeLayout rlIdCardBack, @NonNull RelativeLayout rlIdCardFront,
      @NonNull RelativeLayout rlIdCardHand, @NonNull RelativeLayout rlSuccess,
      @NonNull RoundTextView tvCommit) {
    this.rootView = rootView;
    this.etCard = etCard;
    this.etName = etName;
    this.ivIconSuccess = ivIconSuccess;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardHand = ivIdCardHand;
    this.llUpCardPics = llUpCardPics;
    this.rlCard = rlCard;
    this.rlIdCardBack = rlIdCardBack;
    this.rlIdCardFront = rlIdCardFront;
    this.rlIdCardHand = rlIdCardHand;
    this.rlSuccess = rlSuccess;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching waits for the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.uc_activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the error can name the first of the thirteen lookups that
    // returned null.
    int id;
    missingId: {
      id = R.id.etCard;
      // Lookup order follows the constructor's parameter order, etCard first and tvCommit last, so
      // an earlier missing view is reported before any later one.
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivIconSuccess;
      ImageView ivIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSuccess == null) {
        break missingId;
      }

      id = R.id.ivIdCardBack;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardFront;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivIdCardHand;
      ImageView ivIdCardHand = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardHand == null) {
        break missingId;
      }

      id = R.id.llUpCardPics;
      LinearLayout llUpCardPics = ViewBindings.findChildViewById(rootView, id);
      if (llUpCardPics == null) {
        break missingId;
      }

      id = R.id.rlCard;
      LinearLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rlIdCardBack;
      RelativeLayout rlIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardBack == null) {
        break missingId;
      }

      id = R.id.rlIdCardFront;
      RelativeLayout rlIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardFront == null) {
        break missingId;
      }

      id = R.id.rlIdCardHand;
      RelativeLayout rlIdCardHand = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardHand == null) {
        break missingId;
      }

      id = R.id.rlSuccess;
      RelativeLayout rlSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSuccess == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if rootView is another type, even after
      // all thirteen lookups succeed.
      return new UcActivityAuthenticationBinding((ScrollView) rootView, etCard, etName,
          ivIconSuccess, ivIdCardBack, ivIdCardFront, ivIdCardHand, llUpCardPics, rlCard,
          rlIdCardBack, rlIdCardFront, rlIdCardHand, rlSuccess, tvCommit);
    }
    // For example, with the three ivIdCard images present but llUpCardPics missing, id is left at
    // R.id.llUpCardPics and the message ends in package:id/llUpCardPics.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
