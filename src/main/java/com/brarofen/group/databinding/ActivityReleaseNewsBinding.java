/*
 * Binds the views of the activity_release_news layout to typed fields: an edit box, a cover image,
 * three RecyclerViews, label containers, a bottom message view, a title bar and the back-button
 * include. inflate builds the layout and passes its root to bind. bind resolves fourteen ids in a
 * fixed order and throws naming the first one that is absent. Unlike the RelativeLayout-rooted
 * bindings, this layout's top view is a LinearLayout. The fields are final and set once by the
 * private constructor.
 */
package com.brarofen.group.databinding;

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

import com.brarofen.group.R;
import com.brarofen.group.view.BottomMessageLayoutView;

public final class ActivityReleaseNewsBinding implements ViewBinding {
  /**
   * Top view, typed as LinearLayout. bind casts to that type, so a layout with a different top
   * element fails with ClassCastException.
   */
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivPicCover;

  @NonNull
  public final LinearLayout llGamesCover;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final BottomMessageLayoutView lvBottomMessageLayout;

  /**
   * Binding object for the included back-button layout rather than the raw include view.
   */
  @NonNull
  public final GroupLayoutIncludeBackBtnBinding rlBackAll;

  @NonNull
  public final RelativeLayout rlSubLabel;

  @NonNull
  public final RelativeLayout rlTopTitalbar;

  @NonNull
  public final RecyclerView rvFirstLevelLabel;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RecyclerView rvSubLabel;

  @NonNull
  public final TextView tvFabu;

  @NonNull
  public final TextView tvSubTital;

  /**
   * Private, so an instance exists only after bind has found all fourteen views.
   */
  private ActivityReleaseNewsBinding(@NonNull LinearLayout rootView, @NonNull EditText etEdit,
      @NonNull View fakeStatusBar, @NonNull ImageView ivPicCover,
      @NonNull LinearLayout llGamesCover, @NonNull LinearLayout llLabel,
      @NonNull BottomMessageLayoutView lvBottomMessageLayout,
      @NonNull GroupLayoutIncludeBackBtnBinding rlBackAll, @NonNull RelativeLayout rlSubLabel,
      @NonNull RelativeLayout rlTopTitalbar, @NonNull RecyclerView rvFirstLevelLabel,
      @NonNull RecyclerView rvPic, @NonNull RecyclerView rvSubLabel, @NonNull TextView tvFabu,
      @NonNull TextView tvSubTital) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.fakeStatusBar = fakeStatusBar;
    this.ivPicCover = ivPicCover;
    this.llGamesCover = llGamesCover;
    this.llLabel = llLabel;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.rlBackAll = rlBackAll;
    this.rlSubLabel = rlSubLabel;
    this.rlTopTitalbar = rlTopTitalbar;
    this.rvFirstLevelLabel = rvFirstLevelLabel;
    this.rvPic = rvPic;
    this.rvSubLabel = rvSubLabel;
    this.tvFabu = tvFabu;
    this.tvSubTital = tvSubTital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not the parent. A non-null parent still
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_release_news, parent, false);
    // The parent is used only when attaching is requested; bind runs on the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants for each id. A layout that lacks any of them cannot be bound.
   */
  @NonNull
  public static ActivityReleaseNewsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, skipping the return.
    missingId: {
      id = R.id.et_edit;
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      // Example: if et_edit is found but fake_status_bar is not, id holds R.id.fake_status_bar at
      // the break, so the message names fake_status_bar.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_pic_cover;
      ImageView ivPicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPicCover == null) {
        break missingId;
      }

      id = R.id.ll_games_cover;
      LinearLayout llGamesCover = ViewBindings.findChildViewById(rootView, id);
      if (llGamesCover == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.lv_bottom_message_layout;
      BottomMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      // Found as a plain View because the include's root type is defined by the included layout.
      View rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }
      // Built before the later lookups. If the include's own bind throws, ids after rl_back_all
      // are never checked.
      GroupLayoutIncludeBackBtnBinding binding_rlBackAll = GroupLayoutIncludeBackBtnBinding.bind(rlBackAll);

      id = R.id.rl_sub_label;
      RelativeLayout rlSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlSubLabel == null) {
        break missingId;
      }

      id = R.id.rl_top_titalbar;
      RelativeLayout rlTopTitalbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitalbar == null) {
        break missingId;
      }

      id = R.id.rv_first_level_label;
      RecyclerView rvFirstLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstLevelLabel == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.rv_sub_label;
      RecyclerView rvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_fabu;
      TextView tvFabu = ViewBindings.findChildViewById(rootView, id);
      if (tvFabu == null) {
        break missingId;
      }

      id = R.id.tv_sub_tital;
      TextView tvSubTital = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTital == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast of rootView happens here.
      return new ActivityReleaseNewsBinding((LinearLayout) rootView, etEdit, fakeStatusBar,
          ivPicCover, llGamesCover, llLabel, lvBottomMessageLayout, binding_rlBackAll, rlSubLabel,
          rlTopTitalbar, rvFirstLevelLabel, rvPic, rvSubLabel, tvFabu, tvSubTital);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
