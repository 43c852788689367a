package com.brarofen.usercenter.mine.popwindow;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;
import com.brarofen.usercenter.mine.game.SureDeletePop;
import com.brarofen.usercenter.setting.iner.PopClickInter;
import com.brarofen.usercenter.setting.popwindow.BaseTipPop;
import com.brarofen.usercenter.setting.popwindow.LYBaseTipPop;
import com.brarofen.usercenter.setting.popwindow.NewBaseSureTextPop;
import com.brarofen.usercenter.widget.CommonConfirmPop;
import com.brarofen.usercenter.setting.popwindow.BaseClearUserTrackPop;
import com.brarofen.usercenter.setting.popwindow.LeYuanSureTextPop;
import com.brarofen.usercenter.setting.popwindow.LoginOutPop;
import com.brarofen.usercenter.setting.popwindow.WolfSureTextPop;

import com.brarofen.usercenter.wolf.pop.BaseWolfEditCodeGiftPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.State;

/**
 * The user centre's popups, shown as their callers show them: the invite-code popup (the mine page's 邀请码) sends
 * the typed code to the server; a valid one (another user's) brings the gifts, which the gift popup shows, and closes
 * the popup, an invalid one keeps it open.
 * The confirm popups (log out, clear track, delete a bound game, the sure-text and common confirm popups) close on
 * either button and report only the one tapped; the tip popups show their text and close on their button.
 */
@RunWith(RobolectricTestRunner.class)
public class PopScreensTest extends UcScreensAccess {
    private static BaseEditCodePop inviteCodePop(AtomicReference<InviteCodeBean> answer, String code) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseEditCodePop pop = new BaseEditCodePop(host, answer::set);
        pop.showPopupWindow();
        ((TextView) pop.findViewById(R.id.edit_phone)).setText(code);
        pop.findViewById(R.id.tv_queding).performClick();
        return pop;
    }

    @Test
    public void inviteCodeOfAnotherUserBringsItsGifts() throws IOException {
        State.User me = signIn("13800000001");
        State.User inviter = server.state().userByPhone("13800000002");
        tap(minePage(), "邀请码");
        PopupWindow codePop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) codePop.getContentView().findViewById(R.id.edit_phone)).setText(String.valueOf(inviter.uid));
        codePop.getContentView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the gifts are shown", waitFor(() -> {
            PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return gifts != codePop && shows(gifts.getContentView(), "钻石x10");
        }));
        assertTrue(waitFor(() -> !codePop.isShowing()));
        assertEquals("the werewolf gift popup", BaseWolfEditCodeGiftPop.class,
                popupOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getClass());
        assertEquals("10", ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data")
                .get("diamond_str").getAsString());
    }

    @Test
    public void ownInviteCodeIsRefusedAndThePopupStays() {
        State.User me = signIn("13800000003");
        AtomicReference<InviteCodeBean> answer = new AtomicReference<>();
        BaseEditCodePop pop = inviteCodePop(answer, String.valueOf(me.uid));
        waitFor(() -> answer.get() != null);
        assertNull(answer.get());
        assertTrue(pop.isShowing());
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void logoutPopConfirmsOnlyOnSure() {
        List<String> taps = new ArrayList<>();
        LoginOutPop pop = new LoginOutPop(host(), () -> taps.add("sure"));
        pop.showPopupWindow();
        pop.findViewById(R.id.tv_quxiao).performClick();
        assertFalse(pop.isShowing());
        assertTrue("cancel does not log out", taps.isEmpty());
        pop.showPopupWindow();
        pop.findViewById(R.id.tv_queding).performClick();
        assertFalse(pop.isShowing());
        assertEquals(List.of("sure"), taps);
    }

    @Test
    public void wolfAndLeYuanSurePopsReportTheButtonTapped() {
        List<String> taps = new ArrayList<>();
        WolfSureTextPop wolf = new WolfSureTextPop(host(), new WolfSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                taps.add("wolf sure");
            }

            @Override
            public void clickNo() {
                taps.add("wolf no");
            }
        });
        wolf.showPopupWindow();
        wolf.findViewById(R.id.tv_quxiao).performClick();
        LeYuanSureTextPop leyuan = new LeYuanSureTextPop(host(), new LeYuanSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                taps.add("leyuan sure");
            }

            @Override
            public void clickNo() {
                taps.add("leyuan no");
            }
        });
        leyuan.showPopupWindow();
        leyuan.findViewById(R.id.tv_queding).performClick();
        assertEquals(List.of("wolf no", "leyuan sure"), taps);
        assertFalse(wolf.isShowing() || leyuan.isShowing());
    }

    @Test
    public void clearTrackAndDeletePopsRunTheirActionOnlyOnConfirm() {
        List<String> taps = new ArrayList<>();
        BaseClearUserTrackPop clear = new BaseClearUserTrackPop(host(), () -> {
            taps.add("clear");
            return kotlin.Unit.INSTANCE;
        });
        clear.showPopupWindow();
        clear.findViewById(R.id.tvCancel).performClick();
        clear.showPopupWindow();
        clear.findViewById(R.id.tvConfirm).performClick();
        SureDeletePop delete = new SureDeletePop(host());
        delete.setOnClickSure(() -> {
            taps.add("delete");
            return kotlin.Unit.INSTANCE;
        });
        delete.showPopupWindow();
        delete.findViewById(R.id.tvSure).performClick();
        assertEquals(List.of("clear", "delete"), taps);
        assertFalse(clear.isShowing() || delete.isShowing());
    }

    @Test
    public void tipPopsShowTheirTextAndCloseOnTheButton() {
        BaseTipPop tip = new BaseTipPop(host(), "提现申请已提交");
        LYBaseTipPop lyTip = new LYBaseTipPop(host(), "绑定成功");
        tip.showPopupWindow();
        lyTip.showPopupWindow();
        assertEquals("提现申请已提交", ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("绑定成功", ((TextView) lyTip.findViewById(R.id.tvContent)).getText().toString());
        tip.findViewById(R.id.btnClick).performClick();
        lyTip.findViewById(R.id.btnClick).performClick();
        assertTrue("both close once their dismiss animation ran", waitFor(() -> !tip.isShowing() && !lyTip.isShowing()));
    }

    @Test
    public void sureTextAndCommonConfirmPopsReportTheButtonTapped() {
        List<String> taps = new ArrayList<>();
        NewBaseSureTextPop sure = new NewBaseSureTextPop(host(), "提示", "确定退出吗?", "取消", "确定", true, new PopClickInter() {
            @Override
            public void clickSureByNewBaseSureTextPop() {
                taps.add("sure");
            }

            @Override
            public void clickNoByNewBaseSureTextPop() {
                taps.add("no");
            }
        });
        sure.showPopupWindow();
        assertEquals("确定退出吗?", ((TextView) sure.findViewById(R.id.tv_content)).getText().toString());
        sure.findViewById(R.id.tv_quxiao).performClick();
        CommonConfirmPop confirm = new CommonConfirmPop(host()).setTitle("解绑").setContent("确定解绑手机号?")
                .setOnConfirmClickListener("解绑", v -> {
                    taps.add("confirm");
                    return kotlin.Unit.INSTANCE;
                });
        confirm.show();
        assertEquals("确定解绑手机号?", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertEquals(List.of("no", "confirm"), taps);
        assertFalse(sure.isShowing() || confirm.isShowing());
    }
}
