/*
 * Loads the signed-in user's profile from the server, shows it, and lets the user change one field
 * at a time: avatar, portrait photos, an intro video, nickname, age, sex, contact and body fields,
 * interests, a short intro, labels and tag toggles. At startup, initExtra reads the launch extras,
 * initViews and initListener bind the views and clicks, and initData prepares the photo list
 * before flushPagerData fetches the profile into initUserInfoUI. Text fields are edited in
 * CommonInfoEditActivity and come back through onActivityResult, which saves each one with
 * saveModifyUserInfo. Images are posted as base64 form fields, while a video goes to OSS storage
 * with a temporary STS token and its object key is then reported to the server. When the screen is
 * opened with request code 1000, successful saves are recorded per event key and finish() returns
 * them to the caller.
 */
package com.brarofen.usercenter.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.adapter.OrganAdapter;
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams;
import com.brarofen.usercenter.mine.entity.NewCardBean;
import com.brarofen.usercenter.mine.entity.OrganBean;
import com.brarofen.usercenter.mine.entity.OssTokenBean;
import com.brarofen.usercenter.mine.entity.ShiPinBean;
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity;
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity;
import com.brarofen.usercenter.mine.entity.UserProfileEntity;
import com.brarofen.usercenter.mine.entity.XingXiangBean;
import com.brarofen.usercenter.mine.label.AddUserLabelActivity;
import com.brarofen.usercenter.mine.label.UserEditUserLabel;
import com.brarofen.usercenter.mine.popwindow.BaseDoubleSelectorPop;
import com.brarofen.usercenter.mine.popwindow.BaseUserRenameCardPop;
import com.brarofen.usercenter.mine.popwindow.BaseVideoSelectPop;
import com.brarofen.usercenter.previewvideo.PreviewVideoActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoEntity;
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog;
import com.brarofen.usercenter.setting.view.dialogpicker.DefaultDataBean;
import com.brarofen.usercenter.userhome.entity.ResultEntity;
import com.brarofen.usercenter.util.CalculationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * 编辑个人资料界面
 */
