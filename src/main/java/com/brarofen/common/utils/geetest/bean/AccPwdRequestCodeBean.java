/*
 * Request bean that passes ci, ln and ot to BaseGeetestRequestCodeBean and keeps u and p itself;
 * toString prints only u and p, each quoted.
 */
package com.brarofen.common.utils.geetest.bean;

public class AccPwdRequestCodeBean extends BaseGeetestRequestCodeBean {

    String u;

    String p;

    public AccPwdRequestCodeBean(String u, String p, String ci, String ln, String ot) {
        super(ci, ln, ot);
        this.u = u;
        this.p = p;
    }


    @Override
    public String toString() {
        return "AccPwdRequestCodeBean{" +
            "u='" + u + '\'' +
            ", p='" + p + '\'' +
            '}';
    }
}
