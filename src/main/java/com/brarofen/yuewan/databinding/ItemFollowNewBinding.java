/*
 * Gives typed access to the fifteen child views of an item layout rooted in a LinearLayout. It
 * looks up the same thirteen ids as ItemFansNewBinding, plus rl_delete for a RelativeLayout and
 * sl_layout for a SwipeRevealLayout. inflate produces the layout root and hands it to bind, which
 * checks each id in order before creating an instance. If any id is missing, bind throws and names
 * the first absent one, so a layout without the two extra ids cannot be bound here.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

/**
 * Private constructor plus final class: instances come only from bind, after all fifteen lookups
 * pass.
 */
public final class ItemFollowNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the LinearLayout type here fixes the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imgFollowIcon;

  @NonNull
  public final ImageView imgFollowSex;

  @NonNull
  public final ImageView imgFollowVip;

  @NonNull
  public final LinearLayout llyFollowIcon;

  @NonNull
  public final LinearLayout llyFollowItem;

  @NonNull
  public final LinearLayout llyFollowSex;

  @NonNull
  public final LinearLayout llyFollowVip;

  /**
   * RelativeLayout found by rl_delete; bind fails if it is absent, like every other field.
   */
  @NonNull
  public final RelativeLayout rlDelete;

  /**
   * SwipeRevealLayout from the chauthai library, found by sl_layout and required like the rest.
   */
  @NonNull
  public final SwipeRevealLayout slLayout;

  @NonNull
  public final TextView tvFollowCity;

  /**
   * Plain View type, so code that sets text on it must cast after checking its class.
   */
  @NonNull
  public final View tvFollowEnd;

  @NonNull
  public final TextView tvFollowName;

  @NonNull
  public final TextView tvFollowOld;

  @NonNull
  public final TextView tvFollowOnline;

  @NonNull
  public final TextView tvFollowTitle;

  /**
   * Stores the fifteen references that bind has already checked, in the same order bind gathers
   * them.
   */
  private ItemFollowNewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imgFollowIcon, @NonNull ImageView imgFollowSex,
      @NonNull ImageView imgFollowVip, @NonNull LinearLayout llyFollowIcon,
      @NonNull LinearLayout llyFollowItem, @NonNull LinearLayout llyFollowSex,
      @NonNull LinearLayout llyFollowVip, @NonNull RelativeLayout rlDelete,
      @NonNull SwipeRevealLayout slLayout, @NonNull TextView tvFollowCity,
      @NonNull View tvFollowEnd, @NonNull TextView tvFollowName, @NonNull TextView tvFollowOld,
      @NonNull TextView tvFollowOnline, @NonNull TextView tvFollowTitle) {
    this.rootView = rootView;
    this.imgFollowIcon = imgFollowIcon;
    this.imgFollowSex = imgFollowSex;
    this.imgFollowVip = imgFollowVip;
    this.llyFollowIcon = llyFollowIcon;
    this.llyFollowItem = llyFollowItem;
    this.llyFollowSex = llyFollowSex;
    this.llyFollowVip = llyFollowVip;
    this.rlDelete = rlDelete;
    this.slLayout = slLayout;
    this.tvFollowCity = tvFollowCity;
    this.tvFollowEnd = tvFollowEnd;
    this.tvFollowName = tvFollowName;
    this.tvFollowOld = tvFollowOld;
    this.tvFollowOnline = tvFollowOnline;
    this.tvFollowTitle = tvFollowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The root's layout_
    // attributes are not applied, since no parent exists to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind expects. When
    // parent is non-null, the inflater still uses it to create layout params.
    View root = inflater.inflate(R.layout.item_follow_new, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a true attachToParent with a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowNewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still available after the break.
    int id;
    // Lookups follow source order, and the first null breaks out. With rl_delete and sl_layout
    // both absent, the message names rl_delete.
    missingId: {
      id = R.id.img_follow_icon;
      RoundImageView imgFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowIcon == null) {
        break missingId;
      }

      id = R.id.img_follow_sex;
      ImageView imgFollowSex = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowSex == null) {
        break missingId;
      }

      id = R.id.img_follow_vip;
      ImageView imgFollowVip = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowVip == null) {
        break missingId;
      }

      id = R.id.lly_follow_icon;
      LinearLayout llyFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (llyFollowIcon == null) {
        break missingId;
      }

      id = R.id.lly_follow_item;
      LinearLayout llyFollowItem = ViewBindings.findChildViewById(rootView, id);
      if (llyFollowItem == null) {
        break missingId;
      }

      id = R.id.lly_follow_sex;
      LinearLayout llyFollowSex = ViewBindings.findChildViewById(rootView, id);
      if (llyFollowSex == null) {
        break missingId;
      }

      id = R.id.lly_follow_vip;
      LinearLayout llyFollowVip = ViewBindings.findChildViewById(rootView, id);
      if (llyFollowVip == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      // Checked after the seven image and container lookups. A layout that has them but lacks
      // rl_delete still fails here.
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      // The declared SwipeRevealLayout type must match the real view class, or the assignment
      // throws ClassCastException.
      SwipeRevealLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      id = R.id.tv_follow_city;
      TextView tvFollowCity = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCity == null) {
        break missingId;
      }

      id = R.id.tv_follow_end;
      View tvFollowEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEnd == null) {
        break missingId;
      }

      id = R.id.tv_follow_name;
      TextView tvFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowName == null) {
        break missingId;
      }

      id = R.id.tv_follow_old;
      TextView tvFollowOld = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowOld == null) {
        break missingId;
      }

      id = R.id.tv_follow_online;
      TextView tvFollowOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowOnline == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. The cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new ItemFollowNewBinding((LinearLayout) rootView, imgFollowIcon, imgFollowSex,
          imgFollowVip, llyFollowIcon, llyFollowItem, llyFollowSex, llyFollowVip, rlDelete,
          slLayout, tvFollowCity, tvFollowEnd, tvFollowName, tvFollowOld, tvFollowOnline,
          tvFollowTitle);
    }
    // Turns the saved numeric id into a resource name such as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning, so no caller ever sees an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
