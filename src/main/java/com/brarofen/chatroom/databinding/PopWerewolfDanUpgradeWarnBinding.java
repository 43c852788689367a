/*
 * Holds typed references to the five text views of the pop_werewolf_dan_upgrade_warn layout, whose
 * root is a RoundRelativeLayout. Callers either inflate the layout, which passes the new tree to
 * bind, or call bind on a tree they already have. bind looks up each child by id and builds an
 * instance only when every one is found, otherwise it throws. All fields are final and set once by
 * the private constructor, so an instance always points at the tree it was bound to.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class PopWerewolfDanUpgradeWarnBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurAnswerProgress;

  @NonNull
  public final RoundTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private PopWerewolfDanUpgradeWarnBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvCurAnswerProgress, @NonNull RoundTextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvCurAnswerProgress = tvCurAnswerProgress;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWerewolfDanUpgradeWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWerewolfDanUpgradeWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the parent, when given, only supplies layout
    // params; attaching is done by hand below, and bind then runs the same way in both cases.
    View root = inflater.inflate(R.layout.pop_werewolf_dan_upgrade_warn, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWerewolfDanUpgradeWarnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing the message names the
      // first one reached.
      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCurAnswerProgress;
      TextView tvCurAnswerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAnswerProgress == null) {
        break missingId;
      }

      id = R.id.tvSure;
      RoundTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new PopWerewolfDanUpgradeWarnBinding((RoundRelativeLayout) rootView, tvCancel,
          tvContent, tvCurAnswerProgress, tvSure, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
