/*
 * Gives typed access to the views of the item_comment_single_video layout: a LinearLayout root
 * holding a CardView, an IjkVideoView, several TextViews, a SpannableFoldTextView, one
 * RecyclerView and an included title block. inflate builds the tree and hands it to bind. bind
 * runs twelve id lookups in fixed order, wraps the title view in LayoutCommentTitleBinding and
 * takes the root itself as llItemContent. A null lookup ends bind with a NullPointerException
 * naming that id; otherwise the private constructor stores every view in a final field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class ItemCommentSingleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  /**
   * bind casts the view with id ijkv_comment_list to IjkVideoView, so the layout must declare that
   * class there or bind throws ClassCastException.
   */
  @NonNull
  public final IjkVideoView ijkvCommentList;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * Binding of the included title layout, not a view; its children are reached through it.
   */
  @NonNull
  public final LayoutCommentTitleBinding llCommentTitle;

  /**
   * Same object as rootView; bind assigns the cast root here without a lookup.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  @NonNull
  public final RecyclerView rvSecondComment;

  @NonNull
  public final TextView tvCommentCreateTime;

  @NonNull
  public final TextView tvCommentPraise;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final TextView tvScanAllComment;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private ItemCommentSingleVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull IjkVideoView ijkvCommentList,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull RecyclerView rvSecondComment, @NonNull TextView tvCommentCreateTime,
      @NonNull TextView tvCommentPraise, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvMediaDuration, @NonNull TextView tvScanAllComment,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ijkvCommentList = ijkvCommentList;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rvSecondComment = rvSecondComment;
    this.tvCommentCreateTime = tvCommentCreateTime;
    this.tvCommentPraise = tvCommentPraise;
    this.tvContent = tvContent;
    this.tvMediaDuration = tvMediaDuration;
    this.tvScanAllComment = tvScanAllComment;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the layout root with params matched to
    // that parent. A requested attachment is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentSingleVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after the jump it names the view not found, e.g. tv_media_duration if
    // that is the earliest missing one.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.ijkv_comment_list;
      IjkVideoView ijkvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ijkvCommentList == null) {
        break missingId;
      }

      id = R.id.ll_add_comment;
      LinearLayout llAddComment = ViewBindings.findChildViewById(rootView, id);
      if (llAddComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_title;
      View llCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCommentTitle == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates as is and does not produce the missing-id
      // message at the end.
      LayoutCommentTitleBinding binding_llCommentTitle = LayoutCommentTitleBinding.bind(llCommentTitle);

      // The cast assumes the layout root is a LinearLayout; another root type fails here with
      // ClassCastException.
      LinearLayout llItemContent = (LinearLayout) rootView;

      id = R.id.ll_second_comment;
      LinearLayout llSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (llSecondComment == null) {
        break missingId;
      }

      id = R.id.rv_second_comment;
      RecyclerView rvSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_create_time;
      TextView tvCommentCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_praise;
      TextView tvCommentPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPraise == null) {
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

      id = R.id.tv_scan_all_comment;
      TextView tvScanAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAllComment == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Several neighbours share a type, like
      // the TextView arguments, so a swap would still compile but bind views to the wrong fields.
      return new ItemCommentSingleVideoBinding((LinearLayout) rootView, cdCardview, ijkvCommentList,
          llAddComment, binding_llCommentTitle, llItemContent, llSecondComment, rvSecondComment,
          tvCommentCreateTime, tvCommentPraise, tvContent, tvMediaDuration, tvScanAllComment,
          viewTopLine);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
