/*
 * Wraps the pop_quxiao_yuyue layout's views. The inflate overloads create the view tree and pass
 * it to bind, which finds six child views by ID, takes rlAll to be the root itself, and stores
 * them in public final fields. bind returns only when every lookup succeeds; otherwise it throws,
 * naming the first missing ID.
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

public final class PopQuxiaoYuyueBinding implements ViewBinding {
  /**
   * Same object as rlAll, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvQuxiao;

  @NonNull
  public final TextView tvTime;

  private PopQuxiaoYuyueBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlTop, @NonNull TextView tvContent,
      @NonNull TextView tvQueding, @NonNull TextView tvQuxiao, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlAll = rlAll;
    this.rlTop = rlTop;
    this.tvContent = tvContent;
    this.tvQueding = tvQueding;
    this.tvQuxiao = tvQuxiao;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against.
   */
  @NonNull
  public static PopQuxiaoYuyueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuxiaoYuyueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // addView below when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_quxiao_yuyue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuxiaoYuyueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ll_bottom, rl_top, tv_content, tv_queding, tv_quxiao, tv_time. The
    // first to return null breaks out with id still set to its ID.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // No lookup here: rl_all is the root view, so it is only cast and id is not updated. A root
      // that is not a RelativeLayout throws ClassCastException rather than the missing-view
      // exception.
      RelativeLayout rlAll = (RelativeLayout) rootView;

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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new PopQuxiaoYuyueBinding((RelativeLayout) rootView, llBottom, rlAll, rlTop, tvContent,
          tvQueding, tvQuxiao, tvTime);
    }
    // Reached only through a break. For example, a missing tv_time leaves id at R.id.tv_time, and
    // the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
