package com.brarofen.yuewan.utils;

import com.brarofen.yuewan.entity.FollowBean;

import java.util.Comparator;

/**
 * Orders FollowBean by getLetter(). Null letters go last, letters not matching [A-z]+ go after
 * matching ones, and the rest compare by String.compareTo.
 */
public class CompareSort implements Comparator<FollowBean> {
    @Override
    public int compare(FollowBean o1, FollowBean o2) {
        if (null == o1.getLetter()) {
            return 1;
        }
        if (null == o2.getLetter()) {
            return -1;
        }
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        }
        // When o2 is "@", any o1 compares equal to it. When only o1 is "@", it goes after letters
        // above "@" (e.g. "A", since 'A' is 65 and '@' is 64) and before letters below it.
        if (o1.getLetter().equals("@") || o2.getLetter().equals("@")) {
            if (o2.getLetter().equals("@")) {
                return 0;
            }
            if (o2.getLetter().compareTo("@") > 0) {
                return 1;
            } else {
                return -1;
            }
        }
        if (!o1.getLetter().matches("[A-z]+")) {
            return 1;
        }
        if (!o2.getLetter().matches("[A-z]+")) {
            return -1;
        }
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        }
        if (o1.getLetter().compareTo(o2.getLetter()) > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
