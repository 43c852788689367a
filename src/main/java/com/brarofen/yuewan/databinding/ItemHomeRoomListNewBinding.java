/*
 * Collects the fifteen child views of the item_home_room_list_new layout, rooted in a FrameLayout,
 * into public final fields so callers can reach them without repeated lookups. The two inflate
 * overloads create the tree and pass its root to bind. A tree obtained elsewhere can go to bind
 * directly. bind looks up each child by id in field order. It either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemHomeRoomListNewBinding implements ViewBinding {
  /**
   * The FrameLayout root; getRoot hands out this exact object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final CardView cvGameIcon;

  @NonNull
  public final CardView cvGroupIcon;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlLestName;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final View viewGroup;

  @NonNull
  public final View viewHasFuhao;

  @NonNull
  public final View viewNoFuhao;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ItemHomeRoomListNewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cdItemHeader, @NonNull CardView cvGameIcon, @NonNull CardView cvGroupIcon,
      @NonNull ImageView ivGameIcon, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivGroupIcon, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlLestName,
      @NonNull TextView tvNumPersons, @NonNull TextView tvRoomHostName,
      @NonNull TextView tvRoomName, @NonNull View viewGroup, @NonNull View viewHasFuhao,
      @NonNull View viewNoFuhao) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.cvGameIcon = cvGameIcon;
    this.cvGroupIcon = cvGroupIcon;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.ivGroupIcon = ivGroupIcon;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.rlLestName = rlLestName;
    this.tvNumPersons = tvNumPersons;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.viewGroup = viewGroup;
    this.viewHasFuhao = viewHasFuhao;
    this.viewNoFuhao = viewNoFuhao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRoomListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRoomListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_home_room_list_new, parent, false);
    // parent must be non-null when this flag is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRoomListNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The local id is declared outside the labelled block so the code after it can read which
    // lookup failed; for example, if cv_group_icon is absent, id equals R.id.cv_group_icon when
    // the block exits.
    missingId: {
      id = R.id.cd_item_header;
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cv_game_icon;
      CardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.cv_group_icon;
      CardView cvGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      // The generic result is cast to GifImageView on assignment, so a view of another class under
      // iv_gif_room throws ClassCastException instead of breaking out.
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rl_lest_name;
      RelativeLayout rlLestName = ViewBindings.findChildViewById(rootView, id);
      if (rlLestName == null) {
        break missingId;
      }

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
        break missingId;
      }

      id = R.id.tv_room_host_name;
      TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHostName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.view_has_fuhao;
      View viewHasFuhao = ViewBindings.findChildViewById(rootView, id);
      if (viewHasFuhao == null) {
        break missingId;
      }

      id = R.id.view_no_fuhao;
      View viewNoFuhao = ViewBindings.findChildViewById(rootView, id);
      if (viewNoFuhao == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found.
      return new ItemHomeRoomListNewBinding((FrameLayout) rootView, cdItemHeader, cvGameIcon,
          cvGroupIcon, ivGameIcon, ivGifRoom, ivGroupIcon, llTags, rivItemHeader, rlLestName,
          tvNumPersons, tvRoomHostName, tvRoomName, viewGroup, viewHasFuhao, viewNoFuhao);
    }
    // Turns the failing id into its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
