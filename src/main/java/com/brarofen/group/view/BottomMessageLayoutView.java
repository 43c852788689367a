/*
 * Builds the bottom comment bar of a post detail screen from a text field, a voice recorder panel,
 * an emoji panel and an attachment strip, and hands the finished comment to an upload helper.
 * Touches on the edit fields and taps on the toolbar icons switch between the soft keyboard and
 * the panel area rl_bottom. That area takes its height from the stored keyboard height so the
 * screen does not jump when one replaces the other. Gallery picks and recordings go into
 * mReleaseFilesListData, which the strip's adapter, the file checks and the send path all share. A
 * MessageLayoutViewInter must be set before toolbar use, since most actions refuse without it, and
 * mode 1 also needs an outer EditText from setOutEditText.
 */
package com.brarofen.group.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.brarofen.group.utils.EmotionUtils;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.group.utils.MediaRecorderUtils;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.utils.UploadAttachmentsAndCommentsUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情底部评论
 */
public class BottomMessageLayoutView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {


    /**
     * Fallback height, in pixels as LayoutParams uses them, given to rl_bottom when no usable
     * keyboard height is known.
     */
    private static final int default_height = 787;
    /**
     * Threshold on the reported keyboard height: at or below it, initData switches to the stored
     * keyboard height instead.
     */
    private static final int default_limit_height = 480;
    /**
     * Bound to the looper of the constructing thread; it runs the delayed panel switches and the
     * height unlocks.
     */
    private final Handler handler = new Handler();

    /**
     * Set only when the context is an Activity; permissions, gallery pickers and keyboard display
     * all go through it.
     */
    private Activity activity;
    private EmotionKeyboard emotionKeyboard;
    private LinearLayout ll_edit_all;

    /**
     * Inner input field used for comments when layout_type is not 1.
     */
    private EditText et_edit_bottom;
    /**
     * Input field owned by the host and used instead of et_edit_bottom in mode 1; it is supplied
     * through setOutEditText.
     */
    private EditText et_out_editText;
    private TextView tv_replay_content;

    //选择文件
    private RecyclerView rv_pic;
    private CommonAdapter adapterReply;
    /**
     * Attachments picked or recorded so far. The strip adapter displays this same list object,
     * buildItemFileBack checks it, and the send button uploads it.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();

    //点击评论列表按钮显示的富文本内容布局
    private RelativeLayout rl_media_content;
    /**
     * Quoted text that dealReplyContentView previews in tv_replay_content while no attachments
     * exist.
     */
    private String replyContent;

    private TextView tv_send_reply;//发表评论按钮

    /**
     * Set by updateReply only when ifFirstAdd is true. When it is empty, resetInitData falls back
     * to a fixed default hint.
     */
    private String hintStr;//edittext 自动弹出时的提示语

    //编辑底部main
    private MessageLayoutViewInter messageLayoutViewInter;
    private RelativeLayout rl_bottom;
    private View view_top;
    /**
     * Height given to rl_bottom. It is computed once in initData and reapplied by
     * unlockContentHeightDelayed.
     */
    private int softInputHeight = default_height;
    private TextView tv_recode_bottom;

    //编辑底部
    private ImageView iv_recode_release, iv_pic_release, iv_video_release, iv_emoji_release;
    private LinearLayout ll_bottom_recode, ll_bottom_emoji;
    private TextView tv_recode_top;
    private ImageView iv_center_icon, iv_left_icon, iv_right_icon;

    private Context context;

    //    页面功能区分，默认主页 1。动态评论 2。一级评论 3。二级评论
    private int layout_source_type = 1;
    /**
     * Current mode, which most methods read to choose between host-delegated and local behaviour.
     * setLayout_type can change it, but the strip and the view_top listener are set up only from
     * the construction-time value.
     */
    private int layout_type = 1;
    /**
     * Seconds elapsed in the current recording. The voiceRecode timer updates it, and it is stored
     * in the voice attachment and shown during playback.
     */
    private int vioceDuration = 0;
    private int chooseFilesType = 0;//默认不选择文件;
    /**
     * Comment target of the last updateReply in modes 2 and 3. It starts at -1, so the first call
     * with any other id clears the inputs.
     */
    private int lastCommentId = -1;
    private View rootView;

    /**
     * Stores the context only; activity, views and listeners are set up solely by the
     * three-argument constructor.
     */
    public BottomMessageLayoutView(Context context) {
        super(context);
        this.context = context;

    }

