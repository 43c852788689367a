/*
 * Shows a centered help-tip popup whose body text is loaded from the server as soon as the popup
 * is built, and reports closing through a ClickDiss callback. The constructor finds views before
 * wiring listeners and starting the request, because the response writes into tvContent. A game id
 * of 15 selects getResume; any other id calls getGoResume with that id, and both return a
 * BaseResp<String> handled on the main thread through RxUtil.io_main. Only a response with code 0
 * and non-empty data changes the text; other responses and errors leave the layout's content as it
 * is.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;

import razerdp.basepopup.BasePopupWindow;

public class BasePhpHelpTipPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_sure;
    private View iv_close_pop;
    private int pGameId;
    private ClickDiss clickDiss ;
    private TextView tvContent;

    public BasePhpHelpTipPop(Context context, int pGameId, ClickDiss clickDiss) {
        super(context);

        this.pGameId = pGameId;
        this.clickDiss = clickDiss ;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        // Outside taps do not dismiss it, so the sure button and the close icon are the only ways
        // to close it from inside, both handled in onClick.
        setOutSideDismiss(false);
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_php_help_tip);
    }

    private void initViews() {
        tv_sure = findViewById(R.id.tv_sure);
        iv_close_pop = findViewById(R.id.iv_close_pop);
        tvContent = findViewById(R.id.tvContent);
        
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        iv_close_pop.setOnClickListener(this);
    }

    private void initData() {
        ChatRoomService chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<BaseResp<String>> phpTag ;
        // The id only chooses which service call supplies the text; the response type and handling
        // are the same for both.
        if (pGameId==15){
            phpTag = chatRoomService.getResume();
        }else {
            phpTag = chatRoomService.getGoResume(pGameId);
        }
        phpTag.compose(RxUtil.<BaseResp<String>>io_main())
                .subscribe(new CommonObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> response) {
                        super.onNext(response);
                        if (response.getCode()==0){
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data)){
                                setContentIntroDesc(data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    private void setContentIntroDesc(String data) {
        
        // Each newline-separated line becomes one bullet: for "a\nb" the text is icon, 8.5dp
        // space, "a", two line breaks, then the same for "b".
        String[] split = data.split("\n");

        SpanUtils spanUtils = SpanUtils.with(tvContent);
        for (int i = 0; i < split.length; i++) {
            spanUtils.appendImage(com.brarofen.chatroom.R.drawable.room_wolf_table_tip_point_icon, 2)
                    .appendSpace(DimensionUtil.dp2px(8.5f))
                    .append(split[i]).appendLine()
                    .appendLine();
        }
        spanUtils.create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sure || id == R.id.iv_close_pop) {
            // The callback is optional; when set it runs before dismiss for both buttons.
            if (clickDiss!=null){
                clickDiss.clickDiss();
            }
            dismiss();
        }
    }
    
    public interface ClickDiss{
        void clickDiss();
    }
}
