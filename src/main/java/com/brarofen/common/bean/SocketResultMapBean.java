package com.brarofen.common.bean;

import java.util.List;

/**
 * Reply of YueWanService.getSocketResul: the socket result map as a list of string rows, which
 * HomePresenter hands to SocketResultUtils.saveSocketResultMap.
 */
public class SocketResultMapBean extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseCommonBean {
        private List<List<String>> list;

        public List<List<String>> getList() {
            return list;
        }
    }
}
