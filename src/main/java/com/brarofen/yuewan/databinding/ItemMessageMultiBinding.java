package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_message_multi.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemMessageMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code rtv_msg_tip} view from the item_message_multi.xml.
   */
  @NonNull
  public final RoundTextView rtvMsgTip;

  /**
   * The {@code tv_item_tab} view from the item_message_multi.xml.
   */
  @NonNull
  public final TextView tvItemTab;

  /**
   * Both views are required, so neither field is ever null once bind returns.
   */
  private ItemMessageMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView rtvMsgTip, @NonNull TextView tvItemTab) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvItemTab = tvItemTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached item with no layout params from any container.
   */
  @NonNull
  public static ItemMessageMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's type decides the layout params, but the inflater never attaches the root
    // itself.
    View root = inflater.inflate(R.layout.item_message_multi, parent, false);
    // A null parent at this point throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMultiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and only the first missing id is reported.
    missingId: {
      id = R.id.rtv_msg_tip;
      RoundTextView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_item_tab;
      TextView tvItemTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTab == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ItemMessageMultiBinding((RelativeLayout) rootView, rtvMsgTip, tvItemTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
