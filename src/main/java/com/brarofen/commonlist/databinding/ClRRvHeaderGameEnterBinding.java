/*
 * Wraps the cl_r_rv_header_game_enter layout, whose root is a LinearLayout, with ten children: two
 * RoundTextViews, two CardViews, a ConstraintLayout, two ImageViews, a LinearLayout and two
 * TextViews. inflate builds the tree and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up the children in declaration order and constructs the
 * binding only after all ten are found. A missing child ends the call with a NullPointerException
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

public final class ClRRvHeaderGameEnterBinding implements ViewBinding {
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
   * Private; reached only from bind after every lookup has returned a view, so none of these
   * arguments is null.
   */
  private ClRRvHeaderGameEnterBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the LinearLayout passed in from bind, i.e. the inflated root, not any of the children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attaching, so the root gets
   * no layout params from a container.
   */
  @NonNull
  public static ClRRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClRRvHeaderGameEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching, so the returned view is this
    // layout's root and not the parent. The add below happens only on request, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cl_r_rv_header_game_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClRRvHeaderGameEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btnGameEntryOne through tvGameEntryTwo. Each one sets id first, so a null
    // result breaks out with id on that view. Example: if clPic is absent, the four lookups before
    // it succeed, the break leaves id equal to R.id.clPic, and cvGameEntryOne onward are never
    // searched.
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

      id = R.id.clPic;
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

      id = R.id.llText;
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

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException even when all ten children were found.
      return new ClRRvHeaderGameEnterBinding((LinearLayout) rootView, btnGameEntryOne,
          btnGameEntryTwo, cdGameEntryTwo, clPic, cvGameEntryOne, ivGameEntryOne, ivGameEntryTwo,
          llText, tvGameEntryOne, tvGameEntryTwo);
    }
    // Reached only through a break. It converts the last id tried into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
