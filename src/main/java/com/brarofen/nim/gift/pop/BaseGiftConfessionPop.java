/*
 * A centred modal popup where the user writes a message and a time for a gift confession aimed at
 * one or more user ids, then submits it. Construction builds the views, wires the listeners and
 * starts two requests at once. A user-info lookup sets the title, and a check call stores its
 * result in confessionInfoBean and decides whether the popup stays open. Confirm needs that stored
 * result, non-empty text and a time before it posts; cancel dismisses and, if the check returned
 * data, sends a cancel request with its ids. Each path here that closes the popup reports true to
 * the optional listener.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.gift.bean.ConfessionInfoBean;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.utils.UsersInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftConfessionPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private List<Integer> listUids;
    private int giftId;
    private int platform;
    private int tid;
    private ConfessionInfoBean confessionInfoBean;

    /**
     * The order matters: initView must fill the view fields before initListener and initData use
     * them. Outside taps and back press are turned off, so this class closes the popup only
     * through its buttons or a failed check.
     */
    public BaseGiftConfessionPop(Context context,List<Integer> listUids,int giftId,int platform,int tid) {
        super(context);
        this.mContext = context;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size about the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1.0f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% about the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1.0f, 0.1f)
                        .duration(360))
                .toShow();
    }
    @Override
    public View onCreateContentView() {
        // Inflates the layout whose ids initView then looks up with findViewById.
        return createPopupById(R.layout.nim_pop_gift_confession);
    }

    private TextView tv_tital;
    private TextView tv_confession_desc;
    private ViewGroup fl_content;
    private ViewGroup fl_time;
    private TextView tv_time;
    private ImageView iv_fangqi;
    private ImageView iv_queding;
    private EditText et_text;
    private TextView tv_content_num;

    private void initView() {
        tv_tital = (TextView)findViewById(R.id.tv_tital);
        tv_confession_desc = (TextView)findViewById(R.id.tv_confession_desc);

        fl_content = findViewById(R.id.fl_content);

        fl_time = findViewById(R.id.fl_time);
        tv_time = findViewById(R.id.tv_time);

        iv_fangqi = findViewById(R.id.iv_fangqi);
        iv_queding = findViewById(R.id.iv_queding);

        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);
    }

    private void initListener(){
        fl_time.setOnClickListener(this);
        iv_fangqi.setOnClickListener(this);
        iv_queding.setOnClickListener(this);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after each edit, so typing 12 characters shows "12/40"; this listener
                // only updates the label.
                int length = s.toString().length();
                tv_content_num.setText(length + "/40");
            }
        });
    }

    private void initData(){

        // Joins the ids with commas: [5, 17, 23] becomes "5,17,23,", and the trailing comma is
        // then cut. An empty list leaves "" because the trim only runs when something was
        // appended.
        String uids = "";
        for (int i = 0;i < listUids.size();i++){
            uids += String.valueOf(listUids.get(i)) + ",";
        }
        if (uids.length() > 0){
            uids = uids.substring(0,uids.length() - 1);
        }

        // The title depends on how many users come back. More than one gives the multi-user text;
        // otherwise the first user's name is used, cut to four characters plus "..." when longer,
        // so "Alexander" becomes "Alex...".
        UsersInfoUtils.getUsersInfo(getContext(), uids, false, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> userInfos) {
                super.getUserInfoSuccess(userInfos);
                if (userInfos.size() > 1){
                    tv_tital.setText(Html.fromHtml("对“多人”</font>进行表白"));
                }else{
                    String displayName = userInfos.get(0).getName();
                    if (displayName.length() > 4){
                        displayName = displayName.substring(0,4) + "...";
                    }
                    tv_tital.setText(Html.fromHtml("对“" + displayName + "”</font>进行表白"));
                }
            }
        });

        // Runs the check on an io thread with the same ids and delivers the result on the main
        // thread, so the view updates in the callbacks touch the UI safely.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .checkConfessionV1("json",uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ConfessionInfoBean>() {
                    @Override
                    public void onNext(ConfessionInfoBean confessionBaseInfo) {
                        super.onNext(confessionBaseInfo);
                        // Stored before the error check, so even a failed response leaves
                        // confessionInfoBean non-null; onClick's null test only tells whether a
                        // response has arrived yet.
                        confessionInfoBean = confessionBaseInfo;
                        if (confessionBaseInfo != null && confessionBaseInfo.getError() == 0){
                            // The description is shown only when it is present and non-empty, and
                            // the content block's top margin is then set to 9 dp to make room
                            // below it.
                            if (confessionBaseInfo.getDataBean() != null && !TextUtils.isEmpty(confessionBaseInfo.getDataBean().getConfession_desc())){
                                tv_confession_desc.setText(confessionBaseInfo.getDataBean().getConfession_desc());
                                tv_confession_desc.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
                                params.topMargin = DimensionUtil.dp2px(9);
                            }

                            // Prefills the time with the current moment as formatted by
                            // TimeUtil.getTime, so confirm's time check passes unless selectTime
                            // later puts an empty string there.
                            tv_time.setText(TimeUtil.getTime(Calendar.getInstance().getTime()));
                        }else{
                            // A null response or a non-zero error closes the popup, shows a toast
                            // and reports true to the listener.
                            dismiss();
                            BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                            if (dimissListener != null){
                                dimissListener.onBaseGiftConfessionPopDimiss(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is retried; as for an error response, the popup closes with a
                        // toast and the listener is told.
                        super.onError(e);
                        dismiss();
                        BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                        if (dimissListener != null){
                            dimissListener.onBaseGiftConfessionPopDimiss(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id: confirm validates and posts, and cancel closes the
        // popup and releases the held ids.
        int id = v.getId();
        if (id == R.id.iv_queding){
            // Null means the check call has not answered yet, so a loading toast is shown instead.
            if (confessionInfoBean != null){
                String content = et_text.getText().toString();
                String time = tv_time.getText().toString();

                // The text is checked before the time, and the first empty one shows its toast and
                // stops the submit.
                if (TextUtils.isEmpty(content)){
                    BaseToastUtils.getInstance().showToast("请输入表白内容");
                    return;
                }

                if (TextUtils.isEmpty(time)){
                    BaseToastUtils.getInstance().showToast("请选择表白时间");
                    return;
                }

                // Rebuilds the same comma-joined id string as initData from listUids.
                String uids = "";
                for (int i = 0;i < listUids.size();i++){
                    uids += String.valueOf(listUids.get(i)) + ",";
                }
                if (uids.length() > 0){
                    uids = uids.substring(0,uids.length() - 1);
                }
                // Posts the ids, the time text, the message, platform and tid. The popup stays
                // open until the server answers with error 0.
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                        .addBiaoBai("json",uids,time,content,platform,tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean errorMsgBean) {
                                super.onNext(errorMsgBean);
                                if (errorMsgBean != null && errorMsgBean.getError() == 0){
                                    BaseToastUtils.getInstance().showToast("表白成功");
                                    dismiss();
                                    if (dimissListener != null){
                                        dimissListener.onBaseGiftConfessionPopDimiss(true);
                                    }
                                }else{
                                    // Shows the server's error_msg when there is one, otherwise a
                                    // generic failure toast; the popup stays open so the user can
                                    // try again.
                                    BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "表白失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only passes the error to the base observer; the popup stays open
                                // and no toast is shown here.
                                super.onError(e);
                            }
                        });
            }else{
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }
        } else if (id == R.id.iv_fangqi){
            // The popup is dismissed and the listener told first. Ids are then sent only if the
            // check stored a data bean; a failed check leaves confessionInfoBean set but may have
            // no data bean.
            dismiss();
            if (dimissListener != null){
                dimissListener.onBaseGiftConfessionPopDimiss(true);
            }
            if (confessionInfoBean != null && confessionInfoBean.getDataBean() != null){
                cancelConfession(confessionInfoBean.getDataBean().getIds());
            }
        }
    }

    /**
     * The response goes to the base observer only; nothing in the UI changes. Being public, it can
     * also be called from outside with any ids string.
     */
    public void cancelConfession(String ids){
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .cancelNaming("json",ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }

    /**
     * Replaces the prefilled time text; confirm sends this text exactly as set.
     */
    public void selectTime(String selectTime){
        tv_time.setText(selectTime);
    }

    /**
     * Optional; every call site here checks it for null first and always passes true.
     */
    private BaseGiftConfessionPopDimissListener dimissListener;

    public void setBaseGiftConfessionPopDimissListener(
            BaseGiftConfessionPopDimissListener dimissListener) {
        this.dimissListener = dimissListener;
    }

    /**
     * Called after this class dismisses the popup itself; every shown call passes true.
     */
    public interface BaseGiftConfessionPopDimissListener {
        void onBaseGiftConfessionPopDimiss(boolean isDimiss);
    }
}
