/*
 * Binds the views of the activity_release_lol_news layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up sixteen ids in a fixed order and passes the results to the private constructor,
 * wrapping the back-button include in its own binding class first. Every reference is final, so an
 * instance reflects the view tree as it was at bind time and is never rebound.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.brarofen.group.view.BottomLolMessageLayoutView;

public final class ActivityReleaseLolNewsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the incoming view to RelativeLayout,
   * so a layout whose top element is another type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContentEdit;

  @NonNull
  public final EditText etTitleEdit;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flVideoDelete;

  @NonNull
  public final FrameLayout flVideoSelectThumb;

  @NonNull
  public final FrameLayout flVideoSelected;

  @NonNull
  public final ImageView ivSelectedVideo;

  @NonNull
  public final ImageView ivVideoAdd;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llReleaseVideo;

  @NonNull
  public final BottomLolMessageLayoutView lvBottomMessageLayout;

  /**
   * Holds the binding of the included back-button layout rather than a raw view, so its inner
   * views are reached through that object's own fields.
   */
  @NonNull
  public final GroupLayoutIncludeBackBtnBinding rlBackAll;

  @NonNull
  public final RelativeLayout rlTopTitalbar;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvFabu;

  @NonNull
  public final TextView tvLolNewsReleaseTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; no argument here
   * can be null.
   */
  private ActivityReleaseLolNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContentEdit, @NonNull EditText etTitleEdit, @NonNull View fakeStatusBar,
      @NonNull FrameLayout flVideoDelete, @NonNull FrameLayout flVideoSelectThumb,
      @NonNull FrameLayout flVideoSelected, @NonNull ImageView ivSelectedVideo,
      @NonNull ImageView ivVideoAdd, @NonNull ImageView ivVideoPlay,
      @NonNull LinearLayout llReleaseVideo, @NonNull BottomLolMessageLayoutView lvBottomMessageLayout,
      @NonNull GroupLayoutIncludeBackBtnBinding rlBackAll, @NonNull RelativeLayout rlTopTitalbar,
      @NonNull RecyclerView rvPic, @NonNull TextView tvFabu, @NonNull TextView tvLolNewsReleaseTitle) {
    this.rootView = rootView;
    this.etContentEdit = etContentEdit;
    this.etTitleEdit = etTitleEdit;
    this.fakeStatusBar = fakeStatusBar;
    this.flVideoDelete = flVideoDelete;
    this.flVideoSelectThumb = flVideoSelectThumb;
    this.flVideoSelected = flVideoSelected;
    this.ivSelectedVideo = ivSelectedVideo;
    this.ivVideoAdd = ivVideoAdd;
    this.ivVideoPlay = ivVideoPlay;
    this.llReleaseVideo = llReleaseVideo;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.rlBackAll = rlBackAll;
    this.rlTopTitalbar = rlTopTitalbar;
    this.rvPic = rvPic;
    this.tvFabu = tvFabu;
    this.tvLolNewsReleaseTitle = tvLolNewsReleaseTitle;
  }

  /**
   * Returns the same view object that was handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseLolNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseLolNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies the layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_release_lol_news, parent, false);
    // Attaching here, and not inside the inflater, keeps root as the layout's own top view rather
    // than the parent. bind needs that view for its lookups and its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, including one inflated elsewhere. Each lookup
   * searches the root's descendants by id. On success all sixteen views reach the constructor;
   * otherwise the method throws and never returns a partial binding.
   */
  @NonNull
  public static ActivityReleaseLolNewsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error.
    int id;
    // Labeled block: a break skips the return and lands on the error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.et_content_edit;
      EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (etContentEdit == null) {
        break missingId;
      }

      // Example: if et_content_edit is found but et_title_edit is not, id was just set to
      // R.id.et_title_edit and the break fires. The message names that entry, and later ids are
      // never checked.
      id = R.id.et_title_edit;
      EditText etTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (etTitleEdit == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_video_delete;
      FrameLayout flVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (flVideoDelete == null) {
        break missingId;
      }

      id = R.id.fl_video_select_thumb;
      FrameLayout flVideoSelectThumb = ViewBindings.findChildViewById(rootView, id);
      if (flVideoSelectThumb == null) {
        break missingId;
      }

      id = R.id.fl_video_selected;
      FrameLayout flVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (flVideoSelected == null) {
        break missingId;
      }

      id = R.id.iv_selected_video;
      ImageView ivSelectedVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_add;
      ImageView ivVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAdd == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_release_video;
      LinearLayout llReleaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseVideo == null) {
        break missingId;
      }

      id = R.id.lv_bottom_message_layout;
      BottomLolMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_all;
      // The include is fetched as a plain View because its root type belongs to the included
      // layout. It must be non-null before being passed on.
      View rlBackAll = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAll == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the include's own bind throws, any later missing id
      // in this layout is never reported.
      GroupLayoutIncludeBackBtnBinding binding_rlBackAll = GroupLayoutIncludeBackBtnBinding.bind(rlBackAll);

      id = R.id.rl_top_titalbar;
      RelativeLayout rlTopTitalbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitalbar == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_fabu;
      TextView tvFabu = ViewBindings.findChildViewById(rootView, id);
      if (tvFabu == null) {
        break missingId;
      }

      id = R.id.tv_lol_news_release_title;
      TextView tvLolNewsReleaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLolNewsReleaseTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast of rootView happens here.
      return new ActivityReleaseLolNewsBinding((RelativeLayout) rootView, etContentEdit,
          etTitleEdit, fakeStatusBar, flVideoDelete, flVideoSelectThumb, flVideoSelected,
          ivSelectedVideo, ivVideoAdd, ivVideoPlay, llReleaseVideo, lvBottomMessageLayout,
          binding_rlBackAll, rlTopTitalbar, rvPic, tvFabu, tvLolNewsReleaseTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type. Only the message tells which view was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
