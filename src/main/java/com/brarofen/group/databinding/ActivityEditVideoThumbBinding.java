/*
 * View binding for activity_edit_video_thumb, linking seven child views inside a LinearLayout
 * root: a ClipImageLayout, the status bar placeholder, a thumbnail image, two LinearLayout
 * containers, a RecyclerView and a completion text view. inflate produces the view tree, and bind
 * resolves each child by id. A binding object exists only when all seven are found, which is why
 * every field can be marked NonNull.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.group.view.ClipImageLayout;

public final class ActivityEditVideoThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llImgThumb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComplete;

  /**
   * Private so that instances come only from bind, which has already checked each argument.
   */
  private ActivityEditVideoThumbBinding(@NonNull LinearLayout rootView,
      @NonNull ClipImageLayout clipImageLayout, @NonNull View fakeStatusBar,
      @NonNull ImageView ivVideoThumb, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llImgThumb, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.clipImageLayout = clipImageLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.ivVideoThumb = ivVideoThumb;
    this.llClose = llClose;
    this.llImgThumb = llImgThumb;
    this.recyclerView = recyclerView;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root is returned even when a parent is given,
   * letting parent supply layout params. The root is added by hand only if attachToParent is true,
   * and then parent must not be null.
   */
  @NonNull
  public static ActivityEditVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_video_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoThumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each find stores its id before the null test, and a break carries that id out. With seven
    // lookups, the first missing one is the one reported, for example recyclerView when the first
    // five succeed.
    missingId: {
      id = R.id.clipImageLayout;
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_img_thumb;
      LinearLayout llImgThumb = ViewBindings.findChildViewById(rootView, id);
      if (llImgThumb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind was given this layout's root; any other view
      // type throws ClassCastException.
      return new ActivityEditVideoThumbBinding((LinearLayout) rootView, clipImageLayout,
          fakeStatusBar, ivVideoThumb, llClose, llImgThumb, recyclerView, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
