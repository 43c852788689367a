package com.brarofen.post.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.host.HostSupport;
import com.brarofen.post.activity.LineupDetailActivity;
import com.brarofen.post.utils.TxcHomeDataUtils;
import com.brarofen.post.view.JavaOperateView;
import com.brarofen.post.view.lineup.LineupEquipmentLayout;
import com.brarofen.post.view.lineup.LineupHexBuffInfoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cards a line-up's page (LineupDetailActivity, line-up 7001 九五至尊: 亚索, 金克丝, 盖伦) opens on a tap: a hero's
 * (PostHeroInfoPop, jcc/getHeroById), an item's (PostEquipInfoPop, content-web/jcc/getEquipmentInfo), a hex buff's
 * (PostHexBuffInfoPop) and a trait's (PostContactInfoPop), from the stub server's game catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupPopsTest extends GroupTestSupport.ScreenTest {
    private static Activity lineup() {
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7001"));
        assertTrue(GroupTestSupport.shows(page, "九五至尊"));
        return page;
    }

    /** Taps the view and returns the popup that then shows. */
    private static View popAfter(View tap) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap.performClick();
        assertTrue("a card shows", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        }));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View under(Activity page, Class<?> layout, int id) {
        View root = GroupTestSupport.find(page.getWindow().getDecorView(), layout::isInstance);
        assertNotNull(layout.getSimpleName(), root);
        assertTrue(HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v.getId() == id && v.isShown()) != null));
        return GroupTestSupport.find(root, v -> v.getId() == id && v.isShown());
    }

    /** The main carry's card (亚索). */
    @Test
    public void aHeroOfTheLineupShowsItsSkillAndTraits() {
        View card = popAfter(under(lineup(), LineupEquipmentLayout.class, R.id.rclEquipmentHeroBg));
        assertEquals("亚索", ((TextView) card.findViewById(R.id.tvHeroName)).getText().toString());
        assertEquals("斩钢闪", ((TextView) card.findViewById(R.id.tvSkill)).getText().toString());
        assertEquals("its cost", "4", ((TextView) card.findViewById(R.id.tvHeroFee)).getText().toString());
        assertTrue("its traits, each with the count of its first level", GroupTestSupport.showsNow(card, "1 浪人"));
        assertTrue(GroupTestSupport.showsNow(card, "2 剑士"));
    }

    /** The main carry's first core item: 无尽之刃, made of 暴风大剑 and 拳套, whose stats it shows. */
    @Test
    public void theCarrysCoreItemShowsItsRecipeAndTheStatsOfItsParts() {
        View card = popAfter(under(lineup(), LineupEquipmentLayout.class, R.id.cvHeXin1));
        assertEquals("无尽之刃", ((TextView) card.findViewById(R.id.tvEquipName)).getText().toString());
        assertTrue(GroupTestSupport.showsNow(card, "技能可以暴击"));
        assertEquals("two parts and the plus between them", 3,
                ((android.view.ViewGroup) card.findViewById(R.id.llEquipContent)).getChildCount());
        assertTrue(GroupTestSupport.showsNow(card, "+10攻击力"));
        assertTrue(GroupTestSupport.showsNow(card, "+10%暴击几率"));
    }

    /** The recommended buff comes first, marked 优选; its card tells what it does. */
    @Test
    public void theRecommendedHexBuffComesFirstAndShowsWhatItDoes() {
        Activity page = lineup();
        View first = under(page, LineupHexBuffInfoLayout.class, R.id.cdHeroContent);
        assertEquals("冲锋陷阵", ((TextView) first.findViewById(R.id.tvBuff)).getText().toString());
        assertEquals("优选", ((TextView) first.findViewById(R.id.tvChoice)).getText().toString());
        View card = popAfter(first);
        assertEquals("冲锋陷阵", ((TextView) card.findViewById(R.id.tvEquipName)).getText().toString());
        assertEquals("你的前排英雄获得20%伤害减免", ((TextView) card.findViewById(R.id.tvEquipDesc)).getText().toString());
    }

    /** The traits the line-up's heroes bring; 叛军 (金克丝, 盖伦) comes first, and its card tells its two levels. */
    @Test
    public void aTraitOfTheLineupShowsItsLevels() {
        Activity page = lineup();
        View operate = GroupTestSupport.find(page.getWindow().getDecorView(), v -> v instanceof JavaOperateView);
        assertNotNull("the operate step", operate);
        TextView tag = GroupTestSupport.text(operate, "叛军");
        assertNotNull(tag);
        View card = popAfter(tag);
        assertEquals("叛军", ((TextView) card.findViewById(R.id.tvContactName)).getText().toString());
        assertEquals("叛军：2个等级", ((TextView) card.findViewById(R.id.tvContactDesc)).getText().toString());
        assertTrue("its levels", GroupTestSupport.lists(card, 2));
    }

    /** A hero the catalogue does not hold: no card, the server's message as a toast. */
    @Test
    public void anUnknownHeroShowsTheServersMessage() {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TxcHomeDataUtils.showJavaHeroPop(GroupTestSupport.screen(), "999", 0);
        assertTrue(HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "英雄不存在")));
        assertTrue("no card", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == before);
    }
}
