/*
 * Holds typed references to the views of the item_comment_text_news layout, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each required child by ID, wraps the two included sub-layouts in their own binding
 * classes, and passes everything to the private constructor. Instances come only from bind, so
 * every field is set once and is non-null; a missing child makes bind throw instead of returning a
 * partial object.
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

public final class ItemCommentTextNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * Nested binding over the included title layout; its own bind resolves that layout's children.
   */
  @NonNull
  public final LayoutCommentTitleNewsBinding llCommentTitle;

  /**
   * Same object as the root returned by getRoot, not a separate child; bind obtains it by casting
   * the root.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  @NonNull
  public final LayoutCommentItemUserInfoNewsBinding rlTop;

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

  private ItemCommentTextNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleNewsBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull LayoutCommentItemUserInfoNewsBinding rlTop, @NonNull RecyclerView rvSecondComment,
      @NonNull TextView tvCommentCreateTime, @NonNull TextView tvCommentPraise,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvScanAllComment,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rlTop = rlTop;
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
  public static ItemCommentTextNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while forbidding it to attach lets the root take layout
   * parameters suited to parent; the view is then added by hand only when attachToParent is true.
   */
  @NonNull
  public static ItemCommentTextNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_text_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTextNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first absent view. For example, if every view up to tv_content is found
    // and tv_content is not, the exception names tv_content and later IDs are never checked.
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
      // The nested bind runs before the later IDs are checked, so a view missing inside the title
      // layout makes this call fail before ll_second_comment is looked up.
      LayoutCommentTitleNewsBinding binding_llCommentTitle = LayoutCommentTitleNewsBinding.bind(llCommentTitle);

      // The child lookups search below the root, so the root's own view is obtained by a cast
      // rather than by ID.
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
      // The user-info sub-layout is wrapped the same way as the title, and a failure inside its
      // bind likewise stops the remaining lookups.
      LayoutCommentItemUserInfoNewsBinding binding_rlTop = LayoutCommentItemUserInfoNewsBinding.bind(rlTop);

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

      return new ItemCommentTextNewsBinding((LinearLayout) rootView, llAddComment,
          binding_llCommentTitle, llItemContent, llSecondComment, binding_rlTop, rvSecondComment,
          tvCommentCreateTime, tvCommentPraise, tvContent, tvScanAllComment, viewTopLine);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
