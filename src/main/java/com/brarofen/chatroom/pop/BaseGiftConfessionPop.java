/*
 * Shows a centered modal dialog for writing a confession to the users in listUids, tied to a gift
 * id, platform and tid. The constructor builds the views, wires the listeners, then calls
 * initData, which loads user names for the title and runs a server check whose result
 * (guanMingInfoBean) gates submission and supplies the topic list. Typing a lone '#' opens
 * BaseGiftConfessionTopicPop, and the chosen topic is inserted as colored '#topic#' text and kept
 * in defaultTopic. Confirm posts ids, time, text, platform, tid and a topic flag, while give-up
 * sends a cancel for the server's ids.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.nim.gift.bean.ConfessionInfoBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftConfessionPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Null until the check request answers; confirm refuses to submit and showTopicListPop does
     * nothing while it is null.
     */
    private ConfessionInfoBean guanMingInfoBean;
    /**
     * Empty means no topic is in the text; on submit it becomes the flag 0 (empty) or 1 (set).
     */
    private String defaultTopic = "";
    /**
     * Index of the opening '#' of the inserted topic, or -1 after the topic is deleted with the
     * delete key.
     */
    private int topicIndex = -1;
    private Context mContext;
    private List<Integer> listUids;
    private int giftId;//礼物ID
    private int platform;//平台ID
    private int tid;

    /**
     * Outside taps and back press are disabled, so the dialog closes only through its buttons or
     * the check-failure paths. initView must run before initListener and initData because both use
     * the view fields it fills.
     */
    public BaseGiftConfessionPop(Context context, List<Integer> listUids,int giftId,int platform,int tid) {
        super(context);
        mContext = context;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f,0.1f).duration(360))
                .toShow();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_confession_new);
    }

    private TextView tv_tital,tv_confession_desc;
    private ViewGroup fl_content;
    private ViewGroup fl_time;
    private TextView tv_time;
    private ImageView iv_fangqi,iv_queding;
    private EditText et_text;
    private TextView tv_content_num;
    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_confession_desc = findViewById(R.id.tv_confession_desc);
        fl_content = findViewById(R.id.fl_content);
        fl_time = findViewById(R.id.fl_time);
        tv_time = findViewById(R.id.tv_time);
        iv_fangqi = findViewById(R.id.iv_fangqi);
        iv_queding = findViewById(R.id.iv_queding);
        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);
    }

    private void initListener() {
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
                String string = s.toString();
                try {
                    int cursorIndex = et_text.getSelectionStart();
                    // Opens the topic list only for gifts other than id 5, when the text holds
                    // exactly one '#' and the character just before the cursor is that '#'.
                    // Example: "hi #" with cursor 4 has '#' at index 3 and opens the list, while
                    // "#a#" has two '#' and does not.
                    if(5 != giftId && string.contains("#") && string.indexOf("#") == string.lastIndexOf("#") && cursorIndex > 0
                            && !TextUtils.isEmpty(string) && string.substring(cursorIndex-1, cursorIndex).equals("#")){
                        showTopicListPop();
                    }else if(!TextUtils.isEmpty(defaultTopic) && !string.contains(defaultTopic)){
                        defaultTopic = "";
                        et_text.setText(string);
                        // Puts the cursor back where it was, or at the end if the old index is
                        // past the text.
                        if(cursorIndex < string.length()){
                            et_text.setSelection(cursorIndex);
                        }else{
                            et_text.setSelection(string.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Shows the character count against 40, e.g. "12/40".
                int totalNum = string.length();
                tv_content_num.setText(totalNum+"/40");
            }
        });

        et_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断按键是否为软键盘的删除键（del）
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    try {
                        String string = et_text.getText().toString();
                        if(string.contains("#") && string.indexOf("#") != string.lastIndexOf("#") && string.endsWith("#")){
                            int startIndex = string.indexOf("#");
                            int endIndex = string.lastIndexOf("#");
                            String text = string.substring(startIndex+1,endIndex);
                            if(text.equals(defaultTopic)){
                                et_text.getText().delete(string.indexOf("#"),string.lastIndexOf("#")+1);
                                defaultTopic = "";
                                topicIndex = -1;
                            }else{//删除字符
                                // The inner '#…#' text is not the chosen topic, so only the one
                                // character before the selection end is removed.
                                int cursorIndex = et_text.getSelectionEnd();
                                if(cursorIndex>0){
                                    et_text.getText().delete(cursorIndex-1,cursorIndex);
                                }
                            }
                        }else{//删除字符
                            // Same single-character deletion when no closing '#' ends the text.
                            int cursorIndex = et_text.getSelectionEnd();
                            if(cursorIndex>0){
                                et_text.getText().delete(cursorIndex-1,cursorIndex);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Joins the ids with commas and drops the trailing one, e.g. [12, 34] gives "12,34,", then
     * "12,34". An empty list gives "".
     */
    private void initData() {
        String idString = "";
        for(int i=0 ; i<listUids.size(); i++){
            idString = idString + String.valueOf(listUids.get(i)) + ",";
        }
        if(idString.length() > 0){
            idString = idString.substring(0,idString.length()-1);
        }

        // The title names the first user when the list has one entry, and says "multiple" when it
        // has more. The name is cut to 6 characters plus "..." and HTML-escaped because it goes
        // through Html.fromHtml.
        RoomUtils.getUsersInfo(idString, false, new GetUsersInter(){
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> listInfos) {
                super.getUserInfoSuccess(listInfos);

                if(listInfos.size() > 1){
                    tv_tital.setText(Html.fromHtml("对“多人”</font>进行表白"));
                }else{
                    String name = listInfos.get(0).getName();
                    if(name.length() > 6){
                        name = name.substring(0,6)+"...";
                    }
                    tv_tital.setText(Html.fromHtml("对“"+TextUtils.htmlEncode(name)+"”</font>进行表白"));
                }
            }
        });

        // The check result decides whether the dialog stays open. Error 0 keeps it and fills the
        // description and time, and any other result or a failed request closes it with a toast
        // and tells the listener true.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .checkConfessionV1("json",idString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ConfessionInfoBean>(){
                    @Override
                    public void onNext(final ConfessionInfoBean confessionInfoBean){
                        super.onNext(confessionInfoBean);
                        // Stored before the error check, though on failure the dialog is dismissed
                        // right after.
                        guanMingInfoBean = confessionInfoBean;

                        if(confessionInfoBean != null && confessionInfoBean.getError() == 0){
                            if(confessionInfoBean.getDataBean() != null && !TextUtils.isEmpty(confessionInfoBean.getDataBean().getConfession_desc())){
                                tv_confession_desc.setText(confessionInfoBean.getDataBean().getConfession_desc());
                                tv_confession_desc.setVisibility(View.VISIBLE);

                                // With a description shown, the content block gets a 9dp top
                                // margin below it.
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
                                linearParams.topMargin = DimensionUtil.dp2px(9f);
                            }
                            // Pre-fills the time with the current time, so the confirm check for a
                            // non-empty time passes unless selectTime clears it.
                            tv_time.setText(TimeUtil.getTime(Calendar.getInstance().getTime()));
                        }else{
                            dismiss();
                            BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                            if(dimissListener != null){
                                dimissListener.onBaseGiftConfessionPopDimiss(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        // A failed request closes the dialog the same way.
                        super.onError(e);
                        dismiss();
                        BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                        if(dimissListener != null){
                            dimissListener.onBaseGiftConfessionPopDimiss(true);
                        }
                    }
                });
    }

    /**
     * Does nothing unless the check result carries a non-empty topic list. With no topic chosen
     * yet, the first topic becomes the default, so the list opens with it marked.
     */
    private void showTopicListPop(){
        //显示输入话题列表
        if(guanMingInfoBean != null && guanMingInfoBean.getDataBean()!=null && guanMingInfoBean.getDataBean().getTopicData()!=null && !guanMingInfoBean.getDataBean().getTopicData().isEmpty()){
            if(TextUtils.isEmpty(defaultTopic)){
                defaultTopic = guanMingInfoBean.getDataBean().getTopicData().get(0);
            }
            BaseGiftConfessionTopicPop baseGiftConfessionTopicPop = new BaseGiftConfessionTopicPop(mContext, defaultTopic, guanMingInfoBean.getDataBean().getTopicData(), new BaseGiftConfessionTopicPop.BaseGiftConfessionTopicSelectListener() {
                @Override
                public void onTopicSelect(String selectContent) {
                    defaultTopic = selectContent;
                    // The cursor index is applied to the full text. With "hi #", cursor 4 and
                    // topic "Love", the result is "hi #Love# ". The span covers 3 to 8 ("#Love"),
                    // topicIndex becomes 3, and the cursor moves to the end.
                    int selectStart = et_text.getSelectionStart();
                    String originText = et_text.getText().toString();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(originText.substring(0, selectStart));
                    spannableStringBuilder.append(defaultTopic);
                    spannableStringBuilder.append("# ");
                    spannableStringBuilder.append(originText.substring(selectStart));

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF693"));
                    // SPAN_INCLUSIVE_EXCLUSIVE lets text typed at the span's start take the color,
                    // while text typed right after its end stays plain.
                    spannableStringBuilder.setSpan(foregroundColorSpan,selectStart-1,selectStart+defaultTopic.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    topicIndex = selectStart -1;

                    et_text.setText(spannableStringBuilder);
                    et_text.setSelection(spannableStringBuilder.length());
                }
            });
            // Shown anchored to the input and shifted 120dp down.
            baseGiftConfessionTopicPop.setOffsetY(DimensionUtil.dp2px(120f));
            baseGiftConfessionTopicPop.showPopupWindow(et_text);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on the time area do nothing; the time changes only through selectTime.
        if(id == R.id.fl_time){
            return;
        }
        // The listener is told true before the cancel request and the dismiss. The cancel uses the
        // ids from the check result, not listUids, and is sent only when that result has data.
        if(id == R.id.iv_fangqi){
            if(dimissListener != null){
                dimissListener.onBaseGiftConfessionPopDimiss(true);
            }
            //关闭表白
            if(guanMingInfoBean != null && guanMingInfoBean.getDataBean() != null){
                cancelConfession(guanMingInfoBean.getDataBean().getIds());
            }
            dismiss();
        }else if(id == R.id.iv_queding){
            // Text is checked before time, so an empty text shows its toast first.
            if(guanMingInfoBean != null){
                String text = et_text.getText().toString();
                String time = tv_time.getText().toString();
                if(TextUtils.isEmpty(text)){
                    BaseToastUtils.getInstance().showToast("请输入表白内容");
                    return;
                }
                if(TextUtils.isEmpty(time)){
                    BaseToastUtils.getInstance().showToast("请选择表白时间");
                    return;
                }

                // Same comma join as in initData.
                String idString = "";
                for(int i=0 ; i<listUids.size(); i++){
                    idString = idString + String.valueOf(listUids.get(i)) + ",";
                }
                if(idString.length() > 0){
                    idString = idString.substring(0,idString.length()-1);
                }
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .addBiaoBai("json",idString,time,text,platform,tid,TextUtils.isEmpty(defaultTopic) ? 0: 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>(){
                            @Override
                            public void onNext(final ErrorMsgBean errorMsgBean){
                                super.onNext(errorMsgBean);
                                // Only error 0 closes the dialog. Any other result shows the
                                // server message, or a fallback if there is none, and leaves the
                                // dialog open so the user can retry.
                                if(errorMsgBean != null && errorMsgBean.getError() == 0){
                                    BaseToastUtils.getInstance().showToast("表白成功");
                                    dismiss();
                                    if(dimissListener != null){
                                        dimissListener.onBaseGiftConfessionPopDimiss(true);
                                    }
                                }else{
                                    BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "表白失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e){
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("表白失败");
                            }
                        });
            }else {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }
        }
    }

    private void cancelConfession(String ids){
        // The response is not read, so the outcome of the cancel does not change anything here.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .cancelConfession("json",ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){
                    @Override
                    public void onNext(final ErrorMsgBean errorMsgBean){
                        super.onNext(errorMsgBean);
                    }
                });
    }

    /**
     * Public entry point for setting the confession time from outside, such as a time picker;
     * confirm sends whatever text this leaves.
     */
    public void selectTime(String time){
        tv_time.setText(time);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops lifecycle callbacks to this popup and destroys it, so a dismissed instance is not
        // shown again.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    /**
     * Every call in this class passes true.
     */
    public interface BaseGiftConfessionPopDimissListener{
        void onBaseGiftConfessionPopDimiss(boolean isTrue);
    }

    private BaseGiftConfessionPopDimissListener dimissListener;
    public void setBaseGiftConfessionPopDimissListener(BaseGiftConfessionPopDimissListener listener){
        dimissListener = listener;
    }
}
