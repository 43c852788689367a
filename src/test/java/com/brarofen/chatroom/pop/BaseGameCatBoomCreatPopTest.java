package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a bomb-cat game room: the pop offers the modes and gold stakes of the create info
 * (ChatRoomService.getCatBoomGameCreatInfo) and hands the chosen ids and the typed name back.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGameCatBoomCreatPopTest {

    private static final String INFO = "{\"error\":0,\"data\":{"
            + "\"gameMode\":[{\"id\":11,\"value\":\"经典\"},{\"id\":12,\"value\":\"快速\"}],"
            + "\"gold\":[{\"id\":21,\"value\":\"100金\"},{\"id\":22,\"value\":\"500金\"}]}}";

    @Test
    public void chosenModeAndStakeGoOutWithTheName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> created = new ArrayList<>();
        GameCatBoomCreatBean info = GsonUtil.fromJson(INFO, GameCatBoomCreatBean.class);
        BaseGameCatBoomCreatPop pop = new BaseGameCatBoomCreatPop(activity, info,
                (type, goldType, name) -> created.add(type + "/" + goldType + "/" + name));
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView modes = pop.findViewById(R.id.rv_game_type);
        RecyclerView stakes = pop.findViewById(R.id.rv_ground_type);
        assertEquals(2, modes.getAdapter().getItemCount());
        assertEquals(2, stakes.getAdapter().getItemCount());
        layout(modes);
        layout(stakes);
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        stakes.findViewHolderForAdapterPosition(1).itemView.performClick();

        // no name yet: nothing is created and the pop stays
        pop.findViewById(R.id.tv_sure).performClick();
        assertTrue(created.isEmpty());

        ((EditText) pop.findViewById(R.id.et_name)).setText("一起玩");
        pop.findViewById(R.id.tv_sure).performClick();
        assertEquals("[12/22/一起玩]", created.toString());
    }

    @Test
    public void infoWithoutStakesOffersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameCatBoomCreatBean info = GsonUtil.fromJson(
                "{\"error\":0,\"data\":{\"gameMode\":[{\"id\":11,\"value\":\"经典\"}],\"gold\":[]}}",
                GameCatBoomCreatBean.class);
        BaseGameCatBoomCreatPop pop = new BaseGameCatBoomCreatPop(activity, info,
                (type, goldType, name) -> { throw new AssertionError("created"); });
        RecyclerView modes = pop.findViewById(R.id.rv_game_type);
        assertEquals(null, modes.getAdapter());
    }

    private static void layout(RecyclerView rv) {
        rv.measure(1080, 1200);
        rv.layout(0, 0, 1080, 1200);
    }
}
