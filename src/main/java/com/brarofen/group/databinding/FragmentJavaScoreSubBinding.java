/*
 * Holds typed references to the views of the fragment_java_score_sub layout: a RecyclerView with a
 * SmartRefreshLayout and an EmptyStatusView, an EditText, a GifImageView, two RoundLinearLayouts,
 * two LinearLayouts and six TextViews. inflate produces the view tree and bind checks fifteen
 * child ids one after another, building the instance only when all are present, so every public
 * field is non-null. The top ConstraintLayout is exposed twice, privately through getRoot and
 * publicly as rootVIew.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("ALL")
public final class FragmentJavaScoreSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout clSort;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final LinearLayout llAddScore;

  @NonNull
  public final LinearLayout llScoreLoading;

  @NonNull
  public final RoundLinearLayout llSearch;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as the private rootView. bind fills it by casting the root rather than by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootVIew;

  @NonNull
  public final RecyclerView rvScoreList;

  @NonNull
  public final TextView tvAllScore;

  @NonNull
  public final TextView tvHight;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvNew;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind: several neighbouring parameters share a type, and a swap would still
   * compile.
   */
  private FragmentJavaScoreSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout clSort, @NonNull EditText etInput, @NonNull GifImageView ivIcon,
      @NonNull LinearLayout llAddScore, @NonNull LinearLayout llScoreLoading,
      @NonNull RoundLinearLayout llSearch, @NonNull EmptyStatusView pageStatusView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootVIew,
      @NonNull RecyclerView rvScoreList, @NonNull TextView tvAllScore, @NonNull TextView tvHight,
      @NonNull TextView tvHot, @NonNull TextView tvLoading, @NonNull TextView tvLow,
      @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.clSort = clSort;
    this.etInput = etInput;
    this.ivIcon = ivIcon;
    this.llAddScore = llAddScore;
    this.llScoreLoading = llScoreLoading;
    this.llSearch = llSearch;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rootVIew = rootVIew;
    this.rvScoreList = rvScoreList;
    this.tvAllScore = tvAllScore;
    this.tvHight = tvHight;
    this.tvHot = tvHot;
    this.tvLoading = tvLoading;
    this.tvLow = tvLow;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJavaScoreSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJavaScoreSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below, so the root is added to
    // parent at most once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_java_score_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJavaScoreSubBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one id variable and one exit, and each assigns id first, so a break leaves
    // id at the view that failed. For example, if etInput is found but iv_icon is not, the
    // exception names iv_icon.
    missingId: {
      id = R.id.clSort;
      RoundLinearLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llAddScore;
      LinearLayout llAddScore = ViewBindings.findChildViewById(rootView, id);
      if (llAddScore == null) {
        break missingId;
      }

      id = R.id.llScoreLoading;
      LinearLayout llScoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (llScoreLoading == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RoundLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched by id, which throws ClassCastException when the top
      // view is not a ConstraintLayout. id still holds R.id.refreshLayout here, which is harmless
      // because the next step overwrites it before any break.
      ConstraintLayout rootVIew = (ConstraintLayout) rootView;

      id = R.id.rvScoreList;
      RecyclerView rvScoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreList == null) {
        break missingId;
      }

      id = R.id.tvAllScore;
      TextView tvAllScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAllScore == null) {
        break missingId;
      }

      id = R.id.tvHight;
      TextView tvHight = ViewBindings.findChildViewById(rootView, id);
      if (tvHight == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast once more for the first
      // argument, giving the same object as rootVIew.
      return new FragmentJavaScoreSubBinding((ConstraintLayout) rootView, clSort, etInput, ivIcon,
          llAddScore, llScoreLoading, llSearch, pageStatusView, refreshLayout, rootVIew,
          rvScoreList, tvAllScore, tvHight, tvHot, tvLoading, tvLow, tvNew);
    }
    // Only breaks reach here, so id names a lookup that returned null. The message uses its
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
