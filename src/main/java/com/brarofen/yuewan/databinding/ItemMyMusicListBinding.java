package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_my_music_list.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemMyMusicListBinding implements ViewBinding {
  /**
   * The LinearLayout root that holds the name, count, status and more-button views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@code fl_music_list_more} view from the item_my_music_list.xml.
   */
  @NonNull
  public final FrameLayout flMusicListMore;

  /**
   * The {@code iv_music_list_more} view from the item_my_music_list.xml.
   */
  @NonNull
  public final ImageView ivMusicListMore;

  /**
   * The {@code tv_music_name} view from the item_my_music_list.xml.
   */
  @NonNull
  public final TextView tvMusicName;

  /**
   * The {@code tv_music_num} view from the item_my_music_list.xml.
   */
  @NonNull
  public final TextView tvMusicNum;

  /**
   * The {@code tv_music_status} view from the item_my_music_list.xml.
   */
  @NonNull
  public final TextView tvMusicStatus;

  private ItemMyMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMusicListMore, @NonNull ImageView ivMusicListMore,
      @NonNull TextView tvMusicName, @NonNull TextView tvMusicNum, @NonNull TextView tvMusicStatus) {
    this.rootView = rootView;
    this.flMusicListMore = flMusicListMore;
    this.ivMusicListMore = ivMusicListMore;
    this.tvMusicName = tvMusicName;
    this.tvMusicNum = tvMusicNum;
    this.tvMusicStatus = tvMusicStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's own layout attributes cannot be turned into layout params of a
   * container.
   */
  @NonNull
  public static ItemMyMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields matching layout params and leaves adding to the
    // check below.
    View root = inflater.inflate(R.layout.item_my_music_list, parent, false);
    // This branch needs a non-null parent, or it throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the five views is required; if any is missing, this throws instead of returning a
   * partly filled binding.
   */
  @NonNull
  public static ItemMyMusicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first view that returned null.
    missingId: {
      id = R.id.fl_music_list_more;
      FrameLayout flMusicListMore = ViewBindings.findChildViewById(rootView, id);
      if (flMusicListMore == null) {
        break missingId;
      }

      id = R.id.iv_music_list_more;
      ImageView ivMusicListMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicListMore == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_num;
      TextView tvMusicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNum == null) {
        break missingId;
      }

      id = R.id.tv_music_status;
      TextView tvMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemMyMusicListBinding((LinearLayout) rootView, flMusicListMore, ivMusicListMore,
          tvMusicName, tvMusicNum, tvMusicStatus);
    }
    // The resource name gives a readable layout id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
