package com.brarofen.chatroom.bean;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;

/**
 * The Serializable beans, as put into an intent or bundle, write out with what they hold.
 */
public class SerializableBeansTest {

    private static void write(Object bean) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(bean);
        }
    }

    @Test
    public void aBlindBoxListAndAStyledTrumpetSerialize() throws IOException {
        write(new BlindBoxResListBean(Collections.singletonList(
                new BlindBoxResBean(1, "svga", "https://img/1.png", "abc", "#ffffff"))));
        write(new Trumpet("hello", 1, 5, true, 7, null, "小明",
                new TrumpetStyle("head.png", "bg.png", "tail.png")));
    }
}