public class EditUserProfileActivity extends BaseAppActivity implements View.OnClickListener, BaseVideoSelectPop.BaseVideoSetBack, BaseUserRenameCardPop.RenameBackInter {
    /**
     * Registered in initListener and used only by the label row. The result callback reloads the
     * whole profile, so the label count and red dot refresh after labels are submitted.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private ScrollView sv;
    private TextView bjzl_nc, bjzl_age, bjzl_sex, bjzl_qq, bjzl_sg, bjzl_weight, bjzl_wechat, bjzl_liking;//编辑名称、age、性别、qq、身高、体重、微信、嗜好
    /**
     * Clickable rows for each editable field. All of them route to onClick, which branches on the
     * view id.
     */
    private RelativeLayout ed_nc, ed_age, ed_sex, ed_qq, ed_sg, ed_tg, ed_ah, ed_wechat;
    private FrameLayout mLlAvatar;
    private RoundImageView mRoundAvatar;//用户头像
    private LinearLayout mLlVideoEdit;
    private View mLlPortait;
    private RecyclerView mRecyclerView;
    private FrameLayout flUserLabelRedDot;
    private TextView mTvPortaitTitle;
    private CardView mCVVideo;
    private TextView mTvVideoCount;
    private ImageView mIvUserVideo;
    private RelativeLayout rlSampleProfile;
    private TextView tvSampleProfile;
    private LinearLayout llSoundTrait;
    private GridView gvSoundTrait;
    private RelativeLayout rlUserLabel;
    private TextView tvUserLabelCount;
    /**
     * Local request codes that selectPictrue passes back into loadImageByResult to choose between
     * uploading an avatar and uploading a portrait photo. They are never sent to the system.
     */
    private static final int AVATAR_CODE = 2113;
    private static final int PROFILE_CODE = 2114;
    /**
     * URL of the user's intro video from the last profile load. An empty value means no video, so
     * a video click opens the picker instead of the play/replace/delete popup. The frame-grab
     * thread in setImageVideo also reads it.
     */
    private String videoUrl;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_edit_user_profile;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        MmkvDataUtils.getInstance().writeString("video_path", "");
        isteacher = intent.getIntExtra("ifIsTeacher", 0);
        requestCode = intent.getIntExtra("requestCode", 0);
        // The result map exists only for request code 1000. checkResultAndSetData and finish()
        // both test the code and the map, so in every other mode nothing is collected or returned.
        if (requestCode == 1000) {
            onActivityResultMap = new HashMap<>();
        }
    }

    public static void launchActivity(Activity activity, int ifIsTeacher) {
        // Plain start without a result. requestCode stays 0 in initExtra, so no change events are
        // collected.
        Intent intent = new Intent(activity, EditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher", ifIsTeacher);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, int ifIsTeacher, int requestCode) {
        // Starts the screen for a result. The same code is stored as an extra so initExtra can
        // tell whether to collect change events, which happens only when it is 1000.
        Intent intent = new Intent(activity, EditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher", ifIsTeacher);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        sv = findViewById(R.id.addinfo);
        mRecyclerView = findViewById(R.id.rv_portait_image);
        ed_nc = findViewById(R.id.ed_nc);
        bjzl_nc = findViewById(R.id.bjzl_nc);
        bjzl_age = findViewById(R.id.bjzl_age);
        ed_age = findViewById(R.id.ed_age);
        bjzl_sex = findViewById(R.id.bjzl_sex);
        ed_sex = findViewById(R.id.ed_sex);
        bjzl_qq = findViewById(R.id.bjzl_qq);
        ed_qq = findViewById(R.id.ed_qq);
        ed_wechat = findViewById(R.id.ed_wechat);
        bjzl_wechat = findViewById(R.id.bjzl_wechat);
        bjzl_sg = findViewById(R.id.bjzl_sg);
        ed_sg = findViewById(R.id.ed_sg);
        bjzl_weight = findViewById(R.id.bjzl_weight);
        ed_tg = findViewById(R.id.ed_tg);
        bjzl_liking = findViewById(R.id.bjzl_liking);
        ed_ah = findViewById(R.id.ed_ah);
        mRoundAvatar = findViewById(R.id.riv_avator);
        mLlAvatar = findViewById(R.id.ll_avator);
        mLlVideoEdit = findViewById(R.id.ll_video_edit);
        mLlPortait = findViewById(R.id.ll_portait);
        mTvPortaitTitle = findViewById(R.id.tv_portait_title);
        mCVVideo = findViewById(R.id.cv_video);
        mTvVideoCount = findViewById(R.id.tv_video_count);
        mIvUserVideo = findViewById(R.id.iv_user_video);
        rlSampleProfile = findViewById(R.id.rlSampleProfile);
        tvSampleProfile = findViewById(R.id.tvSampleProfile);
        llSoundTrait = findViewById(R.id.llSoundTrait);
        gvSoundTrait = findViewById(R.id.gvSoundTrait);
        rlUserLabel = findViewById(R.id.rlUserLabel);
        flUserLabelRedDot = findViewById(R.id.flUserLabelRedDot);
        tvUserLabelCount = findViewById(R.id.tvUserLabelCount);
        // The sound-trait tag grid and its adapter exist only when the platform string equals
        // "64". initUserInfoUI fills organAdapter behind the same check, and the grid is hidden on
        // other platforms, so its click listener is not reached there.
        if ("64".equals(PlatformUtil.getPlatform())) {
            llSoundTrait.setVisibility(View.VISIBLE);
            organAdapter = new OrganAdapter(this);
            gvSoundTrait.setAdapter(organAdapter);
        } else {
            llSoundTrait.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The back arrow goes through the overridden finish(), so any recorded change events are
        // still returned to the caller.
        findViewById(R.id.con_iv_back).setOnClickListener(v -> finish());
        ed_age.setOnClickListener(this);
        ed_sex.setOnClickListener(this);
        ed_qq.setOnClickListener(this);
        ed_wechat.setOnClickListener(this);

        ed_sg.setOnClickListener(this);
        ed_tg.setOnClickListener(this);
        ed_ah.setOnClickListener(this);
        ed_nc.setOnClickListener(this);
        mLlAvatar.setOnClickListener(this);
        mLlVideoEdit.setOnClickListener(this);
        mLlPortait.setOnClickListener(this);
        mCVVideo.setOnClickListener(this);
        rlSampleProfile.setOnClickListener(this);
        rlUserLabel.setOnClickListener(this);
        // Toggling a tag restyles the tapped cell in place, flips its selected flag and sends a
        // "tags" update carrying the tag id and the new status. For example, tapping an unselected
        // tag with id 7 sends type "tags", value "7", add "1". Tapping it again sends add "0".
        gvSoundTrait.setOnItemClickListener((parent, view, position, id) -> {
            List list = organAdapter.getList();
            String status;
            if (!((OrganBean) list.get(position)).getBoo()) {
                view.setBackgroundResource(R.drawable.uc_bg_fff1c2_line0h5_ffc602_round2);
                TextView tv = view.findViewById(R.id.bjzl_grid_text);
                tv.setTextColor(getResources().getColor(R.color.uc_color_aa6308));
                ((OrganBean) list.get(position)).setBoo(true);
                status = "1";
            } else {
                view.setBackgroundResource(R.drawable.uc_bg_ffffff_line0h5_e1e1e1_round2);
                TextView tv = view.findViewById(R.id.bjzl_grid_text);
                tv.setTextColor(getResources().getColor(R.color.uc_color_666666));
                ((OrganBean) list.get(position)).setBoo(false);
                status = "0";
            }
            // A rebind of the grid from the flags, so each cell's styling follows its flag.
            organAdapter.notifyDataSetChanged();
            saveModifyUserInfo(new ModifyUserInfoParams("tags", ((OrganBean) list.get(position)).getId() + "", status));
        });
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        // The profile is reloaded only when the label screen returns RESULT_OK
                        // with its submit-success flag set. Cancelling or a failed submit leaves
                        // the page as it is.
                        if (data.getBooleanExtra("IS_SUBMIT_USER_LABEL_SUCCESS", false)) {
                            flushPagerData();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen moves focus onto the scroll container rather than leaving it
        // on a child view.
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
        sv.requestFocus();
    }

    /**
     * Local copies of the editable values. They are seeded from the server profile, updated as
     * edits return, and reused when the full edit form is built in onclickSaveName and
     * onclickSave.
     */
    private String name1 = "", qq2 = "", wechat2 = "", sampleProfile = "";
    /**
     * sex uses 0 for unset, 1 for male and 2 for female, matching the label text chosen at
     * flushPagerData and initUserInfoUI. isteacher is 1 for a teacher account and 0 otherwise.
     */
    private int sex = 0, isteacher;
    /**
     * Holds the server-supplied age until a date is picked. After that it holds the picked date as
     * year-month-day without zero padding, e.g. 1995-6-3. Only the picked date is sent as
     * birthday.
     */
    private String mAge = "0";
    /**
     * Raw values without unit suffixes, e.g. "170" rather than "170cm"; the suffix is added only
     * to the label text.
     */
    private String height4 = "", weight5 = "", interest6 = "";
    /**
     * True while a submitted intro is waiting for review. The intro row then shows a toast instead
     * of opening the editor.
     */
    private boolean desApply = false;

    @Override
    protected void initData() {
        // Reports the page view only when reporting is allowed. The photo list adapter is built
        // before the fetch so initUserInfoUI can notify it when data arrives.
        if (ReportUtils.isAppCanReport())
            ReportEvenUtils.setPageNameAndReport("edit_data");
        ((TextView) findViewById(R.id.con_tv_title)).setText("编辑资料");
        initRecyclerView();
        flushPagerData();

    }

    /**
     * Runs on first load and again after label submits, video uploads and video deletes. The sex
     * label is filled at once from local storage, and the server response then replaces every
     * field. Nothing is requested once the activity is finishing or destroyed.
     */
    private void flushPagerData() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            sex = MmkvDataUtils.getInstance().readInt("usersex", 0);
            bjzl_sex.setText(sex == 0 ? "" : sex == 1 ? "男" : "女");
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .getAppInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<UserProfileEntity>>() {
                        @Override
                        public void onNext(BaseResp<UserProfileEntity> userInfoBeanBaseResp) {
                            super.onNext(userInfoBeanBaseResp);
                            if (EditUserProfileActivity.this.isFinishing()) {
                                return;
                            }
                            // Closes the loading dialog that handler message 1 opens before a
                            // reload. A nonzero code or missing data leaves the old values on
                            // screen and shows a toast.
                            CommonDialog.cancelDialog();

                            if (userInfoBeanBaseResp.getCode() == 0 && userInfoBeanBaseResp.getData() != null) {
                                initUserInfoUI(userInfoBeanBaseResp.getData());
                            } else {
                                BaseToastUtils.getInstance().showToast("请求个人信息失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (EditUserProfileActivity.this.isFinishing()) {
                                return;
                            }
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("请求个人信息失败");
                        }
                    });
        }
    }


    /**
     * Adapter over xxlist. That list is shared and changed in place by initUserInfoUI (full
     * rebuild), initDelete (remove by index) and initXingXiang (append), and each of them then
     * notifies this adapter.
     */
    private CommonAdapter<XingXiangBean> mAdapter;
    private ArrayList<XingXiangBean> xxlist = new ArrayList<>();

    /**
     * Horizontal strip of portrait photos. A photo whose state is 0 shows the review label and
     * hides its delete button. Any other state shows the delete button, so photos under review
     * cannot be deleted from here.
     */
    private void initRecyclerView() {
        mAdapter = new CommonAdapter<XingXiangBean>(this, R.layout.uc_item_user_info_edit_pic, xxlist) {

            @Override
            protected void convert(ViewHolder holder, final XingXiangBean entity, final int position) {

                if (xxlist.get(position).getState() == 0) {
                    holder.setVisible(R.id.tv_shenhe, true);
                    holder.setVisible(R.id.ll_delete, false);
                } else {
                    holder.setVisible(R.id.tv_shenhe, false);
                    holder.setVisible(R.id.ll_delete, true);
                }
                ImageView iv = holder.getView(R.id.iv_pic);
                GlideTools.loadImageByRound(EditUserProfileActivity.this, entity.getImg(), iv,
                        -1, com.brarofen.android.R.color.base_white);
                // The delete button captures the row position at bind time. initDelete later
                // removes that index from xxlist after the server confirms.
                holder.setOnClickListener(R.id.ll_delete, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showNormalDialog(entity.getId(), position);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so vertical scrolling stays with the outer ScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only closes the shared loading dialog. Every request callback calls it, whether the request
     * succeeded or failed.
     */
    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    /**
     * Initial date for the birthday picker. It is created once from the server's year, month and
     * day. After that, each pick overwrites its fields, so the picker reopens on the last chosen
     * date and later reloads do not replace it.
     */
    private DefaultDataBean defaultDataBean;
    /**
     * Current avatar URL. It is sent to the NIM user service on full saves and passed to the video
     * preview.
     */
    private String userAvator;

    private void initUserInfoUI(UserProfileEntity userInfoBean) {
        // The review flag is set even when the screen is already closing. The UI updates below are
        // skipped in that case.
        desApply = userInfoBean.getIs_apply_desc() == 1;
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        // The teacher flag comes from the profile's teacher field and is also stored as
        // "ifIsTeacher". The sex row and the full-save forms read that stored value, not this
        // field.
        isteacher = "1".endsWith(userInfoBean.getTeacher()) ? 1 : 0;
        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", isteacher == 1);
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            userAvator = userInfoBean.getAvatar();
            GlideTools.loadImageCenterCrop(this, userAvator, mRoundAvatar,
                    0, -1);
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            name1 = userInfoBean.getNickname();
            bjzl_nc.setText(userInfoBean.getNickname());
        }
        // Each reload replaces mAge with the server's age. So only a date picked after the last
        // reload contains "-" and is sent as birthday by the full-save forms.
        mAge = userInfoBean.getAge();
        if (defaultDataBean == null)
            defaultDataBean = new DefaultDataBean(userInfoBean.getYear(), userInfoBean.getMonth(), userInfoBean.getDay());
        bjzl_age.setText(mAge + "岁");

        sex = userInfoBean.getSex();
        bjzl_sex.setText(sex == 0 ? "" : sex == 1 ? "男" : "女");
        UserEditUserLabel userEditLabel = userInfoBean.getUserEditLabel();
        if (userEditLabel != null) {
            if (userEditLabel.is_true() == 1)
                flUserLabelRedDot.setVisibility(View.VISIBLE);
            else
                flUserLabelRedDot.setVisibility(View.GONE);
            // Shows the label count as "(current/total)", e.g. "(3/8)". The red dot shows only
            // when is_true is 1.
            tvUserLabelCount.setText(String.format("(%s/%s)", userEditLabel.getLabel_num(), userEditLabel.getLabel_total_num()));
        }

        videoUrl = userInfoBean.getVideo();
        // When a video exists, the card becomes visible, its first frame is grabbed off the main
        // thread, and the count reads "(1/1)". Otherwise the card is hidden and the count reads
        // "(0/1)".
        if (!TextUtils.isEmpty(videoUrl)) {
            mCVVideo.setVisibility(View.VISIBLE);
            setImageVideo();
            mTvVideoCount.setText("(1/1)");
        } else {
            mCVVideo.setVisibility(View.GONE);
            mTvVideoCount.setText("(0/1)");
        }
        // The photo list is rebuilt from the server on every load. Each entry keeps its image, id
        // and review state, and the title shows the count out of 5. getPhoto() is dereferenced
        // without a null check, so the server must send a list.
        xxlist.clear();
        if (userInfoBean.getPhoto().size() != 0) {
            for (int i = 0; i < userInfoBean.getPhoto().size(); i++) {
                xxlist.add(new XingXiangBean(userInfoBean.getPhoto().get(i).getImage(), userInfoBean.getPhoto().get(i).getId(), userInfoBean.getPhoto().get(i).getState()));
            }
        }
        mTvPortaitTitle.setText("(" + xxlist.size() + "/5)");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Text fields are overwritten only when the server value is non-empty. An empty server
        // value leaves both the cached copy and the label at their previous contents.
        if (!TextUtils.isEmpty(userInfoBean.getHeight())) {
            this.height4 = userInfoBean.getHeight();
            bjzl_sg.setText(userInfoBean.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(userInfoBean.getWeight())) {
            this.weight5 = userInfoBean.getWeight();
            bjzl_weight.setText(userInfoBean.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(userInfoBean.getInterest())) {
            this.interest6 = userInfoBean.getInterest();
            bjzl_liking.setText(userInfoBean.getInterest());
        }
        if (!TextUtils.isEmpty(userInfoBean.getQq())) {
            this.qq2 = userInfoBean.getQq();
            // A server QQ number that fails isQQCorrect is blanked. For example, "012345" starts
            // with 0 and is shown as empty, and the empty value is what later full saves send.
            this.qq2 = isQQCorrect(qq2) ? qq2 : "";
            bjzl_qq.setText(qq2);
        }
        if (!TextUtils.isEmpty(userInfoBean.getWx())) {
            this.wechat2 = userInfoBean.getWx();
            bjzl_wechat.setText(wechat2);
        }
        if (!TextUtils.isEmpty(userInfoBean.getDesc())) {
            this.sampleProfile = userInfoBean.getDesc();
            tvSampleProfile.setText(sampleProfile);
        }

        // Tags are rebuilt only on platform "64". Any nonzero selected value counts as selected.
        // Each id must be numeric because Integer.parseInt throws on anything else.
        if (userInfoBean.getTags() != null && "64".equals(PlatformUtil.getPlatform())) {
            ArrayList<OrganBean> list1 = new ArrayList<>();
            list1.clear();
            for (int i = 0; i < userInfoBean.getTags().size(); i++) {
                OrganBean organBean = new OrganBean();
                UserProfileEntity.GlamourBean glamourBean = userInfoBean.getTags().get(i);
                String content = glamourBean.getName();
                String id = glamourBean.getId();
                organBean.setName(content);
                organBean.setBoo(glamourBean.getSelected() == 0 ? false : true);
                organBean.setId(Integer.parseInt(id));
                list1.add(organBean);
            }
            organAdapter.setData(list1);
        }
    }

    /**
     * Built fresh for each video upload in upVideoToAliYun from a newly issued STS token. upVideo
     * dereferences it, so upVideo must only run after that setup.
     */
    private OSSClient oss;

    /**
     * First frame of the video. The worker thread in setImageVideo writes it and the handler reads
     * it on the main thread.
     */
    Bitmap bitmap = null;
    /**
     * Handler() binds to the looper of the thread creating the activity, so messages run on the
     * main thread. Message 0 shows the grabbed frame if there is one and the screen is alive.
     * Message 1, posted 500 ms after a successful video upload or delete, opens the loading dialog
     * and reloads the profile.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (bitmap != null && !EditUserProfileActivity.this.isDestroyed() && !EditUserProfileActivity.this.isFinishing()) {
                    mIvUserVideo.setImageBitmap(bitmap);
                }
            } else if (msg.what == 1) {
                if (!EditUserProfileActivity.this.isFinishing()) {
                    CommonDialog.show(EditUserProfileActivity.this, "", false, null);
                    flushPagerData();
                }

            }

        }
    };

    private void setImageVideo() {
        // A new thread runs for each call. bitmap is cleared first, so a failed extraction leaves
        // it null and the handler skips the image. Message 0 is sent in every case, including
        // failure.
        new Thread() {
            @Override
            public void run() {
                super.run();
                bitmap = null;
                //执行获取指定视频的第一帧
                MediaMetadataRetriever mmr = null;
                try {
                    mmr = new MediaMetadataRetriever();
                    //通过setDataSource(path,header)方法，对全局变量videoUrl的视频取帧缩略
                    mmr.setDataSource(videoUrl, new HashMap());
                    // getFrameAtTime() with no time argument lets the retriever choose a
                    // representative frame. Any exception from the data source or decoding is only
                    // logged.
                    bitmap = mmr.getFrameAtTime();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The retriever is released in finally, so it is freed even when
                        // setDataSource fails. A failure during release is only logged.
                        if (mmr != null) {
                            mmr.release();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Accepts 5 to 15 digits with no leading zero: one digit 1–9 followed by 4 to 14 digits, and
     * matches() requires the whole string to fit. "10001" passes; "1234" and "012345" fail.
     * Callers pass only non-empty strings because a null argument would throw.
     */
    public static boolean isQQCorrect(String qq) {
        Pattern p = null;
        Matcher m = null;
        String b = "[1-9][0-9]{4,14}";
        p = Pattern.compile(b);
        m = p.matcher(qq);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.rl_back_all) {
            finish();
        } else if (id == R.id.ll_avator) {// 修改头像
            // Both storage permissions must be granted. With a partial grant the callback returns
            // and no picker opens.
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permission.add("android.permission.READ_EXTERNAL_STORAGE");
            XXPermissions.with(this)
                    .permission(permission).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectPictrue(AVATAR_CODE);
                        }
                    });
        } else if (id == R.id.ll_video_edit || id == R.id.cv_video) {
            // With an existing video, the popup's play, replace and delete choices come back
            // through playVideo, replaceVideo and deleteVideo. Without one, the video picker opens
            // directly after the permission check.
            if (!TextUtils.isEmpty(videoUrl)) {
                BaseVideoSelectPop baseVideoSelectPop = new BaseVideoSelectPop(this, this);
                baseVideoSelectPop.showPopupWindow();
            } else {
                ArrayList<String> permission = new ArrayList<>();
                permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
                permission.add("android.permission.READ_EXTERNAL_STORAGE");
                XXPermissions.with(this).permission(permission).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        selectVideo();
                    }
                });
            }
        } else if (id == R.id.ll_portait) {// 修改形象照

            // The limit of 5 is checked against the current list, which includes photos still
            // under review, before any permission is requested.
            if (xxlist.size() >= 5) {
                BaseToastUtils.getInstance().showToast("最多只能上传5张图片");
                return;
            }

            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permission.add("android.permission.READ_EXTERNAL_STORAGE");
            XXPermissions.with(this).permission(permission).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (!all) {
                        return;
                    }
                    selectPictrue(PROFILE_CODE);
                }
            });
        } else if (id == R.id.ed_age) {// 修改年龄
            new DatePickerDialog.Builder(this, defaultDataBean).setOnDateSelectedListener(selectedDate -> {
                String currentYear = new SimpleDateFormat("yyyy").format(new Date());
                // The age shown is the current year minus the picked year; month and day are
                // ignored. For example, a year 30 before the current one shows "30岁" even if that
                // birthday has not come yet this year.
                int dvalue = Integer.parseInt(currentYear) - (selectedDate[0]);
                bjzl_age.setText(dvalue + "岁");
                try {
                    for (int i = 0; i < selectedDate.length; i++) {
                        mAge = selectedDate[0] + "-" + selectedDate[1] + "-" + selectedDate[2];
                    }
                    defaultDataBean.setDefalutYear(selectedDate[0]);
                    defaultDataBean.setDefalutMonth(selectedDate[1]);
                    defaultDataBean.setDefalutDay(selectedDate[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picked date is saved as type "birthday" with add "-1". The computed age
                // travels as the extra int that saveModifyUserInfo returns in
                // BIRTHDAY_UPDATE_EVENT.
                saveModifyUserInfo(new ModifyUserInfoParams("birthday", mAge, "-1", dvalue));

            }).create().show();
        } else if (id == R.id.ed_sex) {// 修改性别
            // Reads the teacher flag stored by initUserInfoUI. Teacher accounts get no sex picker.
            boolean ifIsTeacher = MmkvDataUtils.getInstance().readBoolean("ifIsTeacher");
            if (!ifIsTeacher) {
                sexlist();
            }
        } else if (id == R.id.ed_qq) {// 修改QQ
            // The last argument is the request code that onActivityResult switches on: 400 QQ, 500
            // height, 600 weight, 700 WeChat ID, 800 interests, 900 intro, and 200 for a plain
            // nickname edit.
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_qq.getText().toString().trim(),
                    "修改QQ", "请输入修改后的QQ", "请填写正确的QQ号", 16,
                    2, 50, 15, "QQ不能超过15位", 400);
        } else if (id == R.id.ed_sg) {// 修改用户身高
            // Numeric fields pass their label text with the unit removed, e.g. "170cm" becomes
            // "170", so the editor starts from the raw number.
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_sg.getText().toString().trim().replace("cm", ""),
                    "修改身高", "请输入你的身高", "请填写真实身高！", 16,
                    2, 50, 5, "身高不能超过5位数", 500);
        } else if (id == R.id.ed_tg) {// 修改用户体重
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_weight.getText().toString().trim().replace("kg", ""),
                    "修改体重", "请输入你的体重", "填写真实体重！", 16,
                    2, 50, 4, "体重不能超过4位数", 600);
        } else if (id == R.id.ed_ah) {// 修改用户爱好
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_liking.getText().toString().trim(),
                    "兴趣爱好", "修改兴趣爱好", "请简述你的兴趣爱好", 48,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 100, 30, "兴趣爱好不可超过30个字符", 800);
        } else if (id == R.id.ed_nc) {//修改昵称
            editNickName();
        } else if (id == R.id.ed_wechat) {//修改微信号码
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_wechat.getText().toString().trim(),
                    "修改微信号", "请输入修改后的微信号", "请填写正确的微信号！", 16,
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 50, 50, "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!", 700);
        } else if (id == R.id.rlSampleProfile) {
            // The intro can be edited only when no earlier submission is waiting for review.
            // Otherwise a toast explains that the profile is under review.
            if (!desApply)
                CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, TextUtils.isEmpty(sampleProfile) ? "" : sampleProfile,
                        "个人简介", "修改个人简介", "用一句话介绍下自己吧，限制30字以内", 48,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 100, 30, "个人简介字符不能超过30字", 900);
            else
                BaseToastUtils.getInstance().showToast("个人资料审核中");
        } else if (id == R.id.rlUserLabel) {
            // Goes through the launcher rather than startActivityForResult, so the label screen's
            // result reaches the callback registered in initListener, not onActivityResult.
            activityResultLauncher.launch(new Intent(this, AddUserLabelActivity.class));
        }
    }

    private void editNickName() {
        // Teachers need a rename card. The card count is fetched first: a positive count opens the
        // rename popup with the current name and card data, which reports back through
        // successRename. A zero count, a failed response or an error shows the server message or a
        // fallback toast. Other users go to the plain editor with request code 200.
        if (isteacher == 1) {
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .getCardsInfo("json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<NewCardBean>>() {
                        @Override
                        public void onNext(BaseResp<NewCardBean> userInfoBeanBaseResp) {
                            super.onNext(userInfoBeanBaseResp);
                            if (userInfoBeanBaseResp != null && userInfoBeanBaseResp.getCode() == 0 && userInfoBeanBaseResp.getData() != null) {
                                if (userInfoBeanBaseResp.getData().getNamecard() > 0) {
                                    BaseUserRenameCardPop baseUserRenameCardPop =
                                            new BaseUserRenameCardPop(EditUserProfileActivity.this, bjzl_nc.getText().toString(),
                                                    userInfoBeanBaseResp.getData(), EditUserProfileActivity.this);
                                    baseUserRenameCardPop.showPopupWindow();
                                } else {
                                    if (userInfoBeanBaseResp != null && !TextUtils.isEmpty(userInfoBeanBaseResp.getMessage()))
                                        BaseToastUtils.getInstance().showToast(userInfoBeanBaseResp.getMessage());
                                    else
                                        BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                                }
                            } else {
                                if (userInfoBeanBaseResp != null && !TextUtils.isEmpty(userInfoBeanBaseResp.getMessage()))
                                    BaseToastUtils.getInstance().showToast(userInfoBeanBaseResp.getMessage());
                                else
                                    BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                        }
                    });
        } else {
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_nc.getText().toString().trim(),
                    "修改昵称", "请输入修改后的昵称", "起一个好听的名字吧！", 16,
                    InputType.TYPE_CLASS_TEXT, 50, 8, "昵称不可超过8个字符", 200);
        }
    }


    private void onclickSaveName(String s) {
        // Sends the full edit form, not a single-field update. It includes QQ, height and weight,
        // sex only when set and the stored teacher flag is false, and birthday only when mAge
        // holds a picked date (it contains "-"). The loading dialog is skipped if the activity is
        // destroyed, but the request is still sent.
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }

        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("format", "json");
            if (isteacher == 1) {//主播和普通用户的提交字段不一样
                map.put("nickname", name1);
                fields.put(UserInfoFieldEnum.Name, name1);//云信同步昵称
            } else {
                fields.put(UserInfoFieldEnum.Name, s);//云信同步昵称
                map.put("nickname", s);
            }
            map.put("qq", qq2);
            if (sex != 0 && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                map.put("sex", sex + "");
            }
            if (mAge != null && mAge.contains("-")) {
                map.put("birthday", mAge);
            }
            map.put("height", height4);
            map.put("weight", weight5);
            try {
                // The NIM sync of name, avatar and birthday is sent without waiting for it, and
                // its callback only logs. So the profile server request below runs whatever the
                // sync outcome.
                fields.put(UserInfoFieldEnum.AVATAR, userAvator);//云信同步头像
                if (mAge != null && mAge.contains("-")) {
                    fields.put(UserInfoFieldEnum.BIRTHDAY, mAge);//云信同步生日
                }
                NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        Log.e("----------", "同步成功");
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).editUserProfileData(map).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                @Override
                public void onNext(BaseResp<RespNoData> payorderBeanBaseResp) {
                    super.onNext(payorderBeanBaseResp);
                    onLoginDone();
                    if (payorderBeanBaseResp != null) {
                        // Only a zero code updates the nickname label and records NICK_NAME_EVENT
                        // with the new name. The digits 0–3 at the end of the failure toasts tell
                        // the failure paths apart.
                        if (payorderBeanBaseResp.getCode() == 0) {
                            bjzl_nc.setText(s);
                            checkResultAndSetData("NICK_NAME_EVENT",
                                    new ResultEntity("NICK_NAME_EVENT", 0, s));
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(payorderBeanBaseResp.getMessage()) ? "保存失败，请重试0" : payorderBeanBaseResp.getMessage());
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("保存失败，请重试1");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onLoginDone();
                    BaseToastUtils.getInstance().showToast("保存失败，请重试2");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BaseToastUtils.getInstance().showToast("保存失败，请重试3");
        }
    }

    private void showNormalDialog(String id, int item) {
        // Confirmation before deleting a photo. Confirming hands the photo id and its bind-time
        // position to initDelete; cancelling does nothing.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("请问");
        normalDialog.setMessage("确定删除该图片吗?");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> initDelete(id, item));
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }

    private void initDelete(String id, int pos) {
        // Nothing is sent for an empty id. After a successful delete, the item at pos is removed
        // only if pos is still inside the list, then the count and strip refresh and
        // SUB_FRAGMENT_UPDATE is recorded.
        if (!TextUtils.isEmpty(id)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).deleteUserProfilePhoto(map).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                @Override
                public void onNext(BaseResp<RespNoData> userInfoBeanBaseResp) {
                    super.onNext(userInfoBeanBaseResp);
                    if (userInfoBeanBaseResp == null || userInfoBeanBaseResp.getCode() != 0) {
                        BaseToastUtils.getInstance().showToast("删除形象照失败");
                        return;
                    }
                    if (xxlist != null && xxlist.size() > pos) {
                        xxlist.remove(pos);
                    }
                    mTvPortaitTitle.setText("(" + xxlist.size() + "/5)");
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    checkResultAndSetData("SUB_FRAGMENT_UPDATE",
                            new ResultEntity("SUB_FRAGMENT_UPDATE", 0, ""));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    BaseToastUtils.getInstance().showToast("删除形象照失败");
                }
            });
        }
    }

    private void initXingXiang(String photo) {
        // The loading dialog is skipped if the activity is destroyed, but the upload still
        // proceeds.
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        if (photo != null) {
            try {
                String pic_url = "";
                // A path containing ".gif" is encoded straight from the file. Any other image is
                // first decoded to a Bitmap and re-encoded. If the encoding comes back empty, the
                // form is sent without an "img" field.
                if (photo.contains(".gif")) {
                    pic_url = BitmapUtil.imageToBase64(photo);
                } else {
                    Bitmap bitmap1 = BitmapFactory.decodeFile(photo);
                    pic_url = BitmapUtil.bitmapToBase64(bitmap1);
                }

                FormBody.Builder builder = new FormBody.Builder();
                if (!TextUtils.isEmpty(pic_url)) {
                    builder.add("img", pic_url);
                }
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class).uploadUserProfilePhoto(builder.build())
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<BaseResp<UploadUserPhotoEntity>>() {
                            @Override
                            public void onNext(BaseResp<UploadUserPhotoEntity> uploadUserPhotoBeanBaseResp) {
                                super.onNext(uploadUserPhotoBeanBaseResp);
                                onLoginDone();
                                if (uploadUserPhotoBeanBaseResp != null) {
                                    if (uploadUserPhotoBeanBaseResp.getCode() == 0 && uploadUserPhotoBeanBaseResp.getData() != null) {
                                        BaseToastUtils.getInstance().showToast("形象照上传成功");
                                        UploadUserPhotoEntity data = uploadUserPhotoBeanBaseResp.getData();
                                        // The new photo is added with state 0, so it shows the
                                        // review label and no delete button until the next reload
                                        // brings its real state. Failed uploads clear picker cache
                                        // type 1.
                                        xxlist.add(new XingXiangBean(data.getImg(), data.getId(), 0));
                                        // The title changes to the "上传形象照" prefixed form here,
                                        // while loads and deletes write just "(n/5)".
                                        mTvPortaitTitle.setText("上传形象照(" + xxlist.size() + "/" + 5 + ")");
                                        mAdapter.notifyItemInserted(xxlist.size() - 1);
                                        checkResultAndSetData("SUB_FRAGMENT_UPDATE",
                                                new ResultEntity("SUB_FRAGMENT_UPDATE", 0, ""));

                                    } else {
                                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(uploadUserPhotoBeanBaseResp.getMessage()) ? uploadUserPhotoBeanBaseResp.getMessage() : "形象照上传失败");
                                        doClearCache(1);
                                    }

                                } else {
                                    BaseToastUtils.getInstance().showToast("形象照上传失败");
                                    doClearCache(1);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onLoginDone();
                                BaseToastUtils.getInstance().showToast("形象照上传失败");
                                doClearCache(1);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                onLoginDone();
                BaseToastUtils.getInstance().showToast("形象照上传失败");
            }

        }
    }

    private void initTitleImg(String headImg) {
        // The whole upload, including the dialog, is skipped once the activity is destroyed. The
        // image is encoded the same way as in initXingXiang.
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
            if (headImg != null) {
                String pic_url = "";
                if (headImg.contains(".gif")) {
                    pic_url = BitmapUtil.imageToBase64(headImg);
                } else {
                    Bitmap bitmap1 = BitmapFactory.decodeFile(headImg);
                    pic_url = BitmapUtil.bitmapToBase64(bitmap1);
                }
                FormBody.Builder builder = new FormBody.Builder();
                if (!TextUtils.isEmpty(pic_url)) {
                    builder.add("img", pic_url);
                }
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class).uploadUserAvatar(builder.build())
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<BaseResp<UploadUserAvatarEntity>>() {
                            @Override
                            public void onNext(BaseResp<UploadUserAvatarEntity> uploadUserAvatarBeanBaseResp) {
                                super.onNext(uploadUserAvatarBeanBaseResp);
                                onLoginDone();
                                if (uploadUserAvatarBeanBaseResp != null) {
                                    if (uploadUserAvatarBeanBaseResp.getCode() == 0 && uploadUserAvatarBeanBaseResp.getData() != null) {
                                        UploadUserAvatarEntity data = uploadUserAvatarBeanBaseResp.getData();
                                        BaseToastUtils.getInstance().showToast("图像上传成功");
                                        // The small-size URL returned by the server becomes the
                                        // new avatar and is also recorded in AVATAR_UPDATE_EVENT.
                                        // onError clears the cache and closes the dialog without a
                                        // toast.
                                        userAvator = data.getSmall();
                                        GlideTools.loadImageByRound(EditUserProfileActivity.this, userAvator, mRoundAvatar,
                                                0, -1);
                                        doClearCache(1);
                                        checkResultAndSetData("AVATAR_UPDATE_EVENT",
                                                new ResultEntity("AVATAR_UPDATE_EVENT", 0, userAvator));
                                    } else {
                                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(uploadUserAvatarBeanBaseResp.getMessage()) ? uploadUserAvatarBeanBaseResp.getMessage() : "图像上传失败");
                                        doClearCache(1);
                                    }

                                } else {
                                    BaseToastUtils.getInstance().showToast("图像上传失败");
                                    doClearCache(1);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onLoginDone();
                                doClearCache(1);
                            }
                        });
            }
        }
    }

    /**
     * Type 1 is used after image uploads and type 2 after video uploads; the value is passed
     * straight to SelectPicUtils.clearCache.
     */
    private void doClearCache(int type) {
        SelectPicUtils.clearCache(EditUserProfileActivity.this, type);
    }

    private void sexlist() {
        // Two-option popup: the first option sets sex to 2 and the second sets it to 1. Each acts
        // only when the callback flag is 2, updates the label at once, and saves type "sex" with
        // add "-1". The label reads "女生"/"男生" here but "女"/"男" after a reload.
        BaseDoubleSelectorPop baseDoubleSelectorPop = new BaseDoubleSelectorPop(this, 2, new BaseDoubleSelectorPop.ClickItemInter() {
            @Override
            public void clickOneSelected(int flag) {
                if (flag == 2) {
                    sex = 2;
                    bjzl_sex.setText("女生");
                    saveModifyUserInfo(new ModifyUserInfoParams("sex", sex + "", "-1"));
                }
            }

            @Override
            public void clickTwoSelected(int flag) {
                if (flag == 2) {
                    sex = 1;
                    bjzl_sex.setText("男生");
                    saveModifyUserInfo(new ModifyUserInfoParams("sex", sex + "", "-1"));
                }
            }
        });
        baseDoubleSelectorPop.showPopupWindow();
    }


    //上传视频
    public void upVideoToAliYun(String filepath) {
        // A missing file stops the upload before any dialog or request. Otherwise a temporary STS
        // token is fetched, and a zero code builds the OSS client from its key id, secret and
        // security token.
        File file = new File(filepath);
        if (!file.exists()) {
            BaseToastUtils.getInstance().showToast("亲，文件找不到了");
            return;
        }
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getOssToken()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseResp<OssTokenBean> ossTokenBeanBaseResp) {
                        super.onNext(ossTokenBeanBaseResp);
                        // getData() is dereferenced without a null check on a zero code. A nonzero
                        // code closes the dialog, shows a toast and clears video cache type 2.
                        if (ossTokenBeanBaseResp.getCode() == 0) {
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBeanBaseResp.getData().getAccessKeyId()
                                    , ossTokenBeanBaseResp.getData().getAccessKeySecret(),
                                    ossTokenBeanBaseResp.getData().getSecurityToken());
                            // Client settings: 15 s connection and socket timeouts, at most 9
                            // concurrent requests, and up to 2 retries after a failure.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(9); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSSLog.enableLog();
                            // The endpoint comes from DomainManager under the "OSS" key, with a
                            // built-in default passed as the fallback.
                            oss = new OSSClient(getApplicationContext(), DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"), credentialProvider, conf);
                            upVideo(filepath);
                        } else {
                            onLoginDone();
                            BaseToastUtils.getInstance().showToast("视频上传失败");
                            doClearCache(2);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        BaseToastUtils.getInstance().showToast("视频上传失败");
                        doClearCache(2);
                    }
                });
    }

    public void upVideo(String upLoadFilePath) {

        // The object key is "uservideo/" + current year-month + "/" + a random UUID, so repeated
        // uploads never reuse a key. The bucket name is fixed.
        String datafime = TimeUtils.getCurrentYearMonth();
        String now_datafime = datafime + "/" + UUID.randomUUID().toString();
        PutObjectRequest put = new PutObjectRequest("example-video-bucket", "uservideo/" + now_datafime, upLoadFilePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // On success the object key, not a full URL, is reported to the server. An empty
                // key is treated as a failure.
                String filepath = request.getObjectKey();
                if (!TextUtils.isEmpty(filepath)) {
                    upVideoUrlToServie(filepath);

                } else {
                    onLoginDone();
                    BaseToastUtils.getInstance().showToast("视频上传失败");
                    doClearCache(2);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                onLoginDone();
                BaseToastUtils.getInstance().showToast("视频上传失败");
                doClearCache(2);
            }
        });
    }


    private void upVideoUrlToServie(String filepath) {
        // This response type reports success as error == 0, unlike the BaseResp code checks
        // elsewhere. The dialog closes before the finishing check, so it does not stay open if the
        // screen is closing.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).uploadTeacherInfoVideo("json", filepath)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ShiPinBean>() {
                    @Override
                    public void onNext(ShiPinBean instanceBeans) {
                        super.onNext(instanceBeans);
                        onLoginDone();
                        if (EditUserProfileActivity.this.isFinishing()) {
                            return;
                        }
                        if (instanceBeans != null) {
                            if (instanceBeans.getError() == 0) {
                                BaseToastUtils.getInstance().showToast("视频上传成功");
                                // The reload is posted 500 ms later through handler message 1,
                                // which reopens the loading dialog and calls flushPagerData to
                                // pick up the new video URL.
                                handler.sendEmptyMessageDelayed(1, 500);
                                doClearCache(2);
                            } else {
                                doClearCache(2);
                                String msg = !TextUtils.isEmpty(instanceBeans.getMsg()) ? instanceBeans.getMsg() : "视频上传失败";
                                Toast.makeText(EditUserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("视频上传失败");
                            doClearCache(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (EditUserProfileActivity.this.isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("视频上传失败");
                        doClearCache(2);
                    }
                });
    }

    private void onclickSave() {
        // Full-form save in the same shape as onclickSaveName. It always uses the cached nickname
        // and also sends interests. A zero code records GENDER_EVENT with the current sex value.
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        // Initial capacity 1 is only a starting size; the map grows as the name, avatar and
        // birthday are added.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("format", "json");
            fields.put(UserInfoFieldEnum.Name, name1);//云信同步昵称
            map.put("nickname", name1);
            map.put("qq", qq2);
            if (sex != 0 && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                map.put("sex", sex + "");
            }
            if (mAge != null && mAge.contains("-")) {
                map.put("birthday", mAge);
            }
            map.put("height", height4);
            map.put("weight", weight5);
            map.put("interest", interest6);
            fields.put(UserInfoFieldEnum.AVATAR, userAvator);
            if (mAge != null && mAge.contains("-")) {
                fields.put(UserInfoFieldEnum.BIRTHDAY, mAge);
            }
            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {

                }
            });
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class).editUserProfileData(map).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                @Override
                public void onNext(BaseResp<RespNoData> payorderBeanBaseResp) {
                    super.onNext(payorderBeanBaseResp);
                    onLoginDone();
                    if (payorderBeanBaseResp != null) {
                        if (payorderBeanBaseResp.getCode() == 0) {
                            checkResultAndSetData("GENDER_EVENT",
                                    new ResultEntity("GENDER_EVENT", sex));
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(payorderBeanBaseResp.getMessage()) ? "保存失败，请重试" : payorderBeanBaseResp.getMessage());
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onLoginDone();
                    BaseToastUtils.getInstance().showToast("保存失败，请重试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region 交互优化
    private int requestCode;

    /**
     * Change events keyed by event name. A later save for the same key replaces the earlier entry,
     * so finish() returns only the latest entity per key.
     */
    private Map<String, ResultEntity> onActivityResultMap;

    private void checkResultAndSetData(@NonNull String key, @NonNull ResultEntity entity) {
        // Does nothing unless the screen was opened with request code 1000.
        if (requestCode == 1000) {
            if (onActivityResultMap != null) {
                onActivityResultMap.put(key, entity);
            }
        }
    }

    @Override
    public void finish() {
        // With request code 1000 and at least one recorded event, the entities are returned as a
        // parcelable list under "result" with RESULT_OK. The list follows HashMap iteration order,
        // not the order of the saves. With no events, no result is set.
        if (requestCode == 1000) {
            if (onActivityResultMap != null && !onActivityResultMap.isEmpty()) {
                ArrayList<ResultEntity> list = new ArrayList<>();
                for (Map.Entry<String, ResultEntity> entry : onActivityResultMap.entrySet()) {
                    list.add(entry.getValue());
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("result", list);
                setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }

    //endregion
    private OrganAdapter organAdapter;

    private void saveModifyUserInfo(ModifyUserInfoParams params) {
        // Single-field update: type names the field, value carries the new value, and add is "-1"
        // for plain fields or the tag status for tags.
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .updateUserInfo(params.getType(), params.getValue(), params.getAdd())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                        onLoginDone();
                        if (respNoDataBaseResp != null && respNoDataBaseResp.getCode() == 0) {
                            // Only interest, profession and birthday saves record events. Interest
                            // and profession share SUB_FRAGMENT_UPDATE, so whichever succeeds last
                            // is what gets returned.
                            if ("interest".equals(params.getType())) {
                                checkResultAndSetData("SUB_FRAGMENT_UPDATE",
                                        new ResultEntity("SUB_FRAGMENT_UPDATE", 0, params.getValue()));
                            } else if ("profession".equals(params.getType())) {
                                checkResultAndSetData("SUB_FRAGMENT_UPDATE",
                                        new ResultEntity("SUB_FRAGMENT_UPDATE", 0, params.getValue()));
                            } else if ("birthday".equals(params.getType())) {
                                checkResultAndSetData("BIRTHDAY_UPDATE_EVENT",
                                        new ResultEntity("BIRTHDAY_UPDATE_EVENT", params.getExtraIntValue()));
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(respNoDataBaseResp.getMessage()) ? "保存失败" : respNoDataBaseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        BaseToastUtils.getInstance().showToast("保存失败,请稍后重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the editor is left without saving, is ignored. Each branch
        // updates the cached value and label before the server answers. This requestCode parameter
        // hides the field of the same name.
        if (data != null) {
            String result = data.getStringExtra("result");
            // Nickname goes through the full-form save rather than a single-field update, so the
            // NIM nickname sync happens too.
            if (requestCode == 200) {//昵称
                onclickSaveName(result);
            } else if (requestCode == 400) {
                this.qq2 = result;
                bjzl_qq.setText(qq2);
                saveModifyUserInfo(new ModifyUserInfoParams("qq", qq2, "-1"));
            } else if (requestCode == 500) {//身高
                this.height4 = result;
                bjzl_sg.setText(height4 + "cm");
                saveModifyUserInfo(new ModifyUserInfoParams("height", height4, "-1"));
            } else if (requestCode == 600) {//体重
                this.weight5 = result;
                bjzl_weight.setText(weight5 + "kg");
                saveModifyUserInfo(new ModifyUserInfoParams("weight", weight5, "-1"));

            } else if (requestCode == 700) {//微信号码
                this.wechat2 = result;
                bjzl_wechat.setText(wechat2);
                saveModifyUserInfo(new ModifyUserInfoParams("wx", wechat2, "-1"));
            } else if (requestCode == 800) {//兴趣爱好
                this.interest6 = result;
                bjzl_liking.setText(interest6);
                saveModifyUserInfo(new ModifyUserInfoParams("interest", interest6, "-1"));
            } else if (requestCode == 900) {//个人简介
                // The intro uses its own endpoint, and its review state is handled in
                // saveUserSampleProfile.
                saveUserSampleProfile(result);
            }
        }
    }

    private void saveUserSampleProfile(String result) {
        // The user id comes from local storage and is sent together with the new intro text.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .saveUserSampleProfile(uid, result)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        super.onNext(baseResp);
                        onLoginDone();
                        // After a successful submit the intro is marked as under review and shown
                        // with a "（审核中）" prefix, which blocks further intro edits until a reload
                        // reports otherwise. PROFILE_UPDATE_EVENT records the submitted text.
                        if (baseResp != null && baseResp.getCode() == 0) {
                            sampleProfile = result;
                            desApply = true;
                            tvSampleProfile.setText("（审核中）" + result);
                            checkResultAndSetData("PROFILE_UPDATE_EVENT",
                                    new ResultEntity("PROFILE_UPDATE_EVENT", 0, result));
                        }
                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseResp.getMessage()) ? "保存失败" : baseResp.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        BaseToastUtils.getInstance().showToast("保存失败,请稍后重试");
                    }
                });
    }

    //------------------Video弹窗------------------

    @Override
    public void playVideo() {
        // Popup callback: opens the preview with the video URL, avatar and nickname, and does
        // nothing when there is no video.
        if (!TextUtils.isEmpty(videoUrl)) {
            PreviewVideoActivity.launchActivity(this, new PreviewVideoEntity(videoUrl, userAvator, name1));
        }
    }

    @Override
    public void replaceVideo() {
        // Replacing a video uses the same permission flow as a first upload. The new upload
        // overwrites the server's video through upVideoUrlToServie.
        ArrayList<String> permission = new ArrayList<>();
        permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permission.add("android.permission.READ_EXTERNAL_STORAGE");
        XXPermissions.with(this).permission(permission).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                selectVideo();
            }
        });
    }

    @Override
    public void deleteVideo() {
        // On a zero code the profile reloads 500 ms later through handler message 1, which clears
        // the video card. Network errors show nothing.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .deleteVideo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> instanceBeans) {
                        super.onNext(instanceBeans);
                        if (instanceBeans != null && instanceBeans.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("删除成功");
                            handler.sendEmptyMessageDelayed(1, 500);
                        } else {
                            BaseToastUtils.getInstance().showToast("删除失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void successRename(String name) {
        // Only the nickname label changes; the cached name1 is left as it was.
        if (name != null) {
            bjzl_nc.setText(name);
        }
    }

    //选取图片
    private void selectPictrue(int requestCode) {
        // Only an avatar pick builds a parameter object with cropping turned on. Portrait photos
        // pass null parameters.
        SelectPicParameter selectPicBean = null;
        if (requestCode == AVATAR_CODE) {
            selectPicBean = new SelectPicParameter();
            selectPicBean.setIfAllowCrop(true);
        }
        SelectPicUtils.selectPicByAvator(this, selectPicBean, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picked item is used. Its resolved path is routed by the request
                // code captured in this call.
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);

                    String panduan = SelectPicUtils.getResultPicPath(localMedia, EditUserProfileActivity.this);
                    loadImageByResult(panduan, requestCode);

                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    private void loadImageByResult(String headImg, int requestCode) {
        // A code other than AVATAR_CODE or PROFILE_CODE is ignored.
        if (requestCode == AVATAR_CODE) {
            initTitleImg(headImg);
        } else if (requestCode == PROFILE_CODE) {
            initXingXiang(headImg);
        }
    }

    //选取视频
    private void selectVideo() {

        // The picker allows one video with preview turned on.
        SelectPicParameter selectPicBean = new SelectPicParameter();
        selectPicBean.setPreviewVideo(true);
        selectPicBean.setMaxVideoNum(1);
        SelectPicUtils.selectVideo(this, selectPicBean, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);

                    if (localMedia != null) {
                        // When CalculationUtil.compileBigDecimal returns true for the item size
                        // against 20, the limit 20 is formatted into uc_toast_upload_video_max and
                        // shown, and nothing is uploaded.
                        if (CalculationUtil.compileBigDecimal(localMedia.getSize(), 20)
                        ) {
                            String mVideoSize = 20 + "";
                            String msg = EditUserProfileActivity.this.getResources().getString(R.string.uc_toast_upload_video_max);
                            String des = String.format(msg, Integer.valueOf(mVideoSize));
                            BaseToastUtils.getInstance().showToast(des);
                            return;
                        }
                        String panduan = SelectPicUtils.getResultVideoPath(localMedia);
                        String path_url = null;
                        if (panduan != null && panduan.contains("content://")) {
                            File file = UriUtils.uri2File(Uri.parse(panduan));
                            if (file != null) {
                                upVideoToAliYun(file.getAbsolutePath());
                            } else {
                                path_url = localMedia.getRealPath();
                                upVideoToAliYun(path_url);
                            }

                        } else {
                            path_url = localMedia.getRealPath();
                            upVideoToAliYun(path_url);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
