/*
 * Binds twelve child views of a layout rooted in a ConstraintLayout: an EditText, a count text, a
 * close image, three evaluation images, three LinearLayouts, an edit container, and commit and
 * title texts. inflate builds the tree, and bind checks every id in turn, throwing on the first
 * one missing. The private constructor then fixes the found views in final fields.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>layout/nim_ly_pop_qykf_evaluation</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimLyPopQykfEvaluationBinding implements ViewBinding {
  // The outermost view. bind casts the given root to ConstraintLayout without checking, so binding
  // a root of a different type throws ClassCastException.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEvaluationOne;

  @NonNull
  public final ImageView ivEvaluationThree;

  @NonNull
  public final ImageView ivEvaluationTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private NimLyPopQykfEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull ImageView ivEvaluationOne,
      @NonNull ImageView ivEvaluationThree, @NonNull ImageView ivEvaluationTwo,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull RelativeLayout rlEdit, @NonNull TextView tvCommit, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivEvaluationOne = ivEvaluationOne;
    this.ivEvaluationThree = ivEvaluationThree;
    this.ivEvaluationTwo = ivEvaluationTwo;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rlEdit = rlEdit;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimLyPopQykfEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so it stays unattached and its own layout attributes are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimLyPopQykfEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while false for
    // attachToRoot makes the call return the new root, not the parent, for bind.
    View root = inflater.inflate(R.layout.nim_ly_pop_qykf_evaluation, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimLyPopQykfEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out of this labeled block on null, so the code
    // after the block always knows which id failed.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEvaluationOne;
      ImageView ivEvaluationOne = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluationOne == null) {
        break missingId;
      }

      // Checks run in alphabetical order of field name, so ivEvaluationThree comes before
      // ivEvaluationTwo. If both it and llOne were missing, only R.id.ivEvaluationThree would be
      // reported.
      id = R.id.ivEvaluationThree;
      ImageView ivEvaluationThree = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluationThree == null) {
        break missingId;
      }

      id = R.id.ivEvaluationTwo;
      ImageView ivEvaluationTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluationTwo == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      // The same ordering puts llThree ahead of llTwo, which matters only for which id the
      // exception names.
      id = R.id.llThree;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimLyPopQykfEvaluationBinding((ConstraintLayout) rootView, etContent, ivClose,
          ivEvaluationOne, ivEvaluationThree, ivEvaluationTwo, llOne, llThree, llTwo, rlEdit,
          tvCommit, tvCount, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if tvCount
    // is missing, the message reads "Missing required view with ID:" followed by the name of
    // tvCount's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
