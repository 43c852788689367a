/*
 * Pairs an int type with one TrainingCampData.HeronewBean and one TrainingCampData.CombinenewBean
 * so that all three travel in a single Serializable object.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class NewTrainingBean implements Serializable {

    private int type;
    private TrainingCampData.HeronewBean heronewBean;
    private TrainingCampData.CombinenewBean combinenew;

    /**
     * This is the only constructor. It stores all three arguments unchecked, so either bean may be
     * null, and type is never compared against which bean is present.
     */
    public NewTrainingBean(int type, TrainingCampData.HeronewBean heronewBean, TrainingCampData.CombinenewBean combinenew) {
        this.type = type;
        this.heronewBean = heronewBean;
        this.combinenew = combinenew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TrainingCampData.HeronewBean getHeronewBean() {
        return heronewBean;
    }

    public void setHeronewBean(TrainingCampData.HeronewBean heronewBean) {
        this.heronewBean = heronewBean;
    }

    public TrainingCampData.CombinenewBean getCombinenew() {
        return combinenew;
    }

    public void setCombinenew(TrainingCampData.CombinenewBean combinenew) {
        this.combinenew = combinenew;
    }

    /**
     * Builds its text from the toString of both nested beans; a null bean prints as null.
     */
    @Override
    public String toString() {
        return "NewTrainingBean{" +
                "type=" + type +
                ", heronewBean=" + heronewBean +
                ", combinenew=" + combinenew +
                '}';
    }
}
