/*
 * Orders FollowBean entries by their letter string for a grouped list. Null letters go last. "@"
 * sits after strings that compare above "@" and before those below it. Strings not matching [A-z]+
 * follow those that match, and the rest use String.compareTo.
 */
package com.brarofen.commonlist.fragment.fans;

import com.brarofen.yuewan.entity.FollowBean;

import java.util.Comparator;

public class CompareSort implements Comparator<FollowBean> {
    @Override
    public int compare(FollowBean b1, FollowBean b2) {
        if (b1.getLetter() == null) {
            return b2.getLetter() == null ? 0 : 1;
        } else if (b2.getLetter() == null) {
            return -1;
        } else if (b1.getLetter().equals(b2.getLetter())) {
            return 0;
        } else if (b1.getLetter().equals("@") || b2.getLetter().equals("@")) {
            if (b2.getLetter().equals("@")) {
                return b1.getLetter().compareTo("@") > 0 ? -1 : 1;
            } else if (b2.getLetter().compareTo("@") > 0) {
                return 1;
            } else {
                return -1;
            }
        } else if (!b1.getLetter().matches("[A-z]+")) {
            return 1;
        } else if (!b2.getLetter().matches("[A-z]+")) {
            return -1;
        } else if (b1.getLetter().equals(b2.getLetter())) {
            return 0;
        } else if (b1.getLetter().compareTo(b2.getLetter()) > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
