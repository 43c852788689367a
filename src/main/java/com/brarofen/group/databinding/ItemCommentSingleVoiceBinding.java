/*
 * Holds typed references to the views of the item_comment_single_voice layout: a voice view,
 * comment text, create time, praise count, a nested reply list and an included title sub-layout.
 * inflate produces the root and passes it to bind. bind searches for each required child by id and
 * stops at the first one missing with a NullPointerException naming that id. It reaches the
 * private constructor only when every lookup has succeeded. The root view doubles as
 * llItemContent, so it must be a LinearLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.group.view.SinglePostVoiceView;

public final class ItemCommentSingleVoiceBinding implements ViewBinding {
  /**
   * Same object as llItemContent; bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * A binding object for the included title sub-layout, built by that binding's own bind from the
   * view found under ll_comment_title.
   */
  @NonNull
  public final LayoutCommentTitleBinding llCommentTitle;

  /**
   * Filled from the root view itself rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  @NonNull
  public final RecyclerView rvSecondComment;

  @NonNull
  public final SinglePostVoiceView spvCommentVoice;

  @NonNull
  public final TextView tvCommentCreateTime;

  @NonNull
  public final TextView tvCommentPraise;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvScanAllComment;

  @NonNull
  public final View viewTopLine;

  /**
   * Only bind calls this, after all lookups have passed, so no field is ever left unset.
   */
  private ItemCommentSingleVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull RecyclerView rvSecondComment, @NonNull SinglePostVoiceView spvCommentVoice,
      @NonNull TextView tvCommentCreateTime, @NonNull TextView tvCommentPraise,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvScanAllComment,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rvSecondComment = rvSecondComment;
    this.spvCommentVoice = spvCommentVoice;
    this.tvCommentCreateTime = tvCommentCreateTime;
    this.tvCommentPraise = tvCommentPraise;
    this.tvContent = tvContent;
    this.tvScanAllComment = tvScanAllComment;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root carries no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemCommentSingleVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is attached here afterwards,
   * so the value passed to bind is always the inflated root. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static ItemCommentSingleVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_single_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order, writing each id to id before searching. A null result
   * breaks out of the labelled block, leaving id as the first missing one. For example, a layout
   * lacking spv_comment_voice ends with id equal to R.id.spv_comment_voice, and the views already
   * found are discarded.
   */
  @NonNull
  public static ItemCommentSingleVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      LayoutCommentTitleBinding binding_llCommentTitle = LayoutCommentTitleBinding.bind(llCommentTitle);

      // A plain cast of the root, not a search, so it does not change id. A non-LinearLayout root
      // throws ClassCastException here.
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

      id = R.id.spv_comment_voice;
      // Stored as the declared voice view class; a view under this id with another class fails the
      // cast on assignment.
      SinglePostVoiceView spvCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (spvCommentVoice == null) {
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

      // Reached only when all nine id lookups found their view.
      return new ItemCommentSingleVoiceBinding((LinearLayout) rootView, llAddComment,
          binding_llCommentTitle, llItemContent, llSecondComment, rvSecondComment, spvCommentVoice,
          tvCommentCreateTime, tvCommentPraise, tvContent, tvScanAllComment, viewTopLine);
    }
    // Maps the last id tried to its full resource name, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
