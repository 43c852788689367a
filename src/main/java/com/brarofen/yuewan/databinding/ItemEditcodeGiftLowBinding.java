/*
 * Binds the item_editcode_gift_low layout with the same three required children, ids and lookup
 * order as the gift item binding: a gift image, a top RelativeLayout and a name text inside a
 * RelativeLayout root. Only the inflated layout resource differs. inflate creates the root
 * unattached, attaches it only on request and calls bind. bind throws a NullPointerException
 * naming the first id it cannot find.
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

import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemEditcodeGiftLowBinding#inflate} or {@link
 * ItemEditcodeGiftLowBinding#bind(View)}.
 */
public final class ItemEditcodeGiftLowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftGift;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  private ItemEditcodeGiftLowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGiftGift, @NonNull RelativeLayout rlTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGiftGift = ivGiftGift;
    this.rlTop = rlTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditcodeGiftLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditcodeGiftLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editcode_gift_low, parent, false);
    // attachToParent true with a null parent throws at addView; inflate(inflater) passes false, so
    // it never does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditcodeGiftLowBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the lookup that just failed.
    missingId: {
      id = R.id.iv_gift_gift;
      ImageView ivGiftGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGift == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; a root of any type other than RelativeLayout fails
      // the cast.
      return new ItemEditcodeGiftLowBinding((RelativeLayout) rootView, ivGiftGift, rlTop, tvName);
    }
    // For example, if the image and top layout are found but the name text is not, id holds
    // tv_name's id and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
