/*
 * Wraps the pop_chorus_songs_volumn layout: a FrameLayout root holding an ImageView, a
 * NumTipSeekBar and a TextView. Inflating produces the tree and delegates to bind. bind resolves
 * all three children by id before the private constructor is called, so a binding is never
 * partially filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.NumTipSeekBar;

public final class PopChorusSongsVolumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NumTipSeekBar tipSeekBar;

  @NonNull
  public final TextView tvVolumn;

  private PopChorusSongsVolumnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull NumTipSeekBar tipSeekBar, @NonNull TextView tvVolumn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tipSeekBar = tipSeekBar;
    this.tvVolumn = tvVolumn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChorusSongsVolumnBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root lacks container layout params
    // until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChorusSongsVolumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_chorus_songs_volumn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChorusSongsVolumnBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching. If ivClose resolves but tipSeekBar is missing, the
    // break leaves id as R.id.tipSeekBar and tvVolumn is never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tipSeekBar;
      NumTipSeekBar tipSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tipSeekBar == null) {
        break missingId;
      }

      id = R.id.tvVolumn;
      TextView tvVolumn = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumn == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other view type fails this cast with
      // ClassCastException.
      return new PopChorusSongsVolumnBinding((FrameLayout) rootView, ivClose, tipSeekBar,
          tvVolumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
