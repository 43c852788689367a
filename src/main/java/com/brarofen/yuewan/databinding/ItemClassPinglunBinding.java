/*
 * Binds the comment item layout: a RelativeLayout root holding an avatar in a RoundImageView, name
 * and content texts, and a like area with its icon and count. inflate creates the root without
 * attaching it, attaches it by hand only on request, and hands it to bind. bind looks up the six
 * required children in a fixed order and builds the object only when every one is found. Otherwise
 * it reports the first missing id in a NullPointerException.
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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

/**
 * Use with {@link ItemClassPinglunBinding#inflate} or {@link
 * ItemClassPinglunBinding#bind(View)}.
 */
public final class ItemClassPinglunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivZanIcon;

  @NonNull
  public final RoundImageView rivHeader;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvZanNum;

  private ItemClassPinglunBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivZanIcon,
      @NonNull RoundImageView rivHeader, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlZan, @NonNull TextView tvItemContent, @NonNull TextView tvItemName,
      @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.ivZanIcon = ivZanIcon;
    this.rivHeader = rivHeader;
    this.rlMain = rlMain;
    this.rlZan = rlZan;
    this.tvItemContent = tvItemContent;
    this.tvItemName = tvItemName;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassPinglunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassPinglunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_pinglun, parent, false);
    // Passing attachToParent true with a null parent throws here; only the one-argument inflate
    // guards against this, by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassPinglunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_zan_icon;
      ImageView ivZanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZanIcon == null) {
        break missingId;
      }

      id = R.id.riv_header;
      // The RoundImageView type comes from the declared variable, so a view with this id but of
      // another type fails at this assignment rather than being skipped.
      RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      // rlMain is the root cast, not a lookup, so it and getRoot give the same view.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_zan;
      // rlZan is a nested RelativeLayout found by id, unlike rlMain.
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      return new ItemClassPinglunBinding((RelativeLayout) rootView, ivZanIcon, rivHeader, rlMain,
          rlZan, tvItemContent, tvItemName, tvZanNum);
    }
    // getResourceName turns the saved id into its full resource name for the message. For example,
    // a missing tv_zan_num is reported only after the five earlier lookups have all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
