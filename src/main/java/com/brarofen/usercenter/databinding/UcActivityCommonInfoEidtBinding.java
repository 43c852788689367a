/*
 * Gives typed access to the uc_activity_common_info_eidt layout: a back image, title and
 * right-hand text views, a ClearEditText input, a spacer view bound from fake_status_bar and two
 * description texts, all under a LinearLayout root. inflate produces the view tree and hands it to
 * bind. bind checks the seven ids in a fixed order and constructs the binding only if every one
 * resolves, so any instance it returns holds all seven views. If any id is missing, bind throws a
 * NullPointerException naming the first one it failed to find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.ClearEditText;

public final class UcActivityCommonInfoEidtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conIvBack;

  @NonNull
  public final TextView conTvRight;

  @NonNull
  public final TextView conTvTitle;

  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  private UcActivityCommonInfoEidtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conIvBack, @NonNull TextView conTvRight, @NonNull TextView conTvTitle,
      @NonNull ClearEditText etInput, @NonNull View fakeStatusBar, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.conIvBack = conIvBack;
    this.conTvRight = conTvRight;
    this.conTvTitle = conTvTitle;
    this.etInput = etInput;
    this.fakeStatusBar = fakeStatusBar;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, for callers that place the root
    // themselves, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so that the returned View is this layout's
    // root, which bind then expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.uc_activity_common_info_eidt, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a missing id throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCommonInfoEidtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The first id in this sequence that cannot be found is the one reported.
      id = R.id.conIvBack;
      ImageView conIvBack = ViewBindings.findChildViewById(rootView, id);
      if (conIvBack == null) {
        break missingId;
      }

      id = R.id.conTvRight;
      TextView conTvRight = ViewBindings.findChildViewById(rootView, id);
      if (conTvRight == null) {
        break missingId;
      }

      id = R.id.conTvTitle;
      TextView conTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTvTitle == null) {
        break missingId;
      }

      id = R.id.etInput;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; its type is plain View, so any
      // widget class with this id is accepted.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      // If a view with this id has another class, the assignment throws ClassCastException instead
      // of breaking out of the block.
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new UcActivityCommonInfoEidtBinding((LinearLayout) rootView, conIvBack, conTvRight,
          conTvTitle, etInput, fakeStatusBar, tvDesc, tvDesc2);
    }
    // Turns the numeric id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
