/*
 * Exposes the views of the pop_go_buy_class layout as typed fields: a LinearLayout, a
 * RelativeLayout and three TextViews beneath a RelativeLayout root. The inflate overloads create
 * the view tree and pass its root to bind, which finds the five children in a fixed order. A
 * binding is built only when all of them exist; otherwise bind throws naming the first id it could
 * not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopGoBuyClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvQuxiao;

  private PopGoBuyClassBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvContent, @NonNull TextView tvQueding,
      @NonNull TextView tvQuxiao) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlTop = rlTop;
    this.tvContent = tvContent;
    this.tvQueding = tvQueding;
    this.tvQuxiao = tvQuxiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGoBuyClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGoBuyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size LayoutParams for that container while
    // leaving the add to the explicit call below, which needs parent non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pop_go_buy_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGoBuyClassBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out to the throw with id left on that lookup, e.g. a missing
    // tv_content after ll_bottom and rl_top were found reports tv_content.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiao == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type ends in a
      // ClassCastException rather than the missing-view error.
      return new PopGoBuyClassBinding((RelativeLayout) rootView, llBottom, rlTop, tvContent,
          tvQueding, tvQuxiao);
    }
    // The full resource name makes the message readable where a raw id integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
