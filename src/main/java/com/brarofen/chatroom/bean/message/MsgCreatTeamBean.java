/*
 * Carries a declaration string and a segment string to the server when a team is created. Both are
 * stored exactly as passed, including null, and either can be replaced through its setter.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述：发送给服务器，创建车队所需数据
 */
public class MsgCreatTeamBean implements Serializable {

//    车队宣言
    private String declaration;
//    车队段位
    private String segment;



    public MsgCreatTeamBean(String declaration, String segment) {
        this.declaration = declaration;
        this.segment = segment;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }
}
