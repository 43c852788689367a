package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class TrainingClassesCenterBean implements Serializable {
    private LastvideoBean lastvideo;
    private String solo;
    private List<TeacherlistBean> teacherlist;
    private RoomBean room;
    private boolean power;

    public LastvideoBean getLastvideo() {
        return lastvideo;
    }

    public void setLastvideo(LastvideoBean lastvideo) {
        this.lastvideo = lastvideo;
    }

    public String getSolo() {
        return solo;
    }

    public void setSolo(String solo) {
        this.solo = solo;
    }

    public List<TeacherlistBean> getTeacherlist() {
        return teacherlist;
    }

    public void setTeacherlist(List<TeacherlistBean> teacherlist) {
        this.teacherlist = teacherlist;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public static class TeacherlistBean implements Serializable {
        private String name;
        private String area_place;
        private String book_date_str;
        private String litpic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea_place() {
            return area_place;
        }

        public void setArea_place(String area_place) {
            this.area_place = area_place;
        }

        public String getBook_date_str() {
            return book_date_str;
        }

        public void setBook_date_str(String book_date_str) {
            this.book_date_str = book_date_str;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }
    }

    public static class LastvideoBean implements Serializable {
        private String vid;
        private String title;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RoomBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
