/*
 * Wraps an inflated quiz-answer layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or hand an already inflated root to bind directly. bind resolves each
 * of the sixteen child views by id and passes them all to the private constructor. If one is
 * absent, it stops at that one and throws with its resource name. Every field is final and filled
 * from the same root passed to bind, so all of them belong to one view tree.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class FragmentNineDanAnswerStyleOneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). Its type is ConstraintLayout because bind
   * casts the root to that type, and a root of any other type makes bind fail with
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnNextQuestionText;

  @NonNull
  public final ImageView ivCheckedA;

  @NonNull
  public final ImageView ivCheckedB;

  @NonNull
  public final ImageView ivCheckedC;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final ProgressBar pbAnswer;

  /**
   * Option rows A, B and C sit beside matching tvAnswer and ivChecked fields, but the binding does
   * not link them, so any pairing by letter happens in the calling code.
   */
  @NonNull
  public final RoundRelativeLayout rlAnswerA;

  @NonNull
  public final RoundRelativeLayout rlAnswerB;

  @NonNull
  public final RoundRelativeLayout rlAnswerC;

  @NonNull
  public final RoundTextView tvAnswerA;

  @NonNull
  public final RoundTextView tvAnswerB;

  @NonNull
  public final RoundTextView tvAnswerC;

  @NonNull
  public final TextView tvAnswerProgress;

  @NonNull
  public final TextView tvAnswerProgressText;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentNineDanAnswerStyleOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnNextQuestionText, @NonNull ImageView ivCheckedA,
      @NonNull ImageView ivCheckedB, @NonNull ImageView ivCheckedC, @NonNull LinearLayout llAnswer,
      @NonNull ProgressBar pbAnswer, @NonNull RoundRelativeLayout rlAnswerA,
      @NonNull RoundRelativeLayout rlAnswerB, @NonNull RoundRelativeLayout rlAnswerC,
      @NonNull RoundTextView tvAnswerA, @NonNull RoundTextView tvAnswerB,
      @NonNull RoundTextView tvAnswerC, @NonNull TextView tvAnswerProgress,
      @NonNull TextView tvAnswerProgressText, @NonNull TextView tvCorrectAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnNextQuestionText = btnNextQuestionText;
    this.ivCheckedA = ivCheckedA;
    this.ivCheckedB = ivCheckedB;
    this.ivCheckedC = ivCheckedC;
    this.llAnswer = llAnswer;
    this.pbAnswer = pbAnswer;
    this.rlAnswerA = rlAnswerA;
    this.rlAnswerB = rlAnswerB;
    this.rlAnswerC = rlAnswerC;
    this.tvAnswerA = tvAnswerA;
    this.tvAnswerB = tvAnswerB;
    this.tvAnswerC = tvAnswerC;
    this.tvAnswerProgress = tvAnswerProgress;
    this.tvAnswerProgressText = tvAnswerProgressText;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Returns the same root instance that bind received, so calls to this and the fields all refer
   * to one live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and the view stays detached.
   */
  @NonNull
  public static FragmentNineDanAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNineDanAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. parent is used only to build the root's
    // layout params, and with false the call returns the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_nine_dan_answer_style_one, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached, when requested, before bind runs, so a failing lookup throws
    // after the view has been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, but only views beneath rootView are searched, so the
   * ids must come from this layout's hierarchy.
   */
  @NonNull
  public static FragmentNineDanAnswerStyleOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path with
    // break, so the return at its end is reached only when all sixteen lookups succeed.
    missingId: {
      id = R.id.btnNextQuestionText;
      RoundTextView btnNextQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestionText == null) {
        break missingId;
      }

      id = R.id.ivCheckedA;
      ImageView ivCheckedA = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedA == null) {
        break missingId;
      }

      id = R.id.ivCheckedB;
      ImageView ivCheckedB = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedB == null) {
        break missingId;
      }

      id = R.id.ivCheckedC;
      ImageView ivCheckedC = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedC == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      // Trace for a layout without pbAnswer: the first five lookups succeed, id becomes
      // R.id.pbAnswer, the null check breaks out, and the message names pbAnswer. rlAnswerA and
      // the later views are never searched.
      id = R.id.pbAnswer;
      ProgressBar pbAnswer = ViewBindings.findChildViewById(rootView, id);
      if (pbAnswer == null) {
        break missingId;
      }

      id = R.id.rlAnswerA;
      RoundRelativeLayout rlAnswerA = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerA == null) {
        break missingId;
      }

      id = R.id.rlAnswerB;
      RoundRelativeLayout rlAnswerB = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerB == null) {
        break missingId;
      }

      id = R.id.rlAnswerC;
      RoundRelativeLayout rlAnswerC = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerC == null) {
        break missingId;
      }

      id = R.id.tvAnswerA;
      RoundTextView tvAnswerA = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerA == null) {
        break missingId;
      }

      id = R.id.tvAnswerB;
      RoundTextView tvAnswerB = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerB == null) {
        break missingId;
      }

      id = R.id.tvAnswerC;
      RoundTextView tvAnswerC = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerC == null) {
        break missingId;
      }

      id = R.id.tvAnswerProgress;
      TextView tvAnswerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerProgress == null) {
        break missingId;
      }

      id = R.id.tvAnswerProgressText;
      TextView tvAnswerProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerProgressText == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, and neighbours often share a type,
      // such as the three RoundTextViews or the four trailing TextViews, so a swap would still
      // compile.
      return new FragmentNineDanAnswerStyleOneBinding((ConstraintLayout) rootView,
          btnNextQuestionText, ivCheckedA, ivCheckedB, ivCheckedC, llAnswer, pbAnswer, rlAnswerA,
          rlAnswerB, rlAnswerC, tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerProgress,
          tvAnswerProgressText, tvCorrectAnswer, tvQuestion);
    }
    // id still holds the lookup that failed. getResourceName gives the full name, e.g.
    // "com.brarofen.chatroom:id/tvQuestion".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
