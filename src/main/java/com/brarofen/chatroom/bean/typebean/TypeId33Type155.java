/*
 * Models a message envelope of typeid, type and cid with a nested data payload. The payload groups
 * a game id, name, play id and sub type with a list of WheatUpdate entries, a PopQuiz result and a
 * Resource that points to a BobmSvgaConfig. The envelope has getters and setters, but every nested
 * class declares getters only. Code reading the animation config walks getData(), then
 * getResource(), then getNumberBobmSvgaConfig(), and any step can be null.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type155 implements Serializable {

    private int typeid;
    private int type;
    private int cid;
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class declares no setters or constructor, so its fields keep the Java defaults (0 or
     * null) unless something outside the class assigns them.
     */
    public static class DataBean implements Serializable {

        private int gameId;
        private String gameName;
        private int playId;
        private int subType;
        /**
         * This is null rather than empty when no list was assigned, so check it for null before
         * iterating.
         */
        private List<WheatUpdate> wheatUpdate;
        private PopQuiz popQuiz;
        private Resource resource;

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getPlayId() {
            return playId;
        }


        public int getSubType() {
            return subType;
        }


        public List<WheatUpdate> getWheatUpdate() {
            return wheatUpdate;
        }


        public PopQuiz getPopQuiz() {
            return popQuiz;
        }

        public Resource getResource() {
            return resource;
        }

    }
    
    /**
     * The boolean defaults to false, so a quiz that was never assigned reads as not correct.
     */
    public static class PopQuiz implements Serializable {
        private boolean correct;

        public boolean isCorrect() {
            return correct;
        }
    }
    
    public static class WheatUpdate implements Serializable {

        private int uid;
        private int count;
        private int status;
        private String unit;

        public int getUid() {
            return uid;
        }

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        public String getUnit() {
            return unit;
        }

    }

    public static class Resource implements Serializable {

        private BobmSvgaConfig numberBobmSvgaConfig;

        public BobmSvgaConfig getNumberBobmSvgaConfig() {
            return numberBobmSvgaConfig;
        }
    }

    /**
     * url is a String and nodeFrame is an int, so an unassigned config gives a null url and a
     * nodeFrame of 0.
     */
    public static class BobmSvgaConfig implements Serializable {

        private String url;
        private int nodeFrame;

        public String getUrl() {
            return url;
        }

        public int getNodeFrame() {
            return nodeFrame;
        }

    }

}
