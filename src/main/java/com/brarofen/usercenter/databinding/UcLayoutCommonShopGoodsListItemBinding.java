/*
 * Wraps an inflated goods list item tree, whose root is a RelativeLayout, in an object with typed,
 * final references to eleven views. Both inflate overloads build the view tree and pass its root
 * to bind, and bind can also be called on a view already inflated from the same layout. bind
 * resolves the ids in a fixed order and calls the constructor only if every lookup succeeds. The
 * first absent id ends the lookups and raises a NullPointerException naming that id, so a layout
 * that lacks a required view fails at bind time rather than at first use.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

/**
 * Binds the {@code uc_layout_common_shop_goods_list_item} layout file into a {@link RelativeLayout}
 * allowing programmatic access to the child views.
 */
public final class UcLayoutCommonShopGoodsListItemBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_common_shop_goods_list_item}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * clBgBottom Value from {@code @id/clBgBottom}.
   */
  @NonNull
  public final ConstraintLayout clBgBottom;

  /**
   * clContent Value from {@code @id/clContent}.
   */
  @NonNull
  public final RelativeLayout clContent;

  /**
   * gifIv Value from {@code @id/gifIv}.
   */
  @NonNull
  public final SVGAImageView gifIv;

  /**
   * ivGoodsItem Value from {@code @id/ivGoodsItem}.
   */
  @NonNull
  public final SVGAImageView ivGoodsItem;

  /**
   * ivGoodsItemAtt Value from {@code @id/ivGoodsItemAtt}.
   */
  @NonNull
  public final ImageView ivGoodsItemAtt;

  /**
   * ivGoosValueUnit Value from {@code @id/ivGoosValueUnit}.
   */
  @NonNull
  public final ImageView ivGoosValueUnit;

  /**
   * llGoosValue Value from {@code @id/llGoosValue}.
   */
  @NonNull
  public final LinearLayout llGoosValue;

  /**
   * tvGoodsItemAtt Value from {@code @id/tvGoodsItemAtt}.
   */
  @NonNull
  public final TextView tvGoodsItemAtt;

  /**
   * tvGoodsName Value from {@code @id/tvGoodsName}.
   */
  @NonNull
  public final TextView tvGoodsName;

  /**
   * tvGoosState Value from {@code @id/tvGoosState}.
   */
  @NonNull
  public final TextView tvGoosState;

  /**
   * tvGoosValue Value from {@code @id/tvGoosValue}.
   */
  @NonNull
  public final TextView tvGoosValue;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling it.
   */
  private UcLayoutCommonShopGoodsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBgBottom, @NonNull RelativeLayout clContent,
      @NonNull SVGAImageView gifIv, @NonNull SVGAImageView ivGoodsItem,
      @NonNull ImageView ivGoodsItemAtt, @NonNull ImageView ivGoosValueUnit,
      @NonNull LinearLayout llGoosValue, @NonNull TextView tvGoodsItemAtt,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoosState, @NonNull TextView tvGoosValue) {
    this.rootView = rootView;
    this.clBgBottom = clBgBottom;
    this.clContent = clContent;
    this.gifIv = gifIv;
    this.ivGoodsItem = ivGoodsItem;
    this.ivGoodsItemAtt = ivGoodsItemAtt;
    this.ivGoosValueUnit = ivGoosValueUnit;
    this.llGoosValue = llGoosValue;
    this.tvGoodsItemAtt = tvGoodsItemAtt;
    this.tvGoodsName = tvGoodsName;
    this.tvGoosState = tvGoosState;
    this.tvGoosValue = tvGoosValue;
  }

  /**
   * Returns the same object as clContent, because bind passes the root view for both the rootView
   * and clContent parameters.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, and the root
   * comes back detached.
   */
  @NonNull
  public static UcLayoutCommonShopGoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutCommonShopGoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params
    // for the root. Attaching is done by the addView below, which keeps the inflated item root as
    // the returned view instead of the parent.
    View root = inflater.inflate(R.layout.uc_layout_common_shop_goods_list_item, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCommonShopGoodsListItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the lookup that
    // failed.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the constructor,
    // so reaching the return means every lookup found its view.
    missingId: {
      id = R.id.clBgBottom;
      // A null result means that no view below the root carries this id.
      ConstraintLayout clBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBgBottom == null) {
        break missingId;
      }

      // clContent is not looked up. It is the root view itself cast to RelativeLayout, so id is
      // not updated, and a root of another type fails with a ClassCastException rather than a
      // missing-id error.
      RelativeLayout clContent = (RelativeLayout) rootView;

      id = R.id.gifIv;
      SVGAImageView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.ivGoodsItem;
      SVGAImageView ivGoodsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItem == null) {
        break missingId;
      }

      id = R.id.ivGoodsItemAtt;
      ImageView ivGoodsItemAtt = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItemAtt == null) {
        break missingId;
      }

      id = R.id.ivGoosValueUnit;
      ImageView ivGoosValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoosValueUnit == null) {
        break missingId;
      }

      id = R.id.llGoosValue;
      LinearLayout llGoosValue = ViewBindings.findChildViewById(rootView, id);
      if (llGoosValue == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemAtt;
      TextView tvGoodsItemAtt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemAtt == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Example: if the layout lacks tvGoosState, the eight earlier lookups succeed, id is set to
      // R.id.tvGoosState, the block breaks, and the thrown message names that id.
      id = R.id.tvGoosState;
      TextView tvGoosState = ViewBindings.findChildViewById(rootView, id);
      if (tvGoosState == null) {
        break missingId;
      }

      id = R.id.tvGoosValue;
      TextView tvGoosValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoosValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the rootView field, which makes the same
      // object appear as both rootView and clContent.
      return new UcLayoutCommonShopGoodsListItemBinding((RelativeLayout) rootView, clBgBottom,
          clContent, gifIv, ivGoodsItem, ivGoodsItemAtt, ivGoosValueUnit, llGoosValue,
          tvGoodsItemAtt, tvGoodsName, tvGoosState, tvGoosValue);
    }
    // Turns the failed id into its full resource name of the form package:type/entry for the
    // message. getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
