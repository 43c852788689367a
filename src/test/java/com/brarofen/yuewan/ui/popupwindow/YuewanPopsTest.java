package com.brarofen.yuewan.ui.popupwindow;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.yuewan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The yuewan part's small confirm/notice pops: each shown as its callers show it, its text, and what a tap on
 * its buttons hands back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class YuewanPopsTest {
    private FragmentActivity host;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(BasePopupWindow pop) {
        pop.showPopupWindow();
        idle();
        assertTrue(pop.isShowing());
    }

    private static void tap(BasePopupWindow pop, int id) {
        pop.findViewById(id).performClick();
        idle();
    }

    @Test
    public void textSinglePopShowsItsTextsAndConfirmCloses() {
        BaseTextSinglePop pop = new BaseTextSinglePop(host, () -> calls.add("sure"));
        pop.updataUi("提示", "房间已满", Gravity.CENTER, "知道了");
        show(pop);
        assertEquals("房间已满", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("知道了", ((TextView) pop.findViewById(R.id.tv_queding)).getText().toString());
        tap(pop, R.id.tv_queding);
        assertFalse(pop.isShowing());
        assertEquals(List.of("sure"), calls);
    }

    @Test
    public void tuiChuPopCancelOnlyClosesConfirmCallsSure() {
        BaseTuiChuPop pop = new BaseTuiChuPop(host, () -> calls.add("sure"));
        show(pop);
        tap(pop, R.id.tv_quxiao);
        assertTrue(calls.isEmpty());
        show(pop);
        tap(pop, R.id.tv_queding);
        assertEquals(List.of("sure"), calls);
    }

    @Test
    public void sureTextPopTwoButtonStyleReportsTheChoice() {
        NewBaseSureTextPop pop = new NewBaseSureTextPop(host, "温馨提示", "是否去准备", "取消", "去准备", true,
                new com.brarofen.yuewan.inter.PopClickInter() {
                    @Override
                    public void clickSureByNewBaseSureTextPop() {
                        calls.add("sure");
                    }

                    @Override
                    public void clickNoByNewBaseSureTextPop() {
                        calls.add("no");
                    }
                });
        show(pop);
        assertEquals(View.GONE, pop.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals("去准备", ((TextView) pop.findViewById(R.id.tv_queding)).getText().toString());
        tap(pop, R.id.tv_quxiao);
        show(pop);
        tap(pop, R.id.tv_queding);
        assertEquals(List.of("no", "sure"), calls);
    }

    @Test
    public void wolfConfirmPopCancelClosesConfirmCallsBack() {
        BaseWolfConfirmPop pop = new BaseWolfConfirmPop(host, () -> calls.add("sure"));
        pop.updataUi("确定退出房间吗");
        show(pop);
        assertEquals("确定退出房间吗", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        tap(pop, R.id.fl_cancel);
        assertFalse(pop.isShowing());
        assertTrue(calls.isEmpty());
        show(pop);
        tap(pop, R.id.fl_confirm);
        assertFalse(pop.isShowing());
        assertEquals(List.of("sure"), calls);
    }

    @Test
    public void wolfNotifyPopShowsTheNoticeAndConfirmCloses() {
        BaseWolfNotifyPop pop = new BaseWolfNotifyPop(host, "服务器维护通知");
        show(pop);
        assertEquals("服务器维护通知", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        tap(pop, R.id.tv_confirm);
        assertFalse(pop.isShowing());
    }

    @Test
    public void receiveOrderSuccessPopNamesTheEntry() {
        BaseReceiveOrderSuccessPop pop = new BaseReceiveOrderSuccessPop(host, 2);
        show(pop);
        assertEquals("评价成功", ((TextView) pop.findViewById(R.id.tv_toast)).getText().toString());
        tap(pop, R.id.tv_sure);
        assertFalse(pop.isShowing());
    }

    @Test
    public void noClassToastPopHandsBackBuyOrNot() {
        BaseNoClassToastPop pop = new BaseNoClassToastPop(host, new BaseNoClassToastPop.BaseSureBack() {
            @Override
            public void clickSure() {
                calls.add("sure");
            }

            @Override
            public void clickNo() {
                calls.add("no");
            }
        });
        show(pop);
        tap(pop, R.id.tv_queding);
        show(pop);
        tap(pop, R.id.tv_quxiao);
        assertEquals(List.of("sure", "no"), calls);
    }

    @Test
    public void videoSelectPopHandsBackTheChosenAction() {
        BaseVideoSelectPop pop = new BaseVideoSelectPop(host, new BaseVideoSelectPop.BaseVideoSetBack() {
            @Override
            public void playVideo() {
                calls.add("play");
            }

            @Override
            public void replaceVideo() {
                calls.add("replace");
            }

            @Override
            public void deleteVideo() {
                calls.add("delete");
            }
        });
        show(pop);
        tap(pop, R.id.tv_delete);
        assertFalse(pop.isShowing());
        assertEquals(List.of("delete"), calls);
    }

    @Test
    public void newFaBuPopChoosesPicturesOrVideo() {
        BaseNewFaBuPop pop = new BaseNewFaBuPop(host, new BaseNewFaBuPop.ClickItemInter() {
            @Override
            public void clickPic() {
                calls.add("pic");
            }

            @Override
            public void clickVideo() {
                calls.add("video");
            }
        });
        show(pop);
        tap(pop, R.id.tv_go_videolist);
        assertFalse(pop.isShowing());
        assertEquals(List.of("video"), calls);
    }

    @Test
    public void editCodeGiftPopListsTheGiftsOfTheCode() {
        com.brarofen.yuewan.entity.InviteCodeBean bean = com.brarofen.android.uitl.GsonUtil.fromJson(
                "{\"error\":0,\"data\":[{\"icon\":\"\",\"title\":\"钻石x10\"},{\"icon\":\"\",\"title\":\"头像框\"}]}",
                com.brarofen.yuewan.entity.InviteCodeBean.class);
        BaseEditCodeGiftPop pop = new BaseEditCodeGiftPop(host, bean);
        show(pop);
        androidx.recyclerview.widget.RecyclerView gifts = pop.findViewById(R.id.rv_gift);
        assertEquals(2, gifts.getAdapter().getItemCount());
        tap(pop, R.id.tv_queding);
        assertFalse(pop.isShowing());
    }

    @Test
    public void firstStrokePopTapGoesToRecharge() {
        FirstStrokePop pop = new FirstStrokePop(host, "", () -> calls.add("recharge"));
        show(pop);
        tap(pop, R.id.view_jump);
        assertFalse(pop.isShowing());
        assertEquals(List.of("recharge"), calls);
    }

    @Test
    public void firstStrokeSuccessPopTapGoesToTheRoom() {
        BaseFirstStrokeSuccessPop pop = new BaseFirstStrokeSuccessPop(host, "", () -> calls.add("room"));
        show(pop);
        tap(pop, R.id.view_jump);
        assertFalse(pop.isShowing());
        assertEquals(List.of("room"), calls);
    }

    @Test
    public void universalPicPopHandsItsTipBackOnTap() {
        com.brarofen.yuewan.entity.HomeTipsBean tips = com.brarofen.android.uitl.GsonUtil.fromJson(
                "{\"error\":0,\"data\":[{\"tips_type\":1,\"data\":{\"pic\":\"\",\"width\":600,\"height\":800}}]}",
                com.brarofen.yuewan.entity.HomeTipsBean.class);
        com.brarofen.yuewan.entity.HomeTipsBean.DataBean tip = tips.getData().get(0);
        List<Object> handed = new ArrayList<>();
        BaseUniversalPicPop pop = new BaseUniversalPicPop(host, tip, handed::add);
        show(pop);
        tap(pop, R.id.iv_imageview);
        assertFalse(pop.isShowing());
        assertEquals(List.of(tip), handed);
    }

    @Test
    public void fullRoomLoadingPopShowsAndCancels() {
        com.brarofen.yuewan.view.pop.BaseFullRoomLoadingPop pop = com.brarofen.yuewan.view.pop.BaseFullRoomLoadingPop.show(host);
        idle();
        assertTrue(pop.isShowing());
        com.brarofen.yuewan.view.pop.BaseFullRoomLoadingPop.cancelLoadingPop();
        idle();
        assertFalse(pop.isShowing());
    }

    @Test
    public void rechargePayPopHandsBackTheChosenWayOnce() {
        List<String> paid = new ArrayList<>();
        BaseRechargePayPop pop = new BaseRechargePayPop(host, (tag, price, actid) -> paid.add(tag + "/" + price + "/" + actid), 7);
        pop.setData(6f, 6f);
        show(pop);
        assertEquals("￥6.0", ((TextView) pop.findViewById(R.id.cv_tv_pay_time)).getText().toString());
        tap(pop, R.id.cv_lly_pay_zhifubao);
        tap(pop, R.id.tv_pop_payment_submit);
        assertFalse(pop.isShowing());
        show(pop);
        tap(pop, R.id.tv_pop_payment_submit);
        assertEquals("a second submit from the same pop pays nothing", List.of("2/6.0/7"), paid);
    }

    @Test
    public void forcedUpdateTipHasNoCloseAndShowsTheServersText() {
        BaseUpdateVersionTipPop pop = new BaseUpdateVersionTipPop(host, false, "发现新版本", "修复了已知问题");
        show(pop);
        assertEquals(View.GONE, pop.findViewById(R.id.ivClose).getVisibility());
        assertEquals("发现新版本", ((TextView) pop.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) pop.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void firstChargePayPopShowsTheBonusAndHandsBackTheWay() {
        List<String> paid = new ArrayList<>();
        BaseRechargePayNewPop pop = new BaseRechargePayNewPop(host, (code, price, actid) -> paid.add(code + "/" + price + "/" + actid), 3);
        pop.setData(6f, "60", 1);
        show(pop);
        assertEquals("首充大优惠", ((TextView) pop.findViewById(R.id.tv_tital)).getText().toString());
        assertEquals("首次充值，返60点点币", ((TextView) pop.findViewById(R.id.cv_tv_pay_tital)).getText().toString());
        tap(pop, R.id.cv_lly_pay_weixin);
        tap(pop, R.id.tv_pop_payment_submit);
        assertFalse(pop.isShowing());
        assertEquals(List.of("1/6.0/3"), paid);
    }
}
