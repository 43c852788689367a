/*
 * Screen that collects a nickname, a sex, an optional avatar and up to four game labels, then
 * submits them to the user-center service. On start it disables the save button, marks male as
 * selected and requests basic info; the reply fills the nickname, the label grid and, on one UI
 * variant, the avatar, but only if it arrives within 3 seconds and the user has not asked for a
 * new name. The user can fetch a replacement nickname, pick an image once storage permissions are
 * granted, toggle labels in a three-column grid, or skip. Saving builds a BasicInfoUploadBean with
 * a Base64 avatar, a sex code of 1 or 2 and comma-joined label ids, stores sex and name locally on
 * success, and calls PublicUtils.arouterHomeActivity with the two flags read in initExtra. Each
 * user action is also sent to ReportEvenUtils as a small map.
 */
package com.brarofen.usercenter.setting.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundLinearLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.LabelTagBean;
import com.brarofen.usercenter.setting.entity.BasicInfoBean;
import com.brarofen.usercenter.setting.entity.BasicInfoUploadBean;
import com.brarofen.usercenter.setting.entity.ChangeNameBean;
import com.brarofen.usercenter.util.PublicUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both View.OnClickListener and TextWatcher, so one instance handles clicks on every
 * tappable view and also watches the nickname field.
 */
public class SupplementInformationActivity extends BaseAppActivity implements View.OnClickListener, TextWatcher {

    private View rootView;
    private TextView tvSkipIt;
    private ImageView ivHeader;
    private RelativeLayout rlUploadHeader;
    private EditText nameNc;

    private LinearLayout llRefreshNickName;
    private LinearLayout llBoySex;
    private TextView tvBoySex;
    private ImageView ivBoySex;
    private LinearLayout llGirlSex;
    private TextView tvGirlSex;
    private ImageView ivGirlSex;
    private Button btSaveInfo;
    /**
     * True means sex code 1 and false means code 2, both in the upload and in local storage;
     * choiceSex writes it and getUserInfo sets it to true first.
     */
    private boolean isChoiceBoy;
    /**
     * Local path of the picked avatar; it stays null until a pick succeeds, and clickSaveInfo then
     * sends an empty avatar string.
     */
    private String headerImgPath;
    /**
     * Set in initData and cleared by the refresh-name click; once it is false, a late basic-info
     * reply is ignored so it cannot overwrite the name the user asked for.
     */
    private boolean isFirstReqName;
    /**
     * Time taken just before the basic-info request; replies more than 3000 ms after it are
     * discarded.
     */
    private long startReq;

    //游戏相关
    private ViewGroup llGameSelect;
    private RecyclerView recyclerView;
    /**
     * Binds mListData into the grid; the same list object is refilled in place so the adapter
     * keeps seeing current data.
     */
    private CommonAdapter<LabelTagBean> commonAdapter;
    //数据
    private List<LabelTagBean> mListData = new ArrayList<>();
    //已选中的标签
    private ArrayList<LabelTagBean> chooseGameIds = new ArrayList<>();

