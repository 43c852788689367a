/*
 * Binds the item_group_single_voice2 layout: a LinearLayout root with five required children,
 * including a SinglePostVoiceView. Both inflate overloads create the tree from the layout and
 * delegate to bind, which looks up each child by id and builds the binding only when all five are
 * present. If a child is missing, bind throws a NullPointerException naming the first absent id.
 * All fields are final and set once, in the private constructor.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.group.view.SinglePostVoiceView;

public final class ItemGroupSingleVoice2Binding implements ViewBinding {
  /**
   * The LinearLayout handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SinglePostVoiceView spvCommentVoice;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only path in, and every argument it passes has already been checked
   * for null.
   */
  private ItemGroupSingleVoice2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlLocatin, @NonNull SinglePostVoiceView spvCommentVoice,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvLocatinSpace,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlLocatin = rlLocatin;
    this.spvCommentVoice = spvCommentVoice;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSingleVoice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the item is left standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSingleVoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the item root; parent is only used to build
    // its layout params.
    View root = inflater.inflate(R.layout.item_group_single_voice2, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSingleVoice2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run from rl_locatin to view_line. Because id is assigned before each one, a break
    // leaves it pointing at the first view that was not found.
    missingId: {
      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.spv_comment_voice;
      // The view under this id must be a SinglePostVoiceView, because the result is assigned to
      // that type.
      SinglePostVoiceView spvCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (spvCommentVoice == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new ItemGroupSingleVoice2Binding((LinearLayout) rootView, rlLocatin, spvCommentVoice,
          tvContent, tvLocatinSpace, viewLine);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
