/*
 * Holds typed references to the views of the item_comment_single_voice_news layout. These are a
 * voice view, comment text, create time, praise count and a nested reply list, plus two included
 * sub-layouts: a title and a user-info block. Either inflate method passes the new root to bind.
 * bind finds each required child by id, wraps both included sub-layouts in their own binding
 * objects and only then constructs the instance. If any child is absent, bind throws a
 * NullPointerException naming the first id it could not find. Because the root fills both rootView
 * and llItemContent, the layout's root must be a LinearLayout.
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

public final class ItemCommentSingleVoiceNewsBinding implements ViewBinding {
  /**
   * The same object as llItemContent and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * Binding object for the included title sub-layout, not a View; its children are read through
   * it.
   */
  @NonNull
  public final LayoutCommentTitleNewsBinding llCommentTitle;

  /**
   * Taken from the root view by a cast, not found by id.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  /**
   * Binding object built from the view under rl_top by the user-info sub-layout's own bind.
   */
  @NonNull
  public final LayoutCommentItemUserInfoNewsBinding rlTop;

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
   * Private: bind is the only way in, and it calls this only once every lookup has succeeded.
   */
  private ItemCommentSingleVoiceNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleNewsBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull LayoutCommentItemUserInfoNewsBinding rlTop, @NonNull RecyclerView rvSecondComment,
      @NonNull SinglePostVoiceView spvCommentVoice, @NonNull TextView tvCommentCreateTime,
      @NonNull TextView tvCommentPraise, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvScanAllComment, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rlTop = rlTop;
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
   * Inflates without a parent, so the root is detached and has no layout params from a container.
   */
  @NonNull
  public static ItemCommentSingleVoiceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, with attachToRoot false. Attaching here afterwards
   * keeps the inflated root, not the parent, as the value given to bind. parent must not be null
   * when attachToParent is true.
   */
  @NonNull
  public static ItemCommentSingleVoiceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_single_voice_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id to id and then searches the root's descendants. The first null result
   * breaks out of the labelled block. For example, if every view up to rl_top is present but
   * rl_top is not, id is R.id.rl_top when control reaches the throw, and the title binding already
   * built is discarded.
   */
  @NonNull
  public static ItemCommentSingleVoiceNewsBinding bind(@NonNull View rootView) {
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
      // The title binding is created as soon as its view is found, before the remaining lookups
      // run.
      LayoutCommentTitleNewsBinding binding_llCommentTitle = LayoutCommentTitleNewsBinding.bind(llCommentTitle);

      // A direct cast of the root that leaves id untouched. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-id message.
      LinearLayout llItemContent = (LinearLayout) rootView;

      id = R.id.ll_second_comment;
      LinearLayout llSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (llSecondComment == null) {
        break missingId;
      }

      id = R.id.rl_top;
      View rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      LayoutCommentItemUserInfoNewsBinding binding_rlTop = LayoutCommentItemUserInfoNewsBinding.bind(rlTop);

      id = R.id.rv_second_comment;
      RecyclerView rvSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondComment == null) {
        break missingId;
      }

      id = R.id.spv_comment_voice;
      // Assignment casts the result to the voice view class, so a view under this id with another
      // class throws ClassCastException.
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

      // Reached only when all ten id lookups have succeeded; both included layouts are passed as
      // bindings.
      return new ItemCommentSingleVoiceNewsBinding((LinearLayout) rootView, llAddComment,
          binding_llCommentTitle, llItemContent, llSecondComment, binding_rlTop, rvSecondComment,
          spvCommentVoice, tvCommentCreateTime, tvCommentPraise, tvContent, tvScanAllComment,
          viewTopLine);
    }
    // The full resource name of the last id tried becomes the message, naming the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
