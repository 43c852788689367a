package com.brarofen.nim.ui.data;

import android.provider.Settings;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.commonnet.Result;
import com.brarofen.commonnet.Success;
import com.brarofen.nim.ui.data.model.ContactSelectorListResp;
import com.brarofen.nim.ui.data.model.ContactSelectorResp;
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Contacts (ConversationRepo, the contact picker's source when a team is created or members are added)
 * against the stub API server: the picker lists the users the signed-in user follows or is followed by,
 * never the user itself, and a search by id finds that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationRepoContactsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static State.User user(String phone) {
        State state = server.state();
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static void signIn(State.User me) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String token = server.state().signIn(me);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + token);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Result<T> run(Function1<Continuation, Object> call) throws InterruptedException {
        return (Result<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation) cont));
    }

    private static List<String> names(List<ContactSelectorListResp> list) {
        List<String> names = new ArrayList<>();
        for (ContactSelectorListResp c : list) {
            names.add(c.getNickname());
        }
        return names;
    }

    @Test
    public void thePickerListsWhomTheUserFollowsOrIsFollowedByAndSearchFindsById() throws Exception {
        State.User me = user("13800000002"); // 阿月: follows 星河, followed by 小狼
        State.User star = user("13800000003");
        signIn(me);

        Result<ContactSelectorResp> contacts = run(c -> ConversationRepo.INSTANCE.fetchContactSelectors("", c));
        assertTrue("the contacts load: " + contacts, contacts instanceof Success);
        List<String> names = names(contacts.get().getList());
        assertEquals(2, names.size());
        assertTrue(names.contains("小狼"));
        assertTrue(names.contains("星河"));
        assertTrue("the user is not its own contact", !names.contains(me.nickname));
        assertTrue("a pick has room for members", contacts.get().getInvite_num() > 0);

        Result<ContactSelectorRespCopy> found = run(c -> ConversationRepo.INSTANCE.fetchContact("", String.valueOf(star.uid), c));
        assertEquals(1, found.get().getList().size());
        assertEquals(String.valueOf(star.uid), found.get().getList().get(0).getUid());
    }
}
