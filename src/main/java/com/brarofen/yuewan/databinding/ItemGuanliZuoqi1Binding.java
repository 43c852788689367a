/*
 * Binds the item_guanli_zuoqi1 layout, whose RelativeLayout root is also exposed as rlMain, to
 * eleven required children: an image, two nested RelativeLayouts, an SVGA animation view, and
 * seven texts. inflate builds the tree from that resource and passes its root to bind. bind
 * resolves the children by id in field order. It returns a holder with every view, or throws a
 * NullPointerException carrying the full name of the first id it could not find. The private
 * constructor sets all fields once and they are final, so a holder stays tied to the tree it was
 * created from.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;

/**
 *管理座驾
 */
public final class ItemGuanliZuoqi1Binding implements ViewBinding {
  /**
   * Assigned the same object as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTouxian;

  @NonNull
  public final RelativeLayout rlItemStatus;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTouxian;

  /**
   * SVGAImageView from the svgaplayer library. bind only locates it and does not load or start any
   * animation.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemFrom;

  @NonNull
  public final TextView tvItemName;

  /**
   * The three status texts are separate required views. A layout lacking any one of them fails
   * bind, even if the others are present.
   */
  @NonNull
  public final TextView tvItemStatus1;

  @NonNull
  public final TextView tvItemStatus2;

  @NonNull
  public final TextView tvItemStatus3;

  @NonNull
  public final TextView tvItemTime;

  private ItemGuanliZuoqi1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTouxian, @NonNull RelativeLayout rlItemStatus,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlTouxian,
      @NonNull SVGAImageView svga, @NonNull TextView tvItemContent, @NonNull TextView tvItemFrom,
      @NonNull TextView tvItemName, @NonNull TextView tvItemStatus1, @NonNull TextView tvItemStatus2,
      @NonNull TextView tvItemStatus3, @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.ivTouxian = ivTouxian;
    this.rlItemStatus = rlItemStatus;
    this.rlMain = rlMain;
    this.rlTouxian = rlTouxian;
    this.svga = svga;
    this.tvItemContent = tvItemContent;
    this.tvItemFrom = tvItemFrom;
    this.tvItemName = tvItemName;
    this.tvItemStatus1 = tvItemStatus1;
    this.tvItemStatus2 = tvItemStatus2;
    this.tvItemStatus3 = tvItemStatus3;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuanliZuoqi1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no container LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuanliZuoqi1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to derive the root's LayoutParams. attachToRoot is false so
    // the returned view is the root bind expects.
    View root = inflater.inflate(R.layout.item_guanli_zuoqi1, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuanliZuoqi1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_touxian;
      ImageView ivTouxian = ViewBindings.findChildViewById(rootView, id);
      if (ivTouxian == null) {
        break missingId;
      }

      id = R.id.rl_item_status;
      RelativeLayout rlItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlItemStatus == null) {
        break missingId;
      }

      // The root cast runs only after iv_touxian and rl_item_status were found. If either is
      // missing, the missing-view exception wins over a wrong root class.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_touxian;
      RelativeLayout rlTouxian = ViewBindings.findChildViewById(rootView, id);
      if (rlTouxian == null) {
        break missingId;
      }

      id = R.id.svga;
      // The view under R.id.svga must be an SVGAImageView or a subclass. Otherwise the generic
      // lookup throws ClassCastException instead of the missing-view error.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_from;
      TextView tvItemFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFrom == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_status1;
      TextView tvItemStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_item_status2;
      TextView tvItemStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_item_status3;
      TextView tvItemStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast again here and is the
      // same object as rlMain.
      return new ItemGuanliZuoqi1Binding((RelativeLayout) rootView, ivTouxian, rlItemStatus, rlMain,
          rlTouxian, svga, tvItemContent, tvItemFrom, tvItemName, tvItemStatus1, tvItemStatus2,
          tvItemStatus3, tvItemTime);
    }
    // Turns the first missing id into its full resource name, for example
    // <package>:id/tv_item_status2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
