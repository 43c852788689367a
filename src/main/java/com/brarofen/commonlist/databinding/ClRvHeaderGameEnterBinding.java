/*
 * Wraps the cl_rv_header_game_enter layout, whose root is a LinearLayout, and exposes ten of its
 * child views as typed final fields. Both inflate overloads inflate the layout and pass the root
 * to bind, and a caller that already holds an inflated root can call bind directly. bind finds
 * every required child by id before the private constructor runs, so a finished binding never
 * holds a null field. The first id that cannot be found ends the call with a NullPointerException
 * that names it.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClRvHeaderGameEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnGameEntryOne;

  @NonNull
  public final RoundTextView btnGameEntryTwo;

  @NonNull
  public final CardView cdGameEntryTwo;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final CardView cvGameEntryOne;

  @NonNull
  public final ImageView ivGameEntryOne;

  @NonNull
  public final ImageView ivGameEntryTwo;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvGameEntryOne;

  @NonNull
  public final TextView tvGameEntryTwo;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ClRvHeaderGameEnterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnGameEntryOne, @NonNull RoundTextView btnGameEntryTwo,
      @NonNull CardView cdGameEntryTwo, @NonNull ConstraintLayout clPic,
      @NonNull CardView cvGameEntryOne, @NonNull ImageView ivGameEntryOne,
      @NonNull ImageView ivGameEntryTwo, @NonNull LinearLayout llText,
      @NonNull TextView tvGameEntryOne, @NonNull TextView tvGameEntryTwo) {
    this.rootView = rootView;
    this.btnGameEntryOne = btnGameEntryOne;
    this.btnGameEntryTwo = btnGameEntryTwo;
    this.cdGameEntryTwo = cdGameEntryTwo;
    this.clPic = clPic;
    this.cvGameEntryOne = cvGameEntryOne;
    this.ivGameEntryOne = ivGameEntryOne;
    this.ivGameEntryTwo = ivGameEntryTwo;
    this.llText = llText;
    this.tvGameEntryOne = tvGameEntryOne;
    this.tvGameEntryTwo = tvGameEntryTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to be resolved
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching always
    // goes through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cl_rv_header_game_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClRvHeaderGameEnterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. Lookups run in the order below, so the earliest missing view is the
    // one reported.
    missingId: {
      id = R.id.btnGameEntryOne;
      RoundTextView btnGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEntryOne == null) {
        break missingId;
      }

      id = R.id.btnGameEntryTwo;
      RoundTextView btnGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.cdGameEntryTwo;
      CardView cdGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (cdGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.cl_pic;
      ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.cvGameEntryOne;
      CardView cvGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (cvGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryOne;
      ImageView ivGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryTwo;
      ImageView ivGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tvGameEntryOne;
      TextView tvGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEntryOne == null) {
        break missingId;
      }

      id = R.id.tvGameEntryTwo;
      TextView tvGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGameEntryTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException, even after all ten lookups succeed.
      return new ClRvHeaderGameEnterBinding((LinearLayout) rootView, btnGameEntryOne,
          btnGameEntryTwo, cdGameEntryTwo, clPic, cvGameEntryOne, ivGameEntryOne, ivGameEntryTwo,
          llText, tvGameEntryOne, tvGameEntryTwo);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
