/*
 * A download manifest for one game. It holds the main package URL, backup URLs, version info,
 * per-file and per-patch md5 and size entries, and mutable progress counters. All fields are
 * public, so readers and writers share them directly.
 */
package com.brarofen.game.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class GameMinifestBean {

    /**
     * 主要的压缩包的真实下载路径
     */
    public String packageUrl;

    /**
     * 当前局游戏的远程下载的json文件
     */
    public String remoteManifestUrl;

    /**
     * 备用下载地址集合
     */
    public ArrayList<String> backupUrl;

    /**
     * 当前游戏的远程版本地址
     */
    public String remoteVersionUrl;

    /**
     * 当前游戏的版本说明
     */
    public String version;

    /**
     * 文件对应的实体类
     */
    public HashMap<String, CocosFileBean> assets;

    /**
     * 需要下载的文件大小
     */
    public int needDownLoadSize;

    /**
     * 当前已经下载的文件大小
     */
    public int currDownLoadSize;


    /**
     * 需要下载的压缩包对象
     */
    public HashMap<String, MainZip> patchZip;

    /**
     * 默认更新下载状态为true
     * 标记补丁包或者大包的下载状态【是否下载成功】
     */
    public boolean downTaskSuccess = true;


    /**
     * Describes the single main archive with the same name, md5 and size fields as the entries in
     * patchZip.
     */
    public MainZip mainZip;

    /**
     * One entry per asset key in the assets map, holding its md5 and its long size in bytes.
     */
    public static class CocosFileBean {
        public String md5;
        public long size;
    }


    public static class MainZip {
        /**
         * 文件名字
         */
        public String file;
        /**
         * 文件的MD5值
         */
        public String md5;
        /**
         * 文件的大小
         */
        public long size;
    }


}
