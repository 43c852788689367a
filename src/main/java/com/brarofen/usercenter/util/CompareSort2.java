/*
 * Orders DataBean entries by their letter. Letters matching "[A-z]+" come first, sorted with
 * String.compareTo. Other non-"@" letters follow and compare equal to each other, so their
 * relative order is left to the sort. Entries whose letter is exactly "@" go last. A null letter
 * on either entry throws.
 */
package com.brarofen.usercenter.util;

import com.brarofen.usercenter.setting.entity.backlistbean;

import java.util.Comparator;

public class CompareSort2 implements Comparator<backlistbean.DataBean> {
    @Override
    public int compare(backlistbean.DataBean o1, backlistbean.DataBean o2) {
        if(!o1.getLetter().equals("@")&&!o2.getLetter().equals("@")){
            // 判断是否为字母
            if (o1.getLetter().matches("[A-z]+")) {
                if (o2.getLetter().matches("[A-z]+")) {
                    return o1.getLetter().compareTo(o2.getLetter());
                }
                return -1;
            }
            return o2.getLetter().matches("[A-z]+") ? 1 : 0;
        }else{
            if(o2.getLetter().equals("@")){
                return o1.getLetter().equals("@") ? 0 : -1;
            }
            return 1;
        }

    }
}
