/*
 * Binds a team file screen layout with a LinearLayout root to nine typed child fields, including a
 * RecyclerView list, a SmartRefreshLayout and an EmptyStatusView. An inflate overload creates the
 * layout and passes it to bind, or a caller passes an existing root to bind directly. bind looks
 * up the nine children in declaration order and builds the binding only if all exist. The first
 * missing id ends the lookups with a NullPointerException naming it.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.nim.R;

public final class NimActivityTeamFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project widget whose code is outside these files. Binding only locates it and does not
   * configure it.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUploading;

  /**
   * Declared a LinearLayout, so the view with this id must be one, or bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout rlBar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTeamFileList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so bind is the only producer, and it passes only views that were found.
   */
  private NimActivityTeamFileBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivBack,
      @NonNull ImageView ivUploading, @NonNull LinearLayout rlBar, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvTeamFileList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TextView tvTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivBack = ivBack;
    this.ivUploading = ivUploading;
    this.rlBar = rlBar;
    this.rlTop = rlTop;
    this.rvTeamFileList = rvTeamFileList;
    this.srlRefresh = srlRefresh;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityTeamFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityTeamFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from parent. The flag below
    // then decides on addView and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.nim_activity_team_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityTeamFileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block. Code after it runs only when some child is
    // missing.
    missingId: {
      id = R.id.empty_status_view;
      // Each lookup assigns a generic result to a typed local, so a view with the right id but the
      // wrong class throws ClassCastException instead of the missing-view error.
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      ImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.rlBar;
      LinearLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvTeamFileList;
      RecyclerView rvTeamFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamFileList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new NimActivityTeamFileBinding((LinearLayout) rootView, emptyStatusView, ivBack,
          ivUploading, rlBar, rlTop, rvTeamFileList, srlRefresh, tvTitle, tvUpload);
    }
    // getResourceName yields a package:type/entry name. For example, if srlRefresh is absent, the
    // six earlier lookups pass, id is R.id.srlRefresh, and the message ends in id/srlRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
