/*
 * Binds the pop_video_select layout, a RelativeLayout root that holds one LinearLayout and three
 * TextViews. inflate builds the tree and passes it to bind. bind resolves the four children by id
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopVideoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout despite its rl prefix; bind looks it up with that type, so the view
   * under rl_content must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPlayVideo;

  @NonNull
  public final TextView tvXiugai;

  private PopVideoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlContent, @NonNull TextView tvDelete, @NonNull TextView tvPlayVideo,
      @NonNull TextView tvXiugai) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvDelete = tvDelete;
    this.tvPlayVideo = tvPlayVideo;
    this.tvXiugai = tvXiugai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only provides the layout parameters for the new
    // root.
    View root = inflater.inflate(R.layout.pop_video_select, parent, false);
    // When attachToParent is true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_play_video;
      TextView tvPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayVideo == null) {
        break missingId;
      }

      id = R.id.tv_xiugai;
      TextView tvXiugai = ViewBindings.findChildViewById(rootView, id);
      if (tvXiugai == null) {
        break missingId;
      }

      // Built only after rl_content, tv_delete, tv_play_video and tv_xiugai have all resolved, in
      // that order.
      return new PopVideoSelectBinding((RelativeLayout) rootView, rlContent, tvDelete, tvPlayVideo,
          tvXiugai);
    }
    // E.g. if tv_play_video is absent, id was last set to R.id.tv_play_video and its resource name
    // ends the message; tv_xiugai is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
