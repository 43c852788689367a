package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity;
import com.brarofen.usercenter.setting.activity.AddInformationActivity;
import com.brarofen.usercenter.setting.activity.ApplyForActivity;
import com.brarofen.usercenter.setting.activity.QQActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubserver.State;

/**
 * The leader information form (AddInformationActivity) as the werewolf service list opens it while the server finds
 * the user's information incomplete (User/checkInfo check 0): the form shows the server's information, takes a sex,
 * a QQ number (QQActivity) and a city (the city popup), and saving stores it on the server; the real-name check then
 * opens the application, and the service list lets the user on to it from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddInformationTest extends UcScreensAccess {
    @Test
    public void savingTheFormStoresTheInformationAndTheServiceListLetsTheUserOn() throws IOException {
        State.User me = signIn("13800000001");
        assertEquals(0, ask(me, "BASE_URL_PAPI/Card/set?name=%E6%9D%8E%E5%9B%9B&idcard=11010519491231002X")
                .get("error").getAsInt());
        WolfServicesListActivity list = open(WolfServicesListActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        View listRoot = list.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(listRoot, "王者荣耀")));
        tap(listRoot, "王者荣耀");
        assertTrue("the form opens", waitFor(() -> started() != null));
        AddInformationActivity form = openStarted(AddInformationActivity.class);
        View root = form.getWindow().getDecorView();
        assertTrue("the server's information", waitFor(() -> shows(root, me.nickname)
                && shows(root, me.phone.substring(0, 3) + "****" + me.phone.substring(7))));

        root.findViewById(R.id.add_sex).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle();
        root.findViewById(R.id.add_qq).performClick();
        Intent askQq = started();
        QQActivity qq = openStarted(QQActivity.class);
        ((TextView) qq.findViewById(R.id.qq_nc)).setText("123456789");
        qq.findViewById(R.id.name_bc).performClick();
        shadowOf(form).receiveResult(askQq, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        idle();
        root.findViewById(R.id.add_city).performClick();
        View city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(city.findViewById(R.id.list_province), 1);
        choose(city.findViewById(R.id.list_city), 1);
        city.findViewById(R.id.text_qd).performClick();
        assertTrue(shows(root, "女") && shows(root, "123456789") && shows(root, "深圳"));

        root.findViewById(R.id.add_btn_next).performClick();
        assertTrue("saved, the application opens", waitFor(() -> started() != null));
        assertEquals(ApplyForActivity.class.getName(), next().getComponent().getClassName());
        JsonObject stored = ask(me, "BASE_URL_Y_API/User/appExtInfo&format=json").getAsJsonObject("data");
        assertEquals("123456789", stored.get("qq").getAsString());
        assertEquals(202, stored.get("cityValue").getAsInt());
        assertEquals(2, stored.get("sex").getAsInt());

        idle();
        tap(listRoot, "王者荣耀");
        assertTrue("the list now leads to the application", waitFor(() -> started() != null));
        assertEquals(ApplyForActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theProvinceOfTheCityChosenBeforeListsItsCitiesWhenThePopupOpensAgain() {
        State.User me = signIn("13800000002");
        AddInformationActivity form = open(AddInformationActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        View root = form.getWindow().getDecorView();
        assertTrue("the server's information", waitFor(() ->
                shows(root, me.phone.substring(0, 3) + "****" + me.phone.substring(7))));
        root.findViewById(R.id.add_city).performClick();
        View city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(city.findViewById(R.id.list_province), 1);
        choose(city.findViewById(R.id.list_city), 1);
        city.findViewById(R.id.text_qd).performClick();
        assertTrue(shows(root, "深圳"));

        root.findViewById(R.id.add_city).performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(again.findViewById(R.id.list_province), 1);
        choose(again.findViewById(R.id.list_city), 0);
        again.findViewById(R.id.text_qd).performClick();
        assertTrue("the same province lists its cities again", shows(root, "广州"));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at this place of one of the city popup's lists. */
    private static void choose(ListView column, int position) {
        column.performItemClick(column.getAdapter().getView(position, null, column), position, position);
    }
}
