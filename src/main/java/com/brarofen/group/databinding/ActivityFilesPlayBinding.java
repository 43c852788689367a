/*
 * View binding for activity_files_play: a RelativeLayout root holding the status bar placeholder,
 * a white icon, a page counter text view and a PhoneViewViewPager. Callers either inflate the
 * layout, which then calls bind, or bind an existing root. bind throws NullPointerException naming
 * the first required view it cannot find.
 */
package com.brarofen.group.databinding;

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

import com.brarofen.group.R;
import com.brarofen.group.view.PhoneViewViewPager;

public final class ActivityFilesPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final TextView tvNumPager;

  @NonNull
  public final PhoneViewViewPager vpViewpager;

  private ActivityFilesPlayBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull ImageView ivIconWhite, @NonNull TextView tvNumPager,
      @NonNull PhoneViewViewPager vpViewpager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivIconWhite = ivIconWhite;
    this.tvNumPager = tvNumPager;
    this.vpViewpager = vpViewpager;
  }

  /**
   * Returns the same root the binding was built from, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and not attached.
   */
  @NonNull
  public static ActivityFilesPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the inflated root is what bind
    // receives; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_files_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If vp_viewpager is the only view missing, the first three lookups pass, id is left at
    // R.id.vp_viewpager, and the break drops to the throw below with that name.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.tv_num_pager;
      TextView tvNumPager = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPager == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      PhoneViewViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      return new ActivityFilesPlayBinding((RelativeLayout) rootView, fakeStatusBar, ivIconWhite,
          tvNumPager, vpViewpager);
    }
    // Reached only through a break, so id is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
