/*
 * Gives typed, non-null access to six views of the uc_activity_svga_list layout, among them an
 * EditText, a SlidingTabLayout and a ViewPager. inflate builds the tree and defers to bind, which
 * checks each child id in turn. bind either constructs the binding around the ConstraintLayout
 * root or throws a NullPointerException naming the first id not found. Nothing in this class links
 * the tab layout to the pager; callers reach both through the public fields.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brarofen.usercenter.R;

public final class UcActivitySvgaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchResultContent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this, so the arguments are always views it has already found.
   */
  private UcActivitySvgaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchResultContent, @NonNull LinearLayout llSearch,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.flSearchResultContent = flSearchResultContent;
    this.llSearch = llSearch;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivitySvgaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivitySvgaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout params come from parent, while the addView step below
    // decides on attachment.
    View root = inflater.inflate(R.layout.uc_activity_svga_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivitySvgaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup writes id first; on a miss the block exits with id naming that view, e.g.
      // R.id.etSearch when btnSearch exists but etSearch does not, and the later views are not
      // checked.
      id = R.id.btnSearch;
      RoundTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearchResultContent;
      FrameLayout flSearchResultContent = ViewBindings.findChildViewById(rootView, id);
      if (flSearchResultContent == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of any other type.
      return new UcActivitySvgaListBinding((ConstraintLayout) rootView, btnSearch, etSearch,
          flSearchResultContent, llSearch, tabLayout, vpContent);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
