/*
 * Gives typed access to the views of the nim_pop_qykf_evaluation layout, whose root is a
 * RoundConstraintLayout holding eleven child views. The inflate methods create the layout and hand
 * its root to bind, and callers that inflated the layout themselves can call bind directly. bind
 * resolves each child by id in a fixed order and builds the object only when all eleven are found,
 * so the public final fields hold real views for the binding's lifetime. If any view is absent,
 * binding stops with a NullPointerException that carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;

public final class NimPopQykfEvaluationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers receive the root already typed as
   * RoundConstraintLayout and need no cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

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
  public final RoundTextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private NimPopQykfEvaluationBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivEvaluationOne,
      @NonNull ImageView ivEvaluationThree, @NonNull ImageView ivEvaluationTwo,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull RelativeLayout rlEdit, @NonNull RoundTextView tvCommit, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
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
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPopQykfEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPopQykfEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent instead of the layout root, and bind needs the root; a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.nim_pop_qykf_evaluation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPopQykfEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etContent;
      // findChildViewById searches only the descendants of rootView, so the root itself is never
      // matched for these ids.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivEvaluationOne;
      ImageView ivEvaluationOne = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluationOne == null) {
        break missingId;
      }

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
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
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

      // rootView must be this layout's RoundConstraintLayout root; any other view type fails this
      // cast with a ClassCastException, but only after all eleven lookups have passed.
      return new NimPopQykfEvaluationBinding((RoundConstraintLayout) rootView, etContent,
          ivEvaluationOne, ivEvaluationThree, ivEvaluationTwo, llOne, llThree, llTwo, rlEdit,
          tvCommit, tvCount, tvTitle);
    }
    // Lookups run in field order, so only the first gap is reported: if tvCount and tvTitle were
    // both absent, the message would name tvCount alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
