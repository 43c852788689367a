/*
 * Plain serializable data holder with no logic: an int error code, an error_msg string and one
 * DataBean payload, each reached only through its getter and setter. DataBean carries six parallel
 * groups, each made of a message, an int total, an int process value and a unit string. It also
 * holds sign flags and times, button and gift fields, and a list of ItemData entries. ItemData
 * repeats the message/total/process/unit shape per entry but keeps total and process as strings,
 * and adds button, popup, score and status fields. Nothing in the file checks or links these
 * values, so keeping totals, process values and list contents consistent is up to whoever fills
 * the object.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a member changes that id, and copies serialized
 * before the change then fail to read back.
 */
public class CaptainBean implements Serializable {

    /**
     * Stays 0 until setError is called; the class gives no meaning to any value and never compares
     * it with error_msg or data.
     */
    private int error;
    private String error_msg;
    /**
     * Null until setData or deserialization fills it; getData returns it as is, so callers must
     * null-check the result before reading any DataBean field.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for several Msg/Total/Process/Unit groups plus sign-related fields. It is
     * Serializable like its outer class, and so is the element type of the list it holds (see
     * ItemData).
     */
    public static class DataBean implements Serializable {


        /**
         * Initialised to 0 explicitly, which is also the int default, so an untouched flag and one
         * set to 0 read alike.
         */
        private int is_sign = 0;
        /**
         * First of six parallel groups (send, im, give, run, bossMsg, yuanMsg), each a message, an
         * int total, an int process value and a unit string. The groups share no state, and
         * nothing here checks that a process value stays between 0 and its total.
         */
        private String sendMsg;
        private int sendTotal;
        private int sendProcess;
        private String sendUnit;
        private String imMsg;
        private int imTotal;
        private int imProcess;
        private String imUnit;
        private String giveMsg;
        private int giveTotal;
        private int giveProcess;
        private String giveUnit;
        private String runMsg;
        private int runTotal;
        private int runProcess;
        private String runUnit;
        /**
         * The boss and yuan groups repeat Msg inside their total, process and unit names, unlike
         * the first four groups, so their accessors follow that longer pattern.
         */
        private String bossMsg;
        private int bossMsgTotal;
        private int bossMsgProcess;
        private String bossMsgUnit;
        private String yuanMsg;
        /**
         * Read and written through getYuaMsgTotal and setYuaMsgTotal, whose names match this field
         * rather than the other yuan members.
         */
        private int yuaMsgTotal;
        private int yuanMsgProcess;
        private String yuanMsgUnit;
        /**
         * Only a getter is declared further down, so code outside this class can fill
         * broadcast_msg only through field-level access such as reflection or deserialization.
         */
        private String broadcast_msg;
        /**
         * Holds the ItemData entries. setList stores the caller's list reference and getList hands
         * back that same reference, so changes made through either side show up in both.
         */
        private List<ItemData> list;
        /**
         * Separate from list: nothing here ties this value to the list's size or contents.
         */
        private int listype;

        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        /**
         * button, num and msg form a set apart from the grouped fields; this msg is not linked to
         * ItemData.msg or to any group message.
         */
        private int button;
        private int num;
        private String msg;

        /**
         * Gift picture and name are stored exactly as given, with no check that either is present.
         */
        private String giftPic;
        private String giftName;

        /**
         * Stays 0 unless set; no range is enforced, and it is independent of type and of each
         * ItemData type.
         */
        private int captain_type;


        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public List<ItemData> getList() {
            return list;
        }

        /**
         * Accepts null, which getList then returns, so readers of the list must handle both null
         * and empty.
         */
        public void setList(List<ItemData> list) {
            this.list = list;
        }

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        public int getSendTotal() {
            return sendTotal;
        }

        public void setSendTotal(int sendTotal) {
            this.sendTotal = sendTotal;
        }

        public int getSendProcess() {
            return sendProcess;
        }

        public void setSendProcess(int sendProcess) {
            this.sendProcess = sendProcess;
        }

        public String getSendUnit() {
            return sendUnit;
        }

        public void setSendUnit(String sendUnit) {
            this.sendUnit = sendUnit;
        }

        public String getImMsg() {
            return imMsg;
        }

        public void setImMsg(String imMsg) {
            this.imMsg = imMsg;
        }

        public int getImTotal() {
            return imTotal;
        }

        public void setImTotal(int imTotal) {
            this.imTotal = imTotal;
        }

