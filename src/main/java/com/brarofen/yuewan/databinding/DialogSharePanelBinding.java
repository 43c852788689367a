/*
 * Holds typed references into the dialog_share_panel layout: a RelativeLayout root, one
 * LinearLayout and seven text views. inflate creates the views from the layout and passes the root
 * to bind. bind checks the eight children one at a time in a fixed order and builds the holder
 * only once all are found. Because the constructor is private and only bind calls it, every
 * instance has all nine fields non-null, and getRoot gives back the same view that was bound.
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

public final class DialogSharePanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvDialogShareAddblacklist;

  @NonNull
  public final TextView tvDialogShareCircle;

  @NonNull
  public final TextView tvDialogShareDismiss;

  @NonNull
  public final TextView tvDialogShareQq;

  @NonNull
  public final TextView tvDialogShareReport;

  @NonNull
  public final TextView tvDialogShareSina;

  @NonNull
  public final TextView tvDialogShareWechat;

  private DialogSharePanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TextView tvDialogShareAddblacklist, @NonNull TextView tvDialogShareCircle,
      @NonNull TextView tvDialogShareDismiss, @NonNull TextView tvDialogShareQq,
      @NonNull TextView tvDialogShareReport, @NonNull TextView tvDialogShareSina,
      @NonNull TextView tvDialogShareWechat) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tvDialogShareAddblacklist = tvDialogShareAddblacklist;
    this.tvDialogShareCircle = tvDialogShareCircle;
    this.tvDialogShareDismiss = tvDialogShareDismiss;
    this.tvDialogShareQq = tvDialogShareQq;
    this.tvDialogShareReport = tvDialogShareReport;
    this.tvDialogShareSina = tvDialogShareSina;
    this.tvDialogShareWechat = tvDialogShareWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's root rather than
    // parent, and that root is the view bind must receive. Parent is still used to produce the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_share_panel, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true, a null parent fails
    // here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePanelBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Lookups run in the order the fields are declared. The first missing child ends the block
    // with id still holding its value, so a layout missing both the qq and sina text views reports
    // only qq.
    missingId: {
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_addblacklist;
      TextView tvDialogShareAddblacklist = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareAddblacklist == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_circle;
      TextView tvDialogShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareCircle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_dismiss;
      TextView tvDialogShareDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareDismiss == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_qq;
      TextView tvDialogShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareQq == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_report;
      TextView tvDialogShareReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareReport == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_sina;
      TextView tvDialogShareSina = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareSina == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_wechat;
      TextView tvDialogShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareWechat == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout. A root of any other type throws
      // ClassCastException here, after all the child lookups have passed.
      return new DialogSharePanelBinding((RelativeLayout) rootView, ll1, tvDialogShareAddblacklist,
          tvDialogShareCircle, tvDialogShareDismiss, tvDialogShareQq, tvDialogShareReport,
          tvDialogShareSina, tvDialogShareWechat);
    }
    // Turns the numeric ID into its package:type/name form, such as "com.brarofen.yuewan:id/ll1", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no holder with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
