/*
 * Screen for writing and publishing a post: text, one or two first-level labels each with an
 * optional sub-label, and attachments limited to one kind unless release_from is 4. When
 * release_from is 4 it also takes a single cover image. initData builds the three lists, seeds the
 * attachment grid with an add tile and asks the presenter for labels; successTabDataBack then
 * reorders and preselects the default and group labels. Label state lives in mapSelectLevelLabe
 * and currentFirstLabePosition, which every label click and rebind reads. Pickers open only after
 * storage permissions are granted, and chooseFilesType, set before each request, decides whether
 * dealSelectFiles fills the grid or the cover. Publishing checks the inputs, encodes the labels as
 * id pairs and hands text, labels and files to BottomMessageLayoutView before closing.
 */
package com.brarofen.group.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.model.ReleaseNewsContract;
import com.brarofen.group.presenter.ReleaseNewsPresent;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.utils.glide.GlideSpecialTools;
import com.brarofen.group.view.BottomMessageLayoutView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract's view, so the presenter created below delivers label data to
 * successTabDataBack and text to toastMsg.
 */
public class ReleaseNewsActivity extends BaseMvpAppActivity<ReleaseNewsContract.View, ReleaseNewsPresent> implements ReleaseNewsContract.View
{

    private TextView tv_fabu;
    private RelativeLayout rl_back_all;
    private EditText et_edit;
    private RecyclerView rv_sub_label, rv_first_level_label, rv_pic;
    private ImageView iv_pic_cover;

    private BottomMessageLayoutView lv_bottom_message_layout;
    private RelativeLayout rl_sub_label;
    private LinearLayout ll_games_cover;

    /**
     * Adapters for the first-level labels, the sub-labels of the current first-level label, and
     * the attachment grid. Each is bound to one of the lists below and must be notified after that
     * list changes.
     */
    private CommonAdapter mFirstLevelLabelAdapter, mSecondLevelLabelAdapter, mSelectFilesAdapter;

    //第一个一级标签是否为默认选中的群组标签（不可取消）
    private boolean ifGroupTagFirst = false;
    /**
     * Key is the index of a selected first-level label in mFirstLevelLabelListData; value is the
     * index of its chosen sub-label, or -1 for none. selectFirstLable keeps it at two entries at
     * most, and publishing turns each entry into one id pair.
     */
    private Map<Integer, Integer> mapSelectLevelLabe = new HashMap<>();
    /**
     * Besides showing the cover row, 4 also lets buildFileBack accept mixed attachment types. It
     * makes publishing require a cover and send that cover ahead of the other files.
     */
    private int release_from = 1;// 1 默认 4 需要选择赛事封面
    /**
     * Sent to the presenter's label request and to releaseThis; stays -1 when the intent carries
     * no group_id.
     */
    private int group_id = -1;

    //记录当前选中的一级标签索引
    private int currentFirstLabePosition = -1;
    /**
     * Ids, not indices, of the label and sub-label to preselect; successTabDataBack looks them up
     * in the fetched data and moves them to the front.
     */
    private int defaultFirstLableId, defaultSecondLableId;

    /**
     * Request code for the video thumbnail editor; onActivityResult only reacts to this code.
     */
    private int resultChooseVideoImage = 88;
    /**
     * Index into mReleaseFilesListData of the video or voice tile whose cover is being chosen. It
     * is set before opening the thumbnail editor or the voice background picker and read when the
     * result comes back, so it must still point at that tile.
     */
    private int resultPosition = -1;
    /**
     * Media entry built from the intent's imgUrl, size, width and height, so a caller-supplied
     * image enters the grid the same way a picked one does.
     */
    private LocalMedia defaultSelectLocalMedia;
    private String imgUrl;

    /**
     * Dimensions and byte size of the image passed as imgUrl; size must be above zero for that
     * image to be used at all.
     */
    private int width, height;
    private long size;
    /**
     * 发帖选择附件类型 其中 2表示图片选择 3表示视频选择 4表示语音背景图选择 5表示赛事封面选择
     */
    private int chooseFilesType = 1;

    /**
     * mReleaseFilesListData is the attachment grid: files of type 1 image, 2 video or 3 voice,
     * normally followed by one add tile of type 0 while more may be added.
     * mReleaseImgCoversListData holds only the cover chosen when release_from is 4.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>(),
            mReleaseImgCoversListData = new ArrayList<>();
    private List<HomeTabBean.DataBean> mFirstLevelLabelListData = new ArrayList<>();
    /**
     * Copy of the sub-labels of the first-level label at currentFirstLabePosition, refilled by
     * switchLabelData.
     */
    private List<HomeTabBean.DataBean.SubLabelsBean> mSecondLevelLabelListData = new ArrayList<>();

    /**
     * 记录权限申请类型，3 表示申请录音权限
     */
    private int PermissionType = -1;
    /**
     * Forwarded to the presenter's label request; -1 when the intent has no such extra.
     */
    private int label_biz_Type = 0;

    @Override
    protected ReleaseNewsPresent createPresenter()
    {
        // The presenter gets this activity as its view; initData asks it for label data once the
        // lists and adapters exist.
        return new ReleaseNewsPresent(this);
    }

    @Override
    protected int setBarType()
    {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_release_news;
    }

