package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getWelcomeFleetLeaveQuestionnaire.
 */
public class QuestionnaireBean implements Serializable {
    private QuestionnaireDataBean data;
    private int error;

    public QuestionnaireDataBean getData() {
        return data;
    }

    public void setData(QuestionnaireDataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public static class QuestionnaireDataBean implements Serializable {
        private int fid;
        private List<ItemOptionBean> options;
        private QuestionBean question;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public List<ItemOptionBean> getOptions() {
            return options;
        }

        public void setOptions(List<ItemOptionBean> options) {
            this.options = options;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public static class QuestionBean implements Serializable {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /** One answer option; custom_input 1 asks for the user's own text. checked is the pop's own mark. */
        public static class ItemOptionBean implements Serializable {
            private int id;
            private String title;
            private int custom_input;
            private boolean checked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCustom_input() {
                return custom_input;
            }

            public void setCustom_input(int custom_input) {
                this.custom_input = custom_input;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
