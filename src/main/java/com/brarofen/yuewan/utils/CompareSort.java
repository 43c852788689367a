/*
 * Orders FollowBean items by their letter. Entries without a letter go last, "@" has a fixed
 * place, letters that fail the alphabetic pattern follow those that pass, and the rest sort by
 * String.compareTo.
 */
package com.brarofen.yuewan.utils;

import com.brarofen.yuewan.entity.FollowBean;

import java.util.Comparator;

public class CompareSort implements Comparator<FollowBean> {
    @Override
    public int compare(FollowBean o1, FollowBean o2) {
        // Two null letters compare equal.
        if (null == o1.getLetter()) {
            return null == o2.getLetter() ? 0 : 1;
        }
        if (null == o2.getLetter()) {
            return -1;
        }
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        }
        // "@" goes after letters above "@" (e.g. "A", since 'A' is 65 and '@' is 64) and before
        // letters below it, whichever side it is on.
        if (o1.getLetter().equals("@") || o2.getLetter().equals("@")) {
            if (o2.getLetter().equals("@")) {
                return o1.getLetter().compareTo("@") > 0 ? -1 : 1;
            }
            if (o2.getLetter().compareTo("@") > 0) {
                return 1;
            } else {
                return -1;
            }
        }
        // matches needs the whole string to fit the pattern; for example "#" against "B" returns
        // 1, so "#" sorts after "B".
        if (!o1.getLetter().matches("[A-z]+")) {
            return 1;
        }
        if (!o2.getLetter().matches("[A-z]+")) {
            return -1;
        }
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        }
        // Plain String.compareTo, so uppercase sorts before lowercase, for example "Z" before "a".
        if (o1.getLetter().compareTo(o2.getLetter()) > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
