/*
 * Binds the cl_item_group_single_video layout to typed fields: a card holding an IjkVideoView and
 * a background image, a duration label, fold-capable content text, a location row and a divider.
 * The LinearLayout root also serves as llContent. inflate creates the tree and hands it to bind,
 * which resolves the child ids in a fixed order and throws on the first one missing. An instance
 * exists only after every lookup has succeeded.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonlist.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class ClItemGroupSingleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  /**
   * The video view found under ijkv_post_list; the lookup is cast to IjkVideoView, so another
   * widget class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final IjkVideoView ijkvPostList;

  @NonNull
  public final ImageView ivVideoBg;

  /**
   * The root itself, not a separate child; bind assigns the cast root here, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final View viewLine;

  private ClItemGroupSingleVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull IjkVideoView ijkvPostList,
      @NonNull ImageView ivVideoBg, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ijkvPostList = ijkvPostList;
    this.ivVideoBg = ivVideoBg;
    this.llContent = llContent;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.tvMediaDuration = tvMediaDuration;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGroupSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGroupSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; with attachToParent true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cl_item_group_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGroupSingleVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.ijkv_post_list;
      IjkVideoView ijkvPostList = ViewBindings.findChildViewById(rootView, id);
      if (ijkvPostList == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      // This cast is placed after the cd_cardview, ijkv_post_list and iv_video_bg lookups, so one
      // of those missing is reported before a wrong root type raises ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      // view_line accepts any View subclass, unlike the typed lookups above.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ClItemGroupSingleVideoBinding((LinearLayout) rootView, cdCardview, ijkvPostList,
          ivVideoBg, llContent, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // id holds the lookup that failed; for example, a layout lacking iv_video_bg gives a message
    // ending in id/iv_video_bg, even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
