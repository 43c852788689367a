/*
 * Gives typed access to the seven id-bearing views of the activity_modify_team_info layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and passes it to bind. bind finds each
 * child by id in a fixed order and returns a binding only when all seven are present; otherwise it
 * throws, naming the first one that is absent. etInput is held as an EditText, so its text can be
 * read straight from the field.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>activity_modify_team_info.xml</code>.<br>
 * Provides direct and type-safe access to views that have an ID in their layout file.
 */
public final class ActivityModifyTeamInfoBinding implements ViewBinding {
  /**
   * The root view instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // region Views

  /**
   * Parameters: <ol><li>id: @id/btnConfirm</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final RoundTextView btnConfirm;

  /**
   * Parameters: <ol><li>id: @id/etInput</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final EditText etInput;

  /**
   * Parameters: <ol><li>id: @id/ivAvatar</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * Parameters: <ol><li>id: @id/ivEditCancel</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final ImageView ivEditCancel;

  /**
   * Parameters: <ol><li>id: @id/line</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final View line;

  /**
   * Parameters: <ol><li>id: @id/tvPageTitle</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final TextView tvPageTitle;

  /**
   * Parameters: <ol><li>id: @id/tvPageTitleDesc</li><li>layout path: layout/activity_modify_team_info.xml</li></ol>
   */
  @NonNull
  public final TextView tvPageTitleDesc;
  // endregion

  private ActivityModifyTeamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull EditText etInput,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivEditCancel, @NonNull View line,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPageTitleDesc) {
    // Fields are assigned once here and never changed, so a binding always refers to the tree it
    // was built from; a different tree needs a new inflate or bind.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.ivAvatar = ivAvatar;
    this.ivEditCancel = ivEditCancel;
    this.line = line;
    this.tvPageTitle = tvPageTitle;
    this.tvPageTitleDesc = tvPageTitleDesc;
  }

  /**
   * Returns the ConstraintLayout stored at construction, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout_ attributes are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. Attachment, if asked
    // for, is done by addView next, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyTeamInfoBinding bind(@NonNull View rootView) {
    // region Verify the RootView is correct.
    int id;
    // Lookups run in the order btnConfirm, etInput, ivAvatar, ivEditCancel, line, tvPageTitle,
    // tvPageTitleDesc. With both line and tvPageTitle absent, id ends as R.id.line, and the
    // message names that view.
    missingId: {
      id = R.id.btnConfirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etInput;
      // findChildViewById is generic and returns whatever type the variable asks for. A view with
      // this id that is not an EditText therefore fails with ClassCastException at this assignment
      // instead of taking the break.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditCancel;
      ImageView ivEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvPageTitleDesc;
      TextView tvPageTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitleDesc == null) {
        break missingId;
      }

      // Runs only after all seven checks pass; the ConstraintLayout cast assumes the layout root
      // has that type.
      return new ActivityModifyTeamInfoBinding((ConstraintLayout) rootView, btnConfirm, etInput,
          ivAvatar, ivEditCancel, line, tvPageTitle, tvPageTitleDesc);
    }
    // The resulting message looks like "Missing required view with ID: com.brarofen.nim:id/etInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // endregion
  }
}
