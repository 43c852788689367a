/*
 * Binds the fragment_twelve_dan_answer_style_one layout to the same nine views, with the same ids
 * and types, as FragmentTwelveDanAnswerBinding, so code can hold either layout through the same
 * field names. Only the inflated layout and the class differ. inflate builds the tree and passes
 * it to bind, which must find every view before it builds the holder and throws otherwise.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class FragmentTwelveDanAnswerStyleOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are filled once in the constructor and never reassigned, and each refers to a
   * view inside rootView.
   */
  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final ProgressBar pbAnswer;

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
  public final TextView tvAutoNextText;

  @NonNull
  public final TextView tvQuestion;

  private FragmentTwelveDanAnswerStyleOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAnswer, @NonNull ProgressBar pbAnswer,
      @NonNull RoundTextView tvAnswerA, @NonNull RoundTextView tvAnswerB,
      @NonNull RoundTextView tvAnswerC, @NonNull TextView tvAnswerProgress,
      @NonNull TextView tvAnswerProgressText, @NonNull TextView tvAutoNextText,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.llAnswer = llAnswer;
    this.pbAnswer = pbAnswer;
    this.tvAnswerA = tvAnswerA;
    this.tvAnswerB = tvAnswerB;
    this.tvAnswerC = tvAnswerC;
    this.tvAnswerProgress = tvAnswerProgress;
    this.tvAnswerProgressText = tvAnswerProgressText;
    this.tvAutoNextText = tvAutoNextText;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwelveDanAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwelveDanAnswerStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout params be built from the
    // parent without adding it. The add, when asked for, happens below, so the returned root stays
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_twelve_dan_answer_style_one, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwelveDanAnswerStyleOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so ids after it are not reported and
    // fixing one missing view can reveal the next.
    missingId: {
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

      id = R.id.tvAutoNextText;
      TextView tvAutoNextText = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoNextText == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new FragmentTwelveDanAnswerStyleOneBinding((ConstraintLayout) rootView, llAnswer,
          pbAnswer, tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerProgress, tvAnswerProgressText,
          tvAutoNextText, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
