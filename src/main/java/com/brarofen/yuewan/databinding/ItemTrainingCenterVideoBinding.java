/*
 * Binds one video row in the training-center list: a RelativeLayout root with a preview ImageView
 * and three TextViews. inflate loads the row layout, adds it to a parent if asked, and passes the
 * root to bind. bind resolves each child by id in field order and either returns a holder with all
 * four views or throws NullPointerException on the first one that is absent. Callers set text and
 * images through the public final fields.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemTrainingCenterVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemVideoImage;

  @NonNull
  public final TextView tvItemLookVideo;

  @NonNull
  public final TextView tvLookNum;

  /**
   * A separate view from tvLookNum with its own id, and bind requires both, so a layout that drops
   * either one fails at bind time.
   */
  @NonNull
  public final TextView tvLookNumFinish;

  private ItemTrainingCenterVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemVideoImage, @NonNull TextView tvItemLookVideo,
      @NonNull TextView tvLookNum, @NonNull TextView tvLookNumFinish) {
    this.rootView = rootView;
    this.ivItemVideoImage = ivItemVideoImage;
    this.tvItemLookVideo = tvItemLookVideo;
    this.tvLookNum = tvLookNum;
    this.tvLookNumFinish = tvLookNumFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingCenterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingCenterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; the returned view is always the
    // inflated root, never the parent.
    View root = inflater.inflate(R.layout.item_training_center_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingCenterVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is assigned before each lookup, so a break reports exactly the view that was not
      // found, and the ids later in the order go unchecked.
      id = R.id.iv_item_video_image;
      ImageView ivItemVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_item_look_video;
      TextView tvItemLookVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLookVideo == null) {
        break missingId;
      }

      id = R.id.tv_look_num;
      TextView tvLookNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tv_look_num_finish;
      TextView tvLookNumFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumFinish == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast can still throw
      // ClassCastException.
      return new ItemTrainingCenterVideoBinding((RelativeLayout) rootView, ivItemVideoImage,
          tvItemLookVideo, tvLookNum, tvLookNumFinish);
    }
    // Example: if tv_look_num is absent, the first two lookups succeed, id holds R.id.tv_look_num
    // at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
