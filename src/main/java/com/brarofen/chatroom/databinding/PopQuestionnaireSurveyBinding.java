/*
 * Binds the pop_questionnaire_survey layout to typed fields. Either inflate overload inflates that
 * layout and passes its root to bind. bind looks up seven child ids in order and throws
 * NullPointerException naming the first one absent. The root is a CardView and is reached only
 * through getRoot.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopQuestionnaireSurveyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etOthers;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvTital;

  /**
   * Private; bind calls it only once every lookup has produced a view.
   */
  private PopQuestionnaireSurveyBinding(@NonNull CardView rootView, @NonNull EditText etOthers,
      @NonNull ImageView ivDismiss, @NonNull RecyclerView rvList, @NonNull TextView tvCancel,
      @NonNull TextView tvDes, @NonNull TextView tvLeave, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.etOthers = etOthers;
    this.ivDismiss = ivDismiss;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
    this.tvLeave = tvLeave;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root requires attachToRoot false. The parent, when given, only lends
    // layout parameters until the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_questionnaire_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuestionnaireSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Resource ids here are snake_case while fields are camelCase, so the error message shows
      // the resource form, such as id/et_others, not etOthers.
      id = R.id.et_others;
      EditText etOthers = ViewBindings.findChildViewById(rootView, id);
      if (etOthers == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another class throws ClassCastException only
      // after all seven views were found; a missing view is reported first.
      return new PopQuestionnaireSurveyBinding((CardView) rootView, etOthers, ivDismiss, rvList,
          tvCancel, tvDes, tvLeave, tvTital);
    }
    // Because the checks run in field order, a layout missing both rv_list and tv_tital reports
    // only rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
