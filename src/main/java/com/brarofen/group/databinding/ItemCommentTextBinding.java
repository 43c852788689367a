/*
 * Holds typed references to the views of the text-only item_comment_text layout: comment text,
 * create time, praise count, the add-comment and reply containers, a nested reply list and an
 * included title sub-layout. inflate creates the root and hands it to bind. bind finds every
 * required child by id and constructs the instance only when all are present. Otherwise it throws
 * a NullPointerException naming the first id it could not find. The root is also used as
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

public final class ItemCommentTextBinding implements ViewBinding {
  /**
   * Identical object to llItemContent, because bind casts the single root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * A binding for the included title sub-layout, created by its own bind from the view found under
   * ll_comment_title.
   */
  @NonNull
  public final LayoutCommentTitleBinding llCommentTitle;

  /**
   * Filled with the root view itself, not found by an id lookup.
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
  public final TextView tvScanAllComment;

  @NonNull
  public final View viewTopLine;

  /**
   * Only reachable through bind, once every lookup has succeeded.
   */
  private ItemCommentTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull RecyclerView rvSecondComment, @NonNull TextView tvCommentCreateTime,
      @NonNull TextView tvCommentPraise, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvScanAllComment, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rvSecondComment = rvSecondComment;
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
   * With no parent, the root receives no container layout params and stays unattached.
   */
  @NonNull
  public static ItemCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. Attaching happens here so bind always gets the
   * inflated root and never the parent. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, and a null result jumps out of the labelled block
   * with that id kept. For example, if only tv_scan_all_comment is absent, id ends as
   * R.id.tv_scan_all_comment and the error names it.
   */
  @NonNull
  public static ItemCommentTextBinding bind(@NonNull View rootView) {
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

      // A cast rather than a lookup, so id is unchanged. A root of another type throws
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

      // Reached only when all eight id lookups have found their views.
      return new ItemCommentTextBinding((LinearLayout) rootView, llAddComment, binding_llCommentTitle,
          llItemContent, llSecondComment, rvSecondComment, tvCommentCreateTime, tvCommentPraise,
          tvContent, tvScanAllComment, viewTopLine);
    }
    // Turns the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
