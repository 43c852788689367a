/*
 * Wraps the follow list item layout, cl_item_follow_new. It exposes a LinearLayout root and
 * sixteen required children. These are the same fourteen views as the fan item binding, plus a
 * SwipeRevealLayout, sl_layout, and a RelativeLayout, rl_delete. inflate builds the tree and
 * passes it to bind. bind resolves the children one by one in a fixed order, throws with the first
 * missing view's resource name, and otherwise builds the binding through the private constructor.
 * Every field of a returned instance is therefore non-null, and a layout without the swipe or
 * delete views cannot be bound here.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;

/**
 * 关注列表的 item
 */
public final class ClItemFollowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RoundImageView, so the view under img_follow_icon must be of that class or a
   * subclass.
   */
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
   * A required view with id rl_delete, typed as RelativeLayout; a view of another class under that
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlDelete;

  /**
   * A SwipeRevealLayout from the swipereveallayout library, looked up by the id sl_layout like
   * every other child.
   */
  @NonNull
  public final SwipeRevealLayout slLayout;

  @NonNull
  public final TextView tvFollowCity;

  /**
   * Kept as a plain View, so any view type with the id tv_follow_end is accepted.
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
   * A plain View; bind only checks that a view with id view_line exists under the root.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances exist only after bind has found all sixteen children.
   */
  private ClItemFollowNewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imgFollowIcon, @NonNull ImageView imgFollowSex,
      @NonNull ImageView imgFollowVip, @NonNull LinearLayout llyFollowIcon,
      @NonNull LinearLayout llyFollowItem, @NonNull LinearLayout llyFollowSex,
      @NonNull LinearLayout llyFollowVip, @NonNull RelativeLayout rlDelete,
      @NonNull SwipeRevealLayout slLayout, @NonNull TextView tvFollowCity, @NonNull View tvFollowEnd,
      @NonNull TextView tvFollowName, @NonNull TextView tvFollowOld,
      @NonNull TextView tvFollowOnline, @NonNull TextView tvFollowTitle, @NonNull View viewLine) {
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
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so XML layout params on the root are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemFollowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and attached below only when attachToParent is true.
    // That case needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.cl_item_follow_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemFollowNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress. If sl_layout is missing, seven lookups have
    // succeeded (the three images, the four containers and rl_delete), and the break leaves id as
    // R.id.sl_layout for the message.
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
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      // The target type is inferred from this variable; a view of another class under sl_layout
      // fails with ClassCastException instead of returning null.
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all sixteen
      // children were found.
      return new ClItemFollowNewBinding((LinearLayout) rootView, imgFollowIcon, imgFollowSex,
          imgFollowVip, llyFollowIcon, llyFollowItem, llyFollowSex, llyFollowVip, rlDelete, slLayout,
          tvFollowCity, tvFollowEnd, tvFollowName, tvFollowOld, tvFollowOnline, tvFollowTitle,
          viewLine);
    }
    // The resource name replaces the raw integer, so the message names the missing view, for
    // example one ending in id/rl_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
