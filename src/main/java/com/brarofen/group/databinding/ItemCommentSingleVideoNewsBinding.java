/*
 * Holds typed references to the views of the item_comment_single_video_news layout, including a
 * video view, a card, a duration label, a nested reply list and two included sub-layouts. Both
 * inflate methods inflate the layout and pass its root to bind. bind looks up each required child
 * by id, wraps the two included sub-layouts in their own binding objects, and only then calls the
 * private constructor, so every instance holds all of its fields. The first child it cannot find
 * stops bind with a NullPointerException that names that id. The root must be a LinearLayout,
 * because bind casts it to fill both rootView and llItemContent.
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

public final class ItemCommentSingleVideoNewsBinding implements ViewBinding {
  /**
   * Same object as llItemContent, because bind passes the one cast root view to both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final IjkVideoView ijkvCommentList;

  @NonNull
  public final LinearLayout llAddComment;

  /**
   * A binding object for the included title layout, not a View; its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutCommentTitleNewsBinding llCommentTitle;

  /**
   * Never searched for by id: bind fills it with the root view itself, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llSecondComment;

  /**
   * Binding object for the included user-info sub-layout found under rl_top, built from that view
   * by its own bind.
   */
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
  public final TextView tvMediaDuration;

  @NonNull
  public final TextView tvScanAllComment;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores
   * each argument.
   */
  private ItemCommentSingleVideoNewsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull IjkVideoView ijkvCommentList,
      @NonNull LinearLayout llAddComment, @NonNull LayoutCommentTitleNewsBinding llCommentTitle,
      @NonNull LinearLayout llItemContent, @NonNull LinearLayout llSecondComment,
      @NonNull LayoutCommentItemUserInfoNewsBinding rlTop, @NonNull RecyclerView rvSecondComment,
      @NonNull TextView tvCommentCreateTime, @NonNull TextView tvCommentPraise,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvMediaDuration,
      @NonNull TextView tvScanAllComment, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ijkvCommentList = ijkvCommentList;
    this.llAddComment = llAddComment;
    this.llCommentTitle = llCommentTitle;
    this.llItemContent = llItemContent;
    this.llSecondComment = llSecondComment;
    this.rlTop = rlTop;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemCommentSingleVideoNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater can build matching layout params, but attachToRoot stays
   * false and the view is added by hand. This way bind always receives the inflated root and not
   * the parent, which inflate would return if it attached the view itself. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ItemCommentSingleVideoNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_single_video_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, and a failed lookup breaks out of the labelled block
   * with that id still set. For example, if cd_cardview and ijkv_comment_list are found but
   * ll_add_comment is not, id holds R.id.ll_add_comment, the two found views are dropped, and the
   * error names ll_add_comment.
   */
  @NonNull
  public static ItemCommentSingleVideoNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cd_cardview;
      // The lookup result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException here rather than giving null.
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
      // The included layout's own bind is applied to the found view, so the field stores a binding
      // object and not the raw view.
      LayoutCommentTitleNewsBinding binding_llCommentTitle = LayoutCommentTitleNewsBinding.bind(llCommentTitle);

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error. This step leaves id unchanged.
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

      // Reached only when all thirteen lookups have succeeded; the root is cast again for
      // rootView.
      return new ItemCommentSingleVideoNewsBinding((LinearLayout) rootView, cdCardview,
          ijkvCommentList, llAddComment, binding_llCommentTitle, llItemContent, llSecondComment,
          binding_rlTop, rvSecondComment, tvCommentCreateTime, tvCommentPraise, tvContent,
          tvMediaDuration, tvScanAllComment, viewTopLine);
    }
    // Converts the last id tried into its full resource name for the message. If only
    // tv_media_duration is absent, the message names tv_media_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
