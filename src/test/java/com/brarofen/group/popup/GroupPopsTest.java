package com.brarofen.group.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.group.R;
import com.brarofen.group.activity.ReleaseLolNewsActivity;
import com.brarofen.group.bean.AchieveWall2Bean;
import com.brarofen.group.fragment.group.wolf.competition.CompetitionPop;
import com.brarofen.group.fragment.group.wolf.competition.PopWindowVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.brarofen.group.GroupTestSupport.idle;
import static com.brarofen.group.GroupTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The group part's popups, each shown as its caller shows it, and what a tap on it does. */
@RunWith(RobolectricTestRunner.class)
public class GroupPopsTest {


    @Test
    public void releaseMenuOpensVideoRelease() {
        Activity activity = screen();
        BaseNewsReleasePop pop = new BaseNewsReleasePop(activity, 1, 2);
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.ll_release_video).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseLolNewsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video release", 2, started.getIntExtra("lol_news_release_type", 0));
        assertEquals(1, started.getIntExtra("group_id", 0));
        assertFalse(pop.isShowing());
    }

    @Test
    public void deletingAPostHandsItBack() {
        List<String> calls = new ArrayList<>();
        BasePostDeletePop pop = new BasePostDeletePop(screen(), 0, 7, 3, 42, true,
                (tag, postCommentId, clickPosition) -> calls.add(tag + "/" + postCommentId + "/" + clickPosition));
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.rl_delete).performClick();
        assertEquals("[7/42/3]", calls.toString());
    }

    @Test
    public void praiseOrCommentReportsTheTap() {
        List<String> calls = new ArrayList<>();
        BasePostPraiseOrCommentPop pop = new BasePostPraiseOrCommentPop(screen(), 9, 0,
                new BasePostPraiseOrCommentPop.PostPraiseOrCommentBack() {
                    @Override
                    public void addPraiseOrCancel(int commentId, int islike) {
                        calls.add("praise " + commentId + " " + islike);
                    }

                    @Override
                    public void addComment() {
                        calls.add("comment");
                    }
                });
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.tv_praise).performClick();
        pop.findViewById(R.id.tv_comment).performClick();
        assertEquals(2, calls.size());
        assertEquals("comment", calls.get(1));
    }

    @Test
    public void singleSelectorReportsItsType() {
        List<Integer> picked = new ArrayList<>();
        BaseSingleSelectorPop pop = new BaseSingleSelectorPop(screen(), 4, picked::add);
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.tv_one).performClick();
        assertEquals("[4]", picked.toString());
    }

    @Test
    public void sureTextReportsYesAndNo() {
        List<String> calls = new ArrayList<>();
        BaseSureTextPop.BaseSureBack back = new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
                calls.add("no");
            }

            @Override
            public void clickSure() {
                calls.add("sure");
            }
        };
        BaseSureTextPop pop = new BaseSureTextPop(screen(), back);
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.tv_queding).performClick();
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.tv_quxiao).performClick();
        assertEquals("[sure, no]", calls.toString());
    }

    @Test
    public void upFileShowsTheProgressText() {
        BaseUpFilePop pop = new BaseUpFilePop(screen());
        pop.showPopupWindow();
        idle();
        pop.upStr("上传中 50%");
        assertEquals("上传中 50%", ((TextView) pop.findViewById(R.id.tv_dec)).getText().toString());
    }

    @Test
    public void achievementCardShowsItsOneHolder() {
        AchieveWall2Bean.AchieveGradeCardsInfo card = new AchieveWall2Bean.AchieveGradeCardsInfo();
        card.people_num = 1;
        card.date = "2026-12-01";
        AchieveWall2Bean.UserInfo user = new AchieveWall2Bean.UserInfo();
        user.name = "小狼";
        card.user_list = new ArrayList<>();
        card.user_list.add(user);
        BaseImageDetailsPop pop = new BaseImageDetailsPop(screen(), card);
        pop.showPopupWindow();
        idle();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.single_group).getVisibility());
        assertEquals("小狼", ((TextView) pop.findViewById(R.id.tv_single_name)).getText().toString());
    }

    @Test
    public void competitionPopShowsItsTextAndClosesOnTap() {
        CompetitionPop pop = new CompetitionPop(screen(), new PopWindowVo("去观赛", null, 0, null));
        pop.showPopupWindow();
        idle();
        assertEquals("去观赛", ((TextView) pop.findViewById(R.id.btnOp)).getText().toString());
        pop.findViewById(R.id.btnOp).performClick();
        idle();
        assertFalse("without a room the tap only closes it", pop.isShowing());
    }
}
