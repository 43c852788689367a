/*
 * Binds the room_dialog_input_box_comment_wolf layout, whose root is a PanelSwitchLayout holding
 * an EditText, a send button, a filler view and a PanelContainer. inflate creates the tree and
 * hands it to bind. bind resolves the children by id, and it reuses the root itself for the
 * panelSwitchLayout field, so getRoot() and panelSwitchLayout return the same object. A missing
 * child makes bind throw with that child's resource name.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomDialogInputBoxCommentWolfBinding implements ViewBinding {
  @NonNull
  private final PanelSwitchLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View fillView;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RoundTextView tvSend;

  private RoomDialogInputBoxCommentWolfBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull EditText etInput, @NonNull View fillView, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RoundTextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.fillView = fillView;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogInputBoxCommentWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogInputBoxCommentWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.room_dialog_input_box_comment_wolf, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogInputBoxCommentWolfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fill_view;
      // Typed as plain View, so any view type with the fill_view id is accepted.
      View fillView = ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root; the cast runs before the tvSend lookup,
      // so a root of the wrong type throws ClassCastException even when tvSend is also missing.
      PanelSwitchLayout panelSwitchLayout = (PanelSwitchLayout) rootView;

      id = R.id.tvSend;
      RoundTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // rootView and panelSwitchLayout are passed the same object.
      return new RoomDialogInputBoxCommentWolfBinding((PanelSwitchLayout) rootView, etInput,
          fillView, panelContainer, panelSwitchLayout, tvSend);
    }
    // id holds whichever lookup broke out, for example tvSend if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
