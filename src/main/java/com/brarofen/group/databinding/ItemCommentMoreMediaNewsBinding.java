/*
 * Gives typed access to the views of the item_comment_more_media_news layout, with the same fields
 * as ItemCommentMoreMediaBinding plus one more. The title block is bound by
 * LayoutCommentTitleNewsBinding, and the extra rl_top block by
 * LayoutCommentItemUserInfoNewsBinding. inflate builds the tree and calls bind, which performs
 * eleven id lookups in fixed order, builds both nested bindings from the views it finds and uses
 * the root itself as llItemContent. The first lookup that returns null aborts with a
 * NullPointerException naming that id.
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

public final class ItemCommentMoreMediaNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * Binding of the included title layout; its children are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutCommentTitleNewsBinding llCommentTitle;

  /**
   * Same object as rootView; bind assigns the cast root here with no lookup.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  /**
   * A second nested binding, built from the view with id rl_top. Its type is a binding, not a
   * RelativeLayout.
   */
  @NonNull
  public final LayoutCommentItemUserInfoNewsBinding rlTop;

  @NonNull
  public final RecyclerView rvCommentMoreMedia;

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

  private ItemCommentMoreMediaNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleNewsBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull LayoutCommentItemUserInfoNewsBinding rlTop,
      @NonNull RecyclerView rvCommentMoreMedia, @NonNull RecyclerView rvSecondComment,
      @NonNull TextView tvCommentCreateTime, @NonNull TextView tvCommentPraise,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvScanAllComment,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rlTop = rlTop;
    this.rvCommentMoreMedia = rvCommentMoreMedia;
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

  @NonNull
  public static ItemCommentMoreMediaNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMoreMediaNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root's layout params and never attaches.
    // Attachment happens below, so the return value is always the layout root.
    View root = inflater.inflate(R.layout.item_comment_more_media_news, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMoreMediaNewsBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the id before looking it up, so when a break leaves the block, id names
    // the view that was not found.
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
      // Built right after the title view is found. Any exception from this nested bind propagates
      // directly instead of reaching the missing-id message.
      LayoutCommentTitleNewsBinding binding_llCommentTitle = LayoutCommentTitleNewsBinding.bind(llCommentTitle);

      LinearLayout llItemContent = (LinearLayout) rootView;

      id = R.id.ll_second_comment;
      LinearLayout llSecondComment = ViewBindings.findChildViewById(rootView, id);
      if (llSecondComment == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // Held as a plain View because only the binding built from it is stored in the result.
      View rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      LayoutCommentItemUserInfoNewsBinding binding_rlTop = LayoutCommentItemUserInfoNewsBinding.bind(rlTop);

      id = R.id.rv_comment_more_media;
      RecyclerView rvCommentMoreMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentMoreMedia == null) {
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

      // Argument order must match the constructor's parameter list, which places binding_rlTop
      // between llSecondComment and rvCommentMoreMedia. Swapping same-typed arguments such as the
      // two RecyclerViews would compile but bind the wrong views.
      return new ItemCommentMoreMediaNewsBinding((LinearLayout) rootView, llAddComment,
          binding_llCommentTitle, llItemContent, llSecondComment, binding_rlTop,
          rvCommentMoreMedia, rvSecondComment, tvCommentCreateTime, tvCommentPraise, tvContent,
          tvScanAllComment, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
