/*
 * Serializable holder that bundles an online entry from TeacherServiceListBean with two ints,
 * state and one. All three are set by the constructor and read through public, mutable fields.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

public class ApplyTransData implements Serializable {
    public TeacherServiceListBean.OnlinepBean teacherOneLineData;
    public int state;
    public int one;

    public ApplyTransData(TeacherServiceListBean.OnlinepBean teacherOneLineData, int state, int one) {
        this.teacherOneLineData = teacherOneLineData;
        this.state = state;
        this.one = one;
    }
}
