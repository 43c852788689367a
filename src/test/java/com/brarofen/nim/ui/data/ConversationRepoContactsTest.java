package com.brarofen.nim.ui.data;

import com.brarofen.commonnet.Result;
import com.brarofen.commonnet.Success;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.data.model.ContactSelectorListResp;
import com.brarofen.nim.ui.data.model.ContactSelectorResp;
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Contacts (ConversationRepo, the contact picker's source when a team is created or members are added)
 * against the stub API server: the picker lists the users the signed-in user follows or is followed by,
 * never the user itself, and a search by id finds that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationRepoContactsTest extends ImTestSupport {
    private static List<String> names(List<ContactSelectorListResp> list) {
        List<String> names = new ArrayList<>();
        for (ContactSelectorListResp c : list) {
            names.add(c.getNickname());
        }
        return names;
    }

    @Test
    public void thePickerListsWhomTheUserFollowsOrIsFollowedByAndSearchFindsById() throws Exception {
        State.User me = user(server.state(), "13800000002"); // 阿月: follows 星河, followed by 小狼
        State.User star = user(server.state(), "13800000003");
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
