/*
 * Shows and edits the user's profile (avatar, nickname, sex, birthday, QQ, WeChat, bound phone and
 * city), then hands off to a follow-up screen chosen by the identity-verification state. initData
 * first shows the avatar URL passed in the intent. getUserInfo then fetches the profile and the
 * province and city lists, fills the views, and keeps the response in mAddUserInfoBean, which the
 * city popup and the save step both read. Edits arrive from child activities through
 * onActivityResult, from local picker dialogs or from the city popup, and every one of them is
 * written into a TextView. clickSaveInfo reads the values back from those views, checks them,
 * posts them, and on success calls checkIdCardVerify. Avatar upload runs on its own over OkHttp,
 * and its results reach the UI thread through runOnUiThread or mToastHandler.
 */
package com.brarofen.usercenter.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.ApplyTransData;
import com.brarofen.usercenter.mine.entity.CertifyCheckBean;
import com.brarofen.usercenter.setting.adapter.listcityAdapter1;
import com.brarofen.usercenter.setting.adapter.listprovinceAdapter1;
import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;
import com.brarofen.yuewan.entity.UpHeaderPicBean;
import com.brarofen.usercenter.setting.view.dialogpicker.DataPickerDialog;
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog;
import com.brarofen.yuewan.utils.OkManager;
import com.brarofen.chatroom.utils.Urls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddInformationActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView ivHeader;
    private TextView tvNikeName;
    private TextView tvSexSatus;
    private TextView tvBirthDay;
    private TextView tvQQnNum;
    private TextView tvWeChatNum;
    private TextView tvBindPhone1, tvBindPhone2;
    private TextView tvCityName;
    private LinearLayout llNikeName;
    private LinearLayout llSexStatus;
    private LinearLayout llBirthDay;
    private LinearLayout llQQnNum;
    private LinearLayout llWechatNum;
    private LinearLayout llBindPhone;
    private LinearLayout llCityName;
    private View btSaveInfo;
    /**
     * Avatar URL from the launching intent; it is shown only until getUserInfo loads the server's
     * avatar into the same ImageView.
     */
    private String imgHeaderUrl;
    private String nikeName;
    /**
     * Session cookie read from MMKV in initViews; it is sent with the avatar upload request, so it
     * must be read before the first upload.
     */
    private String strCookie;
    /**
     * Last profile response from getUserInfo or updataBindInfo. While it is null, the city popup
     * cannot open and saving does nothing, because both depend on its city data.
     */
    private AddUserInfoBean1 mAddUserInfoBean;
    private TextView tvInputDesc;
    /**
     * Opaque bean from the launching intent, forwarded unchanged under the same key to whichever
     * screen checkIdCardVerify opens.
     */
    private ApplyTransData mApplyTransData;

    @Override
    protected int setBarType() {
        // The platform flag picks both the bar style here and the layout in getContentViewId, so
        // the two always switch together.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return TYPE_BAR_TRANSLATION;
        } else {
            return TYPE_BAR_BLACK;
        }
    }

    @Override
    protected int getContentViewId() {
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return R.layout.uc_activity_add_information_wolf_new;
        } else {
            return R.layout.uc_activity_add_information_new;
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        // Extras are read by key; a missing "img" leaves imgHeaderUrl null, and that null is
        // passed to GlideTools in initData.
        imgHeaderUrl = intent.getStringExtra("img");
        nikeName = intent.getStringExtra("name");
        mApplyTransData = (ApplyTransData ) intent.getSerializableExtra("TEACHER_STATUS_BEAN");
    }

    @Override
    protected void initViews() {
        ivBack = findViewById(R.id.iv_titlebar_back);
        ivHeader = findViewById(R.id.add_iv_icon);
        tvNikeName = findViewById(R.id.add_et_name);
        tvSexSatus = findViewById(R.id.add_tv_sex);
        tvBirthDay = findViewById(R.id.add_tv_birthday);
        tvQQnNum = findViewById(R.id.add_et_qq);
        tvWeChatNum = findViewById(R.id.add_et_wechat);
        tvBindPhone1 = findViewById(R.id.add_et_phone);
        tvBindPhone2 = findViewById(R.id.add_et_phone2);
        tvCityName = findViewById(R.id.add_city2);
        llNikeName = findViewById(R.id.add_name);
        llSexStatus = findViewById(R.id.add_sex);
        llBirthDay = findViewById(R.id.add_birthday);
        llQQnNum = findViewById(R.id.add_qq);
        llWechatNum = findViewById(R.id.add_wechat);
        llBindPhone = findViewById(R.id.add_phone);
        llCityName = findViewById(R.id.add_city);
        btSaveInfo = findViewById(R.id.add_btn_next);
        tvInputDesc = findViewById(R.id.tvInputDesc);
        // Read once at view setup; a cookie that changes later is not seen by this screen's
        // uploads.
        strCookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        // Builds the two-line avatar and verification notice shown under the form.
        SpanUtils.with(tvInputDesc)
                .append("1.请使用真人照片作为头像，不准使用明星、动漫、动物等图片做头像，否则不予通过；")
                .appendLine()
                .append("2.请不要将QQ号设置为验证问题；")
                .create();
    }

    @Override
    protected void initListener() {
        // Every clickable row shares this activity as listener, and onClick tells them apart by
        // view id.
        ivBack.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        llNikeName.setOnClickListener(this);
        llSexStatus.setOnClickListener(this);
        llBirthDay.setOnClickListener(this);
        llQQnNum.setOnClickListener(this);
        llWechatNum.setOnClickListener(this);
        llBindPhone.setOnClickListener(this);
        llCityName.setOnClickListener(this);
        btSaveInfo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Shows the intent's avatar at once, before the network profile arrives and replaces it.
        GlideTools.loadImageCenterCrop(AddInformationActivity.this, imgHeaderUrl, ivHeader, 1, -1);
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.add_iv_icon) {//设置头像
            // Both storage permissions are requested together. The picker opens only when all of
            // them are granted; a partial grant returns without any message.
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);  //存储权限
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);  //读取权限
            XXPermissions.with(this)
                    .permission(permissionList)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectPictrue();
                        }
                    });
        } else if (id == R.id.add_name) {//设置昵称
            // The result comes back under request code GO_UP_NIKENAME and is applied in
            // onActivityResult.
            Intent intent = new Intent(AddInformationActivity.this, NameActivity.class);
            startActivityForResult(intent, GO_UP_NIKENAME);
        } else if (id == R.id.add_sex) {//设置性别
            showSexDialog();
        } else if (id == R.id.add_birthday) {//设置生日
            showBirthDialog();
        } else if (id == R.id.add_qq) {//设置QQ
            // QQ and WeChat use the same child activity and differ only in the ADD_TYPE extra and
            // the request code, which onActivityResult uses to route the result.
            Intent intent = new Intent(AddInformationActivity.this, QQActivity.class);
            intent.putExtra("ADD_TYPE", "ADD_TYPE_QQ");
            startActivityForResult(intent, GO_UP_QQ);
        } else if (id == R.id.add_wechat) {//设置微信
            Intent intent = new Intent(AddInformationActivity.this, QQActivity.class);
            intent.putExtra("ADD_TYPE", "ADD_TYPE_WECHAT");
            startActivityForResult(intent, GO_UP_WeChat);
        } else if (id == R.id.add_phone) {//绑定手机
            //新增绑定手机页面跳转
            String s = tvBindPhone2.getText().toString();
            // The masked phone text is empty only when no mobile is bound, so an already bound
            // number cannot be rebound from here.
            if (TextUtils.isEmpty(s)) {
                startNewBindingActivity();
            }
        } else if (id == R.id.add_city) {//选择城市
            // The popup needs the province and city lists from the profile response, so taps
            // before getUserInfo succeeds are ignored.
            if (mAddUserInfoBean != null) {
                openCityPop();
            }
        } else if (id == R.id.add_btn_next) {//保存信息
            clickSaveInfo();
        }
    }

    /**
     * 设置头像
     */
    protected void selectPictrue() {
        SelectPicUtils.selectPicByAvator(AddInformationActivity.this, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is uploaded; an empty or null result does nothing.
                if (result != null && result.size() > 0) {
                    //图片或视频 进行上传操作
                    String picPath = SelectPicUtils.getResultPicPath(result.get(0), AddInformationActivity.this);
                    upImgHeader(picPath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Runs the request on the IO scheduler and delivers on the main thread, so the views can
        // be touched directly in onNext.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getUserExtInfo1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AddUserInfoBean1>() {
                    @Override
                    public void onNext(AddUserInfoBean1 mAddUserInfoBean) {
                        super.onNext(mAddUserInfoBean);
                        // Stored before the null check, so a response without data still counts as
                        // loaded and enables the city popup.
                        AddInformationActivity.this.mAddUserInfoBean = mAddUserInfoBean;
                        if (mAddUserInfoBean != null && AddInformationActivity.this.mAddUserInfoBean != null && AddInformationActivity.this.mAddUserInfoBean.getData() != null) {
                            //图片
                            GlideTools.loadImageCenterCrop(AddInformationActivity.this, mAddUserInfoBean.getData().getAvatar(), ivHeader, 1, -1);
                            //全部城市
                            allListcity = mAddUserInfoBean.getData().getCity();
                            //省
                            listprovince = mAddUserInfoBean.getData().getProvince();
                            //昵称
                            tvNikeName.setText(mAddUserInfoBean.getData().getNickname());
                            //性别
                            if (mAddUserInfoBean.getData().getSex() == 1) {
                                tvSexSatus.setText("男");
                            } else if (mAddUserInfoBean.getData().getSex() == 2) {
                                tvSexSatus.setText("女");
                            }
                            //生日
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getBirthday())) {
                                tvBirthDay.setText(mAddUserInfoBean.getData().getBirthday());
                            }
                            //qq
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getQq())) {
                                tvQQnNum.setText(mAddUserInfoBean.getData().getQq());
                            }
                            //微信
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getWx())) {
                                tvWeChatNum.setText(mAddUserInfoBean.getData().getWx());
                            }
                            //手机号
                            if (TextUtils.isEmpty(mAddUserInfoBean.getData().getMobile())) {
                                tvBindPhone2.setText("");
                                tvBindPhone2.setVisibility(View.GONE);
                                tvBindPhone1.setVisibility(View.VISIBLE);
                            } else {
                                //第4到7位以****遮盖
                                String allphone = mAddUserInfoBean.getData().getMobile();
                                // Keeps the first three digits and everything from index 7 on,
                                // with four asterisks between. For example 13812345678 becomes
                                // 138****5678, and a 5-digit 12345 becomes 123****. The real
                                // number is not kept in the view; the save step reads it from the
                                // bean.
                                String message1 = (allphone.length() > 3 ? allphone.substring(0, 3) : allphone) + "****" + (allphone.length() > 7 ? allphone.substring(7, allphone.length()) : "");
                                tvBindPhone2.setText(message1);
                                tvBindPhone1.setVisibility(View.GONE);
                                tvBindPhone2.setVisibility(View.VISIBLE);
                            }
                            //城市
                            if (mAddUserInfoBean.getData().getCityValue() != 0) {
                                if (allListcity != null && allListcity.size() > 0) {
                                    for (int i = 0; i < allListcity.size(); i++) {
                                        if (allListcity.get(i).getId() == mAddUserInfoBean.getData().getCityValue()) {
                                            tvCityName.setText(allListcity.get(i).getArea());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A response whose data is null is reported with the same message as a
                            // network error.
                            Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 上传照片
     *
     * @param picPath
     */
    private void upImgHeader(String picPath) {
        // The callback runs on an OkHttp background thread, so each UI update below is sent to the
        // main thread first.
        OkManager.getInstance().postCommitImg(Urls.TITLERIMG, picPath, strCookie, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is sent through mToastHandler, which runs on the main looper, instead of
                // showing a toast from the network thread.
                Message message = new Message();
                message.obj = "头像上传失败";
                mToastHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread. If parsing throws, the catch below
                // swallows it and the user sees no message.
                String em1 = response.body().string();
                try {
                    UpHeaderPicBean upHeaderPicBean = GsonUtil.fromJson(em1, UpHeaderPicBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips UI work when the response arrives after the activity has
                            // started finishing or has been destroyed.
                            if (!isFinishing() && !isDestroyed()) {
                                // Code 0 with data counts as success and shows the small image
                                // URL. A non-zero code shows the server message, or a default when
                                // it is empty.
                                if (upHeaderPicBean != null && upHeaderPicBean.getCode() == 0 && upHeaderPicBean.getData() != null) {
                                    Glide.with(AddInformationActivity.this)
                                            .load(upHeaderPicBean.getData().getSmall())
                                            .into(ivHeader);
                                    BaseToastUtils.getInstance().showToast("头像上传成功");
                                } else if (upHeaderPicBean != null && upHeaderPicBean.getCode() != 0) {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(upHeaderPicBean.getMsg()) ? "头像上传失败" : upHeaderPicBean.getMsg());
                                } else {
                                    BaseToastUtils.getInstance().showToast("头像上传失败");
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 设置生日
     */
    private void showBirthDialog() {
        new DatePickerDialog.Builder(this, null)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(int[] date) {//0:年 1:月 2:日
                        String textBir = "";
                        // Pads month and day to two digits so the text is always year-MM-dd. For
                        // example [1995,3,7] gives 1995-03-07 and [1995,12,25] gives 1995-12-25.
                        // The result is only written to the view and read back at save time.
                        if (date[1] < 10 & date[2] < 10) {
                            textBir = date[0] + "-0" + date[1] + "-0" + date[2];
                            tvBirthDay.setText(textBir);
                        } else if (date[1] < 10) {
                            textBir = date[0] + "-0" + date[1] + "-" + date[2];
                            tvBirthDay.setText(textBir);
                        } else if (date[2] < 10) {
                            textBir = date[0] + "-" + date[1] + "-0" + date[2];
                            tvBirthDay.setText(textBir);
                        } else {
                            textBir = date[0] + "-" + date[1] + "-" + date[2];
                            tvBirthDay.setText(textBir);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 设置性别
     */
    private void showSexDialog() {
        int index;
        // Index 0 preselects 男. Any other text, including the empty text before a sex is known,
        // preselects index 1, 女.
        int sexStatus = tvSexSatus.getText().toString().equals("男") ? 0 : 1;
        index = sexStatus;
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        String[] sexData = new String[]{"男", "女"};
        List<String> sexList = Arrays.asList(sexData);
        builder
                .setUnit("")
                .setData(sexList)
                .setSelection(index)
                .setTitle("性别")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String  data) {
                        // The chosen label is written straight to the view; clickSaveInfo later
                        // maps it back to a code.
                        tvSexSatus.setText(data);
                    }
                })
                .create(0)
                .show();
    }

    /**
     * 更新绑定信息
     */
    private void  updataBindInfo() {

        // Called after returning from the phone-binding screen. It refetches the profile and
        // updates only the phone display, while still replacing mAddUserInfoBean so the save step
        // sees the new mobile.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getUserExtInfo1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AddUserInfoBean1>() {
                    @Override
                    public void onNext(AddUserInfoBean1 mAddUserInfoBean) {
                        super .onNext(mAddUserInfoBean);
                        AddInformationActivity.this.mAddUserInfoBean = mAddUserInfoBean;
                        if (mAddUserInfoBean != null && mAddUserInfoBean.getData() != null) {
                            //手机号
                            if (TextUtils.isEmpty(mAddUserInfoBean.getData().getMobile())) {
                                tvBindPhone2.setText("");
                                tvBindPhone2.setVisibility(View.GONE);
                                tvBindPhone1.setVisibility(View.VISIBLE);
                            } else {
                                //第4到7位以****遮盖
                                String allphone = mAddUserInfoBean.getData().getMobile();
                                // Same masking as in getUserInfo: first three characters, four
                                // asterisks, then everything from index 7.
                                String message = (allphone.length() > 3 ? allphone.substring(0, 3) : allphone) + "****" + (allphone.length() > 7 ? allphone.substring(7, allphone.length()) : "");
                                tvBindPhone2.setText(message);
                                tvBindPhone1.setVisibility(View.GONE);
                                tvBindPhone2.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super .onError(e);
                        Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 打开城市弹窗
     */
    private void openCityPop() {
        View mPopViewWeb = View.inflate(AddInformationActivity.this, R.layout.uc_pop_city, null);
        // The popup spans the screen width and is 256dp tall at the bottom. The transparent
        // background, outside touch and focus together let a tap outside dismiss it.
        final PopupWindow popWindow = new PopupWindow(mPopViewWeb,
                RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(256));
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(mPopViewWeb, Gravity.BOTTOM, 0, 0);
        mHomePopListviewLeft = (ListView) mPopViewWeb.findViewById(R.id.list_province);
        mHomePopListviewRight = (ListView) mPopViewWeb.findViewById(R.id.list_city);
        text_qd = (TextView) mPopViewWeb.findViewById(R.id.text_qd);
        //省
        final listprovinceAdapter1 adapter = new listprovinceAdapter1(AddInformationActivity.this, listprovince, 0);
        mHomePopListviewLeft.setAdapter(adapter);
        listcity.clear();
        // Clearing provinceId makes the first tap on any province, including the preselected first
        // one, rebuild the city list.
        provinceId = "";
        //市
        for (int i = 0; i < allListcity.size(); i++) {
            // Cities belong to a province when their pid equals the province id. The right list
            // starts with the first province's cities.
            if (listprovince.get(0).getId() == allListcity.get(i).getPid()) {
                listcity.add(allListcity.get(i));
            }
        }
        final listcityAdapter1 adapter2 = new listcityAdapter1(AddInformationActivity.this, listcity);
        mHomePopListviewRight.setAdapter(adapter2);
        if (listcity.size() > 0) {
            // Presets the confirmed city to the first listed one, so confirming without a tap
            // picks it.
            city = listcity.get(0).getArea();
        }
        //选择省
        mHomePopListviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Tapping the province that is already selected does nothing, which keeps the
                // current city selection.
                if (!(listprovince.get(position).getId() + "").equals(provinceId)) {
                    provinceId = listprovince.get(position).getId() + "";
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetInvalidated();
                    listcity.clear();
                    for (int i = 0; i < allListcity.size(); i++) {
                        if (allListcity.get(i).getPid() == listprovince.get(position).getId()) {
                            listcity.add(allListcity.get(i));
                        }
                    }
                    // Picks the new province's first city as the default before the user taps one.
                    cityId = listcity.get(0).getId() + "";
                    city = listcity.get(0).getArea();
                    final listcityAdapter1 adapter1 = new listcityAdapter1(AddInformationActivity.this, listcity);
                    mHomePopListviewRight.setAdapter(adapter1);
                    // Replaces the city-list listener set below for adapter2, so after any
                    // province change, taps highlight items in the new adapter1.
                    mHomePopListviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapter1.setSelectedPosition(position);
                            adapter1.notifyDataSetInvalidated();
                            city = listcity.get(position).getArea();
                            cityId = listcity.get(position).getId() + "";
                            provinceId = listcity.get(position).getPid() + "";
                        }
                    });
                }
            }
        });
        //选择市
        mHomePopListviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetInvalidated();
                city = listcity.get(position).getArea();
                cityId = listcity.get(position).getId() + "";
                provinceId = listcity.get(position).getPid() + "";
            }
        });
        //确定事件
        text_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the city name reaches the form; clickSaveInfo recomputes the ids from this
                // name and does not read the popup's id fields.
                tvCityName.setText(city);
                popWindow.dismiss();
            }
        });
    }

    /**
     * Lists filled from the profile response. allListcity holds every city, listcity holds the
     * cities of the province shown in the popup, and the popup's adapters share that list.
     */
    private Map<String, AddUserInfoBean1.DataBean.CityBean> allMapcity = new HashMap<>();
    private List<AddUserInfoBean1.DataBean.CityBean> allListcity = new ArrayList<>();
    private List<AddUserInfoBean1.DataBean.CityBean> listcity = new ArrayList<>();
    private List<AddUserInfoBean1.DataBean.ProvinceBean> listprovince = new ArrayList<>();
    private ListView mHomePopListviewLeft;
    private ListView mHomePopListviewRight;
    private TextView text_qd;
    /**
     * Current popup selection; city is what the confirm button writes to tvCityName.
     */
    private String city = "";
    private String cityId = "";
    private String provinceId = "";

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide which view
     * gets the returned value.
     */
    private final int GO_UP_IMG_HEADER = 100;
    private final int GO_UP_NIKENAME = 101;
    private final int GO_UP_QQ = 102;
    private final int GO_UP_WeChat = 104;
    private final int GO_BIND_PHONE = 103;

    /**
     * Values collected from the views on each save attempt.
     */
    private String upNikeName = "";
    private String upSex = "";
    private String upBirth = "";
    private String upQQ = "";
    private String upWeChat = "";
    private String upPhone = "";
    private String upCity = "";

    /**
     * 保存信息
     */
    private void clickSaveInfo() {
        {
            upNikeName = tvNikeName.getText().toString().trim();//昵称
            // Any sex text other than 男 is sent as 2; the empty case is rejected just below before
            // sending.
            upSex = tvSexSatus.getText().toString().equals("男") ? "1" : "2";//性别
            upBirth = tvBirthDay.getText().toString().trim();//生日
            upQQ = tvQQnNum.getText().toString().trim();//QQ
            upWeChat = tvWeChatNum.getText().toString().trim();//微信
            upPhone = tvBindPhone2.getText().toString().trim();//手机号
            upCity = tvCityName.getText().toString().trim();//城市
            if (upNikeName.equals("")) {
                BaseToastUtils.getInstance().showToast("昵称不能为空");
                return;
            }
            if (tvSexSatus.getText().toString().equals("")) {
                BaseToastUtils.getInstance().showToast("请选择您的性别");
                return;
            }
            if (upBirth.equals("")) {
                BaseToastUtils.getInstance().showToast("请选择您的生日");
                return;
            }
            // At least one of QQ and WeChat must be filled; the other may stay empty.
            if (upQQ.equals("") && upWeChat.equals("")) {
                BaseToastUtils.getInstance().showToast("微信与QQ至少填写一项");
                return;
            }
            // The masked text is empty only when no phone is bound, so this check means the phone
            // must be bound before saving.
            if (upPhone.equals("")) {
                BaseToastUtils.getInstance().showToast("请绑定手机号");
                return;
            }
            // The literal 选择 is treated as no city chosen, as is an empty text.
            if (upCity.equals("") || upCity.equals("选择")) {
                BaseToastUtils.getInstance().showToast("请选择所属城市");
                return;
            }
            // These locals hide the popup's cityId and provinceId fields; their values come from
            // matching the displayed city name in the profile's city list.
            String cityId = "";
            String provinceId = "";
            // Without loaded city data the method returns quietly with no request and no message.
            if (mAddUserInfoBean != null && mAddUserInfoBean.getData() != null && mAddUserInfoBean.getData().getCity() != null) {
                for (int i = 0; i < mAddUserInfoBean.getData().getCity().size(); i++) {
                    // Matches by area name. If two cities share a name the last one wins, and if
                    // none matches both ids are sent as empty strings.
                    if (mAddUserInfoBean.getData().getCity().get(i).getArea().equals(upCity)) {
                        cityId = "" + mAddUserInfoBean.getData().getCity().get(i).getId();
                        provinceId = "" + mAddUserInfoBean.getData().getCity().get(i).getPid();
                    }
                }
                // The unmasked mobile comes from the profile bean because the view only holds the
                // masked form.
                String phone = mAddUserInfoBean.getData().getMobile();
                // The blocking dialog is cancelled in both onNext and onError, so it closes on
                // either outcome.
                CommonDialog.show(AddInformationActivity.this, "保存ing", false, null);
                CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                        .mSyncuserInfoNew("json", upQQ, upWeChat, phone, upNikeName, provinceId, cityId, upBirth, "true", "", "", upSex)
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                            @Override
                            public void onNext(BaseResp<RespNoData> respBaseResp) {
                                super .onNext(respBaseResp);
                                CommonDialog.cancelDialog();
                                // Code 0 counts as saved and starts the verification check, which
                                // leads away from this screen.
                                if (respBaseResp != null && respBaseResp.getCode() == 0) {
                                    checkIdCardVerify();
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(respBaseResp.getMessage()) ? "上传失败" : respBaseResp.getMessage());

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super .onError(e);
                                CommonDialog.cancelDialog();

                            }
                        });
            }

        }
    }

    /**
     * 查询实名认证
     */
    private void checkIdCardVerify() {
        // Runs after a successful save and decides where to go next from the verification state.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).certifyCheck()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<CertifyCheckBean>() {
                    @Override
                    public void onNext(CertifyCheckBean bean) {
                        super .onNext(bean);
                        // State 1 opens ApplyForActivity and state 0 opens
                        // UserIDCardFilledActivity, and both finish this screen. Any other state,
                        // or no data, leaves the user here with no message.
                        if (bean.data != null) {
                            int state = bean.data.state;
                            // 1 已实名认证，跳转申请界面；0 未认证，跳转实名信息填写界面
                            if (1 == state) {
                                Intent intent = new Intent(AddInformationActivity.this, ApplyForActivity.class);
                                intent.putExtra("TEACHER_STATUS_BEAN", mApplyTransData);
                                startActivity(intent);
                                AddInformationActivity.this.finish();
                            } else if (state == 0) {
                                Intent intent = new Intent(AddInformationActivity.this, UserIDCardFilledActivity.class);
                                intent.putExtra("TEACHER_STATUS_BEAN", mApplyTransData);
                                startActivity(intent);
                                AddInformationActivity.this.finish();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super .onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; a returned intent with a non-empty value updates the
        // view even after a cancel.
        super .onActivityResult(requestCode, resultCode, data);
        //昵称
        if (requestCode == GO_UP_NIKENAME) {
            if (data != null) {
                String name = data.getStringExtra("EXTRA_NICK_NAME");
                if (!TextUtils.isEmpty(name)) {
                    tvNikeName.setText(name);
                }

            }
        } else if (requestCode == GO_UP_QQ) {//QQ
            if (data != null) {
                // QQ and WeChat results both come back under the extra "result"; only the request
                // code tells them apart.
                String accountName = data.getStringExtra("result");
                if (!TextUtils.isEmpty(accountName)) {
                    tvQQnNum.setText(accountName);
                }
            }
        } else if (requestCode == GO_UP_WeChat) {//微信
            if (data != null) {
                String wxName = data.getStringExtra("result");
                if (!TextUtils.isEmpty(wxName)) {
                    tvWeChatNum.setText(wxName);
                }
            }
        } else if (requestCode == GO_BIND_PHONE) {
            // Binding returns no data here, so the profile is fetched again to learn the new
            // mobile.
            updataBindInfo();
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so it runs on the main
     * looper and can show toasts sent from OkHttp's threads.
     */
    Handler mToastHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super .handleMessage(msg);
            // Only a non-empty String in obj is shown; any other message is ignored.
            if (msg != null) {
                String info = (String) msg.obj;
                if (!TextUtils.isEmpty(info)) {
                    BaseToastUtils.getInstance().showToast(info);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super .onDestroy();
        if (mToastHandler != null) {
            // Drops pending toast messages so none run after the activity is destroyed.
            mToastHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 根据不同平台跳转对应的绑定手机页面
     */
    private void startNewBindingActivity() {
        // Each platform code maps to its own login module's binding screen. With an unknown code
        // or an unavailable service the intent stays null and nothing opens.
        String platform = PlatformUtil.getPlatform();
        Intent intent = null;
        if ("4".equals(platform)) {
            if (ARouterUtil.navigationDianDianLoginService() != null) {
                intent = ARouterUtil.navigationDianDianLoginService().routerToNewBindingPhone();
            }
        } else if ("164".equals(platform)) {
            if (ARouterUtil.navigationTxcLoginService() != null) {
                intent = ARouterUtil.navigationTxcLoginService().routerToNewBindingPhone();
            }
        } else if ("114".equals(platform)) {
            if (ARouterUtil.navigationOverSeasLoginService() != null) {
                intent = ARouterUtil.navigationOverSeasLoginService().routerToNewBindingPhone();
            }
        } else if ("64".equals(platform)) {
            if (ARouterUtil.navigationMusicLoginService() != null) {
                intent = ARouterUtil.navigationMusicLoginService().routerToNewBindingPhone();
            }
        } else if ("14".equals(platform)) {
            if (ARouterUtil.navigationBraroFenJunLoginService() != null) {
                intent = ARouterUtil.navigationBraroFenJunLoginService().routerToNewBindingPhone();
            }
        } else if ("104".equals(platform)) {
            if (ARouterUtil.navigationDianDianWolfLoginService() != null) {
                intent = ARouterUtil.navigationDianDianWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("144".equals(platform)) {
            if (ARouterUtil.navigationNewWolfLoginService() != null) {
                intent = ARouterUtil.navigationNewWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("154".equals(platform)) {
            if (ARouterUtil.navigationYJLDLoginService() != null) {
                intent = ARouterUtil.navigationYJLDLoginService().routerToNewBindingPhone();
            }
        } else if ("174".equals(platform)) {
            if (ARouterUtil.navigationYJWolfLoginService() != null) {
                intent = ARouterUtil.navigationYJWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("124".equals(platform)) {
            if (ARouterUtil.navigationLeYuanLoginService() != null) {
                intent = ARouterUtil.navigationLeYuanLoginService().routerToNewBindingPhone();
            }
        } else if ("24".equals(platform)) {
            if (ARouterUtil.navigationBraroFenLoginService() != null) {
                intent = ARouterUtil.navigationBraroFenLoginService().routerToNewBindingPhone();
            }
        }

        // Started for a result so that onActivityResult can refresh the phone display through
        // updataBindInfo.
        if (intent != null) {
            startActivityForResult(intent, GO_BIND_PHONE);
        }
    }
}
