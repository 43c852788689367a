/*
 * Models an identity-info response: error_code and msg wrap a DataBean whose fields are all
 * strings, covering a name, an ID card number and three ID card image fields, two payment account
 * fields, three bank fields, a nickname and a few others. Both levels implement Serializable and
 * hold only strings, an int and the nested DataBean, so an instance with its nested data can go
 * through Java serialization. Access is through plain getters and setters that store values
 * exactly as given.
 */
package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

public class ShenFenInfoBean implements Serializable {

    /**
     * Named error_code here, while other beans in this package use error; the value is kept as
     * given.
     */
    private int error_code;
    private String msg;
    /**
     * Null until setData runs, so callers check getData before reading any nested field.
     */
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String that starts null; nothing here parses, trims or validates a value.
     */
    public static class DataBean implements Serializable {

        private String IDcard_arcrank;
        /**
         * Unlike every other field in this class, this one has a getter but no setter.
         */
        private String IDcard_nohand_arcrank;
        private String name;
        /**
         * IDCard and the three image fields are independent, so setting one leaves the others
         * untouched.
         */
        private String IDCard;
        private String IDCard_Top;
        private String IDCard_Back;
        private String IDCard_Hand;
        /**
         * Account_Ali and Account_Weixin are separate strings, and either may be null on its own.
         */
        private String Account_Ali;
        private String Account_Weixin;
        private String nickname;
        /**
         * bank_id, bank_from and bank_from_extra are set one at a time, with no check that they
         * agree.
         */
        private String bank_id;
        private String bank_from;
        private String bank_from_extra;
        private String self;
        /**
         * teacherid is stored and read like the rest, with no link to any other field.
         */
        private String teacherid;

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public String getIDCard_Top() {
            return IDCard_Top;
        }

        public void setIDCard_Top(String IDCard_Top) {
            this.IDCard_Top = IDCard_Top;
        }

        public String getIDCard_Back() {
            return IDCard_Back;
        }

        public void setIDCard_Back(String IDCard_Back) {
            this.IDCard_Back = IDCard_Back;
        }

        public String getIDCard_Hand() {
            return IDCard_Hand;
        }

        public void setIDCard_Hand(String IDCard_Hand) {
            this.IDCard_Hand = IDCard_Hand;
        }

        public String getAccount_Ali() {
            return Account_Ali;
        }

        public void setAccount_Ali(String Account_Ali) {
            this.Account_Ali = Account_Ali;
        }

        public String getAccount_Weixin() {
            return Account_Weixin;
        }

        public void setAccount_Weixin(String Account_Weixin) {
            this.Account_Weixin = Account_Weixin;
        }

        public String getIDcard_arcrank() {
            return IDcard_arcrank;
        }

        public void setIDcard_arcrank(String IDcard_arcrank) {
            this.IDcard_arcrank = IDcard_arcrank;
        }

        /**
         * Returns null unless the field is filled by some means other than a setter of this class.
         */
        public String getIDcard_nohand_arcrank() {
            return IDcard_nohand_arcrank;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_from() {
            return bank_from;
        }

        public void setBank_from(String bank_from) {
            this.bank_from = bank_from;
        }

        public String getBank_from_extra() {
            return bank_from_extra;
        }

        public void setBank_from_extra(String bank_from_extra) {
            this.bank_from_extra = bank_from_extra;
        }

        public String getSelf() {
            return self;
        }

        public void setSelf(String self) {
            this.self = self;
        }
    }
}
