/*
 * Gives typed access to the pop_chorus_rank_item layout: a ConstraintLayout root and three
 * TextViews. The factory methods inflate the layout and pass its root to bind. bind resolves
 * tvNumber, tvRoomName and tvRoomScore in turn and refuses to build a binding if any is absent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class PopChorusRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomScore;

  private PopChorusRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomScore) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvRoomName = tvRoomName;
    this.tvRoomScore = tvRoomScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChorusRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChorusRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent afterwards, and
    // only when the flag is true.
    View root = inflater.inflate(R.layout.pop_chorus_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChorusRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out on null. For example, when tvNumber and
    // tvRoomName resolve but tvRoomScore does not, id ends as R.id.tvRoomScore and the exception
    // names it.
    missingId: {
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomScore;
      TextView tvRoomScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomScore == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root and throws ClassCastException otherwise.
      return new PopChorusRankItemBinding((ConstraintLayout) rootView, tvNumber, tvRoomName,
          tvRoomScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
