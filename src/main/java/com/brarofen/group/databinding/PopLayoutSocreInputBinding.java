/*
 * Binds the eight child views of pop_layout_socre_input to typed final fields on a FrameLayout
 * root, including an EditText, an XLHRatingBar and a RoundTextView. Inflate creates the tree and
 * passes its root to bind; bind may also be used on a root inflated elsewhere. Each id is resolved
 * in turn and the first one missing throws, so no instance exists with a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.ratingbar.XLHRatingBar;
import com.brarofen.group.R;

public final class PopLayoutSocreInputBinding implements ViewBinding {
  /**
   * Exposed by getRoot as FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final ImageView releaseIvPic;

  /**
   * Declared as XLHRatingBar, so the view under starView must be that class or a subclass; any
   * other class fails with ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final XLHRatingBar starView;

  @NonNull
  public final RoundTextView tvCommit;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is its only caller, after all eight views were found.
   */
  private PopLayoutSocreInputBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivPic, @NonNull LinearLayout llEdit,
      @NonNull ImageView releaseIvPic, @NonNull XLHRatingBar starView, @NonNull RoundTextView tvCommit,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivPic = ivPic;
    this.llEdit = llEdit;
    this.releaseIvPic = releaseIvPic;
    this.starView = starView;
    this.tvCommit = tvCommit;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params until it is added to a container.
   */
  @NonNull
  public static PopLayoutSocreInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutSocreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.pop_layout_socre_input, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutSocreInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Any break skips the return at the end of this block and lands on the exception code.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.releaseIvPic;
      ImageView releaseIvPic = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvPic == null) {
        break missingId;
      }

      id = R.id.starView;
      XLHRatingBar starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only if all eight lookups returned views; the cast throws ClassCastException when
      // the root is not a FrameLayout.
      return new PopLayoutSocreInputBinding((FrameLayout) rootView, etInput, ivAvatar, ivPic,
          llEdit, releaseIvPic, starView, tvCommit, tvUserName);
    }
    // id still holds the lookup that failed: with etInput and tvUserName both absent, it reports
    // etInput, the first tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
