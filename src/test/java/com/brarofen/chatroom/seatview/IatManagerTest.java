package com.brarofen.chatroom.seatview;

import com.brarofen.aiAudio.aicloud.AiException;
import com.brarofen.aiAudio.aicloud.IIatListener;
import com.brarofen.aiAudio.aicloud.IatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * The speed game's speech input (Type48SeatView.initXunFeiListener): an account with an empty key is
 * refused, and listening cannot start without an account, so the game keeps running without
 * recognition (the seat view catches the AiException).
 */
@RunWith(RobolectricTestRunner.class)
public class IatManagerTest {

    @Test
    public void noListeningWithoutAnAccount() {
        IatManager iat = IatManager.getInstance();
        try {
            iat.init("app", "", "secret");
            fail("an empty key is taken");
        } catch (AiException e) {
            assertEquals(AiException.ERR_INV_ARG, e.getErrCode());
        }
        try {
            iat.startListening(IatManager.Type.ZH_CN, new IIatListener() {
                @Override
                public void onEnd() {
                }

                @Override
                public void onResult(String result) {
                }

                @Override
                public void onError(AiException e) {
                }
            });
            fail("listening started without an account");
        } catch (AiException e) {
            assertEquals(AiException.ERR_STATE, e.getErrCode());
        }
        assertFalse(iat.isListening());
    }
}
