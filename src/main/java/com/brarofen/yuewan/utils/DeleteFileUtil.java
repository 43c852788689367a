/*
 * Deletes files and directory trees by path, printing each outcome to standard output and
 * returning true only when everything asked for was removed. delete dispatches on whether the path
 * is a file or a directory. deleteDirectory recurses depth first, deleting children before their
 * parent, while deleteInfoDirectory removes only the direct files before trying the directory
 * itself.
 */
package com.brarofen.yuewan.utils;

import java.io.File;

public class DeleteFileUtil {

    /**
     * 删除单个文件或目录
     *
     * @param filePath
     */

    public static boolean delete(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // A missing path returns false rather than throwing.
        if (!file.exists()) {//不存在
            System.out.println("删除文件失败:" + filePath + "不存在！");
            return flag;
        } else {
            if (file.isFile()) {//是否是文件
                return deleteFile(filePath);//删除文件
            } else {
                return deleteDirectory(filePath);//删除目录
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 删除文件夹
     *
     * @param filePath
     */

    public static boolean deleteDirectory(String filePath) {
        boolean flag = true;
        // The separator is added before the File is built; File drops a trailing separator, so it
        // only shows in the printed messages.
        if (!filePath.endsWith(File.separator)) {//是否已File.separator结尾，如果不是就加上
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {//是否存在，是否是目录
            System.out.println("删除目录失败：" + filePath + "不存在！");
            return false;
        }
        //删除文件夹下的所有文件
        File[] files = dirFile.listFiles();
        // The loop stops at the first child that cannot be removed, so entries already deleted
        // stay deleted and the directory is left partly emptied.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {//删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag){
                    break;//如果删除失败退出循环
                }
            } else if (files[i].isDirectory()) {//删除子目录

                // A subdirectory is removed only after all of its contents are, one recursion
                // level per nesting level.
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag){
                    break;
                }
            }
        }
        if (!flag){
            System.out.println("删除目录失败！");
            return false;
        }
        //删除文件夹
        if (dirFile.delete()) {
            System.out.println("删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }
    /**
     * 删除文件夹下的子文件（不处理子目录），再删除文件夹
     *
     * @param filePath
     */

    public static boolean deleteInfoDirectory(String filePath) {
        boolean flag = true;
        if (!filePath.endsWith(File.separator)) {//是否已File.separator结尾，如果不是就加上
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {//是否存在，是否是目录
            System.out.println("删除目录失败：" + filePath + "不存在！");
            return false;
        }
        //删除文件夹下的所有文件
        File[] files = dirFile.listFiles();
        // Subdirectories are skipped here.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {//删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag){
                    break;//如果删除失败退出循环
                }
            }
        }
        if (!flag){
            System.out.println("删除目录失败！");
            return false;
        }
        //删除文件夹
        if (dirFile.delete()) {
            System.out.println("删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }
}
