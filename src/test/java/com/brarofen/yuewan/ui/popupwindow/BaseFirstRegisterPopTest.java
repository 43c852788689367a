package com.brarofen.yuewan.ui.popupwindow;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTipsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-user gift pop of the home screen (HomePopUtils shows it for a tip of the server's
 * api/getTips with a "newreg" part): it lists the gifts, and tapping one hands its typeid and value
 * to the home screen and closes the pop.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFirstRegisterPopTest {

    @Test
    public void tappingTheSecondGiftHandsItsTypeAndValueToHome() {
        String tips = "{\"error\":0,\"data\":[{\"tips_type\":3,\"newreg\":{\"moneyImg\":\"\",\"lists\":["
                + "{\"icon\":\"\",\"title\":\"金币礼包\",\"desc\":\"100金币\",\"typeid\":2,\"value\":100},"
                + "{\"icon\":\"\",\"title\":\"进入房间\",\"desc\":\"热门房间\",\"typeid\":3,\"value\":8012}]}}]}";
        HomeTipsBean bean = GsonUtil.fromJson(tips, HomeTipsBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] clicked = {-1, -1};

        BaseFirstRegisterPop pop = new BaseFirstRegisterPop(host, bean.getData().get(0).getNewreg(),
                (typeid, value) -> {
                    clicked[0] = typeid;
                    clicked[1] = value;
                });
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("进入房间", ((TextView) pop.findViewById(R.id.tv_two_top)).getText().toString());
        pop.findViewById(R.id.rl_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, clicked[0]);
        assertEquals(8012, clicked[1]);
        assertFalse(pop.isShowing());
    }

    @Test
    public void tappingARowWithoutAGiftKeepsThePopOpen() {
        String tips = "{\"error\":0,\"data\":[{\"tips_type\":3,\"newreg\":{\"moneyImg\":\"\",\"lists\":["
                + "{\"icon\":\"\",\"title\":\"金币礼包\",\"desc\":\"100金币\",\"typeid\":2,\"value\":100},null]}}]}";
        HomeTipsBean bean = GsonUtil.fromJson(tips, HomeTipsBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] clicked = {-1};

        BaseFirstRegisterPop pop = new BaseFirstRegisterPop(host, bean.getData().get(0).getNewreg(),
                (typeid, value) -> clicked[0] = typeid);
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        pop.findViewById(R.id.rl_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, clicked[0]);
        assertTrue(pop.isShowing());
    }
}
