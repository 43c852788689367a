/*
 * Binds a shop pack item whose RelativeLayout root contains a CardView, an SVGAImageView, a
 * Guideline, two ImageViews, a RecyclerView, two TextViews and a DelLineTextView. inflate creates
 * the view tree and passes it to bind, which resolves the nine ids in field order. A binding is
 * returned only when all nine views are present. The first absent id stops the lookups and is
 * reported by name in a NullPointerException, so a layout that drops or renames one of these ids
 * fails at bind time instead of at later use.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.DelLineTextView;

/**
 * Binds the {@code uc_layout_common_shop_pack_item} layout file into a {@link
 * RelativeLayout} allowing programmatic access to the child views.
 */
public final class UcLayoutCommonShopPackItemBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_common_shop_pack_item}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * clContent Value from {@code @id/clContent}.
   */
  @NonNull
  public final CardView clContent;

  /**
   * gifIv Value from {@code @id/gifIv}.
   */
  @NonNull
  public final SVGAImageView gifIv;

  /**
   * guideline Value from {@code @id/guideline}.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * ivGoodsItemAtt Value from {@code @id/ivGoodsItemAtt}.
   */
  @NonNull
  public final ImageView ivGoodsItemAtt;

  /**
   * ivPckBg Value from {@code @id/ivPckBg}.
   */
  @NonNull
  public final ImageView ivPckBg;

  /**
   * packRecyclerView Value from {@code @id/packRecyclerView}.
   */
  @NonNull
  public final RecyclerView packRecyclerView;

  /**
   * tvBuyCount Value from {@code @id/tvBuyCount}.
   */
  @NonNull
  public final TextView tvBuyCount;

  /**
   * tvOrigPrice Value from {@code @id/tvOrigPrice}.
   */
  @NonNull
  public final DelLineTextView tvOrigPrice;

  /**
   * tvPrice Value from {@code @id/tvPrice}.
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private UcLayoutCommonShopPackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView clContent, @NonNull SVGAImageView gifIv, @NonNull Guideline guideline,
      @NonNull ImageView ivGoodsItemAtt, @NonNull ImageView ivPckBg,
      @NonNull RecyclerView packRecyclerView, @NonNull TextView tvBuyCount,
      @NonNull DelLineTextView tvOrigPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.gifIv = gifIv;
    this.guideline = guideline;
    this.ivGoodsItemAtt = ivGoodsItemAtt;
    this.ivPckBg = ivPckBg;
    this.packRecyclerView = packRecyclerView;
    this.tvBuyCount = tvBuyCount;
    this.tvOrigPrice = tvOrigPrice;
    this.tvPrice = tvPrice;
  }

  /**
   * Returns the RelativeLayout root, which is not exposed through any public field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutCommonShopPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Without a parent, the root is returned detached and gets no layout params from a container.
   */
  @NonNull
  public static UcLayoutCommonShopPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. Attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.uc_layout_common_shop_pack_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCommonShopPackItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that the error path can name whichever lookup failed.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call.
    missingId: {
      // Unlike the goods list item binding, clContent here is found by lookup below the root as a
      // CardView, not taken from the root itself.
      id = R.id.clContent;
      CardView clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gifIv;
      SVGAImageView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      // A Guideline is a View, so it is found by the same id lookup as the visible views and must
      // also be present.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivGoodsItemAtt;
      ImageView ivGoodsItemAtt = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItemAtt == null) {
        break missingId;
      }

      id = R.id.ivPckBg;
      ImageView ivPckBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPckBg == null) {
        break missingId;
      }

      id = R.id.packRecyclerView;
      RecyclerView packRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvBuyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      // The lookup result is converted to DelLineTextView on assignment, so a view of another
      // class carrying this id throws a ClassCastException instead of a missing-id error.
      id = R.id.tvOrigPrice;
      DelLineTextView tvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigPrice == null) {
        break missingId;
      }

      // Example: if tvPrice is the only missing id, the eight earlier lookups succeed, id holds
      // R.id.tvPrice at the break, and the message names tvPrice.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine lookups succeed, so a root of
      // another type fails here.
      return new UcLayoutCommonShopPackItemBinding((RelativeLayout) rootView, clContent, gifIv,
          guideline, ivGoodsItemAtt, ivPckBg, packRecyclerView, tvBuyCount, tvOrigPrice,
          tvPrice);
    }
    // Converts the failed id into its resource name for the message. An id that cannot be resolved
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
