package com.brarofen.aliplayer.demo.view.tipsview;

/**
 * 提示View 类型
 */
public enum ErrorInfo {
    /**
     * Normal here marks a flow error, not a no-error state.
     */
    Normal,//流程错误
    UnConnectInternet,//无网络连接
    ServerResponseError,//服务器响应不对
    ServerRequestError//服务器请求错误
}
