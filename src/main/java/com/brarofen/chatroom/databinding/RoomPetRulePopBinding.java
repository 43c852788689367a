/*
 * Holds typed references to the views of the room_pet_rule_pop layout so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child, stops at the first one absent, and otherwise packs them into one
 * instance whose fields never change. bind also accepts a tree inflated elsewhere.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetRulePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopTitle;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvRule;

  private RoomPetRulePopBinding(@NonNull FrameLayout rootView_,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivPopTitle, @NonNull FrameLayout rootView, @NonNull TextView tvRule) {
    this.rootView_ = rootView_;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivPopTitle = ivPopTitle;
    this.rootView = rootView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RoomPetRulePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout params, so params
    // must be supplied when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRulePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build matching layout params; attaching happens in the check below,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.room_pet_rule_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRulePopBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPopTitle;
      ImageView ivPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTitle == null) {
        break missingId;
      }

      // The root is cast, not searched: a root that is not a FrameLayout throws ClassCastException
      // here, but only once the three lookups above have succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new RoomPetRulePopBinding((FrameLayout) rootView, clContent, ivClose, ivPopTitle,
          rootLayout, tvRule);
    }
    // id still holds the lookup that failed, e.g. R.id.ivClose when clContent was found but
    // ivClose was not, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