        public int getImProcess() {
            return imProcess;
        }

        public void setImProcess(int imProcess) {
            this.imProcess = imProcess;
        }

        public String getImUnit() {
            return imUnit;
        }

        public void setImUnit(String imUnit) {
            this.imUnit = imUnit;
        }

        public String getGiveMsg() {
            return giveMsg;
        }

        public void setGiveMsg(String giveMsg) {
            this.giveMsg = giveMsg;
        }

        public int getGiveTotal() {
            return giveTotal;
        }

        public void setGiveTotal(int giveTotal) {
            this.giveTotal = giveTotal;
        }

        public int getGiveProcess() {
            return giveProcess;
        }

        public void setGiveProcess(int giveProcess) {
            this.giveProcess = giveProcess;
        }

        public String getGiveUnit() {
            return giveUnit;
        }

        public void setGiveUnit(String giveUnit) {
            this.giveUnit = giveUnit;
        }

        public String getRunMsg() {
            return runMsg;
        }

        public void setRunMsg(String runMsg) {
            this.runMsg = runMsg;
        }

        public int getRunTotal() {
            return runTotal;
        }

        public void setRunTotal(int runTotal) {
            this.runTotal = runTotal;
        }

        public int getRunProcess() {
            return runProcess;
        }

        public void setRunProcess(int runProcess) {
            this.runProcess = runProcess;
        }

        public String getRunUnit() {
            return runUnit;
        }

        public void setRunUnit(String runUnit) {
            this.runUnit = runUnit;
        }

        public String getBossMsg() {
            return bossMsg;
        }

        public void setBossMsg(String bossMsg) {
            this.bossMsg = bossMsg;
        }

        public int getBossMsgTotal() {
            return bossMsgTotal;
        }

        public void setBossMsgTotal(int bossMsgTotal) {
            this.bossMsgTotal = bossMsgTotal;
        }

        public int getBossMsgProcess() {
            return bossMsgProcess;
        }

        public void setBossMsgProcess(int bossMsgProcess) {
            this.bossMsgProcess = bossMsgProcess;
        }

        public String getBossMsgUnit() {
            return bossMsgUnit;
        }

        public void setBossMsgUnit(String bossMsgUnit) {
            this.bossMsgUnit = bossMsgUnit;
        }

        public String getYuanMsg() {
            return yuanMsg;
        }

        public void setYuanMsg(String yuanMsg) {
            this.yuanMsg = yuanMsg;
        }

        public int getYuaMsgTotal() {
            return yuaMsgTotal;
        }

        public void setYuaMsgTotal(int yuaMsgTotal) {
            this.yuaMsgTotal = yuaMsgTotal;
        }

        public int getYuanMsgProcess() {
            return yuanMsgProcess;
        }

        public void setYuanMsgProcess(int yuanMsgProcess) {
            this.yuanMsgProcess = yuanMsgProcess;
        }

        public String getYuanMsgUnit() {
            return yuanMsgUnit;
        }

        public void setYuanMsgUnit(String yuanMsgUnit) {
            this.yuanMsgUnit = yuanMsgUnit;
        }

        public int getListype() {
            return listype;
        }

        public void setListype(int listype) {
            this.listype = listype;
        }

        public int getButton() {
            return button;
        }

        public void setButton(int button) {
            this.button = button;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }


        public int getCaptain_type() {
            return captain_type;
        }

        public void setCaptain_type(int captain_type) {
            this.captain_type = captain_type;
        }


        /**
         * Like broadcast_msg, packagename and buttoname have getters but no setters, so they can
         * be filled only by reflection or deserialization and otherwise stay null.
         */
        private String packagename;
        private String buttoname;

        public String getPackagename() {
            return packagename;
        }

        public String getButtoname() {
            return buttoname;
        }

        /**
         * Plain int with no range check; it starts at 0 and is unrelated to is_sign or
         * ItemData.status.
         */
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


        /**
         * Both times are kept as raw strings. Nothing here parses or compares them, so any
         * ordering or arithmetic needs parsing by the caller first.
         */
        private String sign_time;
        private String can_sign_time;

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getCan_sign_time() {
            return can_sign_time;
        }

        public void setCan_sign_time(String can_sign_time) {
            this.can_sign_time = can_sign_time;
        }


        public String getContent1() {
            return content1;
        }

