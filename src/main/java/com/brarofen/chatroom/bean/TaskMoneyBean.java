/*
 * Holds a three-level tree of plain values. The top object carries avatar, level, salary, error
 * and weektype values plus two lists. Each entry of the first list carries its own list of task
 * entries, and each entry of the second list carries text and counts. Every class only stores and
 * returns values through paired getters and setters, with no checks or derived values, so a getter
 * returns exactly what its setter received, including null lists. All four classes implement
 * Serializable, so the whole tree can be serialized as long as the list objects placed in it are
 * serializable too.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TaskMoneyBean implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * An int that defaults to 0 until set, so a reader cannot tell an unset level from a level of
     * 0.
     */
    private int now_level;

    public int getNow_level() {
        return now_level;
    }

    public void setNow_level(int now_level) {
        this.now_level = now_level;
    }


    private int now_salary;

    public int getNow_salary() {
        return now_salary;
    }

    public void setNow_salary(int now_salary) {
        this.now_salary = now_salary;
    }

    /**
     * Also 0 when never set; the class attaches no meaning to any value and stores whatever the
     * setter receives.
     */
    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }


    private int weektype;
    /**
     * Two independent lists typed by the two nested classes. Nothing ties their sizes or orders
     * together, and each stays null until its setter is called.
     */
    private List<LevelBean> level;
    private List<LevelBean2> levelv2;

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public List<LevelBean2> getLevelv2() {
        return levelv2;
    }

    public void setLevelv2(List<LevelBean2> levelv2) {
        this.levelv2 = levelv2;
    }

    public int getWeektype() {
        return weektype;
    }

    public void setWeektype(int weektype) {
        this.weektype = weektype;
    }


    /**
     * Entry type of levelv2. It keeps total and process as strings, so comparing them as numbers
     * needs parsing first; only dblock is an int.
     */
    public static class LevelBean2 implements Serializable {

        private String msg;
        private String total;
        private String process;
        private int dblock;
        private String unit;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getProcess() {
            return process;
        }

        public void setProcess(String process) {
            this.process = process;
        }

        public int getDblock() {
            return dblock;
        }

        public void setDblock(int dblock) {
            this.dblock = dblock;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Entry type of level. Salary is a String with its unit in a separate string field. The hourly
     * values mix a float, an int and a string, and taskinfo nests one more list level below this
     * entry.
     */
    public static class LevelBean implements Serializable {

        private String salaryname;
        private String salary;
        private String salary_unit;
        /**
         * A float with no range enforced here; Java leaves it at 0.0 until the setter runs.
         */
        private float hourly_opacity;
        private int hourly_location;
        private String hourly_color;
        private List<TaskinfoBean> taskinfo;

        public String getSalaryname() {
            return salaryname;
        }

        public void setSalaryname(String salaryname) {
            this.salaryname = salaryname;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public List<TaskinfoBean> getTaskinfo() {
            return taskinfo;
        }

        public void setTaskinfo(List<TaskinfoBean> taskinfo) {
            this.taskinfo = taskinfo;
        }

        public String getSalary_unit() {
            return salary_unit;
        }

        public void setSalary_unit(String salary_unit) {
            this.salary_unit = salary_unit;
        }

        public String getHourly_color() {
            return hourly_color;
        }

        public void setHourly_color(String hourly_color) {
            this.hourly_color = hourly_color;
        }

        public float getHourly_opacity() {
            return hourly_opacity;
        }

        public void setHourly_opacity(float hourly_opacity) {
            this.hourly_opacity = hourly_opacity;
        }

        public int getHourly_location() {
            return hourly_location;
        }

        public void setHourly_location(int hourly_location) {
            this.hourly_location = hourly_location;
        }


        /**
         * Carries task progress in two forms: the int fields nowtaskcount and tasktotalcount, and
         * the separate string taskcount. The class never keeps them in step, so updating one form
         * leaves the other unchanged.
         */
        public static class TaskinfoBean implements Serializable {

            private String taskname;
            private int nowtaskcount;
            private int tasktotalcount;
            private String taskcount;
            private String detail;
            private String detail_color;
            private String taskunit;

            /**
             * A plain int with no check against the listed values; any other number is stored and
             * returned as given.
             */
            private int typeid; //是哪个栏目 1 直播间 2直播设置 3 本命棒棒糖  4 横栏（居中） 5开始直播（置底）

            public String getTaskcount() {
                return taskcount;
            }

            public void setTaskcount(String taskcount) {
                this.taskcount = taskcount;
            }

            public String getTaskname() {
                return taskname;
            }

            public void setTaskname(String taskname) {
                this.taskname = taskname;
            }

            public String getTaskunit() {
                return taskunit;
            }

            public void setTaskunit(String taskunit) {
                this.taskunit = taskunit;
            }

            public int getNowtaskcount() {
                return nowtaskcount;
            }

            public void setNowtaskcount(int nowtaskcount) {
                this.nowtaskcount = nowtaskcount;
            }

            public int getTasktotalcount() {
                return tasktotalcount;
            }

            public void setTasktotalcount(int tasktotalcount) {
                this.tasktotalcount = tasktotalcount;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }


            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getDetail_color() {
                return detail_color;
            }

            public void setDetail_color(String detail_color) {
                this.detail_color = detail_color;
            }


            /**
             * Declared after the other members but an ordinary instance field like them. It is a
             * float with no range check and defaults to 0.0.
             */
            private float opacity;

            public float getOpacity() {
                return opacity;
            }

            public void setOpacity(float opacity) {
                this.opacity = opacity;
            }


        }
    }


}
