/*
 * Gives typed access to the sixteen child views of the nine-dan answer layout: a question text,
 * three sets of option views suffixed A, B and C, a progress bar with two progress texts, a
 * correct-answer text, an answer row and a next-question RoundTextView. inflate creates the tree
 * and passes its root to bind, which may also be called on a root inflated elsewhere. bind
 * resolves all sixteen ids in declaration order and builds the object only when every one is
 * found.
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

public final class FragmentNineDanAnswerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so another top element type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundTextView, not a button class, so the view behind this id must be a RoundTextView
   * for the lookup's inferred cast to succeed.
   */
  @NonNull
  public final RoundTextView btnNextQuestionText;

  /**
   * The A, B and C suffixes repeat across the ImageView, RoundRelativeLayout and RoundTextView
   * fields, giving one view of each kind per letter.
   */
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

  /**
   * tvAnswerProgress and tvAnswerProgressText are separate TextViews with distinct ids, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvAnswerProgress;

  @NonNull
  public final TextView tvAnswerProgressText;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Takes the root plus sixteen views in the order bind finds them. Swapping two arguments of the
   * same type would compile but bind the wrong views.
   */
  private FragmentNineDanAnswerBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNineDanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNineDanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent, so bind gets the ConstraintLayout it
    // casts; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_nine_dan_answer, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNineDanAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The sixteen lookups run in sequence and the first null ends the block. With ivCheckedB and
    // tvQuestion both absent, the error names only ivCheckedB.
    missingId: {
      id = R.id.btnNextQuestionText;
      // The inferred generic type inserts a cast, so a view with this id of another class throws
      // ClassCastException rather than reaching the break.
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

      // The option texts follow the same A, B, C order used above for the check images and option
      // rows.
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

      // This is the last lookup. Once it passes, every required view was found and only the root
      // cast remains.
      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new FragmentNineDanAnswerBinding((ConstraintLayout) rootView, btnNextQuestionText,
          ivCheckedA, ivCheckedB, ivCheckedC, llAnswer, pbAnswer, rlAnswerA, rlAnswerB, rlAnswerC,
          tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerProgress, tvAnswerProgressText, tvCorrectAnswer,
          tvQuestion);
    }
    // The name comes from the root's resources, so the message shows the full resource name of the
    // id that broke out, such as one ending in id/tvQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