        public void setContent1(String content1) {
            this.content1 = content1;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        /**
         * Declared after their accessors, which Java allows; both start null until set.
         */
        private String content1;
        private String content2;

        /**
         * Independent of ItemData.is_first_sign: nothing copies one flag to the other, so the two
         * can disagree.
         */
        private boolean is_first_sign = false;

        public boolean isIs_first_sign() {
            return is_first_sign;
        }

        public void setIs_first_sign(boolean is_first_sign) {
            this.is_first_sign = is_first_sign;
        }

        /**
         * Also separate from captain_type and from each ItemData type; each of these ints is set
         * on its own.
         */
        private int type = 0;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Element type of DataBean.list. Like DataBean, it implements Serializable, so a DataBean
         * whose list holds ItemData entries can be written with Java serialization.
         */
        public static class ItemData implements Serializable {

            /**
             * Reached through getH5url and setH5url rather than through accessors named after the
             * field. A tool that maps by field name therefore sees apph5url, while one that maps
             * by bean property sees h5url.
             */
            private String apph5url;
            private String msg;

            /**
             * total and process are Strings here, unlike the int totals in DataBean, so numeric
             * use needs parsing. For example, "10" and "3" must become 10 and 3 before any
             * arithmetic, and a non-numeric value makes Integer.parseInt throw
             * NumberFormatException.
             */
            private String total;
            private String process;
            private String unit;
            /**
             * type and dblock are plain ints with no range check; this type is unrelated to
             * DataBean.type.
             */
            private int type;
            private int dblock;

            /**
             * Returns the popup field declared just below; it starts null.
             */
            public String getPopup() {
                return popup;
            }

            public void setPopup(String popup) {
                this.popup = popup;
            }

            private String popup;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * An explicit 0, the same as the default. score, status and progress_bar all start at
             * 0 until set.
             */
            private int score = 0;

            public int getButtonsong() {
                return buttonsong;
            }

            public void setButtonsong(int buttonsong) {
                this.buttonsong = buttonsong;
            }

            private int buttonsong;


            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            private int status = 0;


            /**
             * buttonType, buttonTitle and buttonState are stored separately and never checked
             * against each other or against buttonsong.
             */
            private int buttonType;
            private String buttonTitle;
            private String welcomeTypeid;
            private int progress_bar = 0;

            public int getButtonState() {
                return buttonState;
            }

            public void setButtonState(int buttonState) {
                this.buttonState = buttonState;
            }

            private int buttonState;
            /**
             * Starts as an empty string rather than null and has only a getter, so it stays empty
             * unless reflection or deserialization fills it.
             */
            private String title_toast = "";

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public String getWelcomeTypeid() {
                return welcomeTypeid;
            }

            public void setWelcomeTypeid(String welcomeTypeid) {
                this.welcomeTypeid = welcomeTypeid;
            }

            public int getProgress_bar() {
                return progress_bar;
            }

            public void setProgress_bar(int progress_bar) {
                this.progress_bar = progress_bar;
            }

            public String getTitle_toast() {
                return title_toast;
            }

            public boolean isIs_first_sign() {
                return is_first_sign;
            }

            public void setIs_first_sign(boolean is_first_sign) {
                this.is_first_sign = is_first_sign;
            }

            /**
             * The per-entry copy of the flag that DataBean also has; the two are set
             * independently.
             */
            private boolean is_first_sign = false;

            public int getDblock() {
                return dblock;
            }

            public void setDblock(int dblock) {
                this.dblock = dblock;
            }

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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns apph5url, not h5msg; the two URL-like strings are separate fields.
             */
            public String getH5url() {
                return apph5url;
            }

            public void setH5url(String h5url) {
                this.apph5url = h5url;
            }

            public String getH5msg() {
                return h5msg;
            }

            public void setH5msg(String h5msg) {
                this.h5msg = h5msg;
            }

            /**
             * Has accessors named after itself, unlike apph5url, so getH5url and getH5msg return
             * different fields.
             */
            private String h5msg;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }


            public int getButtonType() {
                return buttonType;
            }

            public void setButtonType(int buttonType) {
                this.buttonType = buttonType;
            }

            /**
             * Starts at 0; like the other state ints, it is stored without any range check.
             */
            private int redDotState;

            public int getRedDotState() {
                return redDotState;
            }

            public void setRedDotState(int redDotState) {
                this.redDotState = redDotState;
            }
        }
    }
}
