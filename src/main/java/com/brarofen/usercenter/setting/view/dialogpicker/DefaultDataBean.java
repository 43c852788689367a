/*
 * A serializable holder for a year, month and day that are set together in the constructor and can
 * be changed one at a time through setters. It performs no range checks, so any int values pass
 * through unchanged.
 */
package com.brarofen.usercenter.setting.view.dialogpicker;

import java.io.Serializable;

public class DefaultDataBean implements Serializable {
    private int defalutYear;
    private int defalutMonth;
    private int defalutDay;
    public DefaultDataBean(int defalutYear, int defalutMonth, int defalutDay){
        this.defalutYear = defalutYear;
        this.defalutMonth = defalutMonth;
        this.defalutDay = defalutDay;
    }

    public int getDefalutYear() {
        return defalutYear;
    }

    public void setDefalutYear(int defalutYear) {
        this.defalutYear = defalutYear;
    }

    public int getDefalutMonth() {
        return defalutMonth;
    }

    public void setDefalutMonth(int defalutMonth) {
        this.defalutMonth = defalutMonth;
    }

    public int getDefalutDay() {
        return defalutDay;
    }

    public void setDefalutDay(int defalutDay) {
        this.defalutDay = defalutDay;
    }

}
