/*
 * Binds the activity_team_send_red_package layout, whose root is a LinearLayout, into typed view
 * fields. Construction always goes through bind: the inflate overloads inflate the layout and
 * forward the new root. bind resolves each required id before the private constructor stores the
 * results. Lookups run in a fixed order and stop at the first absent view, which is reported by
 * resource name in a NullPointerException. Instances share nothing, and no field changes after
 * construction.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class ActivityTeamSendRedPackageBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRedPackageDes;

  @NonNull
  public final EditText etRedPackageMoney;

  @NonNull
  public final EditText etRedPackageNum;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rlBar;

  @NonNull
  public final RelativeLayout rlRedPackageBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTeamRedBg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvRedPackageBgName;

  @NonNull
  public final TextView tvSendRed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives sixteen views plus the root from bind. Because bind stops at any null before reaching
   * this point, every public field is non-null.
   */
  private ActivityTeamSendRedPackageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRedPackageDes, @NonNull EditText etRedPackageMoney,
      @NonNull EditText etRedPackageNum, @NonNull View fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull LinearLayout rlBar, @NonNull RelativeLayout rlRedPackageBg,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvTeamRedBg,
      @NonNull TextView tvAmount, @NonNull TextView tvGroupNum, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvNumTitle, @NonNull TextView tvRedPackageBgName,
      @NonNull TextView tvSendRed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etRedPackageDes = etRedPackageDes;
    this.etRedPackageMoney = etRedPackageMoney;
    this.etRedPackageNum = etRedPackageNum;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlBar = rlBar;
    this.rlRedPackageBg = rlRedPackageBg;
    this.rlTop = rlTop;
    this.rvTeamRedBg = rvTeamRedBg;
    this.tvAmount = tvAmount;
    this.tvGroupNum = tvGroupNum;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvNumTitle = tvNumTitle;
    this.tvRedPackageBgName = tvRedPackageBgName;
    this.tvSendRed = tvSendRed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityTeamSendRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamSendRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the new root. The root
    // is attached to parent only in the branch below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_send_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if it is a LinearLayout containing all the ids below. The
   * lookups search beneath rootView and never match rootView itself.
   */
  @NonNull
  public static ActivityTeamSendRedPackageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If etRedPackageMoney is missing, for instance, id is left at R.id.etRedPackageMoney and the
    // block ends. The exception names that id even if later views are also absent.
    missingId: {
      id = R.id.etRedPackageDes;
      EditText etRedPackageDes = ViewBindings.findChildViewById(rootView, id);
      if (etRedPackageDes == null) {
        break missingId;
      }

      id = R.id.etRedPackageMoney;
      EditText etRedPackageMoney = ViewBindings.findChildViewById(rootView, id);
      if (etRedPackageMoney == null) {
        break missingId;
      }

      id = R.id.etRedPackageNum;
      EditText etRedPackageNum = ViewBindings.findChildViewById(rootView, id);
      if (etRedPackageNum == null) {
        break missingId;
      }

      // The layout id fake_status_bar backs the field fakeStatusBar, so the spelling differs from
      // the field name.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBar;
      LinearLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rlRedPackageBg;
      RelativeLayout rlRedPackageBg = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPackageBg == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvTeamRedBg;
      RecyclerView rvTeamRedBg = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamRedBg == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvNumTitle;
      TextView tvNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tvRedPackageBgName;
      TextView tvRedPackageBgName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackageBgName == null) {
        break missingId;
      }

      id = R.id.tvSendRed;
      TextView tvSendRed = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is the last check. A root that is not a LinearLayout throws ClassCastException
      // here, after all sixteen lookups have passed.
      return new ActivityTeamSendRedPackageBinding((LinearLayout) rootView, etRedPackageDes,
          etRedPackageMoney, etRedPackageNum, fakeStatusBar, ivBack, rlBar, rlRedPackageBg, rlTop,
          rvTeamRedBg, tvAmount, tvGroupNum, tvMoneyTitle, tvNumTitle, tvRedPackageBgName,
          tvSendRed, tvTitle);
    }
    // Converts the saved id to its full resource name, such as package:id/etRedPackageMoney, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
