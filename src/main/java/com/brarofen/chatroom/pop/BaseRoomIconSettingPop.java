/*
 * Shows a centered popup where the user edits a room's title, icon and chat type, then saves them
 * to the server. Construction binds views and listeners and requests the current settings. The
 * response fills the title, description and icon, stores the room id, and builds one selectable
 * chip per chat type in a Flow helper, plus table chips for types that carry table items. Chip
 * taps update curSelectLive and curSelectedWhoIsTableItem, which the save request reads. Tapping
 * the icon asks for storage permission and opens a picker; saving validates input, encodes a local
 * image as Base64, posts everything and reports the title through BaseRoomIconBack on success.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.RoomIconBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 包名 com.brarofen.chatroom.pop
 * 描述 房间图标设置
 */
public class BaseRoomIconSettingPop extends BasePopupWindow implements View.OnClickListener {


    /**
     * Receives the saved title after a successful save; may be null, which the save handler checks
     * before calling it.
     */
    private BaseRoomIconBack mBaseRoomIconBack;
    private ImageView iv_close_pop;
    private EditText et_room_title;
    private ImageView iv_room_icon;
    private TextView tv_setting_desp;
    private TextView tv_queding;

    /**
     * Holds either the icon string from the server or a local file path from the picker; save
     * refuses to run while it is empty, and only values not starting with "http" are encoded and
     * uploaded.
     */
    private String newRoomIcon ="";
    /**
     * Stays -1 until the server returns the room settings, and save needs a value above 0.
     */
    private int mId = -1;

    private ConstraintLayout csl_room_type_choice;
    private TextView tv_room_type_exchange_time;
    private Flow flowLayoutRoomType;
    /**
     * Room type chips in list order; index i matches view id i + 1, and the list is rebuilt on
     * each call of createSelectRoomTypeCheckedViews.
     */
    private List<TextView> roomTypeTextViews = new ArrayList<>();


    /**
     * Taken from the server response; may be null, in which case no chips are built.
     */
    private List<RoomIconBean.RoomTypeBean> liveList;
    /**
     * Starts equal to curLive and changes on each chip tap; it is sent with the save request and
     * decides whether a table type is sent (only for 11).
     */
    private int curSelectLive;//当前选中的语聊类型
    private Group groupGameTableCount; //谁是卧底选中桌数
    private Flow flowLayoutGameTable;
    /**
     * Chips of the most recent room type that has table items; cleared at each call of
     * createWhoIsUndercoverLayoutTable, so tap handlers deselect only within that list.
     */
    private List<TextView> gameTableTextViews = new ArrayList<>();
    /**
     * The table item sent on save when type 11 is chosen; null until a room type with table items
     * is built.
     */
    private RoomIconBean.RoomTypeBean.TableItem curSelectedWhoIsTableItem;
    /**
     * Used only to mark the initially selected chip and show its description.
     */
    private int curLive;//原先选中的语聊类型

    /**
     * The constructor casts getContext() to FragmentActivity, which throws ClassCastException if
     * the popup's context is not one.
     */
    private FragmentActivity mActivity;