    public BottomMessageLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads layout_type from the BottomMessageLayout attributes, defaulting to 1, and keeps a copy
     * in layout_source_type for resetInitData. The platform string chooses which of two layouts is
     * inflated into this view. initView must run first, because initListener and initData use the
     * views it finds and the EmotionKeyboard it creates.
     */
    public BottomMessageLayoutView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomMessageLayout);
        layout_type = a.getInt(R.styleable.BottomMessageLayout_layout_type, 1);
        layout_source_type = layout_type;
        String platform = PlatformUtil.getPlatform();
        rootView = View.inflate(context, "164".equals(platform) ? R.layout.view_bottom_message_layout_txc : R.layout.view_bottom_message_layout, this);

        initView();
        initListener();
        initData();
    }

    /**
     * Looks up every child view in the inflated layout. It also creates the EmotionKeyboard helper
     * for activity, which is null when the context is not an Activity.
     */
    private void initView() {
        rv_pic = (RecyclerView) rootView.findViewById(R.id.rv_pic);
        rl_bottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        ll_edit_all = (LinearLayout) rootView.findViewById(R.id.ll_edit_all);
        tv_replay_content = (TextView) rootView.findViewById(R.id.tv_replay_content);
        rl_media_content = (RelativeLayout) rootView.findViewById(R.id.rl_media_content);
        et_edit_bottom = (EditText) rootView.findViewById(R.id.et_edit_bottom);
        view_top = rootView.findViewById(R.id.view_top);
        iv_recode_release = (ImageView) rootView.findViewById(R.id.release_iv_recode);
        iv_pic_release = (ImageView) rootView.findViewById(R.id.release_iv_pic);
        iv_video_release = (ImageView) rootView.findViewById(R.id.release_iv_video);
        iv_emoji_release = (ImageView) rootView.findViewById(R.id.release_iv_emoji);
        ll_bottom_recode = (LinearLayout) rootView.findViewById(R.id.ll_bottom_recode);
        ll_bottom_emoji = (LinearLayout) rootView.findViewById(R.id.ll_bottom_emoji);
        tv_recode_top = (TextView) rootView.findViewById(R.id.tv_recode_top);
        iv_center_icon = (ImageView) rootView.findViewById(R.id.iv_center_icon);
        iv_left_icon = (ImageView) rootView.findViewById(R.id.iv_left_icon);
        iv_right_icon = (ImageView) rootView.findViewById(R.id.iv_right_icon);
        tv_recode_bottom = (TextView) rootView.findViewById(R.id.tv_recode_bottom);
        tv_send_reply = (TextView) rootView.findViewById(R.id.tv_send_reply);
        emotionKeyboard = EmotionKeyboard.with(activity);
    }

    /**
     * Sends all toolbar taps to onClick and touches on the inner field to onTouch.
     */
    private void initListener() {
        et_edit_bottom.setOnTouchListener(this);
        iv_recode_release.setOnClickListener(this);
        iv_pic_release.setOnClickListener(this);
        iv_video_release.setOnClickListener(this);
        iv_emoji_release.setOnClickListener(this);
        iv_center_icon.setOnClickListener(this);
        iv_left_icon.setOnClickListener(this);
        iv_right_icon.setOnClickListener(this);
        tv_send_reply.setOnClickListener(this);
        // The dimming overlay view_top closes the panels only in custom modes; in mode 1 it gets
        // no click handler.
        if (layout_type != 1) {
            view_top.setOnClickListener(this);
        }
    }

    private void initData() {
        //layout_type=1为主页面，主页面不显示ll_edit_all
        ll_edit_all.setVisibility(layout_type == 1 ? GONE : VISIBLE);
        // Example: a reported height of 300 is at or below 480, so the stored keyboard height is
        // used, or 787 if that is 0. A reported height of 900 is used as is. Negative reported
        // values also take the first branch.
        int supportSoftInputHeight = emotionKeyboard.getSupportSoftInputHeight();
        //获得的高度不大于限制值时，使用软键盘保存高度，没有则用默认高度
        if (supportSoftInputHeight <= default_limit_height) {
            int keyBoardHeight = emotionKeyboard.getKeyBoardHeight();
            softInputHeight = keyBoardHeight;
            softInputHeight = softInputHeight == 0 ? default_height : softInputHeight;
        } else {
            softInputHeight = supportSoftInputHeight == 0 ? default_height : (supportSoftInputHeight < 0 ? supportSoftInputHeight * -1 : supportSoftInputHeight);
        }

        // Applies the height before any panel is shown, so the panels open at keyboard height. The
        // cast requires rl_bottom's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
        layoutParams.height = softInputHeight;
        rl_bottom.setLayoutParams(layoutParams);
        // The emoji panel is built for every mode, but the attachment strip only for modes other
        // than 1. This is why adapterReply stays null when the view is built in mode 1.
        buildEmoji();
        if (layout_type != 1) {
            initPicRecyclerView();
        }
    }

    //点击事件监听
    @Override
    public void onClick(View v) {
//        编辑底部：
//        1。录音icon。2图片。3视频。4表情
//        底部功能的页面状态有：语音录制按钮。表情。
        int i = v.getId();
        // Each toolbar action first asks the host whether posting is allowed; getAllowAddPost must
        // return 1, a missing host counts as not allowed, and a refusal shows a toast. The voice
        // button toggles the recorder panel and reports index 0 to the host.
        if (i == R.id.release_iv_recode) {
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            clickRecordeVoiceOrEmojiIcon(1);
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(0);
            }

        } else if (i == R.id.release_iv_pic) {
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // buildFileBack returns an empty string when another image may be added, and otherwise
            // the message to show.
            String fileBack = buildFileBack(1);
            if (!TextUtils.isEmpty(fileBack)) {
                BaseToastUtils.getInstance().showToast(fileBack);
                return;
            }
            // In custom modes storage permissions are requested, and the gallery opens only if
            // every permission was granted. In mode 1 the host handles the icon as index 1.
            if (layout_type != 1) {//自定义样式
                // Activity方式申请权限
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The cast needs the activity to be a FragmentActivity.
                XXPermissions.with(((FragmentActivity) activity))
                        .permission(permissions)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // 一定要判断是否所有权限都被授予成功
                                if (!allGranted) {
                                    return;
                                }
                                // 权限获取成功
                                selectAlbum();
                            }

                        });
            } else {
                if (messageLayoutViewInter != null) {
                    messageLayoutViewInter.clickItemIcon(1);
                }
            }

        } else if (i == R.id.release_iv_video) {
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // Same flow as images with type 2: at most one video, and only while no attachment of
            // another type is present.
            String fileBack = buildFileBack(2);
            if (!TextUtils.isEmpty(fileBack)) {
                BaseToastUtils.getInstance().showToast(fileBack);
                return;
            }
            if (layout_type != 1) {//自定义样式
                // Activity方式申请权限
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with(((FragmentActivity) activity))
                        .permission(permissions)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // 一定要判断是否所有权限都被授予成功
                                if (!allGranted) {
                                    return;
                                }
                                // 权限获取成功
                                selectAlbumOfVideo();
                            }
                        });
            } else {
                if (messageLayoutViewInter != null) {
                    messageLayoutViewInter.clickItemIcon(2);
                }
            }

        } else if (i == R.id.release_iv_emoji) {
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // Toggles the emoji panel and reports index 3 to the host.
            clickRecordeVoiceOrEmojiIcon(2);
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(3);
            }

        } else if (i == R.id.view_top) {//自定义弹出键盘关闭view
            // Tapping the dimmed area closes the panels and keyboard, then makes the overlay
            // transparent and unclickable again.
            rl_bottom.setVisibility(GONE);
            hintBottomViews();
            hindKeyBord();
            changeBounceOrRetract(false);
            //语音录制开始停止
        } else if (i == R.id.iv_center_icon) {
            // Recording toggles only when the host reports the audio permission. The current
            // bottom label decides, inside audioPermissionSuccessBack, whether this tap starts or
            // pauses.
            if (context instanceof Activity) {
                if (messageLayoutViewInter != null && messageLayoutViewInter.hasAudioRecordPermiss()) {
                    audioPermissionSuccessBack();
                }
            }

        } else if (i == R.id.iv_left_icon) {//暂停【播放】
            // Plays the finished recording or stops playback; this path has no host or permission
            // check.
            playOrPauseRecodeFile();
        } else if (i == R.id.iv_right_icon) {//发送录音
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // A recording is attached only if buildFileBack(3) allows it. The panel then returns
            // to its initial state.
            String fileIconBack = buildFileBack(3);
            if (TextUtils.isEmpty(fileIconBack)) {
                chooseRecodeFile();
            } else {
                BaseToastUtils.getInstance().showToast(fileIconBack);
            }
        } else if (i == R.id.tv_send_reply) {//发表评论按钮
            //发表文件和文字至服务端
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // The text is trimmed and required, so attachments alone cannot be sent: a recording
            // with an empty field only shows the add-text toast.
            String textMessage = et_edit_bottom.getText().toString().trim();
            if (textMessage.length() == 0) {
                BaseToastUtils.getInstance().showToast("请添加评论文本内容");
                return;
            }
            // The upload helpers refuse a new send while a previous one is still in progress. Mode
            // 1 uses the publish helper and the other modes the comment helper, matching the
            // branches in releaseThis.
            if (layout_type == 1) {
                if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                    BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试");
                    return;
                }
            } else {
                if (!UploadAttachmentsAndCommentsUtils.getInstance().ifAllowUploadAttachmentsAndComments()) {
                    BaseToastUtils.getInstance().showToast("当前您正在评论中，请稍后再次尝试");
                    return;
                }
            }
            // The keyboard is hidden before the upload starts. The group, post and comment ids
            // come from the host, and the label string is passed through unchanged.
            hindKeyBord();

            releaseThis(mReleaseFilesListData, textMessage, messageLayoutViewInter.getCurrentGroupId(), "-1,-1;", messageLayoutViewInter.getCurrentPostId(), messageLayoutViewInter.getOneCommentId(), messageLayoutViewInter.getTwoCommentId());
        }
    }

    /**
     * Opens the video picker for a single video and appends the result through setPicsResult. An
     * empty result shows a failure toast, and cancelling does nothing.
     */
    private void selectAlbumOfVideo() {
        SelectPicParameter parameter = new SelectPicParameter();
        parameter.setMaxVideoNum(1);
        parameter.setFreeStyleCropEnabled(true);
        parameter.setWithAspectRatio(false);
        parameter.setSelectionMode(2);
        parameter.setGalleryMode(SelectMimeType.ofVideo());
        parameter.setVideoMaxSize(100);
        parameter.setPreviewVideo(true);
        SelectPicUtils.selectVideo(activity, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> listFile) {
                if (listFile != null && listFile.size() > 0) {
                    setPicsResult(listFile);
                } else {
                    BaseToastUtils.getInstance().showToast("视频资源获取失败");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Opens the image picker limited to the remaining image slots: 2 attached leaves 4, and 6 or
     * more leaves 0.
     */
    private void selectAlbum() { // 进入相册
        SelectPicParameter parameter = new SelectPicParameter();
        parameter.setMaxSelectNum(6 - mReleaseFilesListData.size() > 0 ? 6 - mReleaseFilesListData.size() : 0);
        parameter.setFreeStyleCropEnabled(true);
        parameter.setWithAspectRatio(false);
        parameter.setIfAllowCrop(false);
        parameter.setGalleryMode(SelectMimeType.ofImage());
        parameter.setSelectionMode(2);
        SelectPicUtils.selectFile(activity, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> listFile) {
                if (listFile != null && listFile.size() > 0) {
                    setPicsResult(listFile);
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //重置默认状态
    public void resetInitData() {
        // Restores the mode from the XML value and clears the preview text. The hint returns to
        // the first hint saved by updateReply, or to a fixed default when none was saved.
        layout_type = layout_source_type;
        setReplyContent("");

        if (et_edit_bottom != null) {
            et_edit_bottom.setHint(TextUtils.isEmpty(hintStr) ? "说点好听的" : hintStr);
        }
    }

    //图片视频音频列表选择
    private void initPicRecyclerView() {
        // The adapter holds the same list object as mReleaseFilesListData. Every change to that
        // list must be followed by a notify call so the strip redraws.
        adapterReply = new CommonAdapter(context, R.layout.item_release_news_pic, mReleaseFilesListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The first item shows the left spacer and the last shows the right one. With a
                // single item, position 0 is also the last, but the first branch wins, so only the
                // left spacer shows.
                if (position == 0) {
                    holder.setVisible(R.id.view_left, true);
                    holder.setVisible(R.id.view_right, false);
                } else if (position == mReleaseFilesListData.size() - 1) {
                    holder.setVisible(R.id.view_left, false);
                    holder.setVisible(R.id.view_right, true);
                } else {
                    holder.setVisible(R.id.view_left, false);
                    holder.setVisible(R.id.view_right, false);
                }
                // The position badge is 1-based: position 0 shows 1.
                holder.setText(R.id.tv_item_position, "" + (position + 1));
                // Type 1 is an image loaded from its file path. Types 2 and 3 show a cover image
                // with a video or audio badge and fall back to the default audio drawable.
                switch (mReleaseFilesListData.get(position).getFileType()) {
                    case 1:
                        holder.setVisible(R.id.item_type, false);
                        holder.setVisible(R.id.item_bg, false);
                        GlideTools.loadImageCenterCrop(mContext, mReleaseFilesListData.get(position).getImageFile().getFilePath(), ((ImageView) holder.getView(R.id.item_release_dynamic_iv)), 0, -1);
                        break;
                    case 2:
                        holder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.group_ic_addphoto_video_play));
                        holder.setVisible(R.id.item_type, true);
                        GlideTools.loadImageCenterCropByDefault(mContext, mReleaseFilesListData.get(position).getVideoFile().getImagePath(), ((ImageView) holder.getView(R.id.item_release_dynamic_iv)), 2, R.drawable.group_bg_audio_default);
                        break;
                    case 3:
                        holder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.group_bg_audio_default));
                        holder.setVisible(R.id.item_type, true);
                        GlideTools.loadImageCenterCropByDefault(mContext, mReleaseFilesListData.get(position).getVoiceFile().getImagePath(), ((ImageView) holder.getView(R.id.item_release_dynamic_iv)), 2, R.drawable.group_bg_audio_default);
                        break;
                }
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        //集合中删除元素同时刷新显示视图并改变UI
                        mReleaseFilesListData.remove(position);
                        adapterReply.notifyDataSetChanged();
                        dealReplyContentView();

                    }
                });

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.setAdapter(adapterReply);


        // A tapped attachment opens FilesPlayActivity with the whole list converted to play beans
        // and the tapped index, so the player can page through all of them. The size checks skip
        // positions no longer in the list.
        adapterReply.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 图片类型为图片预览view
                if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 1) {
                    //转化为预览数据，进入预览界面
                    List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                    Intent intent = new Intent(context, FilesPlayActivity.class);
                    intent.putExtra("list", (Serializable) filesPlayBeans);
                    intent.putExtra("currentposition", position);
                    context.startActivity(intent);
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 2) {
                    // Video and voice items open only when their file object is set.
                    if (mReleaseFilesListData.get(position).getVideoFile() != null) {//进入视频播放页
                        //转化为预览数据，进入预览界面
                        List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                        Intent intent = new Intent(context, FilesPlayActivity.class);
                        intent.putExtra("list", (Serializable) filesPlayBeans);
                        intent.putExtra("currentposition", position);
                        context.startActivity(intent);
                    }
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 3) {
                    if (mReleaseFilesListData.get(position).getVoiceFile() != null) {//进入音频播放页
                        if (mReleaseFilesListData.get(position).getVoiceFile() != null) {
                            //转化为预览数据，进入预览界面
                            List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                            Intent intent = new Intent(context, FilesPlayActivity.class);
                            intent.putExtra("list", (Serializable) filesPlayBeans);
                            intent.putExtra("currentposition", position);
                            context.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });


    }

    /**
     * With cached emoticons and the chat room service available, builds the emoji panel from the
     * list serialized to JSON and replaces ll_bottom_emoji's content with it. With an empty cache
     * it fetches the list on an IO thread, stores it on the main thread, and calls itself again so
     * the panel is built from the cache.
     */
    public void buildEmoji() {


        if (EmotionUtils.getInstance().getmListEmotion().size() > 0) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                View messageChatRoomEmojiView = ARouterUtil.navigationChatRoomService().getMessageChatRoomEmojiView(context, GsonUtil.toJson(EmotionUtils.getInstance().getmListEmotion()), (view, position, emotionBean, emotionName) -> {
                    // In mode 1 the emoticon goes into the host's outer field, so setOutEditText
                    // must have been called first; the other modes use et_edit_bottom.
                    if (layout_type == 1) {
                        String msgContent = et_out_editText.getText().toString().trim();
                        String quest = emotionBean;
                        // This one emoticon tag is replaced by a shorter tag before insertion.
                        if (emotionBean.equals("[愁愁]")) {
                            quest = "[愁]";
                        }
                        // Insertion is refused once the trimmed text plus the tag would reach 300
                        // characters. For example, 296 characters plus a 4-character tag gives 300
                        // and is dropped.
                        if (msgContent.length() + quest.length() >= 300) {
                            return;
                        }
                        // The tag becomes an image span. It is inserted at the cursor, or appended
                        // when the cursor sits at the end of the text.
                        int index = et_out_editText.getSelectionStart();
                        SpannableStringBuilder button = new SpannableStringBuilder(MoonUtil.replaceEmoticons(context, quest, 1.0f, ImageSpan.ALIGN_BOTTOM));
                        if (index == et_out_editText.getText().length()) {
                            et_out_editText.append(button);
                        } else {
                            et_out_editText.getText().insert(index, button);
                        }
                    } else {
                        String msgContent = et_edit_bottom.getText().toString().trim();
                        String quest = emotionBean;
                        if (emotionBean.equals("[愁愁]")) {
                            quest = "[愁]";
                        }
                        if (msgContent.length() + quest.length() >= 300) {
                            return;
                        }
                        int index = et_edit_bottom.getSelectionStart();
                        SpannableStringBuilder button = new SpannableStringBuilder(MoonUtil.replaceEmoticons(context, quest, 1.0f, ImageSpan.ALIGN_BOTTOM));
                        if (index == et_edit_bottom.getText().length()) {
                            et_edit_bottom.append(button);
                        } else {
                            et_edit_bottom.getText().insert(index, button);
                        }
                    }
                    // The host is told after every accepted insertion.
                    if (messageLayoutViewInter != null) {
                        messageLayoutViewInter.clickItemEmoji();
                    }
                });
                ll_bottom_emoji.removeAllViews();
                ll_bottom_emoji.addView(messageChatRoomEmojiView);
            }
        } else {
            CommonServiceFactory.getInstance().createCommonService(GroupService.class).getEmotion("json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ChatEmotionBean>() {
                        @Override
                        public void onNext(ChatEmotionBean chatEmotionBean) {
                            super.onNext(chatEmotionBean);
                            // The cache is checked again so that a list stored in the meantime is
                            // not overwritten. Only a response with error code 0 and data is
                            // stored.
                            if (EmotionUtils.getInstance().getmListEmotion().size() == 0) {
                                if (chatEmotionBean.getError() == 0 && chatEmotionBean.getData() != null) {
                                    EmotionUtils.getInstance().setEmotionData(chatEmotionBean.getData());
                                    buildEmoji();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Fetch errors are left to CommonObserver, and the emoji panel stays
                            // empty until buildEmoji runs again.
                            super.onError(e);
                        }
                    });
        }


    }

    /**
     * Toggles the voice panel (type 1) or the emoji panel (type 2). With both hidden, type 1 shows
     * rl_bottom and the recorder, and type 1 again hides both. Type 2 while the recorder is open
     * keeps rl_bottom, hides the recorder and shows emoji.
     */
    private void clickRecordeVoiceOrEmojiIcon(int type) {
        // If the keyboard is open, rl_bottom is fixed at its current height before the keyboard
        // goes away, and the switch waits 200 ms.
        boolean isShowSoftInput = emotionKeyboard.isSoftInputShown();
        if (isShowSoftInput) {
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
        }
        hindKeyBord();//隐藏键盘
        // Decided now, before the delay, from each panel's visibility at tap time.
        boolean ifShowBottom;
        if (type == 1) {//语音录制按钮
            ifShowBottom = ll_bottom_recode.getVisibility() != VISIBLE;
        } else {//表情按钮
            ifShowBottom = ll_bottom_emoji.getVisibility() != VISIBLE;
        }
        changeBounceOrRetract(ifShowBottom);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_bottom.setVisibility(ifShowBottom ? VISIBLE : GONE);
                // This line reads the recorder panel's old visibility, so it must stay before the
                // next line, which changes it. The icon is selected exactly when the recorder
                // panel is about to open.
                iv_recode_release.setImageResource(type != 2 && ll_bottom_recode.getVisibility() != VISIBLE ? R.drawable.group_ic_dymatic_footer_recording_selected : R.drawable.group_ic_dymatic_footer_recording);
                ll_bottom_recode.setVisibility(type != 2 && ll_bottom_recode.getVisibility() != VISIBLE ? VISIBLE : GONE);
                // The emoji panel is hidden for type 1 and toggled for type 2.
                ll_bottom_emoji.setVisibility(type == 1 || ll_bottom_emoji.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (isShowSoftInput) {
                    unlockContentHeightDelayed();//必须延时，不然锁定高无效
                }
            }
        }, isShowSoftInput ? 200 : 0);//延迟保证锁定高生效

    }

    /**
     * Makes this view the touch listener of the host field, so touches there close the panels just
     * as touches on et_edit_bottom do.
     */
    public void setOutEditText(EditText et_out_editText) {
        this.et_out_editText = et_out_editText;
        this.et_out_editText.setOnTouchListener(this);
    }

    /**
     * Must be set before the toolbar is used; without it most actions only show a refusal toast.
     */
    public void setMessageLayoutViewInter(MessageLayoutViewInter messageLayoutViewInter) {
        this.messageLayoutViewInter = messageLayoutViewInter;
    }



    /**
     * Hides the panel area and both panels and resets the voice icon. The overlay's state is left
     * to changeBounceOrRetract.
     */
    public void hintBottomViews() {
        rl_bottom.setVisibility(GONE);
        iv_recode_release.setImageResource(R.drawable.group_ic_dymatic_footer_recording);
        ll_bottom_recode.setVisibility(GONE);
        ll_bottom_emoji.setVisibility(GONE);
    }

    public void clearEdittextFocus() {
        if (et_out_editText != null) {
            et_out_editText.clearFocus();
        }
        if (et_edit_bottom != null) {
            et_edit_bottom.clearFocus();
        }
    }

    /**
     * Hides the keyboard for whichever of the two fields exist.
     */
    public void hindKeyBord() {
        if (et_out_editText != null) {
            KeyboardUtils.hideSoftInput(et_out_editText);
        }
        if (et_edit_bottom != null) {
            KeyboardUtils.hideSoftInput(et_edit_bottom);
        }
    }

    //锁定内容高度
    private void lockContentHeight() {
        // Fixes rl_bottom at its measured height and drops its weight, so the area keeps its size
        // while the keyboard opens or closes.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bottom
                .getLayoutParams();
        params.height = rl_bottom.getHeight();
        params.weight = 0.0F;
    }

    //释放被锁定的内容高度
    private void unlockContentHeightDelayed() {
        // Restores the computed keyboard height, or the default when it is not positive, and a
        // weight of 1. The params are then reapplied so the layout updates.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
        params.height = softInputHeight <= 0 ? default_height : softInputHeight;
        params.weight = 1.0F;
        rl_bottom.setLayoutParams(params);

    }

    //是否支持点击屏幕，选择开启和关闭
    public void changeBounceOrRetract(boolean ifBounce) {
        // Only custom modes have an active overlay: while the panel is open it is clickable and
        // tinted, and when closed it is transparent and unclickable.
        if (layout_type != 1) {//自定义样式
            if (view_top != null) {
                view_top.setClickable(ifBounce);
            }
            if (view_top != null) {
                view_top.setBackgroundColor(ResUtil.getColor(ifBounce ? R.color.group_bg_1a000000 : R.color.group_transparent));
            }
        }
    }

    //    图片选择返回
    public void setPicsResult(List<LocalMedia> listFile) {
        // The new result is appended to the list. Nothing happens when no adapter exists,
        // which is the case when layout_type was 1 at construction.
        if (adapterReply != null) {
            mReleaseFilesListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(listFile, context));
            adapterReply.notifyDataSetChanged();
            dealReplyContentView();
        }
    }

    //触摸事件回调
    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        // True when the recorder or emoji panel is visible inside rl_bottom.
        boolean isbanner = rl_bottom.getVisibility() == VISIBLE && (ll_bottom_recode.getVisibility() == VISIBLE || ll_bottom_emoji.getVisibility() == VISIBLE);
        // On finger lift over an open panel, the height is locked and the panel area hidden. The
        // lock is released 400 ms later, which gives the keyboard time to take the space.
        if (event.getAction() == MotionEvent.ACTION_UP && isbanner) {
            lockContentHeight();//锁定内容高度，防止跳闪。
            rl_bottom.setVisibility(GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unlockContentHeightDelayed();
                }
            }, 400);//延迟保证锁定高生效
            hintBottomViews();
            changeBounceOrRetract(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hintBottomViews();
            changeBounceOrRetract(true);
        } else {
            // Down and move events clear the inner field's focus and switch the overlay off.
            et_edit_bottom.clearFocus();
            changeBounceOrRetract(false);

        }

        // Returns false so the field still handles the touch itself, taking focus and placing the
        // cursor.
        return false;
    }

    //打开语音录制面板 录音开始或录音重新开始
    public void startOrReStartRecode() {
        // Cancels the timer and stops the recorder first, so a restart counts from zero. Play and
        // send stay hidden while recording. The timer's ticks set the pause label that
        // audioPermissionSuccessBack later matches.
        voiceRecode.cancel();
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_pause));
        iv_left_icon.setVisibility(GONE);
        iv_right_icon.setVisibility(GONE);
        MediaRecorderUtils.getInstance().startRecorderVoice();
        voiceRecode.start();
        tv_recode_top.setVisibility(VISIBLE);
        tv_recode_bottom.setVisibility(VISIBLE);
        iv_center_icon.setClickable(true);
        iv_right_icon.setClickable(true);
    }

    //语音录制暂停
    private void pauseRecode() {
        // Stops the recorder and the timer, then shows play and send with the re-record label, so
        // the next centre tap starts a new recording. The timer's onFinish also calls this method.
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        voiceRecode.cancel();
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
        //        显示播放、发送
        iv_left_icon.setVisibility(VISIBLE);
        iv_right_icon.setVisibility(VISIBLE);
        tv_recode_bottom.setText("点击重新录音");
        tv_recode_bottom.setVisibility(VISIBLE);
        tv_recode_top.setVisibility(VISIBLE);
        iv_center_icon.setClickable(true);
        iv_right_icon.setClickable(true);
    }

    //播放或暂停语音录制文件
    private void playOrPauseRecodeFile() {
        //播放时显示时间倒计时，中间与发送按钮不可点击；播放完毕或停止，按钮恢复
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {//播放中
            // Stopping playback restores the total-duration label and re-enables the centre and
            // send buttons.
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration) + "s");
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
            iv_center_icon.setClickable(true);
            iv_right_icon.setClickable(true);
        } else {
            // During playback the centre and send buttons are disabled, so recording or sending
            // cannot start mid-playback. The listener shows the remaining seconds and restores the
            // buttons when playback completes.
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_recording));
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_disable));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send_disable));
            iv_center_icon.setClickable(false);
            iv_right_icon.setClickable(false);
            //创建mediaplay进行播放
            MediaPlayerFromRecodeUtils.getInstance().resetMedia(MediaRecorderUtils.getInstance().getRecodeFilePath());
            MediaPlayerFromRecodeUtils.getInstance().setOnPlayerPositionListener(new MediaPlayerFromRecodeUtils.OnPlayerPositionListener() {
                @Override
                public void getRemainPosition(int currentPosition, int totalPosition) {
                    // Shows the remaining time in whole seconds. A 12 s recording at 4500 ms shows
                    // 8, and a position past the recorded duration shows 0.
                    if (currentPosition / 1000 <= vioceDuration) {
                        tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration - currentPosition / 1000) + "s");
                    } else {
                        tv_recode_top.setText(TimeUtils.getTimeByS(0L) + "s");
                    }

                }

                @Override
                public void onPlayComplete() {
                    tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration) + "s");
                    iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
                    iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
                    iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
                    iv_center_icon.setClickable(true);
                    iv_right_icon.setClickable(true);
                }
            });
        }
    }

    //选择录制音频
    private void chooseRecodeFile() {
        // Attaches the current recording file with vioceDuration, then resets the recorder panel
        // to its initial state.
        createVoiceItem(MediaRecorderUtils.getInstance().getRecodeFilePath());
        recoveryRecodeState();
    }

    //恢复录制页面初始状态
    private void recoveryRecodeState() {
        // Leaves only the centre icon visible with the initial label, which
        // audioPermissionSuccessBack matches to start a recording.
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
        iv_left_icon.setVisibility(GONE);
        iv_right_icon.setVisibility(GONE);
        iv_center_icon.setVisibility(VISIBLE);
        iv_left_icon.setClickable(true);
        iv_right_icon.setClickable(true);
        iv_center_icon.setClickable(true);
        tv_recode_top.setText("");
        tv_recode_bottom.setText("点击录音");
    }

    //选择文件校验
    private String buildFileBack(int filetype) {
        // An empty result means the file may be added. Mode 1 asks the host, and without a host it
        // returns an error message so the action is refused. The other modes check the local list.
        if (layout_type == 1) {
            return messageLayoutViewInter != null ? messageLayoutViewInter.buildItemFileBack(filetype) : "数据异常";
        } else {
            return buildItemFileBack(filetype);
        }

    }

    //    创建语音实体
    private void createVoiceItem(String path) {
        // Type 3 marks a voice attachment, matching case 3 in the strip adapter.
        ReleaseFileBean bean = new ReleaseFileBean(3);
        ReleaseFileBean.VoiceFile item = new ReleaseFileBean.VoiceFile();
        item.setFilePath(path);
        item.setDuration(vioceDuration);
        bean.setVoiceFile(item);
        bean.setSize(MediaRecorderUtils.getInstance().getVoiceFileSize());
        // The item joins the local list only when the strip exists, meaning the view was not built
        // in mode 1. The host is told about the recording either way.
        if (adapterReply != null) {
            mReleaseFilesListData.add(bean);
            adapterReply.notifyDataSetChanged();
            dealReplyContentView();
        }
        if (messageLayoutViewInter != null) {
            messageLayoutViewInter.recodeSuccessFile(bean);
        }
    }

    //    发表文章
    public void releaseThis(List<ReleaseFileBean> fileBeanList, String subject, int group_id, String postLabel, int post_id, int oneCommentId, int twoCommentId) {
        // Mode 1 publishes through the publish helper, which takes a different argument set for
        // one platform value. The other modes upload a comment that includes the first- and
        // second-level comment ids. The same helpers are asked in onClick whether a send is
        // allowed.
        if (layout_type == 1) {
            if("54".equals(PlatformUtil.getPlatform())) {
                UploadAttachmentsAndPublishUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, 1, fileBeanList, "", subject, postLabel, post_id);
            }else{
                UploadAttachmentsAndPublishUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, fileBeanList, subject, group_id, postLabel, post_id);
            }
        } else {
            UploadAttachmentsAndCommentsUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, fileBeanList, subject, group_id, postLabel, post_id, oneCommentId, twoCommentId);
        }

    }

    public void onDestroy() {//退出时调用
        // Stops any ongoing recording and its timer.
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        voiceRecode.cancel();
    }

    // 录音计时，最长180秒
    CountDownTimer voiceRecode = new CountDownTimer(180500, 1000) {
        // The timer is an instance field initializer, so it exists before any constructor body
        // runs, and it ticks every 1000 ms. The cast applies before the division: at 180500 ms
        // left, millis is 180 and passDuration 0; at 179500 ms they are 179 and 1. The label
        // therefore counts up the elapsed seconds from 0.
        public void onTick(long millisUntilFinished) {
            int millis = (int) millisUntilFinished / 1000;
            long passDuration = 180 - millis;
            vioceDuration = (int) passDuration;
            String timeByS = TimeUtils.getTimeByS(passDuration);
            // Once millis reaches 0 the label stops updating, and onFinish pauses the recording.
            if (millis > 0) {
                tv_recode_top.setVisibility(VISIBLE);
                tv_recode_top.setText(timeByS + "s");
                tv_recode_bottom.setText("点击暂停");
                iv_left_icon.setVisibility(GONE);
                iv_right_icon.setVisibility(GONE);
            }
        }

        // When the time runs out, the recording is paused as if the centre button had been tapped,
        // leaving play and send available.
        public void onFinish() {//录制完成回调
            pauseRecode();
        }
    };

    public void audioPermissionSuccessBack() {
        // The bottom label holds the recorder state. The initial and re-record labels start a
        // recording, the pause label set by onTick pauses it, and any other text does nothing.
        if (tv_recode_bottom.getText().equals("点击录音") || tv_recode_bottom.getText().equals("点击重新录音")) {
            startOrReStartRecode();
        } else if (tv_recode_bottom.getText().equals("点击暂停")) {
            pauseRecode();
        }
    }

    public void clearLayoutMessage() {
        // Resets everything typed, attached or recorded. An exception in any step ends the method
        // quietly, leaving the later steps undone.
        try {
            MediaRecorderUtils.getInstance().stopRecorderVoice();
            voiceRecode.cancel();
            hindKeyBord();
            if (et_edit_bottom != null) {
                et_edit_bottom.setText("");
            }
            mReleaseFilesListData.clear();
            adapterReply.notifyDataSetChanged();
            recoveryRecodeState();
        } catch (Exception ex) {
        }
    }


    /**
     * Prepares the bar for a reply target. It closes the panels, clears the inputs in modes 2 and
     * 3 when the target changes, sets the hint, and opens the keyboard on the matching field if
     * visibilityControl is true. Example: lastCommentId starts at -1, so a first call with id 5
     * clears and stores 5, and a second call with 5 keeps the draft.
     */
    public void updateReply(String replyhintStr, boolean visibilityControl, boolean ifFirstAdd, int currentCommentId) {
        //只用于底部回复发表
        if (layout_type == 1 || layout_type == 2 || layout_type == 3) {
            //1.隐藏底部功能View  2.显示软键盘  3.主页面layout_type=1使用外部输入框，不显示ll_edit_all
            rl_bottom.setVisibility(GONE);
            hintBottomViews();
            changeBounceOrRetract(false);
            //评论对象变化时清空已输入内容
            if ((layout_type == 2 || layout_type == 3) && lastCommentId != currentCommentId) {
                clearLayoutMessage();
                lastCommentId = currentCommentId;
            }

            if (et_edit_bottom != null) {
                et_edit_bottom.setHint(replyhintStr);
            }

            // Modes 2 and 3 also activate the overlay so that a tap outside closes the keyboard.
            // Mode 1 only raises the keyboard on the host field.
            if (et_edit_bottom != null && visibilityControl && (layout_type == 2 || layout_type == 3)) {
                changeBounceOrRetract(true);
                EmotionKeyboard.showKeybord(et_edit_bottom, activity);
            } else if (et_out_editText != null && visibilityControl && layout_type == 1) {//动态详情页面，只弹框不显示ll_edit_all
                EmotionKeyboard.showKeybord(et_out_editText, activity);
            }
            //保存提示语
            if (ifFirstAdd) {
                // Only the hint passed with ifFirstAdd is kept, for resetInitData to restore.
                hintStr = replyhintStr;
            }

        }

    }

    //文件校验
    private String buildItemFileBack(int type) {
        // Only the first item is inspected; because mixing types is refused here, the list stays
        // single-typed. Examples: an empty list allows anything, 5 images allow a sixth but 6
        // refuse one, and one voice item refuses both another voice and an image.
        if (mReleaseFilesListData.size() > 0) {//存在文件非文本内容
            if (mReleaseFilesListData.get(0).getFileType() == type) {//同类型校验
                if (type == 2) {
                    return "最多支持上传一个视频文件";
                } else if (type == 3) {
                    return "最多支持上传一个音频文件";
                } else {//最多六张图片
                    if (mReleaseFilesListData.size() < 6) {
                        return "";
                    } else {
                        return "最多只能添加6个图片附件";
                    }
                }
            } else {
                return "不允许同时添加图片、视频、音频";
            }

        } else {
            return "";
        }
    }

    public int getLayout_type() {
        return layout_type;
    }

    /**
     * Changes the mode at runtime. The strip and the view_top listener keep their
     * construction-time setup, and resetInitData restores the XML value.
     */
    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    /**
     * Stores the quoted text and refreshes which preview area is shown.
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        dealReplyContentView();
    }

    private void dealReplyContentView() {
        // The text preview shows only when there are no attachments and the text is non-empty.
        // Otherwise the media area is shown, including when both are empty.
        if (mReleaseFilesListData.isEmpty() && !TextUtils.isEmpty(replyContent)) {
            //展示文本
            tv_replay_content.setVisibility(VISIBLE);
            rl_media_content.setVisibility(GONE);

            MoonUtil.identifyFaceExpression(context, tv_replay_content, replyContent, 0);
        } else {
            rl_media_content.setVisibility(VISIBLE);
            tv_replay_content.setVisibility(GONE);
        }
    }
}
