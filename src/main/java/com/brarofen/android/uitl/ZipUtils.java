/*
 * Packs a file or folder tree into a zip archive and extracts zip archives from a file path or an
 * asset into a target directory. Each extraction entry point first checks free internal memory
 * through FileUtil, showing a toast and throwing when it is short, then creates the target
 * directory and passes an InputStream to one of two unZip loops. Both loops resolve entry names
 * through resolveEntryFile, which rejects paths that leave the target, and can drop a leading
 * folder named after the archive. The progress variant also sums uncompressed sizes with
 * getZipSize to report percentages to an UnZipProgress.
 */
package com.brarofen.android.uitl;

import android.content.Context;
import android.util.Log;

import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Size in bytes of the buffer used by every copy loop.
     */
    private static final int CACHE_SIZE = 2048;
    private static final String CHINESE_CHARSET = "GBK";


    /**
     * 压缩文件入口
     *
     * @param srcPath 要压缩的文件路径
     * @param dstPath 压缩包完整路径
     */
    public static void zip(String srcPath, String dstPath) throws Exception {
        // Creates the archive's parent folders and the file itself if they are absent;
        // FileOutputStream then truncates any existing content.
        File dstFile = new File(dstPath);
        if (!dstFile.exists()) {
            if(dstFile.getParentFile()!=null&&!dstFile.getParentFile().getCanonicalFile().exists()) {
                dstFile.getParentFile().mkdirs();
            }
            dstFile.createNewFile();
        }

        OutputStream out = new FileOutputStream(dstPath);
        BufferedOutputStream bos = new BufferedOutputStream(out);
        ZipOutputStream zipOut = new ZipOutputStream(bos);

        File srcFile = new File(srcPath);
        String basePath = null;
        // Entry names are made relative to basePath. For a folder /a/b holding c.txt the entry is
        // c.txt, without the folder's own name; for a single file /a/b/c.txt the base is /a/b, so
        // the entry is also c.txt.
        if (srcFile.isDirectory()) {
            basePath = srcFile.getPath();
        } else {
            basePath = srcFile.getParent();
        }

        try {
            zipFile(srcFile, basePath, zipOut);

            // Closes the last open entry before close writes the archive's central directory.
            zipOut.closeEntry();
        } finally {
            // Closing zipOut writes the central directory and closes the wrapped streams, so the
            // two later closes act on streams that are already closed.
            zipOut.close();
            bos.close();
            out.close();
        }

    }

    /**
     * 递归压缩文件
     *
     * @param file     文件或文件夹
     * @param basePath 根路径
     * @param zipOut   压缩流
     */
    private static void zipFile(File file, String basePath, ZipOutputStream zipOut) throws Exception {
        // Handles one level of file and recurses into subfolders with the same basePath, so every
        // entry name stays relative to the top-level base.
        File[] files = null;
        if (file.isDirectory()) {
            files = file.listFiles();
        } else {
            files = new File[]{file};
        }
        byte[] buffer = new byte[CACHE_SIZE];
        int read = 0;
        String postFix = null;
        for (File f : files) {
            if (!f.isDirectory()) {
                // The +1 drops the separator after basePath: base /a/b and file /a/b/d/e.png give
                // d/e.png.
                postFix = f.getPath().substring(basePath.length() + 1);
                InputStream in = new FileInputStream(f);
                BufferedInputStream bis = new BufferedInputStream(in);
                try {
                    // Each file's stream is closed in finally even if writing fails; the entry
                    // itself is closed implicitly by the next putNextEntry.
                    zipOut.putNextEntry(new ZipEntry(postFix));
                    while ((read = bis.read(buffer, 0, CACHE_SIZE)) != -1) {
                        zipOut.write(buffer, 0, read);
                    }
                } finally {
                    bis.close();
                    in.close();
                }
            } else {
                // Each folder gets its own entry with a trailing slash, which ZipEntry.isDirectory
                // recognises on extraction, and is then descended into.
                postFix = f.getPath().substring(basePath.length() + 1) + "/";
                zipOut.putNextEntry(new ZipEntry(postFix));
                zipFile(f, basePath, zipOut);
            }
        }
    }


    /**
     * 解压 skeleton文件到skeleton文件夹
     */
    public static void unZipSpine(String srcPath, String skeletonPath, String zipName) throws Exception {
        // Requires FileUtil.isAvailableInternalMemory(100) to return true; otherwise it shows the
        // disk-full string as a toast and throws with the same message.
        boolean isSuccess = FileUtil.isAvailableInternalMemory(100);
        if (!isSuccess) {
            String errror = AppContext.mAppContext.getResources().getString(R.string.disk_is_full);
            BaseToastUtils.getInstance().showToast(errror);
            throw new Exception(errror);
        }
        File zipFileDir = new File(skeletonPath);
        if (!zipFileDir.exists()) {
            zipFileDir.mkdirs();
        }
        // Passing false keeps entry names exactly as stored, including any top folder.
        unZip(new FileInputStream(srcPath), skeletonPath, zipFileDir, zipName, false);
    }


    /**
     * 根据文件名和zip存放路径获得对应的解压缩文件
     */
    public static void unZipFromFile(String srcPath, String dirPath, String zipName) throws Exception {
        //检查内存空间是否足够
         boolean isSuccess = FileUtil.isAvailableInternalMemory(200);
         // This is the same guard as in unZipSpine, but with the argument 200.
         if(!isSuccess){
             String errror  = AppContext.mAppContext.getResources().getString(R.string.disk_is_full);
             BaseToastUtils.getInstance().showToast(errror);
             throw new Exception(errror);
         }
        File zipFileDir = new File(dirPath);
        if (!zipFileDir.exists()) {
            zipFileDir.mkdirs();
        }
        // Passing true removes a leading folder whose name equals zipName without its extension.
        unZip(new FileInputStream(srcPath), dirPath, zipFileDir, zipName, true);
    }

    /**
     * 根据文件名和zip存放路径获得对应的解压缩文件 带进度回调
     */
    public static void unZipFromFile(String srcPath, String dirPath, String zipName, UnZipProgress unZipProgress) throws Exception {
        //检查内存空间是否足够
         boolean isSuccess = FileUtil.isAvailableInternalMemory(200);
         if(!isSuccess){
             String errror  = AppContext.mAppContext.getResources().getString(R.string.disk_is_full);
             BaseToastUtils.getInstance().showToast(errror);
             throw new Exception(errror);
         }
        File zipFileDir = new File(dirPath);
        if (!zipFileDir.exists()) {
            zipFileDir.mkdirs();
        }
        // Sizes are read from the archive's central directory before streaming starts; if that
        // fails the total is 0 and no progress is reported.
        long totalSize = getZipSize(srcPath);
        unZip(new FileInputStream(srcPath), dirPath, zipName, true, totalSize, unZipProgress);
    }

    /**
     * 根据文件名和zip存放路径从asset获得对应的解压缩文件
     */
    public static void unZipFromAsset(Context context,String srcPath, String dirPath) throws Exception {
        //检查内存空间是否足够
         boolean isSuccess = FileUtil.isAvailableInternalMemory(200);
         if(!isSuccess){
             String errror  = AppContext.mAppContext.getResources().getString(R.string.disk_is_full);
             BaseToastUtils.getInstance().showToast(errror);
             throw new Exception(errror);
         }
        File zipFileDir = new File(dirPath);
        if (!zipFileDir.exists()) {
            zipFileDir.mkdirs();
        }
        // The zip name is the last segment of the asset path, so data/pack.zip gives pack.zip; a
        // path with no separator after index 0 is used whole.
        unZip(context.getAssets().open(srcPath), dirPath, zipFileDir, srcPath.lastIndexOf(File.separator) > 0 ? srcPath.substring(srcPath.lastIndexOf(File.separator) + 1) : srcPath, true);
    }



    /**
     * 解压文件
     *
     * @param zipFile       要解压的文件
     * @param dirPath       要解压的文件存放路径
     * @param file          要解压到的文件夹
     * @param zipName       zip名字
     * @param delZipFileDir 是否删除zip名字包含的文件夹名
     */
    private static void unZip(InputStream zipFile, String dirPath, File file, String zipName, boolean delZipFileDir) throws Exception {
        // Drops the extension, so pack.zip becomes pack; a name whose only dot is at index 0 is
        // kept as it is.
        if (zipName.lastIndexOf(".") > 0) {
            zipName = zipName.substring(0, zipName.lastIndexOf("."));
        }
        ZipInputStream zipIn = new ZipInputStream((zipFile));
        try {
        ZipEntry entry = zipIn.getNextEntry();
        byte[] buffer = new byte[CACHE_SIZE];
        int len = 0;
        while (entry != null) {
            if (entry.isDirectory()) {
                String entryName = entry.getName();
                if (delZipFileDir) {
                    // Strips the archive-named top folder but keeps its slash, so pack/img/
                    // becomes /img/; File collapses the doubled separator after dirPath.
                    if (entryName.startsWith(zipName + "/")) {
                        entryName = entryName.substring(zipName.length());
                    }
                }
                Log.i("ziputils", entryName);
                File childFile = resolveEntryFile(dirPath, entryName);
                if (!childFile.exists()) {
                    // mkdir creates only the last level; parents that are still missing are
                    // created later, when file entries call mkdirs.
                    childFile.mkdir();
                }
            } else {
                String entryName = entry.getName();
                if (delZipFileDir) {
                    if (entryName.startsWith(zipName + "/")) {
                        entryName = entryName.substring(zipName.length());
                    }
                }
                File childFile = resolveEntryFile(dirPath, entryName);
                // This check runs after resolveEntryFile, so a __MACOSX entry that points outside
                // dirPath still throws instead of being skipped.
                if(entry.getName().contains("__MACOSX")){
                    entry = zipIn.getNextEntry();
                    continue;
                }
                if (!childFile.exists()) {
                    // Missing parent folders are created because an archive may list files without
                    // separate folder entries.
                    childFile.getParentFile().mkdirs();
                    childFile.createNewFile();
                }
                OutputStream out = new FileOutputStream(childFile);

                try {
                    // ZipInputStream.read returns only the current entry's data and signals its
                    // end, so each output file receives exactly one entry's bytes and any existing
                    // file is overwritten.
                    while ((len = zipIn.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            }

            // getNextEntry closes the current entry and returns null after the last one, which
            // ends the loop.
            entry = zipIn.getNextEntry();
        }
        } finally {
            // Closing the zip stream also closes the source stream passed in, which every caller
            // opens just for this call.
            zipIn.close();
        }
    }


    /**
     * 解压文件
     *
     * @param zipFile       要解压的文件
     * @param dirPath       要解压的文件存放路径
     * @param zipName       zip名字
     */
    private static void unZip(InputStream zipFile, String dirPath, String zipName, boolean delZipFileDir, long totalSize, UnZipProgress unZipProgress) throws Exception {
        // Applies the same extraction rules as the other unZip and also reports progress against
        // totalSize.
        if (zipName.lastIndexOf(".") > 0) {
            zipName = zipName.substring(0, zipName.lastIndexOf("."));
        }
        ZipInputStream zipIn = new ZipInputStream((zipFile));
        try {
        // When available reports 0, onError is called and the method returns through finally, so
        // onDone is not called.
        if(zipIn.available()==0){
            unZipProgress.onError("zip错误");
            return;
        }
        ZipEntry entry = zipIn.getNextEntry();
        byte[] buffer = new byte[CACHE_SIZE];
        int len = 0;
        long readSize = 0;
        int preProgress = 0;

        while (entry != null) {
            if (entry.isDirectory()) {
                String entryName = entry.getName();
                if (delZipFileDir) {
                    if (entryName.startsWith(zipName + "/")) {
                        entryName = entryName.substring(zipName.length());
                    }
                }
                Log.i("ziputils", entryName);
                File childFile = resolveEntryFile(dirPath, entryName);
                if (!childFile.exists()) {
                    childFile.mkdir();
                }
            } else {
                String entryName = entry.getName();
                if (delZipFileDir) {
                    if (entryName.startsWith(zipName + "/")) {
                        entryName = entryName.substring(zipName.length());
                    }
                }
                File childFile = resolveEntryFile(dirPath, entryName);
                if(entry.getName().contains("__MACOSX")){
                    entry = zipIn.getNextEntry();
                    continue;
                }
                if (!childFile.exists()) {
                    childFile.getParentFile().mkdirs();
                    childFile.createNewFile();
                }
                OutputStream out = new FileOutputStream(childFile);

                try {
                    while ((len = zipIn.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        readSize+=len;
                        // Progress is the truncated percentage of bytes written so far: totalSize
                        // 5000 and readSize 2600 give 52. It is sent only when the value changes,
                        // and a totalSize of 0 keeps it at 0.
                        int currentProgress = totalSize > 0 ? (int)(readSize*100/totalSize) : 0;
                        if(currentProgress!=preProgress){
                            unZipProgress.onProgress(currentProgress);
                            preProgress =currentProgress;
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            }
            entry = zipIn.getNextEntry();
        }
        } finally {
            zipIn.close();
        }
        // Reached only when the loop ends normally; an exception propagates to the caller without
        // an onError call.
        unZipProgress.onDone();
    }


    /**
     * 获得zip压缩包 假设的解压后文件总大小
     */
    private static long getZipSize(String filePath) {
        // Sums the uncompressed size recorded for each entry. An IOException while opening or
        // reading yields 0, and an entry of unknown size adds -1.
        try {
            long unCompressSize = 0;

            ZipFile f = new ZipFile(filePath);
            try {
                for (Enumeration<? extends ZipEntry> entries = f.entries(); entries.hasMoreElements(); ){
                    ZipEntry entry = entries.nextElement();
                    unCompressSize += entry.getSize(); // 原始文件大小
                }
            } finally {
                f.close();
            }
            return unCompressSize;

        } catch (IOException e) {
        }
        return 0;
    }

    /**
     * 获得zip条目对应的输出文件，要求其位于解压目录之内
     */
    private static File resolveEntryFile(String dirPath, String entryName) throws IOException {
        // Joins dirPath and entryName, then compares canonical paths, so .. segments and symbolic
        // links are resolved before the check.
        File childFile = new File(dirPath + File.separator + entryName);
        String basePath = new File(dirPath).getCanonicalPath();
        String childPath = childFile.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing as inside
        // /data/out. The base itself is accepted, which covers an entry stripped down to /.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!childPath.equals(basePath) && !childPath.startsWith(prefix)) {
            throw new IOException("zip entry outside target directory: " + entryName);
        }
        return childFile;
    }

}
