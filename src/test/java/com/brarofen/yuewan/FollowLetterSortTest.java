package com.brarofen.yuewan;

import static org.junit.Assert.assertEquals;

import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.utils.CompareSort;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The follow and fans lists group users under their name's first letter (CompareSort). */
public class FollowLetterSortTest {

    private static FollowBean user(String letter) {
        FollowBean bean = new FollowBean();
        bean.setLetter(letter);
        return bean;
    }

    private static List<String> sorted(String... letters) {
        List<FollowBean> users = new ArrayList<>();
        for (String l : letters) {
            users.add(user(l));
        }
        users.sort(new CompareSort());
        List<String> out = new ArrayList<>();
        for (FollowBean u : users) {
            out.add(u.getLetter());
        }
        return out;
    }

    @Test
    public void lettersComeInAlphabeticalOrderWithHashAndMissingLettersLast() {
        assertEquals(Arrays.asList("A", "B", "Z", "#", null), sorted("Z", "#", null, "B", "A"));
    }
}
