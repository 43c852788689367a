package com.brarofen.common.pop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.network.BaseSwitchNetPop;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.android.widget.dialogfragment.ClipBoardPermissionDialogFragment;
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment;
import com.brarofen.common.R;
import com.brarofen.common.bean.UserInfoOfQiYu;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import razerdp.basepopup.BasePopupWindow;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.brarofen.group.GroupTestSupport.idle;
import static com.brarofen.group.GroupTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base part's popups, each shown as its caller shows it, and what a tap on it does. */
@RunWith(RobolectricTestRunner.class)
public class BasePopsTest {


    @Test
    public void doubleSelectorOffersTheSexesAndReportsTheChoice() {
        List<String> calls = new ArrayList<>();
        BaseDoubleSelectorPop pop = new BaseDoubleSelectorPop(screen(), BaseDoubleSelectorPop.USERSEXTYPE,
                new BaseDoubleSelectorPop.ClickItemInter() {
                    @Override
                    public void clickOneSelected(int type) {
                        calls.add("one " + type);
                    }

                    @Override
                    public void clickTwoSelected(int type) {
                        calls.add("two " + type);
                    }
                });
        pop.showPopupWindow();
        idle();
        assertEquals("女生", ((TextView) pop.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("男生", ((TextView) pop.findViewById(R.id.tv_two)).getText().toString());
        pop.findViewById(R.id.tv_two).performClick();
        idle();
        assertEquals("[two 2]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void gameSureTextReportsYesAndCloses() {
        List<String> calls = new ArrayList<>();
        BaseGameSureTextPop pop = new BaseGameSureTextPop(screen(), new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
                calls.add("no");
            }

            @Override
            public void clickSure() {
                calls.add("sure");
            }
        });
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.tv_queding).performClick();
        idle();
        assertEquals("[sure]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void protocolPopNamesTheOperatorsTermsAndReportsConsent() {
        List<String> calls = new ArrayList<>();
        BaseProtocolSurePop pop = new BaseProtocolSurePop(screen(), "CUCC", () -> calls.add("sure"));
        pop.showPopupWindow();
        idle();
        String terms = ((TextView) pop.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(terms, terms.contains("《中国联通认证服务协议》"));
        pop.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("[sure]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void bannedPopShowsWhyAndClosesOnClose() {
        UserInfoOfQiYu info = new Gson().fromJson("{\"uid\":\"100001\",\"nickname\":\"小狼\",\"desc\":\"账号因违规被封禁至 2027-01-01\"}",
                UserInfoOfQiYu.class);
        UserBannedPop pop = new UserBannedPop(screen(), info);
        pop.showPopupWindow();
        idle();
        assertEquals(info.getDesc(), ((TextView) pop.findViewById(R.id.tvContent)).getText().toString());
        pop.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(pop.isShowing());
    }

    @Test
    public void switchNetConfirmsTheChosenEnvironment() {
        List<NetEnv> chosen = new ArrayList<>();
        BaseSwitchNetPop pop = new BaseSwitchNetPop(screen(), new BaseSwitchNetPop.BaseSureBack() {
            @Override
            public void clickNo() {
            }

            @Override
            public void clickSure(NetEnv netEnv) {
                chosen.add(netEnv);
            }
        });
        pop.showPopupWindow();
        idle();
        pop.findViewById(com.brarofen.android.R.id.tvPreReleaseNetEnv).performClick();
        pop.findViewById(com.brarofen.android.R.id.tvConfirm).performClick();
        idle();
        assertEquals("[PRE_RELEASE]", chosen.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void mutiSureDialogAsksAndReportsTheChoice() {
        List<String> calls = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonMutiSureTextDialogFragment dialog = new CommonMutiSureTextDialogFragment(activity, false,
                new CommonMutiSureTextDialogFragment.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        calls.add("sure");
                    }

                    @Override
                    public void clickNo() {
                        calls.add("no");
                    }
                });
        dialog.updataUi("提示", "确定删除这首歌吗？", "再想想", "删除");
        dialog.showDialog("sure");
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        View view = dialog.getView();
        assertEquals("确定删除这首歌吗？", ((TextView) view.findViewById(com.brarofen.android.R.id.tv_content)).getText().toString());
        TextView delete = view.findViewById(com.brarofen.android.R.id.tv_queding);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        idle();
        assertEquals("[sure]", calls.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void clipboardAskClosesItselfAfterSevenSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClipBoardPermissionDialogFragment dialog = new ClipBoardPermissionDialogFragment(activity, false, true, null);
        dialog.showDialog("clipboard");
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        String title = ((TextView) dialog.getView().findViewById(com.brarofen.android.R.id.tvTitle)).getText().toString();
        assertTrue(title, title.endsWith("想访问您的剪切板"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("still asking after 6 s", dialog.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("closed after 7 s", dialog.isAdded());
    }

    @Test
    public void clipboardAskReportsConsent() {
        List<String> calls = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClipBoardPermissionDialogFragment dialog = new ClipBoardPermissionDialogFragment(activity, false, false,
                new ClipBoardPermissionDialogFragment.ClickCallBack() {
                    @Override
                    public void onCancelClick() {
                        calls.add("cancel");
                    }

                    @Override
                    public void onConfirmClick() {
                        calls.add("allow");
                    }
                });
        dialog.showDialog("clipboard");
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(com.brarofen.android.R.id.tv_queding).performClick();
        idle();
        assertEquals("[allow]", calls.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void shareBoardOffersCollectingAPostNotYetCollected() {
        // as the post page builds its share board: collect shown (not collected yet), no delete for others' posts
        List<Boolean> collect = new ArrayList<>();
        BasePopupWindow pop = new SharedPop.Builder(screen())
                .setTitle("今晚九点开一局")
                .setIsShowBottomLayout(true)
                .setCanCollect(true, false, collect::add)
                .setCanDelete(false)
                .create();
        pop.showPopupWindow();
        idle();
        assertEquals("收藏", ((TextView) pop.findViewById(com.brarofen.android.R.id.tv_collect)).getText().toString());
        assertEquals(View.GONE, pop.findViewById(com.brarofen.android.R.id.rl_delete).getVisibility());
        pop.findViewById(com.brarofen.android.R.id.rl_collect).performClick();
        idle();
        assertEquals("the tap asks to collect", "[true]", collect.toString());
        assertFalse(pop.isShowing());
    }
}