    @Override
    protected void initExtra()
    {
        super.initExtra();
        // Missing extras fall back to defaults: release_from to 1, label_biz_Type and group_id to
        // -1, and size, width, height and both default label ids to 0.
        release_from = getIntent().getIntExtra("release_from", 1);
        label_biz_Type = getIntent().getIntExtra("label_biz_Type", -1);
        group_id = getIntent().getIntExtra("group_id", -1);
        imgUrl = getIntent().getStringExtra("imgUrl");
        size = getIntent().getLongExtra("size", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        // With the 0 fallback these still pass the -1 checks in successTabDataBack, so the search
        // there runs and can only match a label whose id is 0.
        defaultFirstLableId = getIntent().getIntExtra("defaultFirstLableId", 0);
        defaultSecondLableId = getIntent().getIntExtra("defaultSecondLableId", 0);
        height = getIntent().getIntExtra("height", 0);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        tv_fabu = (TextView) findViewById(R.id.tv_fabu);
        rl_back_all = (RelativeLayout) findViewById(R.id.rl_back_all);
        et_edit = (EditText) findViewById(R.id.et_edit);
        rv_sub_label = (RecyclerView) findViewById(R.id.rv_sub_label);
        rv_first_level_label = (RecyclerView) findViewById(R.id.rv_first_level_label);
        rl_sub_label = (RelativeLayout) findViewById(R.id.rl_sub_label);
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
        lv_bottom_message_layout = (BottomMessageLayoutView) findViewById(R.id.lv_bottom_message_layout);
        // Hands the post text field to the bottom layout, which later also receives the text and
        // attachments at publish time.
        lv_bottom_message_layout.setOutEditText(et_edit);
        ll_games_cover = (LinearLayout) findViewById(R.id.ll_games_cover);
        iv_pic_cover = (ImageView) findViewById(R.id.iv_pic_cover);
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        // All three views route to onClick below, which tells them apart by view id.
        rl_back_all.setOnClickListener(this);
        tv_fabu.setOnClickListener(this);
        iv_pic_cover.setOnClickListener(this);

        et_edit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Recolors the publish button on every edit to show whether ifAllowFaBu currently
                // passes; the same check runs after label clicks in selectFirstLable.
                tv_fabu.setBackground(ResUtil.getDrawable(ifAllowFaBu() ? R.drawable.group_bg_ff6691_noline_round12
                        : R.drawable.group_bg_ff8eb7_noline_round12));
            }
        });


        lv_bottom_message_layout.setMessageLayoutViewInter(new MessageLayoutViewInter()
        {
            @Override
            public void clickItemIcon(int type)
            {
                // Type 1 opens the image picker and type 2 the video picker; any other type is
                // ignored here.
                if (type == 1)
                {//图片
                    // Set before the permission request because selectAlbum and dealSelectFiles
                    // read the field when the asynchronous grant arrives.
                    chooseFilesType = 2;
                    ArrayList<String> requests = new ArrayList<>();
                    requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseNewsActivity.this)
                            .permission(requests)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback()
                            {
                                @Override
                                public void onGranted(List<String> permissions, boolean all)
                                {
                                    // The picker opens only when every requested permission was
                                    // granted; a partial grant does nothing.
                                    if (!all)
                                    {
                                        return;
                                    }
                                    selectAlbum();
                                }
                            });
                }
                else if (type == 2)
                { //动态视频
                    // Marks a video pick, which makes selectAlbum3 ask buildFileBack about type 2.
                    chooseFilesType = 3;
                    ArrayList<String> requests = new ArrayList<>();
                    requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseNewsActivity.this)
                            .permission(requests)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback()
                            {
                                @Override
                                public void onGranted(List<String> permissions, boolean all)
                                {
                                    if (!all)
                                    {
                                        return;
                                    }
                                    selectAlbum3();
                                }
                            });

                }
            }

            @Override
            public void closeKeybord()
            {
                super.closeKeybord();
                // Hides the soft keyboard of the post text field when the bottom layout asks to
                // close it.
                KeyboardUtils.hideSoftInput(et_edit);
            }


            @Override
            public String buildItemFileBack(int item)
            {
                // Lets the bottom layout use the same attachment rules as the pickers, with 1 for
                // image, 2 for video and 3 for audio.
                return buildFileBack(item);
            }

            @Override
            public void recodeSuccessFile(ReleaseFileBean releaseFileBean)
            {
                super.recodeSuccessFile(releaseFileBean);
                // The last grid entry is dropped, whatever its type, before the recording is
                // appended. With only the add tile present the list becomes just the recording,
                // and no add tile is put back.
                if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0)
                {
                    mReleaseFilesListData.remove(mReleaseFilesListData.size() - 1);
                }
                mReleaseFilesListData.add(releaseFileBean);
                mSelectFilesAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean hasAudioRecordPermiss()
            {
                // Returns true only if storage read, storage write and audio recording are all
                // already granted.
                if (XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.READ_EXTERNAL_STORAGE) && XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO))
                {
                    return true;
                }
                else
                {
                    // Collapses and resets the bottom panel before asking, so recording does not
                    // go on while permission is missing.
                    PermissionType = 3;
                    if(lv_bottom_message_layout!=null)
                    {
                        lv_bottom_message_layout.hintBottomViews();
                        lv_bottom_message_layout.changeBounceOrRetract(false);
                        lv_bottom_message_layout.resetInitData();
                    }
                    ArrayList<String> requests = new ArrayList<>();
                    requests.add(Manifest.permission.RECORD_AUDIO);
                    requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The grant callback does nothing and this method still returns false, so
                    // recording starts only when the user tries again after granting.
                    XXPermissions.with(ReleaseNewsActivity.this)
                            .permission(requests)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                            .request(new OnPermissionCallback()
                            {
                                @Override
                                public void onGranted(List<String> permissions, boolean all)
                                {
                                }
                            });
                }
                return false;
            }

            @Override
            public int getAllowAddPost()
            {
                return 1;
            }
        });
    }

    /**
     * Opens the video picker for one video once buildFileBack approves. The local type becomes 1
     * when the field is 1, 2 or 5, and 2 otherwise. Reached from the video icon the field is 3, so
     * the check is for video: an empty grid passes, a video already present is refused, and images
     * present are refused unless release_from is 4.
     */
    private void selectAlbum3()
    {
        // An empty list is reported as a page data error, since setup seeds the grid with the add
        // tile.
        if (mReleaseFilesListData.size() > 0)
        {
            int chooseFilesType = 2;
            if (this.chooseFilesType == 1 || this.chooseFilesType == 2 || this.chooseFilesType == 5)
            {
                chooseFilesType = 1;
            }
            String back = buildFileBack(chooseFilesType);
            if (TextUtils.isEmpty(back))
            {
                SelectPicParameter selectPicParameter = new SelectPicParameter();
                // One video at most, with free-style crop and no fixed aspect ratio.
                selectPicParameter.setMaxVideoNum(1);
                selectPicParameter.setFreeStyleCropEnabled(true);
                selectPicParameter.setWithAspectRatio(false);
                selectPicParameter.setSelectionMode(2);

                //只选择视频
                selectPicParameter.setGalleryMode(SelectMimeType.ofVideo());
                selectPicParameter.setVideoMaxSize(200);
                selectPicParameter.setPreviewVideo(true);

                SelectPicUtils.selectVideo(ReleaseNewsActivity.this, selectPicParameter, new OnResultCallbackListener<LocalMedia>()
                {
                    @Override
                    public void onResult(ArrayList<LocalMedia> localMediaList)
                    {
                        if (localMediaList != null && localMediaList.size() > 0)
                        {
                            // A non-empty result goes to dealSelectFiles, which sees
                            // chooseFilesType 3 and appends the video to the grid.
                            dealSelectFiles(localMediaList);
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("图片资源获取失败");
                        }
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });
            }
            else
            {
                BaseToastUtils.getInstance().showToast(back);
            }
        }
        else
        {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }
    }

    /**
     * Opens the image picker for post images (field 2) and for the cover (field 5). Field values
     * 1, 2 and 5 ask buildFileBack about images; a cover pick skips that check because covers are
     * kept apart from the grid.
     */
    private void selectAlbum()
    {
        if (mReleaseFilesListData.size() > 0)
        {


            int chooseFilesType = 2;
            if (this.chooseFilesType == 1 || this.chooseFilesType == 2 || this.chooseFilesType == 5)
            {
                chooseFilesType = 1;
            }
            String back = this.chooseFilesType == 5 ? "" : buildFileBack(chooseFilesType);
            if (TextUtils.isEmpty(back))
            {
                // Remaining capacity counts every grid entry, the add tile included. Example:
                // three images plus the add tile make 4 entries, so 10 - 4 = 6 may be picked; with
                // only the add tile, 9 may be picked; from 10 entries on the value is clamped to
                // 1.
                int maxPicNum = 10 - mReleaseFilesListData.size() > 0 ?
                        10 - mReleaseFilesListData.size() : 1;
                //附帖内容图片数量限制 10 ，还可以选择10-已选中数量张
                int selectMaxNum;
                if (this.chooseFilesType == 5)
                {
                    // A cover is a single image, whatever the grid holds.
                    selectMaxNum = 1;
                }
                else
                {
                    selectMaxNum = maxPicNum;
                }
                SelectPicParameter selectPicParameter = new SelectPicParameter();
                selectPicParameter.setMaxSelectNum(selectMaxNum);
                selectPicParameter.setFreeStyleCropEnabled(true);
                selectPicParameter.setWithAspectRatio(false);
                selectPicParameter.setIfAllowCrop(false);
                //只选择图片
                selectPicParameter.setGalleryMode(SelectMimeType.ofImage());
                selectPicParameter.setSelectionMode(2);

                SelectPicUtils.selectFile(ReleaseNewsActivity.this, selectPicParameter, new OnResultCallbackListener<LocalMedia>()
                {
                    @Override
                    public void onResult(ArrayList<LocalMedia> localMediaList)
                    {
                        if (localMediaList != null && localMediaList.size() > 0)
                        {
                            dealSelectFiles(localMediaList);
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("图片资源获取失败");
                        }
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });
            }
            else
            {
                BaseToastUtils.getInstance().showToast(back);
            }
        }
        else
        {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports the page name each time the screen returns to the foreground, not only when it
        // is first created.
        ReportEvenUtils.setPageNameAndReport("release_dynamics");
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Order matters: the grid's adapter and add tile must exist before dealDefaultImg, which
        // appends through dealSelectFiles and notifies mSelectFilesAdapter.
        initFirstLevelLableRecyclerView();
        initSecondLevelLableRecyclerView();
        initSelectFilesRecyclerView();
        dealDefaultImg();
        if (4 == release_from)
        {
            ll_games_cover.setVisibility(View.VISIBLE);
            // Cover height keeps an 80:346 ratio to the screen width minus 32 dp of margins.
            // Example: a 1080 px screen at density 3, where 32 dp is 96 px, gives (1080 - 96) * 80
            // / 346 = 227 px after truncation.
            iv_pic_cover.getLayoutParams().height = (int) ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(16 + 16)) * 80 / 346f);
        }
        else
        {
            ll_games_cover.setVisibility(View.GONE);
        }
        // Label data arrives asynchronously in successTabDataBack. Until then both label lists are
        // empty and publishing fails the label check.
        mPresenter.getTabTypeData(2, group_id,label_biz_Type);
    }


    private void dealDefaultImg()
    {
        // The caller's image is used only when both a path and a positive size were passed.
        if (!TextUtils.isEmpty(imgUrl) && size > 0)
        {
            defaultSelectLocalMedia = new LocalMedia();
            // The MIME type is set by hand because this media entry does not come from the picker.
            defaultSelectLocalMedia.setMimeType("image/jpg");
            initLocalMediaData(imgUrl, size, width, height);
            ArrayList<LocalMedia> selectFilesList = new ArrayList<>();
            selectFilesList.add(defaultSelectLocalMedia);
            // chooseFilesType still holds its initial 1 here, so dealSelectFiles treats the image
            // as a grid attachment rather than a cover.
            dealSelectFiles(selectFilesList);
        }

    }


    private void initLocalMediaData(String realPath, long size, int width, int height)
    {
        defaultSelectLocalMedia.setRealPath(realPath);
        defaultSelectLocalMedia.setSize(size);
        defaultSelectLocalMedia.setWidth(width);
        defaultSelectLocalMedia.setHeight(height);
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        int id = v.getId();
        // Back closes the screen without publishing.
        if (id == R.id.rl_back_all)
        {//返回
            finish();
        }
        else if (id == R.id.tv_fabu)
        {//发布
            // The report is sent on every publish tap, before validation, so failed attempts are
            // reported too.
            addReport("release");
            String content = et_edit.getText().toString().trim();
            // Checks run in order and the first failure shows its toast. They require text of at
            // least 5 characters after trimming and at least one label. For release_from 4 they
            // also require a cover and a non-empty grid. Last, publishing must currently be
            // allowed.
            if (content.length() < 5)
            {
                BaseToastUtils.getInstance().showToast("请添加动态描述（5～300字）");
            }
            else if (mapSelectLevelLabe.size() == 0)
            {
                BaseToastUtils.getInstance().showToast("至少选择一个标签");
            }
            else if (4 == this.release_from && (mReleaseImgCoversListData == null || mReleaseImgCoversListData.isEmpty()))
            {
                BaseToastUtils.getInstance().showToast("请选择赛事封面");
            }
            else if (4 == this.release_from && (mReleaseFilesListData == null || mReleaseFilesListData.isEmpty()))
            {
                // The grid normally still holds the add tile here, so a grid with only that tile
                // is caught again further down.
                BaseToastUtils.getInstance().showToast("请选择赛事内容");
            }
            else if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish())
            {
                // Refused while UploadAttachmentsAndPublishUtils reports that uploading and
                // publishing are not allowed yet.
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试");
            }
            else
            {
                // Each selected first-level label adds "firstId,subId;", with -1 for no sub-label,
                // in the map's key iteration order. Example: index 0 with id 12 and sub-label id
                // 30, plus index 2 with id 15 and no sub-label, give 12,30;15,-1;.
                String tagLabels = "";
                for (Integer integer : mapSelectLevelLabe.keySet())
                {
                    // Skips keys beyond the current label list, so a stale index never reaches
                    // get.
                    if (mFirstLevelLabelListData.size() > integer)
                    {//一级
                        tagLabels = tagLabels +
                                (mFirstLevelLabelListData.size() > integer && integer >= 0 ?
                                        mFirstLevelLabelListData.get(integer).getId() : -1) + ",";
                        //二级
                        tagLabels = tagLabels
                                + (mapSelectLevelLabe.get(integer) >= 0 &&
                                mFirstLevelLabelListData.get(integer).getSubLabels().size() > mapSelectLevelLabe.get(integer) ?
                                mFirstLevelLabelListData.get(integer).getSubLabels().get(mapSelectLevelLabe.get(integer)).getId() : -1)
                                + ";";
                    }
                }
                // Everything is handed to the bottom layout; if that view were null, the screen
                // would still close without publishing.
                if (lv_bottom_message_layout != null)
                {
                    List<ReleaseFileBean> mAllReleaseFilesListData = new ArrayList<>();
                    if (4 == this.release_from)
                    {
                        // A grid holding only the add tile means no content was chosen; returning
                        // here keeps the screen open.
                        if (mReleaseFilesListData.size() == 1 && mReleaseFilesListData.get(0).getFileType() == 0)
                        {
                            BaseToastUtils.getInstance().showToast("请选择赛事内容");
                            return;
                        }
                        // Covers go first, then grid files; add tiles (type 0) are skipped in both
                        // lists.
                        for (int i = 0; i < this.mReleaseImgCoversListData.size(); i++)
                        {
                            if (this.mReleaseImgCoversListData.get(i).getFileType() != 0)
                            {
                                mAllReleaseFilesListData.add(this.mReleaseImgCoversListData.get(i));
                            }
                        }
                    }
                    for (int i = 0; i < this.mReleaseFilesListData.size(); i++)
                    {
                        if (this.mReleaseFilesListData.get(i).getFileType() != 0)
                        {
                            mAllReleaseFilesListData.add(this.mReleaseFilesListData.get(i));
                        }
                    }
                    // Passes the filtered files, the text, the group id and the encoded labels;
                    // the activity closes right after this call returns.
                    lv_bottom_message_layout.releaseThis(mAllReleaseFilesListData, content, group_id, tagLabels, -1, -1, -1);
                }
                finish();
            }
        }
        else if (id == R.id.iv_pic_cover)
        {//封面
            // Field 5 makes selectAlbum pick one image without the grid check, and makes
            // dealSelectFiles store that image as the cover.
            chooseFilesType = 5;
            ArrayList<String> requests = new ArrayList<>();
            requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(ReleaseNewsActivity.this)
                    .permission(requests)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback()
                    {
                        @Override
                        public void onGranted(List<String> permissions, boolean all)
                        {
                            if (!all)
                            {
                                return;
                            }
                            selectAlbum();
                        }
                    });
        }
    }

    /**
     * Horizontal list of first-level labels. Clicks go to selectFirstLable, and rebinding reads
     * mapSelectLevelLabe and currentFirstLabePosition, so the adapter must be notified after
     * either changes.
     */
    private void initFirstLevelLableRecyclerView()
    {
        mFirstLevelLabelAdapter = new CommonAdapter(this, R.layout.item_release_first_labes, mFirstLevelLabelListData)
        {
            @Override
            protected void convert(ViewHolder holder, Object o, int position)
            {
                holder.setText(R.id.iv_label, mFirstLevelLabelListData.get(position).getLabelName());
                if (mapSelectLevelLabe.containsKey(position))
                {
                    holder.setImageDrawable(R.id.iv_drable_left, ResUtil.getDrawable(R.drawable.group_ic_publish_group_selected));
                    // Among the selected labels, only the one whose sub-labels are showing gets
                    // the outlined background.
                    holder.setBackgroundRes(R.id.rl_parent, currentFirstLabePosition == position ?
                            R.drawable.group_bg_fde0e9_line1_fe3b30_round12 : R.drawable.group_bg_fde0e9_noline_round12);
                    holder.setTextColor(R.id.iv_label, ContextCompat.getColor(ReleaseNewsActivity.this, R.color.group_bg_ff6691));
                }
                else
                {
                    holder.setImageDrawable(R.id.iv_drable_left, ResUtil.getDrawable(R.drawable.group_ic_publish_group_default));
                    holder.setBackgroundRes(R.id.rl_parent, R.drawable.group_bg_eeeeee_noline_round12);
                    holder.setTextColor(R.id.iv_label, ContextCompat.getColor(ReleaseNewsActivity.this, R.color.group_bg_939393));
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_first_level_label.setNestedScrollingEnabled(false);
        rv_first_level_label.setLayoutManager(linearLayoutManager);
        rv_first_level_label.setAdapter(mFirstLevelLabelAdapter);
        mFirstLevelLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                selectFirstLable(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
    }


    /**
     * 点击了第几个一级标签
     *
     * @param position 位置
     */
    private void selectFirstLable(int position)
    {
        // Allowed when the label is already selected or fewer than two are selected. A label is
        // only added when the count is not 2, so the map never exceeds two entries.
        if (mapSelectLevelLabe.containsKey(position) || mapSelectLevelLabe.size() != 2)
        {
            if (mapSelectLevelLabe.containsKey(position))
            {//存在

                // Tapping the label whose sub-labels are showing deselects it; tapping another
                // selected label only makes it current.
                if (currentFirstLabePosition == position)
                {
                    // The group label preselected at index 0 from the fetched data cannot be
                    // deselected.
                    if (ifGroupTagFirst && position == 0)
                    {
                        BaseToastUtils.getInstance().showToast("群组标签无法取消");
                    }
                    else
                    {//取消选中
                        // Its sub-label choice is dropped with it. switchLabelData(false) then
                        // makes the last remaining key current, or hides the sub-label row when no
                        // label is left.
                        mapSelectLevelLabe.remove(position);
                        currentFirstLabePosition = -1;
                        switchLabelData(false);
                        mFirstLevelLabelAdapter.notifyDataSetChanged();
                    }
                }
                else
                {//变为选中
                    currentFirstLabePosition = position;
                    switchLabelData(true);
                    mFirstLevelLabelAdapter.notifyDataSetChanged();
                }
            }
            else
            {//不存在变为选中
                // A new label starts with no sub-label (-1) and becomes current, so its sub-labels
                // show.
                mapSelectLevelLabe.put(position, -1);
                mFirstLevelLabelAdapter.notifyDataSetChanged();
                currentFirstLabePosition = position;
                switchLabelData(true);
            }
        }
        else
        {
            toastMsg("最多只可以选中两个一级标签");
        }

        // The number of selected labels may have changed, so the publish button color is
        // refreshed.
        tv_fabu.setBackground(ResUtil.getDrawable(ifAllowFaBu() ? R.drawable.group_bg_ff6691_noline_round12
                : R.drawable.group_bg_ff8eb7_noline_round12));
    }

    private void initSecondLevelLableRecyclerView()
    {
        // Sub-labels of the current first-level label; the one whose index is stored for that
        // label in mapSelectLevelLabe is highlighted.
        mSecondLevelLabelAdapter = new CommonAdapter(this, R.layout.item_release_second_labe, mSecondLevelLabelListData)
        {
            @Override
            protected void convert(ViewHolder holder, Object o, int position)
            {
                holder.setText(R.id.tv_label, mSecondLevelLabelListData.get(position).getLabelName());
                int integer = -1;
                // Without a current selected label the value stays -1, which matches no position,
                // so nothing is highlighted.
                if (mapSelectLevelLabe.containsKey(currentFirstLabePosition))
                {
                    integer = mapSelectLevelLabe.get(currentFirstLabePosition);
                }
                holder.setBackgroundRes(R.id.tv_label, integer == position ?
                        R.drawable.group_bg_fde0e9_noline_round12 : R.drawable.group_bg_000000_line1_e0e0e0_round13);
                holder.setTextColor(R.id.tv_label, ContextCompat.getColor(ReleaseNewsActivity.this,
                        integer == position ? R.color.group_bg_ff6691 : R.color.group_bg_939393));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sub_label.setNestedScrollingEnabled(false);
        rv_sub_label.setLayoutManager(linearLayoutManager);
        rv_sub_label.setAdapter(mSecondLevelLabelAdapter);

        mSecondLevelLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                selectSecondLable(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
    }


    /**
     * Toggles the sub-label at position for the current first-level label. Tapping the stored one
     * clears it to -1 and any other replaces it, so each label holds at most one sub-label. Does
     * nothing when no selected label is current.
     */
    private void selectSecondLable(int position)
    {
        if (mapSelectLevelLabe.containsKey(currentFirstLabePosition))
        {//是否存在一级分类
            if (position == mapSelectLevelLabe.get(currentFirstLabePosition))
            {//当前已选中的与点击一致
                //取消选中
                mapSelectLevelLabe.put(currentFirstLabePosition, -1);
            }
            else
            {//不一致选中
                mapSelectLevelLabe.put(currentFirstLabePosition, position);
            }
            mSecondLevelLabelAdapter.notifyDataSetChanged();
        }
    }

    private void initSelectFilesRecyclerView()
    {
        // Seeds the grid with the add tile before the adapter is built; the pickers and
        // buildFileBack treat an empty list as broken page data.
        mReleaseFilesListData.add(new ReleaseFileBean(0));
        mSelectFilesAdapter = new CommonAdapter(this, R.layout.item_release_file, mReleaseFilesListData)
        {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position)
            {
                // Type 0 is the add tile: a plain add icon with the delete button, cover button
                // and center icon hidden.
                if (mReleaseFilesListData.get(position).getFileType() == 0)
                {
                    holder.setVisible(R.id.iv_item_center_icon, false);
                    holder.setVisible(R.id.iv_item_delete, false);
                    holder.setVisible(R.id.tv_item_add_image, false);
                    ((ImageView) holder.getView(R.id.iv_item_image)).setImageResource(R.drawable.group_ic_publish_addpic);
                }
                else if (mReleaseFilesListData.get(position).getFileType() == 1)
                {//图片
                    holder.setVisible(R.id.iv_item_center_icon, false);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, false);
                    GlideTools.loadImageCenterCropByDefault(ReleaseNewsActivity.this, mReleaseFilesListData.get(position).getImageFile().getFilePath(),
                            (ImageView) holder.getView(R.id.iv_item_image), 2, R.drawable.group_bg_audio_default);

                }
                else if (mReleaseFilesListData.get(position).getFileType() == 2)
                {//视频
                    // Video and voice tiles show the extra button, which picks a thumbnail or a
                    // background image, plus a center icon marking the type.
                    holder.setVisible(R.id.iv_item_center_icon, true);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, true);
                    ((ImageView) holder.getView(R.id.iv_item_center_icon)).setImageResource(R.drawable.group_ic_addphoto_video_play);
                    GlideTools.loadImageCenterCropByDefault(ReleaseNewsActivity.this, mReleaseFilesListData.get(position).getVideoFile().getImagePath(),
                            (ImageView) holder.getView(R.id.iv_item_image), 2, R.drawable.group_bg_audio_default);

                }
                else if (mReleaseFilesListData.get(position).getFileType() == 3)
                {//语音
                    holder.setVisible(R.id.iv_item_center_icon, true);
                    holder.setVisible(R.id.iv_item_delete, true);
                    holder.setVisible(R.id.tv_item_add_image, true);
                    ((ImageView) holder.getView(R.id.iv_item_center_icon)).setImageResource(R.drawable.group_ic_addphoto_audio);
                    GlideSpecialTools.loadImageByDefaultBackImage(ReleaseNewsActivity.this, mReleaseFilesListData.get(position).getVoiceFile().getImagePath(),
                            (ImageView) holder.getView(R.id.iv_item_image),  R.drawable.group_bg_audio_default);

                }
                // position is the index bound in convert; the grid is notified after each change,
                // so it is rebound before the next tap.
                holder.setOnClickListener(R.id.iv_item_delete, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            // After removal an add tile is put back if the list became empty, or
                            // appended after a last file when fewer than 9 entries remain.
                            // Example: delete one of 9 images and 8 images remain; the last is an
                            // image, so the tile makes 9 entries.
                            mReleaseFilesListData.remove(position);
                            if (mReleaseFilesListData.isEmpty())
                            {
                                mReleaseFilesListData.add(new ReleaseFileBean(0));
                            }
                            else
                            {
                                ReleaseFileBean lastItemBean =
                                        mReleaseFilesListData.get(mReleaseFilesListData.size() - 1);
                                if (lastItemBean != null && lastItemBean.getFileType() != 0 && mReleaseFilesListData.size() < 9)
                                {//最后一个是文件，添加一个选择按钮
                                    mReleaseFilesListData.add(new ReleaseFileBean(0));
                                }
                            }
                            mSelectFilesAdapter.notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {

                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_item_add_image, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Video tiles open the thumbnail editor with the video path; the result
                        // returns to onActivityResult under request code resultChooseVideoImage.
                        if (mReleaseFilesListData.get(position).getFileType() == 2 && mReleaseFilesListData.get(position).getVideoFile() != null)
                        {//视频封面
                            resultPosition = position;
                            gotoSelectVideoThumb(mReleaseFilesListData.get(position).getVideoFile().getFilePath());
                        }
                        else if (mReleaseFilesListData.get(position).getFileType() == 3)
                        {//语音背景图
                            resultPosition = position;
                            // Field 4 marks a voice background pick, handled by selectAlbum4
                            // rather than dealSelectFiles.
                            chooseFilesType = 4;
                            ArrayList<String> requests = new ArrayList<>();
                            requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                            XXPermissions.with(ReleaseNewsActivity.this)
                                    .permission(requests)
                                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                                    .request((permissions, all) ->
                                    {
                                        if (!all)
                                        {
                                            return;
                                        }
                                        selectAlbum4();
                                    });
                        }
                    }
                });
            }
        };
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pic.setItemAnimator(new DefaultItemAnimator());
        rv_pic.setNestedScrollingEnabled(false);
        rv_pic.setAdapter(mSelectFilesAdapter);
        mSelectFilesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Tapping the add tile opens the image picker, which buildFileBack then gates;
                // file tiles open a viewer instead.
                if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 0)
                {
                    chooseFilesType = 2;
                    ArrayList<String> requests = new ArrayList<>();
                    requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(ReleaseNewsActivity.this)
                            .permission(requests)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request((permissions, all) ->
                            {
                                if (!all)
                                {
                                    return;
                                }
                                selectAlbum();
                            });
                }
                else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 1)
                {//图片查看
                    // Image and voice tiles open FilesPlayActivity with the whole grid converted
                    // by GroupUtils and the tapped grid index as the start position.
                    List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                    Intent intent1 = new Intent(ReleaseNewsActivity.this, FilesPlayActivity.class);
                    intent1.putExtra("list", (Serializable) filesPlayBeans);
                    intent1.putExtra("currentposition", position);
                    startActivity(intent1);
                }
                else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 2)
                {//视频查看
                    gotoVideoPlay(position);
                }
                else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 3 && mReleaseFilesListData.get(position).getVoiceFile() != null
                        && mReleaseFilesListData.get(position).getVoiceFile() != null)
                {//语音查看
                    List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                    Intent intent1 = new Intent(ReleaseNewsActivity.this, FilesPlayActivity.class);
                    intent1.putExtra("list", (Serializable) filesPlayBeans);
                    intent1.putExtra("currentposition", position);
                    startActivity(intent1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
    }


    @Override
    public void successTabDataBack(HomeTabBean homeTabBean)
    {
        // An empty or missing label list leaves the label area empty and shows an error toast.
        if (homeTabBean != null && homeTabBean.getData() != null && !homeTabBean.getData().isEmpty())
        {

            int indexFirstLabelFirst = -1, indexSecondLabelFirst;
            try
            {
                // Finds the indices of the default label and sub-label by id. A later duplicate id
                // wins because the loops do not stop at the first match, and an exception outside
                // the inner try leaves no default sub-label.
                if (defaultFirstLableId != -1 && defaultSecondLableId != -1)
                {
                    for (int i = 0; i < homeTabBean.getData().size(); i++)
                    {
                        if (homeTabBean.getData().get(i).getId() == defaultFirstLableId)
                        {//查找一级索引
                            indexFirstLabelFirst = i;
                        }
                    }
                    if (indexFirstLabelFirst != -1)
                    {
                        List<HomeTabBean.DataBean.SubLabelsBean> subLabels = homeTabBean.getData().get(indexFirstLabelFirst).getSubLabels();
                        indexSecondLabelFirst = -1;
                        try
                        {
                            for (int i = 0; i < subLabels.size(); i++)
                            {//查找二级索引
                                if (subLabels.get(i).getId() == defaultSecondLableId)
                                {
                                    indexSecondLabelFirst = i;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            //保留已找到的二级索引
                        }
                    }
                    else
                    {
                        indexSecondLabelFirst = -1;
                    }
                }
                else
                {
                    indexSecondLabelFirst = -1;
                }
            }
            catch (Exception e)
            {
                indexSecondLabelFirst = -1;
            }

            // If the first fetched label is flagged with select 1, it is the group label: it is
            // selected at index 0, made current and locked against deselection.
            if (homeTabBean.getData().get(0).getSelect() == 1)
            {//群组默认选中
                mapSelectLevelLabe.put(0, -1);
                currentFirstLabePosition = 0;
                ifGroupTagFirst = true;
            }
            mFirstLevelLabelListData.clear();

            //将默认的一级、二级标签排序到最前（群组标签之后）
            List<HomeTabBean.DataBean> secondListData = homeTabBean.getData();
            // secondListData is the same list object as homeTabBean.getData(), so the default
            // label is moved in place before being copied. Example: a default at index 3 moves to
            // 0, and labels 0 to 2 shift to 1 to 3. Behind a group label it moves to 1 instead.
            int defaultFirstIndex = ifGroupTagFirst && indexFirstLabelFirst > 0 ? 1 : 0;
            if (indexFirstLabelFirst != -1)
            {
                HomeTabBean.DataBean dataBean = secondListData.remove(indexFirstLabelFirst);
                if (indexSecondLabelFirst != -1)
                {
                    List<HomeTabBean.DataBean.SubLabelsBean> subLabels = dataBean.getSubLabels();
                    HomeTabBean.DataBean.SubLabelsBean subLabelsBean = subLabels.remove(indexSecondLabelFirst);
                    subLabels.add(0,subLabelsBean);
                    dataBean.setSubLabels(subLabels);
                }
                secondListData.add(defaultFirstIndex, dataBean);
            }
            // The label list is replaced only after the reorder, so indices stored in
            // mapSelectLevelLabe refer to the new order.
            mFirstLevelLabelListData.addAll(homeTabBean.getData());
            mFirstLevelLabelAdapter.notifyDataSetChanged();


            if (homeTabBean.getData().get(0).getSelect() == 1)
            {//群组默认选中
                // Shows the group label's sub-labels, since it was made current above.
                switchLabelData(true);
            }
            lv_bottom_message_layout.updateReply("", true, false, 0);
            // After the move the default label sits at defaultFirstIndex, so selecting it selects
            // the default. Likewise, sub-label 0 is its moved sub-label.
            if (indexFirstLabelFirst != -1)
            {
                selectFirstLable(defaultFirstIndex);//默认第一个默认选中
            }
            if (indexSecondLabelFirst != -1)
            {
                selectSecondLable(0);//默认第一个默认选中
            }

        }
        else
        {
            toastMsg("标签数据获取异常");
        }
    }

    /**
     * Opens the thumbnail editor for the video at cropVideo; the caller sets resultPosition first.
     */
    private void gotoSelectVideoThumb(String cropVideo)
    {
        Intent intent = new Intent(this, EditVideoThumbnailActivity.class);
        intent.putExtra("uploadVideoPath", cropVideo);
        startActivityForResult(intent, resultChooseVideoImage);
    }

    private void gotoVideoPlay(int position)
    {
        // Tiles without a video file do not open the viewer.
        if (mReleaseFilesListData.get(position).getVideoFile() != null)
        {
            List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
            Intent intent1 = new Intent(ReleaseNewsActivity.this, FilesPlayActivity.class);
            intent1.putExtra("list", (Serializable) filesPlayBeans);
            intent1.putExtra("currentposition", position);
            startActivity(intent1);
        }
    }

    /**
     * Picks one image as the background of the voice tile at resultPosition. No gallery mode is
     * set, unlike the image and video pickers above.
     */
    private void selectAlbum4()
    {
        if (!mReleaseFilesListData.isEmpty())
        {
            SelectPicParameter selectPicParameter = new SelectPicParameter();
            //封面选择一张
            selectPicParameter.setMaxSelectNum(1);
            selectPicParameter.setFreeStyleCropEnabled(true);
            selectPicParameter.setWithAspectRatio(false);
            selectPicParameter.setIfAllowCrop(false);
            selectPicParameter.setSelectionMode(2);
            SelectPicUtils.selectFile(ReleaseNewsActivity.this, selectPicParameter, new OnResultCallbackListener<LocalMedia>()
            {
                @Override
                public void onResult(ArrayList<LocalMedia> localMediaList)
                {
                    if (localMediaList != null && !localMediaList.isEmpty())
                    {
                        // The picked image is stored only if that index still holds a voice file;
                        // the path, height and width come from the first result.
                        if (mReleaseFilesListData.get(resultPosition).getFileType() == 3 && mReleaseFilesListData.get(resultPosition).getVoiceFile() != null)
                        {
                            mReleaseFilesListData.get(resultPosition).getVoiceFile().setImagePath(SelectPicUtils.getResultPicPath(localMediaList.get(0), ReleaseNewsActivity.this));
                            mReleaseFilesListData.get(resultPosition).getVoiceFile().setHighImage(localMediaList.get(0).getHeight());
                            mReleaseFilesListData.get(resultPosition).getVoiceFile().setWidthImage(localMediaList.get(0).getWidth());
                            mSelectFilesAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        BaseToastUtils.getInstance().showToast("图片资源获取失败");
                    }
                }

                @Override
                public void onCancel()
                {

                }
            });
        }
        else
        {
            BaseToastUtils.getInstance().showToast("发布页面数据异常");
        }
    }

    /**
     * Routes picker results. Covers replace mReleaseImgCoversListData and show in the cover view;
     * anything else is appended to the grid and also passed to the bottom layout.
     */
    private void dealSelectFiles(List<LocalMedia> selectFilesList)
    {
        if (selectFilesList != null && selectFilesList.size() > 0)
        {
            // For a cover pick (type 5) the cover list is replaced wholesale. Otherwise a trailing
            // add tile is removed before appending.
            if (chooseFilesType == 5)
            {//封面照片
                // Only the first result is shown in the cover view, though every result is
                // converted and stored.
                String firstLocalPath = selectFilesList.get(0).getPath();
                if (mReleaseImgCoversListData == null)
                {
                    mReleaseImgCoversListData = new ArrayList<>();
                }
                mReleaseImgCoversListData.clear();
                mReleaseImgCoversListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(selectFilesList, this));
                GlideTools.loadImageCenterCropByDefault(this, firstLocalPath, iv_pic_cover,
                        2, R.drawable.group_bg_audio_default);
            }
            else
            {
                // Removes a trailing add tile so new files are appended in its place.
                if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0
                        && mReleaseFilesListData.get(mReleaseFilesListData.size() - 1).getFileType() == 0)
                {
                    mReleaseFilesListData.remove(mReleaseFilesListData.size() - 1);
                }
                mReleaseFilesListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(selectFilesList, this));
                // An add tile is put back only when the grid starts with an image and holds fewer
                // than 9 entries, so a video or voice grid keeps no add tile. Example: the add
                // tile plus 3 picked images become 3 images, then 4 entries with the tile; one
                // picked video leaves just the video.
                if (mReleaseFilesListData.size() == 0)
                {
                    mReleaseFilesListData.add(new ReleaseFileBean(0));//最后一个是文件，添加一个选择按钮
                }
                else if (mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getFileType() == 1 && mReleaseFilesListData.size() < 9)
                {
                    mReleaseFilesListData.add(new ReleaseFileBean(0));//最后一个是文件，添加一个选择按钮(图片小于9个)
                }
                mSelectFilesAdapter.notifyDataSetChanged();
                // The bottom layout gets the raw picker results, not the converted entries.
                lv_bottom_message_layout.setPicsResult(selectFilesList);
            }
        }
    }


    /**
     * 选中后二级标签是否显示
     *
     * @param isSelect 是否为选中一级标签
     */
    private void switchLabelData(boolean isSelect)
    {
        // true shows the sub-labels of currentFirstLabePosition; false first moves the current
        // position to a remaining selected label.
        if (isSelect)
        {//选中
            // A label without sub-labels hides the row instead of showing an empty one, and the
            // old contents of mSecondLevelLabelListData are left in place.
            if (mFirstLevelLabelListData.size() > currentFirstLabePosition &&
                    mFirstLevelLabelListData.get(currentFirstLabePosition) != null &&
                    mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels() != null &&
                    mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels().size() > 0)
            {
                mSecondLevelLabelListData.clear();
                mSecondLevelLabelListData.addAll(mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels());
                mSecondLevelLabelAdapter.notifyDataSetChanged();

                rl_sub_label.setVisibility(View.VISIBLE);
            }
            else
            {
                rl_sub_label.setVisibility(View.GONE);
            }
        }
        else
        {//取消选中
            if (mapSelectLevelLabe.size() > 0)
            {
                // The last key seen in the map's iteration becomes current; with two entries,
                // which one that is depends on HashMap ordering.
                for (Integer integer : mapSelectLevelLabe.keySet())
                {//是否存在一级分类
                    currentFirstLabePosition = integer;
                }
            }
            // -1 remains only when no selected label is left, since the deselect path reset it
            // before this call.
            if (currentFirstLabePosition == -1)
            {//无一级标签
                rl_sub_label.setVisibility(View.GONE);
            }
            else
            {
                if (mFirstLevelLabelListData.size() > currentFirstLabePosition &&
                        mFirstLevelLabelListData.get(currentFirstLabePosition) != null &&
                        mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels() != null &&
                        mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels().size() > 0)
                {
                    mSecondLevelLabelListData.clear();
                    mSecondLevelLabelListData.addAll(mFirstLevelLabelListData.get(currentFirstLabePosition).getSubLabels());
                    mSecondLevelLabelAdapter.notifyDataSetChanged();

                    rl_sub_label.setVisibility(View.VISIBLE);
                }
                else
                {
                    rl_sub_label.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the thumbnail editor's result is handled; the stored index must still be in range
        // and hold a video file.
        if (requestCode == resultChooseVideoImage)
        {

            if (data != null && resultPosition >= 0 && mReleaseFilesListData.size() > resultPosition)
            {
                String coverImgPath = data.getStringExtra("coverImgPath");
                int realVideoWidth = data.getIntExtra("realVideoWidth", 0);
                int realVideoHeight = data.getIntExtra("realVideoHeight", 0);
                if (mReleaseFilesListData.get(resultPosition).getFileType() == 2 && mReleaseFilesListData.get(resultPosition).getVideoFile() != null)
                {
                    mReleaseFilesListData.get(resultPosition).getVideoFile().setImagePath(coverImgPath);
                    // Dimensions are stored only when both are positive, so a result without them
                    // keeps the earlier values.
                    if (realVideoWidth > 0 && realVideoHeight > 0)
                    {
                        mReleaseFilesListData.get(resultPosition).getVideoFile().setWidthImage(realVideoWidth);
                        mReleaseFilesListData.get(resultPosition).getVideoFile().setHighImage(realVideoHeight);
                    }
                    mSelectFilesAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (lv_bottom_message_layout != null)
        {
            // Forwards the screen's destruction to the bottom layout.
            lv_bottom_message_layout.onDestroy();
        }
    }

    @Override
    public void toastMsg(String msg)
    {
        // Empty or null messages from the presenter are dropped instead of showing an empty toast.
        if (!TextUtils.isEmpty(msg))
        {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    /**
     * 检查当前能否添加该类型的附件
     * 附件类型 其中 1表示图片选择 2表示视频选择 3表示音频选择
     *
     * @return 不能添加时的提示文字，可以添加时返回空字符串
     */
    private String buildFileBack(int chooseFilesType)
    {
        // Returns an empty string to allow the pick, or otherwise the refusal text. The grid's
        // kind is read from its first entry, so an add tile in first place means the grid is empty
        // and any type is allowed.
        if (!mReleaseFilesListData.isEmpty() && mReleaseFilesListData.get(0).getFileType() == 0)
        {
            return "";
        }
        else if (!mReleaseFilesListData.isEmpty() &&
                mReleaseFilesListData.get(0).getFileType() == chooseFilesType)
        {
            // Video and voice allow one file each, so a second file of the same kind is refused.
            if (chooseFilesType == 2)
            {
                return "最多支持上传一个视频文件";
            }
            else if (chooseFilesType == 3)
            {
                return "最多支持上传一个音频文件";
            }
            else if (mReleaseFilesListData.size() < 9 ||
                    (mReleaseFilesListData.size() == 9 && mReleaseFilesListData.get(8).getFileType() == 0))
            {
                // Images are allowed below 9 entries, or at exactly 9 when the ninth is the add
                // tile. Example: 8 images plus the tile pass; 9 images without the tile are
                // refused.
                return "";
            }
            else
            {
                return "最多只能添加9个图片附件";
            }
        }
        else if (mReleaseFilesListData.isEmpty())
        {
            return "页面数据异常";
        }
        else if (4 == this.release_from)
        {
            // The type differs from the first entry: release_from 4 lets types mix, and other
            // screens refuse.
            return "";
        }
        else
        {
            return "不允许同时添加图片、视频、音频";
        }
    }


    /**
     * 当前是否允许发布
     *
     * @return
     */
    public boolean ifAllowFaBu()
    {
        // Same rule as the first two publish checks: trimmed text of 5 or more characters and at
        // least one selected label. Attachments are not considered.
        String content = et_edit.getText().toString();
        if (!TextUtils.isEmpty(content.trim()) && content.trim().length() >= 5
                && mapSelectLevelLabe.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * 数据上报
     */
    public void addReport(String action)
    {
        try
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            // Any exception while reporting is printed and ignored, so the publish tap goes on.
            ReportEvenUtils.reportEven(map);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