    /**
     * Order matters: views are found before listeners are set, and initData runs last because its
     * response writes into those views. The request starts when the popup is constructed, before
     * it is shown.
     */
    public BaseRoomIconSettingPop(Context context, BaseRoomIconBack roomIconBack) {
        super(context);
        mActivity = (FragmentActivity) getContext();
        mBaseRoomIconBack = roomIconBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * Grows from 10% to full size around the center over 360 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    /**
     * Shrinks from full size to 10% around the center over 360 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_icon_setting);
    }

    private void initView() {
        iv_close_pop = findViewById(R.id.iv_close_pop);
        et_room_title = findViewById(R.id.et_room_title);
        iv_room_icon = findViewById(R.id.iv_room_icon);
        tv_setting_desp = findViewById(R.id.tv_setting_desp);
        tv_queding = findViewById(R.id.tv_queding);

        csl_room_type_choice = findViewById(R.id.csl_room_type_choice);
        tv_room_type_exchange_time = findViewById(R.id.tv_room_type_exchange_time);
        flowLayoutRoomType = findViewById(R.id.flowLayoutRoomType);
        groupGameTableCount = findViewById(R.id.groupGameTableCount);
        flowLayoutGameTable = findViewById(R.id.flowLayoutGameTable);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_room_icon.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * Fetches the settings on an IO thread and handles the result on the main thread, since the
     * handlers touch views. A null response, null data or an error closes the popup and shows a
     * failure toast.
     */
    private void initData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getSongFleetInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RoomIconBean>>() {
                    @Override
                    public void onNext(BaseResp<RoomIconBean> openTaskBean) {
                        super.onNext(openTaskBean);
                        if (openTaskBean == null || openTaskBean.getData() == null) {
                            dismiss();
                            BaseToastUtils.getInstance().showToast("房间设置信息获取失败");
                            return;
                        }
                        // A null or empty title or description falls back to an empty string.
                        et_room_title.setText(StringUtils.isNullOrEmpty(openTaskBean.getData().getRoom_title()) ? "" : openTaskBean.getData().getRoom_title());
                        tv_setting_desp.setText(StringUtils.isNullOrEmpty(openTaskBean.getData().getRoom_icon_desp()) ? "" : openTaskBean.getData().getRoom_icon_desp());
                        // mId is read whether or not an icon comes back, so a room without an
                        // icon can be saved once the user picks a picture.
                        mId =  openTaskBean.getData().getId();
                        // A non-empty server icon becomes newRoomIcon, so saving without picking a
                        // new picture passes the icon check.
                        if(!StringUtils.isNullOrEmpty(openTaskBean.getData().getRoom_icon())) {
                            newRoomIcon = openTaskBean.getData().getRoom_icon();
                            GlideTools.loadImageCenterCrop(BaseRoomIconSettingPop.this.mActivity, openTaskBean.getData().getRoom_icon() , iv_room_icon, 0, R.color.room_transparent);
                        }

                        curLive = curSelectLive = openTaskBean.getData().getCurLive();
                        liveList = openTaskBean.getData().getLive_list();
                        // The room type section is hidden when the list is null or empty;
                        // curSelectLive then keeps the server value.
                        if(liveList != null && liveList.size() > 0) {
                            csl_room_type_choice.setVisibility(View.VISIBLE);
                            createSelectRoomTypeCheckedViews(curLive, liveList);
                        }else {
                            csl_room_type_choice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismiss();
                        BaseToastUtils.getInstance().showToast("房间设置信息获取失败");
                    }
                });
    }

    //动态创建切换语聊类型的view
    private void createSelectRoomTypeCheckedViews(int currentLive, List<RoomIconBean.RoomTypeBean> liveList) {
        // Builds one chip per type, gives them view ids 1..n, adds each to the ConstraintLayout
        // and to the Flow, then passes the ids to the Flow. Example: three types get ids 1, 2, 3
        // and refList [1, 2, 3].
        List<Integer> refList = new ArrayList<>();
        roomTypeTextViews.clear();

        for (int i = 0; i < liveList.size(); i++) {
            RoomIconBean.RoomTypeBean roomTypeBean = liveList.get(i);
            //创建语聊类型text
            TextView selectRoomTypeText = createSelectRoomTypeText(mActivity, roomTypeBean.getName());
            roomTypeTextViews.add(selectRoomTypeText);
            //设置id（开始ID是+1），一定要设置，因为虚拟列表根据ID来设置相应位置的View
            int viewId = i + 1;
            refList.add(viewId);
            selectRoomTypeText.setId(viewId);

            // 2.将子View添加到容器中
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(25f));
            // The chip must be a child of the ConstraintLayout before the Flow can position it by
            // id.
            csl_room_type_choice.addView(selectRoomTypeText, params);

            //添加到虚拟列表中
            flowLayoutRoomType.addView(selectRoomTypeText);

            // Shows the description of the type matching currentLive; if none matches, the text
            // stays as laid out.
            if (currentLive == roomTypeBean.getLive()) {
                tv_room_type_exchange_time.setText(roomTypeBean.getDesc());
            }
            //将数据模型绑定在View上
            selectRoomTypeText.setTag(roomTypeBean);
            if (currentLive == roomTypeBean.getLive()) {//默认选中当前语聊类型
                selectRoomTypeText.setSelected(true);
            } else {
                selectRoomTypeText.setSelected(false);
            }
            // Called for every type, but returns at once for types without table items.
            createWhoIsUndercoverLayoutTable(roomTypeBean);
        }
        //根据是否选中的是谁是卧底语聊类型（11）来展示桌数
        whoIsUndercoverIsShow(currentLive == 11);

        //添加到虚拟列表中
        flowLayoutRoomType.setReferencedIds(CollectionsKt.toIntArray(refList));

