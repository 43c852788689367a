/*
 * Centered dialog that shows either help text or a fixed notice, chosen by tipType, and closes
 * only through its confirm or close view because outside taps are disabled. For tipType 0 it sets
 * a title and requests the text from ChatRoomService, then renders each line as a bulleted
 * paragraph. For tipType 1 it builds a fixed multi-coloured notice with SpanUtils. Any other
 * tipType leaves the title and content as the layout defines them.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import razerdp.basepopup.BasePopupWindow;

public class BaseGameCreatHelpTipPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_sure, tvTital, tvContent;
    private View flClosePop;

    private int tipType; //0 说明，1 公告
    private int pGameId; //游戏id


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_creat_help_tip);
    }


    public BaseGameCreatHelpTipPop(Context context, int tipType, int pGameId) {
        super(context);
        this.tipType = tipType;
        this.pGameId = pGameId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        // Taps outside the dialog do not close it, leaving onClick as the only dismiss path.
        setOutSideDismiss(false);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tvTital = findViewById(R.id.tv_tital);
        tv_sure = findViewById(R.id.tv_sure);
        flClosePop = findViewById(R.id.fl_close_pop);
        tvContent = findViewById(R.id.tvContent);
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
        flClosePop.setOnClickListener(this);
    }

    private void initData() {
        if (tipType == 0) {
            tvTital.setText("豪华房说明");
            getResume();

        } else if (tipType == 1) {
            tvTital.setText("豪华房升级维护公告");

            // Static notice text; the last two lines are aligned to the opposite edge, which is
            // the right edge in left-to-right text.
            SpanUtils.with(tvContent)
                    .append("亲爱的玩家：")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .appendLine()
                    .append("豪华房正在升级维护中请耐心等待，")
                    .append("重新开放时间为7月5日。")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ff9797))
                    .appendLine()
                    .appendLine("豪华房升级后将成为长期有效专属房间，并根据星级享有专属权益，敬请期待！")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .appendLine()
                    .appendLine("星河团队")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    .appendLine("2023/06/25")
                    .setForegroundColor(ResUtil.getColor(R.color.room_b3ffffff))
                    .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    .create();
        }
    }


    //获取帮助
    private void getResume() {
        // With pGameId 15 the parameterless getResume call is used; any other id goes to
        // getGoResume with that id.
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);

        (pGameId == 15 ? service.getResume() : service.getGoResume(pGameId))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<String>>() {

                    @Override
                    public void onNext(BaseResp<String> response) {
                        super.onNext(response);
                        // Only code 0 with non-empty data replaces the content; other codes, empty
                        // data and errors leave tvContent as it was.
                        if (response.getCode() == 0) {
                            String value = response.getData();
                            if (!TextUtils.isEmpty(value)) {
                                setContentIntroDesc(value);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private void setContentIntroDesc(String data) {
        // split drops trailing empty strings, so "a\nb\n" gives two entries, while an empty middle
        // line as in "a\n\nb" still gets its own bullet.
        String[] dataContentIntro = data.split("\n");

        SpanUtils utils = SpanUtils.with(tvContent);
        for (int i = 0; i < dataContentIntro.length; i++) {
            // Each entry becomes bullet icon, an 8.5 dp gap, its text and two line breaks, so
            // paragraphs are separated by a blank line.
            utils.appendImage(R.drawable.room_wolf_table_tip_point_icon, 2)
                    .appendSpace(DimensionUtil.dp2px(8.5f))
                    .append(dataContentIntro[i])
                    .appendLine().appendLine();
        }

        // create applies the built spans to tvContent, replacing its previous text.
        utils.create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm and close behave the same: both only dismiss.
        if (id == R.id.tv_sure || id == R.id.fl_close_pop) {
            dismiss();
        }
    }
}
