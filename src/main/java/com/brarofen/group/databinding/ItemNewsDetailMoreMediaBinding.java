/*
 * Wraps the item_news_detail_more_media layout in final fields: a LinearLayout root holding a
 * RecyclerView, a SpannableFoldTextView and an ImageView. inflate builds the tree detached and
 * passes it to bind. bind looks up the three children by id in order and throws, naming the first
 * missing id, before any holder is built. The holder sets neither an adapter nor a layout manager
 * on the RecyclerView.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemNewsDetailMoreMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMoreMedia;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final ImageView viewLine;

  private ItemNewsDetailMoreMediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMoreMedia, @NonNull SpannableFoldTextView tvContent,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.rvMoreMedia = rvMoreMedia;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailMoreMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: with no parent, the caller must add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailMoreMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent needs a non-null parent, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.item_news_detail_more_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailMoreMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.rv_more_media;
      RecyclerView rvMoreMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMedia == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast waits until every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemNewsDetailMoreMediaBinding((LinearLayout) rootView, rvMoreMedia, tvContent,
          viewLine);
    }
    // If rv_more_media is absent, id still holds its value and tv_content and view_line are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
