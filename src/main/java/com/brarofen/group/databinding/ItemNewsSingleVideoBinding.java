/*
 * Wraps the item_news_single_video layout so callers reach its eight child views through final
 * fields rather than repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind, which finds every required child id in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. An instance holds only these references and stays
 * tied to the one view tree it was bound to.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class ItemNewsSingleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final FrameLayout flVoiceOper;

  /**
   * Typed as IjkVideoView, so the view at ijkv_post_list must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final IjkVideoView ijkvPostList;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView ivVideoVoiceOper;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final ImageView viewLine;

  private ItemNewsSingleVideoBinding(@NonNull LinearLayout rootView, @NonNull CardView cdCardview,
      @NonNull FrameLayout flVoiceOper, @NonNull IjkVideoView ijkvPostList,
      @NonNull ImageView ivVideoBg, @NonNull ImageView ivVideoVoiceOper,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvMediaDuration,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.flVoiceOper = flVoiceOper;
    this.ijkvPostList = ijkvPostList;
    this.ivVideoBg = ivVideoBg;
    this.ivVideoVoiceOper = ivVideoVoiceOper;
    this.tvContent = tvContent;
    this.tvMediaDuration = tvMediaDuration;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // layout params by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout's own root, which bind needs,
    // while parent still supplies layout params; when attachToParent is true parent must be
    // non-null because it then receives addView.
    View root = inflater.inflate(R.layout.item_news_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSingleVideoBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Any null lookup breaks out past the return to the throw below, so the constructor only ever
    // receives non-null views.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.fl_voice_oper;
      FrameLayout flVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceOper == null) {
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

      id = R.id.iv_video_voice_oper;
      ImageView ivVideoVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVoiceOper == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout, or it throws
      // ClassCastException.
      return new ItemNewsSingleVideoBinding((LinearLayout) rootView, cdCardview, flVoiceOper,
          ijkvPostList, ivVideoBg, ivVideoVoiceOper, tvContent, tvMediaDuration, viewLine);
    }
    // Reached only through a break; if the first five views exist but tv_content does not, id
    // still holds R.id.tv_content and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
