package com.brarofen.yuewan.view.popwindow;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListV3Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home list's filter (ShaiXuanPop, shown by HomeTabV3ItemFragment under its filter bar): the sections the
 * list's filter and filtername name, and the ids of the chosen entries handed back on 确定.
 */
@RunWith(RobolectricTestRunner.class)
public class ShaiXuanPopTest {

    @Test
    public void chosenSexAndPriceGoBackAsTheirIds() {
        MapListV3Bean list = GsonUtil.fromJson("{\"filter\":{"
                + "\"sex\":[{\"id\":0,\"name\":\"不限\"},{\"id\":1,\"name\":\"男\"},{\"id\":2,\"name\":\"女\"}],"
                + "\"price\":[{\"id\":0,\"name\":\"不限\"},{\"id\":5,\"name\":\"10元以下\"}]},"
                + "\"filtername\":{\"sex\":\"性别\",\"grading\":\"段位\",\"price\":\"价格\"}}", MapListV3Bean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        ShaiXuanPop pop = new ShaiXuanPop(host, list.getFilter(), list.getFiltername(),
                (sex, grading, price) -> chosen.add(sex + "/" + grading + "/" + price));
        pop.showAsDropDown(host.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        View root = pop.getContentView();
        assertEquals("性别", ((TextView) root.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("价格", ((TextView) root.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("no grading list, no grading section", View.GONE, root.findViewById(R.id.rl_grading).getVisibility());
        tapItem(root.findViewById(R.id.rv_sex), 2);
        tapItem(root.findViewById(R.id.rv_price), 1);
        root.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pop.isShowing());
        assertEquals(List.of("2/0/5"), chosen);
    }

    private static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
