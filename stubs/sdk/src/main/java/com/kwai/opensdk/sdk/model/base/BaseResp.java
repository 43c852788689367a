// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.model.base;

/** The Kwai app's answer to a request: errorCode 1 success of the call, 100 shared. */
public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
    public String platform;
    private final String command;

    public BaseResp(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