    /**
     * Both flags are read from the intent and passed unchanged to PublicUtils.arouterHomeActivity
     * on skip and after a successful save.
     */
    private boolean directJoinGame = false;
    private boolean isBackUser = false;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }


    @Override
    protected int getContentViewId() {
        // The platform code "164" selects the alternate layout; choiceSex and selectPictrue test
        // the same code to pick matching drawables.
        if (PlatformUtil.getPlatform().equals("164")) {
            return R.layout.uc_activity_supplement_information_txc;
        } else {
            return R.layout.uc_activity_supplement_information;
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Either flag defaults to false when the extra is absent.
        directJoinGame = getIntent().getBooleanExtra("directJoinGame", false);
        isBackUser = getIntent().getBooleanExtra("isBackUser", false);
    }

    protected void initViews() {
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                navigationBarEnable(false).init();

        AppManager.getAppManager().killAll(SupplementInformationActivity.class);

        rootView = findViewById(R.id.rootView);
        tvSkipIt = findViewById(R.id.tv_skip_it);
        ivHeader = findViewById(R.id.add_iv_icon);
        rlUploadHeader = findViewById(R.id.rl_upload_header);
        nameNc = findViewById(R.id.name_nc);
        llRefreshNickName = findViewById(R.id.ll_refresh_nick_name);
        llBoySex = findViewById(R.id.ll_boy_sex);
        tvBoySex = findViewById(R.id.tv_boy_sex);
        ivBoySex = findViewById(R.id.iv_boy_sex);
        llGirlSex = findViewById(R.id.ll_girl_sex);
        tvGirlSex = findViewById(R.id.tv_girl_sex);
        ivGirlSex = findViewById(R.id.iv_girl_sex);
        btSaveInfo = findViewById(R.id.add_btn_next);

        //游戏相关
        llGameSelect = findViewById(R.id.llGameSelect);
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
        KeyboardUtils.clickBlankArea2HideSoftInput(rootView);
    }


    protected void initListener() {
        tvSkipIt.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        rlUploadHeader.setOnClickListener(this);
        llRefreshNickName.setOnClickListener(this);
        llBoySex.setOnClickListener(this);
        llGirlSex.setOnClickListener(this);
        btSaveInfo.setOnClickListener(this);
        // The activity is its own watcher, so afterTextChanged switches the save button on or off
        // as the nickname changes.
        nameNc.addTextChangedListener(this);
    }

    protected void initData() {
        // The save button starts disabled and half transparent; afterTextChanged enables it as
        // soon as the field has text, including text set by a server reply.
        btSaveInfo.setClickable(false);
        btSaveInfo.setAlpha(0.5f);
        // startReq and isFirstReqName must be set before getUserInfo sends the request, because
        // its reply checks both.
        startReq = System.currentTimeMillis();
        isFirstReqName = true;
        getUserInfo();
    }

    private void initRecyclerView() {
        commonAdapter = new CommonAdapter<LabelTagBean>(this,
                R.layout.uc_layout_supplement_game_item, mListData) {
            @Override
            protected void convert(ViewHolder holder, LabelTagBean bean, int position) {

                // Cells whose label is in chooseGameIds get the highlight background and dark
                // text; the others get white with grey text.
                GlideTools.loadImageCenterFitCenter(mContext, bean.getIcon(), (ImageView) holder.getView(R.id.ivGameIc), 0, -1);
                holder.setText(R.id.tvGameName, bean.getName());
                RoundLinearLayout llGameItem = (RoundLinearLayout) holder.getView(R.id.llGameItem);
                if (chooseGameIds.contains(bean)) {
                    llGameItem.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.uc_color_ceecff));
                    holder.setTextColor(R.id.tvGameName, ResUtil.getColor(R.color.uc_color_333333));
                } else {
                    llGameItem.getDelegate().setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    holder.setTextColor(R.id.tvGameName, ResUtil.getColor(R.color.uc_color_d2d2d2));
                }
                // Tapping toggles the label; with 4 already chosen, tapping an unchosen one shows
                // a toast and returns, while tapping a chosen one removes it and leaves 3. The
                // full refresh rebinds every cell so colours match the new selection.
                llGameItem.setOnClickListener(v -> {
                    // contains and remove rely on LabelTagBean equality, which decides whether two
                    // entries count as the same label.
                    if (chooseGameIds.contains(bean)) {
                        chooseGameIds.remove(bean);
                    } else {
                        if (chooseGameIds.size() >= 4) {
                            BaseToastUtils.getInstance().showToast("最多可以选择4个标签哦");
                            return;
                        }
                        chooseGameIds.add(bean);
                    }
                    commonAdapter.notifyDataSetChanged();
                });


            }
        };
        // Labels are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is reported on every resume, not only when the activity is first created.
        ReportEvenUtils.setPageNameAndReport("complete_user_info");
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_skip_it) {//跳过
            // Skipping reports "pass" and leaves without saving anything.
            addReport("pass");
            PublicUtils.arouterHomeActivity(directJoinGame, isBackUser);
        } else if (viewId == R.id.add_iv_icon || viewId == R.id.rl_upload_header) {//选择头像
            // Both storage permissions are requested together, and the picker opens only when all
            // are granted; a partial grant does nothing.
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            XXPermissions.with(SupplementInformationActivity.this).permission(permissionList)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request((permissions, allGranted) -> {
                        if (!allGranted) {
                            return;
                        }
                        selectPictrue();
                    });
        } else if (viewId == R.id.ll_refresh_nick_name) {//刷新昵称
            // Clearing the flag before the request stops a slower initial basic-info reply from
            // replacing the name fetched here.
            isFirstReqName = false;
            getUserChangeNameInfo();
            addReport("change");
        } else if (viewId == R.id.ll_boy_sex) {//选择男性
            choiceSex(true);
            addReport("switch");
        } else if (viewId == R.id.ll_girl_sex) {//选择女性
            choiceSex(false);
            addReport("switch");
        } else if (viewId == R.id.add_btn_next) {//保存信息并跳转首页
            clickSaveInfo();
        }
    }

    /**
     * 选择性别
     */
    protected void choiceSex(boolean isBoy) {
        // The flag is stored first, then both buttons are restyled; each resource is chosen by its
        // own ternary, so exactly one side shows the selected style.
        this.isChoiceBoy = isBoy;
        int boyBg, boyIcon, girlBg, girlIcon;
        int boyTextColor, girlTextColor;

        // Platform "164" uses its own gradients, icons and grey text colour; the other branch uses
        // a different set of the same kinds of resources.
        if (PlatformUtil.getPlatform().equals("164")) {
            boyBg = isBoy ? R.drawable.uc_bg_2dc1e2_6bd7e3_noline_round25 : R.drawable.uc_bg_ffffff_noline_round25;
            boyIcon = isBoy ? R.drawable.uc_supple_info_boy_selected_txc : R.drawable.uc_supple_info_boy_unselect_txc;
            boyTextColor = isBoy ? com.brarofen.android.R.color.base_white : R.color.uc_color_97a3b4;

            girlBg = !isBoy ? R.drawable.uc_bg_ff70b3_ffa5cc_noline_round25 : R.drawable.uc_bg_ffffff_noline_round25;
            girlIcon = !isBoy ? R.drawable.uc_supple_info_girl_selected_txc : R.drawable.uc_supple_info_girl_unselect_txc;
            girlTextColor = !isBoy ? com.brarofen.android.R.color.base_white : R.color.uc_color_97a3b4;
        } else {
            boyBg = isBoy ? R.drawable.uc_bg_919cff_5a6bff_noline_round27p5 : R.drawable.uc_bg_ffffff_noline_round27p5;
            boyIcon = isBoy ? R.drawable.uc_supple_info_boy_selected : R.drawable.uc_supple_info_boy_unselect;
            boyTextColor = isBoy ? com.brarofen.android.R.color.base_white : R.color.uc_color_7482ff;
            girlBg = !isBoy ? R.drawable.uc_bg_ff6c9d_fe3b66_noline_round27p5 : R.drawable.uc_bg_ffffff_noline_round27p5;
            girlIcon = !isBoy ? R.drawable.uc_supple_info_girl_selected : R.drawable.uc_supple_info_girl_unselect;
            girlTextColor = !isBoy ? com.brarofen.android.R.color.base_white : R.color.uc_color_ff5786f;
        }
        llBoySex.setBackground(ResUtil.getDrawable(boyBg));
        ivBoySex.setImageResource(boyIcon);
        tvBoySex.setTextColor(ResUtil.getColor(boyTextColor));
        llGirlSex.setBackground(ResUtil.getDrawable(girlBg));
        ivGirlSex.setImageResource(girlIcon);
        tvGirlSex.setTextColor(ResUtil.getColor(girlTextColor));

    }

    private void getUserChangeNameInfo() {
        ApiUserCenterService service = CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
        service.userGetChangeName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<ChangeNameBean>>() {
                    @Override
                    public void onNext(BaseResp<ChangeNameBean> baseResp) {
                        // A reply with code 0 and non-null data replaces the field text; a
                        // non-zero code shows the server message instead.
                        super.onNext(baseResp);
                        if (baseResp.getCode() == 0) {
                            ChangeNameBean data = baseResp.getData();
                            if (data != null) {
                                nameNc.setText(data.getName());
                                // Puts the cursor after the last character, e.g. index 6 for a
                                // six-character name; setting the text also fires
                                // afterTextChanged, which re-evaluates the save button.
                                nameNc.setSelection(data.getName().length());
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any network or parsing failure shows one fixed toast and leaves the
                        // current name untouched.
                        BaseToastUtils.getInstance().showToast("获取失败请检查网络");
                    }
                });
    }

    protected void selectPictrue() {
        SelectPicParameter parameter = new SelectPicParameter();
        // Cropping is enabled, and only the first returned item is used below.
        parameter.setIfAllowCrop(true);  // 是否裁剪
        SelectPicUtils.selectPicByAvator(this, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty or null result leaves the previous path and image as they were.
                if (result == null || result.size() <= 0) {
                    return;
                }
                // The path is stored even when empty; clickSaveInfo checks with isEmpty, so an
                // empty path means no avatar is uploaded.
                headerImgPath = SelectPicUtils.getResultPicPath(result.get(0), SupplementInformationActivity.this);

                // The placeholder drawable follows the same "164" platform check as the layout.
                int empty = PlatformUtil.getPlatform().equals("164") ? R.drawable.uc_information_empty_txc : R.drawable.uc_empty_pic;
                // 显示头像
                if (!TextUtils.isEmpty(headerImgPath)) { // 有效
                    GlideTools.loadImageCenterCrop(SupplementInformationActivity.this,
                            headerImgPath, ivHeader, 1, com.brarofen.android.R.color.base_white,
                            empty, empty);
                }
            }

            @Override
            public void onCancel() { }
        });
    }

    private void getUserInfo() {
        // Here the placeholder is chosen by isUseTxcUI rather than by the platform string.
        int empty = PlatformUtil.isUseTxcUI() ? R.drawable.uc_information_empty_txc : R.drawable.uc_empty_pic;
        // Without the Txc UI the avatar comes at once from the "headerUrl" extra; with it, the
        // avatar waits for the server reply further down.
        if (!PlatformUtil.isUseTxcUI()) {
            String headImgPath = getIntent().getStringExtra("headerUrl");
            GlideTools.loadImageCenterCrop(this, headImgPath, ivHeader, 1, com.brarofen.android.R.color.base_white, empty, empty);
        }
        // Male is set as the default before the request, so sex has a value even if the reply
        // fails or is discarded.
        isChoiceBoy = true;
        choiceSex(true);

        ApiUserCenterService userCenterService = CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
        // The "basePage" argument used with the Txc UI is the same value the save request sends.
        userCenterService.getUserBasicInformation(PlatformUtil.isUseTxcUI() ? "basePage" : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<BasicInfoBean>>() {
                    @Override
                    public void onNext(BaseResp<BasicInfoBean> basicInfoBaseResp) {
                        super.onNext(basicInfoBaseResp);
                        // The reply is used only when its code is 0, no refresh-name click has
                        // happened, and it arrived within 3000 ms; a reply 3200 ms after startReq
                        // is dropped entirely, leaving the name empty and the label section as the
                        // layout sets it.
                        if (basicInfoBaseResp != null && basicInfoBaseResp.getCode() == 0) {
                            if (isFirstReqName) {
                                //第一次请求并且3秒以内
                                if ((System.currentTimeMillis() - startReq) < 3000) {
                                    // Null data stops here, before the name, labels or avatar are
                                    // touched.
                                    if (basicInfoBaseResp.getData() == null) return;

                                    String name = basicInfoBaseResp.getData().getName();
                                    nameNc.setText(name);

                                    //游戏相关
                                    if (basicInfoBaseResp.getData().getGameNav() != null
                                            && basicInfoBaseResp.getData().getGameNav().size() > 0) {
                                        llGameSelect.setVisibility(View.VISIBLE);
                                        mListData.clear();
                                        mListData.addAll(basicInfoBaseResp.getData().getGameNav());
                                        if (commonAdapter != null)
                                            commonAdapter.notifyDataSetChanged();
                                    } else {
                                        llGameSelect.setVisibility(View.GONE);
                                    }

                                    if (PlatformUtil.isUseTxcUI()) {
                                        GlideTools.loadImageCenterCrop(SupplementInformationActivity.this, basicInfoBaseResp.getData().getAvatar(),
                                                ivHeader, 1, com.brarofen.android.R.color.base_white, empty, empty);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only reach the base observer; no toast is shown and the screen
                        // keeps its defaults.
                        super.onError(e);
                    }
                });

    }

    /**
     * 上传
     */
    private void clickSaveInfo() {
        // A name of only spaces passes afterTextChanged's length check but is rejected here after
        // trimming.
        final String upNikeName = nameNc.getText().toString().trim();
        if (upNikeName.equals("")) {
            BaseToastUtils.getInstance().showToast("昵称不能为空");
            return;
        }
        String headerBase64 = "";
        // Paths containing ".gif" anywhere are encoded straight from the file by imageToBase64;
        // others are first decoded to a Bitmap and then encoded by bitmapToBase64.
        if (!TextUtils.isEmpty(headerImgPath)) {//有头像上传
            if (headerImgPath.contains(".gif")) {//gif图片
                headerBase64 = BitmapUtil.imageToBase64(headerImgPath);
            } else {
                headerBase64 = BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(headerImgPath));
            }
        }

        // Sex code: 1 when male is chosen, 2 otherwise.
        int uploadSex = 1; //男性为1，女性为2
        if (!isChoiceBoy) uploadSex = 2;

        //传输标签id
        StringBuilder labelIdBuilder = new StringBuilder();
        StringBuilder labelNameBuilder = new StringBuilder();
        // Ids and names are joined with commas in selection order and with no trailing comma, e.g.
        // ids 3, 7 and 12 give "3,7,12"; with no selection both strings stay empty.
        if (chooseGameIds != null && chooseGameIds.size() > 0) {
            for (int i = 0; i < chooseGameIds.size(); i++) {
                labelIdBuilder.append(chooseGameIds.get(i).getId());
                labelNameBuilder.append(chooseGameIds.get(i).getName());
                if (i != chooseGameIds.size() - 1) {
                    labelIdBuilder.append(",");
                    labelNameBuilder.append(",");
                }
            }
        }
        // The bean carries the avatar, name, sex code, page scene and label ids; the label names
        // are only used for the report.
        BasicInfoUploadBean uploadBean = new BasicInfoUploadBean(headerBase64, upNikeName,
                uploadSex, PlatformUtil.isUseTxcUI() ? "basePage" : "",
                labelIdBuilder.toString());
        // A modal dialog is shown here and dismissed on both success and error paths.
        CommonDialog.show(this, "", false, null);

        ApiUserCenterService service = CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
        service.basicInformationSave(uploadBean)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        super.onNext(baseResp);
                        CommonDialog.cancelDialog();
                        // On code 0 sex and name are written to local storage before leaving;
                        // otherwise the server message is shown, or "上传失败" when it is empty.
                        if (baseResp.getCode() == 0) {
                            MmkvDataUtils.getInstance().writeInt("sex", isChoiceBoy ? 1 : 2);
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, upNikeName);
                            PublicUtils.arouterHomeActivity(directJoinGame, isBackUser);
                        } else {
                            BaseToastUtils.getInstance().showToast(
                                    TextUtils.isEmpty(baseResp.getMessage()) ? "上传失败" : baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error the dialog is closed and the user stays on the screen
                        // to retry.
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("上传失败请检查网络");
                    }
                });

        // The submit report is sent right after the request is subscribed, before its outcome is
        // known, so failed saves are reported too.
        addReport("submit", labelNameBuilder.toString(), isChoiceBoy ? "男" : "女", upNikeName);
    }

    /**
     * Shows the String carried in msg.obj as a toast, skipping null or empty text.
     */
    Handler mToastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                String data = (String) msg.obj;
                if (!TextUtils.isEmpty(data))
                    BaseToastUtils.getInstance().showToast(data);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending messages and callbacks so none is delivered after the activity is
        // destroyed.
        if (mToastHandler != null) {
            mToastHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled for any non-empty text and disabled at zero length; trimming is
        // checked only on save.
        if (s.length() == 0) {
            btSaveInfo.setClickable(false);
            btSaveInfo.setAlpha(0.5f);
        } else {
            btSaveInfo.setClickable(true);
            btSaveInfo.setAlpha(1f);
        }
    }

    /**
     * Sends a single-field action event; any exception is swallowed so reporting cannot interrupt
     * a click handler.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", action);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the submit event with the joined label names, the gender text and the trimmed
     * nickname; exceptions are swallowed as in the single-field form.
     */
    public void addReport(String action, String label, String gender, String name) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", action);
            hashMap.put("label", label);
            hashMap.put("gender", gender);
            hashMap.put("name", name);
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
        }
    }

}
