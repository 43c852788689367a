/*
 * Lets the user compose and publish a post that is either text with attached images, a video or an
 * audio clip, or a single video with a title, depending on an intent extra. The extras read in
 * initExtra decide which text field the bottom message layout drives and whether the attachment
 * grid or the single-video panel is shown. All attachment state lives in mReleaseFilesListData,
 * where a type-0 entry stands for the "add" cell: pickers, the recording callback, the delete
 * button and the cover editor each mutate this one list and then refresh either the grid or the
 * video panel. Publishing checks the title, the content, the label and a global in-progress gate
 * in that order, hands every non-placeholder entry to the bottom layout's releaseThis and closes
 * the page.
 */
package com.brarofen.group.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.activity.BaseMvpAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.HomeHotsLabelListBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.model.ReleaseLolNewsContract;
import com.brarofen.group.presenter.ReleaseLolNewsPresent;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.utils.glide.GlideSpecialTools;
import com.brarofen.group.view.BottomLolMessageLayoutView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：  发布图文和视频的动态
 */
public class ReleaseLolNewsActivity extends BaseMvpAppActivity<ReleaseLolNewsContract.View, ReleaseLolNewsPresent>
        implements ReleaseLolNewsContract.View {

    /**
     * Intent extra keys read in initExtra; a missing extra falls back to 1, -1 and 1 respectively.
     */
    public final static String RELEASE_FROM = "release_from";
    public final static String RELEASE_GROUP_ID = "group_id";
    public final static String RELEASE_NEWS_TYPE = "lol_news_release_type";

    private ImageView iv_video_add;   //添加视频图标

    private ImageView iv_selected_video; //选中视频的截图展示

    private ImageView iv_video_play;  //视频播放图标

    private FrameLayout fl_video_selected;  //显示选中的视频

    private FrameLayout fl_video_delete;    //视频删除

    private FrameLayout fl_video_select_thumb;  //选择缩略图

    private LinearLayout ll_release_video;  //视频布局容器

    /**
     * Filled only in successTabDataBack, where key 0 is mapped to -1 when the first label arrives
     * with select equal to 1.
     */
    private Map<Integer, Integer> mapSelectLevelLabe = new HashMap<Integer, Integer>();//顶部栏目筛选的索引值

    private TextView tv_lol_news_release_title;   //标题

    private TextView tv_fabu;             //发布按钮
    private RelativeLayout rl_back_all;   //返回
    private EditText et_title_edit;       //文章标题
    private EditText et_content_edit;     //文章内容
    private RecyclerView rv_pic;          //展示图片列表
    private BottomLolMessageLayoutView lv_bottom_message_layout;   //底部的评论框，用以添加一系列的数据展示

    /**
     * Read from the RELEASE_FROM extra, default 1.
     */
    private int release_from = 1;    //发布文章的来源
    /**
     * Read from the RELEASE_GROUP_ID extra and passed to the presenter's label request in
     * initData; -1 when the extra is absent.
     */
    private int group_id = -1;   //群组的id

    /**
     * Request code for EditVideoThumbnailActivity; onActivityResult only handles results carrying
     * this code.
     */
    private int resultChooseVideoImage = 88;   //请求编辑视频缩略图的requestCode
    /**
     * Index into mReleaseFilesListData of the entry whose cover is being edited; it must be set
     * before gotoSelectVideoThumb or selectAlbum4 runs, because the result handlers read it back,
     * and onActivityResult ignores it while it is negative.
     */
    private int resultPosition = -1;   //存储请求返回数据需要的标识

    /**
     * Picker paths map this to a buildFileBack type: 1 or 2 checks against images (type 1),
     * anything else checks against video (type 2), so selectAlbum3 with 3 checks buildFileBack(2).
     */
    private int chooseFilesType = 1;   //点击选择填充类型：1、自动识别；2、选择图片；3、强制选择视频；4、选择音频封面

    /**
     * Entries by file type, as convert renders them: 0 add cell, 1 image, 2 video, 3 audio
     * recording; the adapter is built over this same instance, so every change needs a
     * notifyDataSetChanged.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();

    /**
     * Set to 3 by hasAudioRecordPermiss when storage or recording permission is missing.
     */
    private int PermissionType = -1;    //-1无，3检测存储和录音权限

    private CommonAdapter mSelectFilesAdapter; //展示选择文件列表的适配器

    /**
     * Decides the layout in initData, the text field used by the bottom layout, and whether the
     * grid starts with an add cell; any value other than 2 is treated as the image/text page.
     */
    private int lolNewsReleaseType = 1;    //动态发布类型：1、图文；2、视频

    @Override
    protected ReleaseLolNewsPresent createPresenter() {
        return new ReleaseLolNewsPresent(this);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_lol_news;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        release_from = getIntent().getIntExtra(RELEASE_FROM, 1);
        group_id = getIntent().getIntExtra(RELEASE_GROUP_ID, -1);
        lolNewsReleaseType = getIntent().getIntExtra(RELEASE_NEWS_TYPE, 1);

    }

    @Override
    protected void initViews() {
        super.initViews();

        ll_release_video = findViewById(R.id.ll_release_video);
        iv_video_add = findViewById(R.id.iv_video_add);
        iv_selected_video = findViewById(R.id.iv_selected_video);
        iv_video_play = findViewById(R.id.iv_video_play);
        fl_video_selected = findViewById(R.id.fl_video_selected);
        fl_video_delete = findViewById(R.id.fl_video_delete);
        fl_video_select_thumb = findViewById(R.id.fl_video_select_thumb);

        tv_lol_news_release_title = findViewById(R.id.tv_lol_news_release_title);
        tv_fabu = findViewById(R.id.tv_fabu);
        rl_back_all = findViewById(R.id.rl_back_all);
        et_title_edit = findViewById(R.id.et_title_edit);
        et_content_edit = findViewById(R.id.et_content_edit);
        rv_pic = findViewById(R.id.rv_pic);
        lv_bottom_message_layout = findViewById(R.id.lv_bottom_message_layout);
        // On the video page the bottom layout works with the title field, otherwise with the
        // content field; closeKeybord below hides the same field.
        if (lolNewsReleaseType == 2) {
            lv_bottom_message_layout.setOutEditText(et_title_edit);
        } else {
            lv_bottom_message_layout.setOutEditText(et_content_edit);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back_all.setOnClickListener(this);
        tv_fabu.setOnClickListener(this);

        // Bridges the bottom message layout to this page: picker icons, keyboard hiding,
        // attachment limits, recorded audio and permission checks.
        lv_bottom_message_layout.setMessageLayoutViewInter(new MessageLayoutViewInter() {
            @Override
            public void clickItemIcon(int iconPosition) {
                // Icon 1 opens the image picker and icon 2 the video picker, each only after both
                // storage permissions are granted.
                if (iconPosition == 1) {  //相册
                    chooseFilesType = 2;
                    ArrayList<String> permis = new ArrayList<>();
                    permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseLolNewsActivity.this)
                            .permission(permis)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant ends here silently; the picker opens only
                                    // when all requested permissions were granted.
                                    if (!all) {
                                        return;
                                    }
                                    selectAlbum();
                                }
                            });
                } else if (iconPosition == 2) { //视频
                    chooseFilesType = 3;
                    ArrayList<String> permis = new ArrayList<>();
                    permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseLolNewsActivity.this)
                            .permission(permis)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        return;
                                    }
                                    selectAlbum3();
                                }
                            });
                }
            }

            @Override
            public void closeKeybord() {
                super.closeKeybord();
                // Hides the keyboard on whichever field initViews handed to the bottom layout.
                KeyboardUtils.hideSoftInput(lolNewsReleaseType == 2 ? et_title_edit : et_content_edit);
            }

            @Override
            public String buildItemFileBack(int fileType) {
                // Lets the bottom layout apply the same one-video, one-audio and no-mixing limits
                // before it adds its own attachment.
                return buildFileBack(fileType);
            }

            @Override
            public void recodeSuccessFile(ReleaseFileBean itemBean) {
                super.recodeSuccessFile(itemBean);
                // The recorded item replaces the last entry, normally the add cell, and no new add
                // cell is appended, e.g. [add] becomes [audio]; on an empty list, as on the video
                // page before a pick, nothing is removed and the item is simply appended.
                if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0) {
                    mReleaseFilesListData.remove(mReleaseFilesListData.size() - 1);
                }
                mReleaseFilesListData.add(itemBean);
                mSelectFilesAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean hasAudioRecordPermiss() {
                // Returns true only when all three permissions are already held; otherwise the
                // bottom panel is collapsed and reset, the permissions are requested and false is
                // returned, so the caller does not proceed.
                if (XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.READ_EXTERNAL_STORAGE) && XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)) {
                    return true;
                }
                PermissionType = 3;
                if (lv_bottom_message_layout != null) {
                    lv_bottom_message_layout.hintBottomViews();
                    lv_bottom_message_layout.changeBounceOrRetract(false);
                    lv_bottom_message_layout.resetInitData();
                }
                ArrayList<String> permis = new ArrayList<>();
                permis.add(Manifest.permission.RECORD_AUDIO);
                permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                //请求存储和录音权限
                XXPermissions.with(ReleaseLolNewsActivity.this)
                        .permission(permis)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                        .request(new OnPermissionCallback() {

                            // The grant callback is empty, so recording is not resumed from here
                            // and the user has to start it again after granting.
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                            }
                        });
                return false;
            }

            @Override
            public int getAllowAddPost() {
                // Fixed value of 1 reported to the bottom layout.
                return 1;
            }
        });
        // Passes the page type so the bottom layout can match image/text or video posting.
        lv_bottom_message_layout.setPostType(lolNewsReleaseType);

        iv_video_add.setOnClickListener(this);
        iv_video_play.setOnClickListener(this);
        fl_video_delete.setOnClickListener(this);
        fl_video_select_thumb.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        if (lolNewsReleaseType == 2) {
            tv_lol_news_release_title.setText("发布视频");
            ll_release_video.setVisibility(View.VISIBLE);
            rv_pic.setVisibility(View.GONE);
        } else {
            tv_lol_news_release_title.setText("发布动态");
            ll_release_video.setVisibility(View.GONE);
            rv_pic.setVisibility(View.VISIBLE);
        }
        initSelectFilesRecyclerView();
        // Labels arrive asynchronously in successTabDataBack; until then the bottom layout has no
        // label for the publish check to accept.
        mPresenter.getTabTypeData(2, group_id);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == R.id.rl_back_all) {
            ReleaseLolNewsActivity.this.finish();
        } else if (viewId == R.id.tv_fabu) {  //发布资讯
            String labelId = "";
            List<ReleaseFileBean> saveSelectFiles = new ArrayList<>();
            String aboutTheTitle = et_title_edit.getText().toString().trim();
            // Only the video page requires a chosen video and a title of at least 5 trimmed
            // characters.
            if (lolNewsReleaseType == 2) {  //视频发布需要判断一下是否选择了视频
                if (mReleaseFilesListData == null || mReleaseFilesListData.isEmpty()) {
                    BaseToastUtils.getInstance().showToast("请选择一个要发布的视频");
                    return;
                }
                if (aboutTheTitle.length() < 5) {
                    BaseToastUtils.getInstance().showToast("请添加资讯标题（5～30字）");
                    return;
                }
            }
            // Newlines become <br> before the length check, so "ab\ncd" is measured as "ab<br>cd",
            // 8 characters, and passes the 5-character minimum.
            String editString = et_content_edit.getText().toString();
            if (TextUtils.isEmpty(editString)) {
                editString = "";
            } else {
                editString = editString.replace("\n", "<br>");
            }
            if (editString.length() < 5) {
                BaseToastUtils.getInstance().showToast("请添加内容描述（5～300字）");
                return;
            }
            // An empty id from the bottom layout means no label is selected.
            if (!"".equals(lv_bottom_message_layout.getSelectedLabelId())) {
                labelId = lv_bottom_message_layout.getSelectedLabelId();
            } else {
                BaseToastUtils.getInstance().showToast("请选择一个标签");
                return;
            }
            // A single shared gate: while an earlier publish is still running, this one is
            // refused.
            if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试");
                return;
            }
            // Type-0 entries are the add cell and are dropped, so only real images, videos and
            // recordings are handed to releaseThis.
            if (lv_bottom_message_layout != null) { //去除当前为添加图片的条目
                for (int i = 0; i < mReleaseFilesListData.size(); i++) {
                    if (mReleaseFilesListData.get(i).getFileType() != 0) {
                        saveSelectFiles.add(mReleaseFilesListData.get(i));
                    }
                }
                lv_bottom_message_layout.releaseThis(saveSelectFiles, aboutTheTitle, editString, labelId, -1, -1, -1);
            }
            // The page closes right after handing the data to releaseThis, without waiting for any
            // result.
            ReleaseLolNewsActivity.this.finish();
        } else if (viewId == R.id.iv_video_add) {
            // Same video-picker path as icon 2 of the bottom layout.
            chooseFilesType = 3;
            ArrayList<String> permis = new ArrayList<>();
            permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(ReleaseLolNewsActivity.this)
                    .permission(permis)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectAlbum3();
                        }
                    });
        } else if (viewId == R.id.iv_video_play) { //跳转到视频播放
            // The video page holds at most one entry, so its video is always at index 0.
            gotoVideoPlay(0);
        } else if (viewId == R.id.fl_video_delete) {  //删除选择的视频
            // Clearing the whole list is the video page's "nothing chosen" state, which the
            // publish check and selectAlbum3 treat as empty.
            if (mReleaseFilesListData != null) {
                mReleaseFilesListData.clear();
            }
            iv_video_add.setVisibility(View.VISIBLE);
            fl_video_selected.setVisibility(View.GONE);
        } else if (viewId == R.id.fl_video_select_thumb) {  //跳转到视频封面选择页
            // Marks index 0 as the target so onActivityResult writes the new cover into the
            // selected video.
            if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0) {
                resultPosition = 0;
                gotoSelectVideoThumb(mReleaseFilesListData.get(0).getVideoFile().getFilePath());
            }

        }
    }

    //列表展示选择的数据
    private void initSelectFilesRecyclerView() {
        // Only the image/text page starts with an add cell; the video page starts empty and relies
        // on the separate video panel.
        if (lolNewsReleaseType != 2) {
            mReleaseFilesListData.add(new ReleaseFileBean(0));
        }
        mSelectFilesAdapter = new CommonAdapter(this, R.layout.item_release_file, mReleaseFilesListData) {
            @SuppressLint("WrongConstant")
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // The add cell shows only the plus image; the delete and cover buttons stay
                // hidden, so it cannot be removed.
                if (mReleaseFilesListData.get(position).getFileType() == 0) {
                    holder.setVisible(R.id.iv_item_center_icon, false);
                    holder.setVisible(R.id.iv_item_delete, false);
                    holder.setVisible(R.id.tv_item_add_image, false);
                    ((ImageView) holder.getView(R.id.iv_item_image)).setImageResource(R.drawable.group_ic_publish_addpic);
                } else if (mReleaseFilesListData.get(position).getFileType() == 1) { //图片
                    holder.setVisible(R.id.iv_item_center_icon, false);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, false);
                    GlideTools.loadImageCenterCropByDefault(ReleaseLolNewsActivity.this,
                            mReleaseFilesListData.get(position).getImageFile().getFilePath(),
                            (ImageView) holder.getView(R.id.iv_item_image), 2, R.drawable.group_bg_audio_default);
                } else if (mReleaseFilesListData.get(position).getFileType() == 2) { //视频
                    holder.setVisible(R.id.iv_item_center_icon, true);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, true);
                    ((ImageView) holder.getView(R.id.iv_item_center_icon)).setImageResource(R.drawable.group_ic_addphoto_video_play);

                    GlideTools.loadImageCenterCropByDefault(ReleaseLolNewsActivity.this,
                            mReleaseFilesListData.get(position).getVideoFile().getImagePath(),
                            (ImageView) holder.getView(R.id.iv_item_image), 2, R.drawable.group_bg_audio_default);
                } else if (mReleaseFilesListData.get(position).getFileType() == 3) { //音频录音
                    holder.setVisible(R.id.iv_item_center_icon, true);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, true);
                    ((ImageView) holder.getView(R.id.iv_item_center_icon)).setImageResource(R.drawable.group_ic_addphoto_audio);
                    GlideSpecialTools.loadImageByDefaultBackImage(ReleaseLolNewsActivity.this,
                            mReleaseFilesListData.get(position).getVoiceFile().getImagePath(),
                            (ImageView) holder.getView(R.id.iv_item_image), R.drawable.group_bg_audio_default);
                }
                // Removes by the position bound to this row, then restores an add cell: an emptied
                // list gets one, and a list left at 5 entries whose fifth is real gets one, e.g.
                // six images minus one gives five images plus add.
                holder.setOnClickListener(R.id.iv_item_delete, new View.OnClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onClick(View v) {
                        mReleaseFilesListData.remove(position);
                        if (mReleaseFilesListData.size() == 0) {
                            mReleaseFilesListData.add(new ReleaseFileBean(0));
                        } else if (mReleaseFilesListData.size() == 5 && mReleaseFilesListData.get(4).getFileType() != 0) {
                            mReleaseFilesListData.add(new ReleaseFileBean(0));
                        }
                        mSelectFilesAdapter.notifyDataSetChanged();
                    }
                });
                // For a video this opens the cover editor; for a recording it picks a cover image,
                // marking chooseFilesType as 4 and remembering the row in resultPosition.
                holder.setOnClickListener(R.id.tv_item_add_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReleaseFilesListData.get(position).getFileType() == 2 && mReleaseFilesListData.get(position).getVideoFile() != null) { //数据为视频且存在
                            resultPosition = position;
                            gotoSelectVideoThumb(mReleaseFilesListData.get(position).getVideoFile().getFilePath());
                        } else if (mReleaseFilesListData.get(position).getFileType() == 3) {
                            resultPosition = position;
                            chooseFilesType = 4;
                            ArrayList<String> permis = new ArrayList<>();
                            permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            XXPermissions.with(ReleaseLolNewsActivity.this)
                                    .permission(permis)
                                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                return;
                                            }
                                            selectAlbum4();
                                        }
                                    });
                        }
                    }
                });

            }
        };
        // Attachments are laid out three per row.
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pic.setItemAnimator(new DefaultItemAnimator());
        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setAdapter(mSelectFilesAdapter);

        // Each branch checks the position against the list size first because the list can shrink
        // between binding and the click.
        mSelectFilesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Tapping the add cell opens the image picker after the storage permissions are
                // granted.
                if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 0) {   //添加图片形状
                    chooseFilesType = 2;
                    ArrayList<String> permis = new ArrayList<>();
                    permis.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permis.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseLolNewsActivity.this)
                            .permission(permis)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        return;
                                    }
                                    selectAlbum();
                                }
                            });

                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 1) { //图片，需要跳转图片预览

                    // The whole list is converted so the player can page through it, opening at
                    // the tapped position.
                    List<FilesPlayBean> mFilesPlayList = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                    Intent intent = new Intent(ReleaseLolNewsActivity.this, FilesPlayActivity.class);
                    intent.putExtra("list", (Serializable) mFilesPlayList);
                    intent.putExtra("currentposition", position);
                    startActivity(intent);
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 2) { //视频，需要跳转视频播放页面

                    // gotoVideoPlay opens the player only when this entry has a video file.
                    gotoVideoPlay(position);
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 3) { //录音，跳转播放页面

                    // Opens the player only when the recording has a voice file.
                    if (mReleaseFilesListData.get(position).getVoiceFile() != null && mReleaseFilesListData.get(position).getVoiceFile() != null) {
                        List<FilesPlayBean> mFilesPlayList = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                        Intent intent = new Intent(ReleaseLolNewsActivity.this, FilesPlayActivity.class);
                        intent.putExtra("list", (Serializable) mFilesPlayList);
                        intent.putExtra("currentposition", position);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    //跳转到编辑视频封面
    private void gotoSelectVideoThumb(String videoPath) {
        // The chosen cover returns to onActivityResult under resultChooseVideoImage, so
        // resultPosition must already point at the target entry.
        Intent intent = new Intent(this, EditVideoThumbnailActivity.class);
        intent.putExtra("uploadVideoPath", videoPath);
        startActivityForResult(intent, resultChooseVideoImage);
    }

    //跳转到视频播放页
    private void gotoVideoPlay(int position) {
        // Expects an entry at position; nothing happens when that entry has no video file.
        if (mReleaseFilesListData.get(position).getVideoFile() != null) {
            List<FilesPlayBean> mFilesPlayList = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
            Intent intent = new Intent(ReleaseLolNewsActivity.this, FilesPlayActivity.class);
            intent.putExtra("list", (Serializable) mFilesPlayList);
            intent.putExtra("currentposition", position);
            startActivity(intent);
        }
    }

    @Override
    public void successTabDataBack(HomeHotsLabelListBean homeTabBean) {
        if (homeTabBean == null || homeTabBean.getData() == null || homeTabBean.getData().size() <= 0) {
            toastMsg("标签数据获取异常");
        } else {
            if (homeTabBean.getData().get(0).getSelect() == 1) {  //添加进去索引
                mapSelectLevelLabe.put(0, -1);
            }
            ArrayList<HomeHotsLabelListBean.HotsLabelsBean> mHtmlList = new ArrayList<>();
            mHtmlList.addAll(homeTabBean.getData());
            lv_bottom_message_layout.updateReply("", true, false, 0, mHtmlList);
        }
    }

    //调用相册选择视频
    private void selectAlbum3() {
        // An empty list is accepted only on the video page, where it is the normal state before a
        // pick; on the image/text page the list always holds at least the add cell.
        if (mReleaseFilesListData.size() > 0 || lolNewsReleaseType == 2) {
            // With an empty list the limit check is skipped, because buildFileBack would report a
            // data error for it.
            String toastFileBack = mReleaseFilesListData.isEmpty() ? "" : buildFileBack(chooseFilesType == 1 || chooseFilesType == 2 ? 1 : 2);
            if (TextUtils.isEmpty(toastFileBack)) {
                SelectPicParameter parameter = new SelectPicParameter();
                // One video at most, free-style crop and no fixed aspect ratio, with the size
                // limit given by setVideoMaxSize.
                parameter.setMaxVideoNum(1);
                parameter.setFreeStyleCropEnabled(true);
                parameter.setWithAspectRatio(false);
                parameter.setSelectionMode(2);
                parameter.setGalleryMode(SelectMimeType.ofVideo());
                parameter.setVideoMaxSize(200);
                parameter.setPreviewVideo(true);
                SelectPicUtils.selectVideo(this, parameter, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result is reported as a failure and leaves the list unchanged.
                        if (result == null || result.size() <= 0) {
                            BaseToastUtils.getInstance().showToast("图片资源获取失败");
                            return;
                        }
                        dealSelectFiles(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                BaseToastUtils.getInstance().showToast(toastFileBack);
            }
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }
    }

    private void selectAlbum() {
        // buildFileBack blocks the pick when a video or recording is already attached or the
        // six-image limit is reached.
        if (mReleaseFilesListData.size() > 0) {
            String toastFileBack = buildFileBack(chooseFilesType == 1 || chooseFilesType == 2 ? 1 : 2);
            if (TextUtils.isEmpty(toastFileBack)) {
                // Free slots are 7 minus the list size, which includes the add cell: [add] gives
                // 6, [img, img, add] gives 4 for six images in total; the value never drops below
                // 1.
                int maxSelect = 7 - mReleaseFilesListData.size() > 0 ? 7 - mReleaseFilesListData.size() : 1;
                SelectPicParameter parameter = new SelectPicParameter();
                parameter.setMaxSelectNum(maxSelect);
                parameter.setFreeStyleCropEnabled(true);
                parameter.setWithAspectRatio(false);
                parameter.setIfAllowCrop(false);
                parameter.setGalleryMode(SelectMimeType.ofImage());
                parameter.setSelectionMode(2);
                SelectPicUtils.selectFile(this, parameter, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.size() <= 0) {
                            BaseToastUtils.getInstance().showToast("图片资源获取失败");
                            return;
                        }
                        dealSelectFiles(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                BaseToastUtils.getInstance().showToast(toastFileBack);
            }
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }
    }

    //选择音频的封面图
    private void selectAlbum4() {
        // Picks one image without crop to use as a recording's cover.
        if (mReleaseFilesListData.size() > 0) {
            SelectPicParameter parameter = new SelectPicParameter();
            parameter.setMaxSelectNum(1);
            parameter.setFreeStyleCropEnabled(true);
            parameter.setWithAspectRatio(false);
            parameter.setIfAllowCrop(false);
            parameter.setSelectionMode(2);
            SelectPicUtils.selectFile(this, parameter, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result == null || result.size() <= 0) {
                        BaseToastUtils.getInstance().showToast("图片资源获取失败");
                        return;
                    }
                    // Writes the cover only if the entry at resultPosition is still a recording
                    // with a voice file, storing its path, height and width.
                    if (mReleaseFilesListData.get(resultPosition).getFileType() == 3 && mReleaseFilesListData.get(resultPosition).getVoiceFile() != null) { //数据为音频且存在
                        mReleaseFilesListData.get(resultPosition).getVoiceFile().setImagePath(SelectPicUtils.getResultPicPath(result.get(0), ReleaseLolNewsActivity.this));
                        mReleaseFilesListData.get(resultPosition).getVoiceFile().setHighImage(result.get(0).getHeight());
                        mReleaseFilesListData.get(resultPosition).getVoiceFile().setWidthImage(result.get(0).getWidth());
                        mSelectFilesAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }
    }

    /**
     * Removes the last entry, normally the add cell, before appending the picks, then adds a new
     * add cell only when the list starts with an image and holds fewer than 6 entries.
     */
    private void dealSelectFiles(List<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0) {  //去除添加图片的布局
                mReleaseFilesListData.remove(mReleaseFilesListData.size() - 1);
            }
            mReleaseFilesListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(result, this));

            // A conversion that yields nothing leaves an empty list, which gets the add cell back.
            if (mReleaseFilesListData.size() == 0) {  //补充添加图片的icon
                mReleaseFilesListData.add(new ReleaseFileBean(0));
            } else if (mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getFileType() == 1 && mReleaseFilesListData.size() < 6) {  //补充添加图片的icon
                mReleaseFilesListData.add(new ReleaseFileBean(0));
            }
            // On the video page the list held nothing to remove, so the picked video sits at index
            // 0 and its cover fills the panel instead of the grid.
            if (lolNewsReleaseType == 2) {  //视频发布页面特殊处理
                GlideTools.loadImageCenterCropByDefault(ReleaseLolNewsActivity.this,
                        mReleaseFilesListData.get(0).getVideoFile().getImagePath(), iv_selected_video, 2, R.drawable.group_bg_audio_default);
                fl_video_selected.setVisibility(View.VISIBLE);
                iv_video_add.setVisibility(View.GONE);
            } else {
                mSelectFilesAdapter.notifyDataSetChanged();
            }

            // The raw picker results are also passed on to the bottom layout.
            lv_bottom_message_layout.setPicsResult(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == resultChooseVideoImage) {
            if (data != null && resultPosition >= 0 && mReleaseFilesListData.size() > resultPosition) {
                String videoThumbnailImage = data.getStringExtra("coverImgPath");
                // Dimensions default to 0 when absent, and are stored only when both are positive,
                // so earlier values survive a result without sizes.
                int mVideoWidth = data.getIntExtra("realVideoWidth", 0);
                int mVideoHeight = data.getIntExtra("realVideoHeight", 0);
                if (mReleaseFilesListData.get(resultPosition).getFileType() == 2 && mReleaseFilesListData.get(resultPosition).getVideoFile() != null) { //数据为视频且存在
                    mReleaseFilesListData.get(resultPosition).getVideoFile().setImagePath(videoThumbnailImage);
                    if (mVideoWidth > 0 && mVideoHeight > 0) {
                        mReleaseFilesListData.get(resultPosition).getVideoFile().setWidthImage(mVideoWidth);
                        mReleaseFilesListData.get(resultPosition).getVideoFile().setHighImage(mVideoHeight);
                    }
                    // The video page shows the new cover in its panel, the other page refreshes
                    // the grid.
                    if (lolNewsReleaseType == 2) {
                        GlideTools.loadImageCenterCropByDefault(ReleaseLolNewsActivity.this,
                                videoThumbnailImage, iv_selected_video, 2, R.drawable.group_bg_audio_default);
                    } else {
                        mSelectFilesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Lets the bottom layout release its own resources when the page goes away.
        super.onDestroy();
        if (lv_bottom_message_layout != null) {
            lv_bottom_message_layout.onDestroy();
        }

    }

    //toast 信息
    @Override
    public void toastMsg(String msg) {
        // Empty or null messages from the presenter are dropped.
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    //检查能否继续添加该类型的附件，返回空串表示允许，否则为提示文字
    private String buildFileBack(int chooseType) {
        // Returns "" when the attachment is allowed; a leading add cell means nothing is attached
        // yet, so any type passes.
        String fileToast = "";
        if (mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getFileType() == 0) {
            return fileToast;
        } else {
            // Same type as the first entry: video and audio allow only one, images allow up to
            // six, counting a trailing add cell as a free slot.
            if (mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getFileType() == chooseType) {
                if (chooseType == 2) {
                    fileToast = "最多支持上传一个视频文件";
                } else if (chooseType == 3) {
                    fileToast = "最多支持上传一个音频文件";
                } else if (mReleaseFilesListData.size() < 6 || (mReleaseFilesListData.size() == 6 && mReleaseFilesListData.get(5).getFileType() == 0)) {
                    return fileToast;
                } else {
                    fileToast = "最多只能添加6个图片附件";
                }
            } else {
                // An empty list only occurs on the video page before anything is chosen. Neither
                // picker asks here with one (selectAlbum3 opens the video picker directly), so
                // it is reported as a data error.
                if (mReleaseFilesListData.size() == 0) {
                    fileToast = "页面数据异常";
                } else {
                    // Any type different from the first attachment is refused, so images, video
                    // and audio never mix in one post.
                    fileToast = "不允许同时添加图片、视频、音频";
                }
            }
        }
        return fileToast;
    }
}