        for (int i = 0; i < roomTypeTextViews.size(); i++) {
            // A tap selects only the tapped chip, shows its description and updates curSelectLive;
            // the table group is shown only when the tapped type is 11.
            roomTypeTextViews.get(i).setOnClickListener(v -> {
                for (TextView roomTypeTextView : roomTypeTextViews) {
                    roomTypeTextView.setSelected(v == roomTypeTextView);
                }
                RoomIconBean.RoomTypeBean rtBean = (RoomIconBean.RoomTypeBean) v.getTag();
                tv_room_type_exchange_time.setText(rtBean.getDesc());

                curSelectLive = rtBean.getLive();
                whoIsUndercoverIsShow(curSelectLive == 11);
            });
        }
    }

    // 选中的谁是卧底语聊类型才显示桌数选择
    private void whoIsUndercoverIsShow(boolean isShow){
        if(isShow){
            groupGameTableCount.setVisibility(View.VISIBLE);
        }else{
            groupGameTableCount.setVisibility(View.GONE);
        }
    }

    /**
     * Builds table chips with ids starting at 10, so two items get ids 10 and 11, and restores the
     * server's selected state on each chip. Returns without change when the item list is null or
     * empty or the Flow is missing from the layout.
     */
    private void createWhoIsUndercoverLayoutTable(RoomIconBean.RoomTypeBean rtBean) {
        List<RoomIconBean.RoomTypeBean.TableItem> tableItemList = rtBean.getTableItems();
        if(tableItemList == null || flowLayoutGameTable == null || tableItemList.isEmpty()){
            return;
        }
        List<Integer> refList = new ArrayList<>();
        gameTableTextViews.clear();
        for (int i=0; i<tableItemList.size(); i++){
            RoomIconBean.RoomTypeBean.TableItem item = tableItemList.get(i);
            //创建桌数text
            TextView selectRoomTypeText = createSelectRoomTypeText(mActivity, item.getTitle());
            gameTableTextViews.add(selectRoomTypeText);
            //设置id（开始ID是+10），一定要设置，因为虚拟列表根据ID来设置相应位置的View
            int viewId = i + 10;
            refList.add(viewId);
            selectRoomTypeText.setId(viewId);
            selectRoomTypeText.setTag(item);

            // 2.将子View添加到容器中
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(25f));
            csl_room_type_choice.addView(selectRoomTypeText, params);

            //添加到虚拟列表中
            flowLayoutGameTable.addView(selectRoomTypeText);
            // Selected state comes from the server's item flag.
            selectRoomTypeText.setSelected(item.isSelected());
        }
        // Check whether the server marked a table item as selected; the first marked item is
        // stored. If none is marked, the first item is selected below and becomes the default.
        boolean isExistSelected = false;
        for (TextView tv : gameTableTextViews) {
            isExistSelected = tv.isSelected();
            if(isExistSelected){
                curSelectedWhoIsTableItem = (RoomIconBean.RoomTypeBean.TableItem) tv.getTag();
                break;
            }
        }

        //添加到虚拟列表中
        flowLayoutGameTable.setReferencedIds(CollectionsKt.toIntArray(refList));

        for (int i = 0; i < gameTableTextViews.size(); i++) {
            TextView canSeletedV = gameTableTextViews.get(i);
            // curSelectedWhoIsTableItem is set here only when nothing came preselected. Otherwise
            // it was set above from the preselected item, and changes when the user taps an item.
            if(!isExistSelected && i == 0){
                curSelectedWhoIsTableItem = tableItemList.get(0); // 设置默认值
                canSeletedV.setSelected(true);
            }
            // Tapping a table chip selects only that chip and makes its item the one sent on save.
            canSeletedV.setOnClickListener(v -> {
                for (TextView tv : gameTableTextViews) {
                    tv.setSelected(v == tv);
                }
                curSelectedWhoIsTableItem = (RoomIconBean.RoomTypeBean.TableItem) v.getTag();
            });
        }
    }

    /**
     * 动态创建切换语聊类型的TextView
     * @param context 上下文
     * @param typeName 显示的文字
     * @return 创建的TextView
     */
    private TextView createSelectRoomTypeText(Context context, String typeName) {
        // The color state list set further down replaces the plain gray, so the text color follows
        // the chip's selected state; the height of 25 dp is set by the caller's layout params.
        TextView selectRoomTypeText = new TextView(context);
        selectRoomTypeText.setTextSize(12);
        selectRoomTypeText.setTextColor(ResUtil.getColor(R.color.room_999999));
        selectRoomTypeText.setGravity(Gravity.CENTER);
        selectRoomTypeText.setPadding(DimensionUtil.dp2px(10f), 0, DimensionUtil.dp2px(10f), 0);
        selectRoomTypeText.setBackgroundResource(R.drawable.room_sel_type_exchange_bg_selector);
        selectRoomTypeText.setTextColor(ResUtil.getResColorStateList(R.drawable.room_sel_type_exchange_text_selector));
        selectRoomTypeText.setText(typeName);
        return selectRoomTypeText;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_close_pop) {//关闭弹出框
            dismiss();
        } else if (vId == R.id.iv_room_icon) {//选择房间图片
            List<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            // The picker opens only when all requested permissions are granted; a partial grant or
            // a denial does nothing here.
            XXPermissions.with(mActivity).permission(permissionList).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        BaseRoomIconSettingPop.this.selectPictrue();
                    }
                }
            });
        } else if (vId == R.id.tv_queding) {//保存
            // The title is trimmed first, so one of only spaces counts as empty. The limit counts
            // UTF-16 chars: 15 pass, 16 are rejected.
            final String roomTitle = et_room_title.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(roomTitle)) {
                BaseToastUtils.getInstance().showToast("请输入房间标题");
                return;
            }
            if (roomTitle.length() > 15) {
                BaseToastUtils.getInstance().showToast("房间标题不能超过15个字");
                return;
            }
            if (StringUtils.isNullOrEmpty(newRoomIcon)) {
                BaseToastUtils.getInstance().showToast("请选择房间图标");
                return;
            }
            // Blocks saving while mId still holds -1 from before the settings arrived.
            if (mId <= 0) {
                BaseToastUtils.getInstance().showToast("房间设置信息获取异常");
                return;
            }
            saveRoomIcon(roomTitle);

        }
    }

    /**
     * Shows a blocking dialog, converts a local icon to Base64, and posts the id, title, image
     * string, selected type and table type. The dialog is cancelled on both success and error.
     */
    private void saveRoomIcon(final String roomTitle) {
        CommonDialog.show(mActivity, "", false, null);
        String strBitmap ="";
        // Values starting with "http" are not encoded, so strBitmap stays empty and no new image
        // data is sent. Paths containing ".gif" go through imageToBase64; other files are decoded
        // with BitmapFactory first.
        if(!newRoomIcon.startsWith("http")){
            if (newRoomIcon.contains(".gif")) {
                //为了处理gif图片转base64 上传
                strBitmap = BitmapUtil.imageToBase64(newRoomIcon);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(newRoomIcon);
                strBitmap = BitmapUtil.bitmapToBase64(bitmap);
            }
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setSongFleetInfo("json", mId, roomTitle, strBitmap, curSelectLive, getWhoIsUndercoverTableType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        // A null body or a non-zero error code counts as failure: the server's
                        // error_msg is shown when present, else a default message, and the popup
                        // stays open so the user can retry.
                        if (errorMsgBean == null || errorMsgBean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast((errorMsgBean == null||StringUtils.isNullOrEmpty(errorMsgBean.getError_msg())) ? "房间设置信息保存失败" : errorMsgBean.getError_msg());
                            return;
                        }
                        // The callback runs before dismiss, with the trimmed title that was sent.
                        if (mBaseRoomIconBack != null) {
                            mBaseRoomIconBack.onRoomSetBack(roomTitle);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast( "房间设置信息保存失败");
                    }
                });


    }

    // 获取谁是卧底的桌数类型
    private int getWhoIsUndercoverTableType(){
        // Returns the table type only when type 11 is selected and an item exists; choosing a
        // table and then switching to another type sends 0.
        if(curSelectedWhoIsTableItem != null && curSelectLive == 11){
            return curSelectedWhoIsTableItem.getTable_type();
        }
        return 0;
    }

    private void selectPictrue() {
        // Skips the picker when the host activity is gone or closing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        SelectPicUtils.selectPicByAvator(mActivity, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Nothing changes when the picker returns no items.
                if (result == null || result.size() <= 0) {
                    return;
                }
                // Only the first picked item is used; its path replaces newRoomIcon, which save
                // then encodes unless it starts with "http".
                newRoomIcon = SelectPicUtils.getResultPicPath(result.get(0) , BaseRoomIconSettingPop.this.mActivity);
                GlideTools.loadImageCenterCrop(BaseRoomIconSettingPop.this.mActivity, newRoomIcon , iv_room_icon, 0, R.color.room_transparent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Implemented by the popup's owner to learn the saved title; called once per successful save,
     * just before dismiss.
     */
    public interface BaseRoomIconBack {
        void onRoomSetBack(String title);
    }
}
