/*
 * Appends log lines to a rotating set of files in one directory, named prefix.log, prefix.1.log,
 * prefix.2.log and so on, where index 0 is the newest file. Each onLog call checks free space and
 * the tag filter, builds one "[time][tag][level]message" line, and makes sure prefix.log exists
 * and comes first. When the line would push that file past the size limit, every file shifts up
 * one index and a fresh prefix.log is started. The line is then appended through a memory-mapped
 * region at the file's end, and files past the count limit are deleted.
 */
package io.agora.logging;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地文件日志记录器
 *
 */
public class FileLogger implements Logger {

    /**
     * Free-space threshold for isStorageSpaceEnough: a write goes ahead only when more than
     * 1,048,576 bytes are available.
     */
    private static final long ONE_MB = 1024 * 1024;
    /**
     * Any regular file in the directory whose name starts with this prefix is treated as one of
     * this logger's files, and the one with index 0 is the bare prefix.log.
     */
    private final String mFilePrefixName;
    /**
     * Before each append, this limit is compared with the current file length plus the length of
     * the new line.
     */
    private final long mMaxFileSizeOfBytes;
    private final String mLogFilePath;
    /**
     * After each write, sorted positions from this count upward are deleted. For example, a count
     * of 3 keeps prefix.log, prefix.1.log and prefix.2.log.
     */
    private final int mMaxFileCount;
    /**
     * An empty list logs every tag; otherwise only the listed tags are written. Both constructors
     * assign a list, so it is never null.
     */
    private final List<String> mSupportTags;

    /**
     * Constructs a new FileLogger instance.
     * When the FileLogger is used, it checks the storage's space first.
     * If the storage has no enough space,it will return directly. When the storage has enough space,
     * print log to the specified file.When the file count is more than the max file count,it will delete the
     * other files.Every time before writing, check the file name,if the first file
     * isn't the {filePrefixName.log},rename the all file.
     * @param logFilePath  the log file path
     * @param filePrefixName the log file name
     * @param maxFileSizeOfBytes the log file size
     * @param maxFileCount the log file count
     */
    public FileLogger(String logFilePath , String filePrefixName , long maxFileSizeOfBytes , int maxFileCount ){
        // Only empty strings and exact zeros are rejected here, each with an
        // IllegalArgumentException naming the bad argument.
        if(TextUtils.isEmpty(logFilePath)){
            throw new IllegalArgumentException("FileLogger init failed, logFilePath is empty");
        }
        if(TextUtils.isEmpty(filePrefixName)){
            throw new IllegalArgumentException("FileLogger init failed, filePrefixName is empty");
        }
        if (maxFileSizeOfBytes == 0){
            throw new IllegalArgumentException("FileLogger init failed, maxFileSizeOfBytes is 0");
        }
        if (maxFileCount == 0){
            throw new IllegalArgumentException("FileLogger init failed, maxFileCount is 0");
        }
        this.mLogFilePath = logFilePath;
        this.mFilePrefixName = filePrefixName;
        this.mMaxFileSizeOfBytes = maxFileSizeOfBytes;
        this.mMaxFileCount = maxFileCount;
        // Starts empty, so every tag is logged until addSupportTag is called.
        this.mSupportTags = new ArrayList<>(0);
    }

    /**
     * 新增支持打印日志的标签
     *
     * @param tag 新增的支持打印日志的标签名
     */
    public void addSupportTag(String tag) {
        // Duplicates are kept. Adding a tag twice stores two copies, and removeSupportTag removes
        // one copy per call.
        if (mSupportTags == null) return;
        mSupportTags.add(tag);
    }

    /**
     * Runs the whole write path on the caller's thread. Each call lists and sorts the directory
     * again, may rename or create files, writes one line and then prunes; nothing is cached
     * between calls.
     */
    @Override
    public void onLog(int logLevel, String tag, String log) {
        // A missing directory is created first, so the space check can run on it.
        new File(mLogFilePath).mkdirs();
        // This check also returns false when the directory still does not exist, so a failed
        // mkdirs drops the line after one info message.
        if (!isStorageSpaceEnough(mLogFilePath)) {
            Log.i("FileLogger","onLog: storage space is less than 1MB" );
            return;
        }
        // A tag passes when the filter list is empty or contains it; a rejected tag returns before
        // any file work.
        if (mSupportTags != null && !mSupportTags.isEmpty() && !mSupportTags.contains(tag)) return;
        try {
            //日志格式
           StringBuilder logContent = new StringBuilder();
            //时间格式化
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // A new SimpleDateFormat is built on each call, so no formatter is shared between
            // calls. There is no separator between the level bracket and the message text.
            logContent.append("[").append(format.format(new Date(System.currentTimeMillis()))).append("]");
            //标签格式化
            logContent.append("[").append(tag).append("]");
            //日志等级
            logContent.append("[").append(getLevelName(logLevel)).append("]");
            logContent.append(log);
            logContent.append("\n");
            File logDir = new File(mLogFilePath);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            //日志文件列表
            File[] logFiles = logDir.listFiles();
            // Only regular files carrying the prefix are counted, the same filter
            // getSortedLogFiles uses.
            ArrayList<File> logFileList = new ArrayList<>();
            if (logFiles != null) {
                for (File logFile : logFiles) {
                    if (logFile.isFile() && logFile.getName().startsWith(mFilePrefixName)) {
                        logFileList.add(logFile);
                    }
                }
            }
            // An empty prefix.log is created when none of the logger's files exist, so get(0)
            // below has a file to return.
            if (logFileList.isEmpty()) {
                createNewLogFile();
            }
            // Sorting is by the numeric index in the name, so position 0 is prefix.log when it
            // exists.
            List<File> sortedLogFiles = getSortedLogFiles(logDir);
            //check first log file
            if(checkFirstLogFile(sortedLogFiles)) {
                // checkFirstLogFile renamed files on disk, and the File objects in the old list
                // still name the former paths, so the directory is listed again.
                sortedLogFiles = getSortedLogFiles(logDir);
            }
            File logFile = sortedLogFiles.get(0);
            // Rotation example: with a limit of 1000, a 990-byte file and a 20-character line,
            // 1010 > 1000. The files shift up one index and an empty prefix.log takes position 0.
            // The size is not checked again, so a line longer than the limit still goes into the
            // fresh file.
            if (logFile.length() + logContent.length() > mMaxFileSizeOfBytes) {
                //重命名老日志文件
                renameLogFile(sortedLogFiles);
                //创建新日志文件
                createNewLogFile();
                // The list is re-read so that position 0 is the newly created empty prefix.log.
                logFile = getSortedLogFiles(logDir).get(0);
            }
            //写入日志
            try (RandomAccessFile raf = new RandomAccessFile(logFile ,"rw");
                 FileChannel fc = raf.getChannel()) {
                //使用mmap写入，追加写
                MappedByteBuffer map = fc.map(FileChannel.MapMode.READ_WRITE, fc.size(), logContent.toString().getBytes().length);
                // The region was sized from the same getBytes() encoding, so put fills it exactly.
                // Mapping READ_WRITE past the end of the file extends the file, which is how the
                // line lands after the old content.
                map.put(logContent.toString().getBytes());
                // Flushes the mapped bytes to storage before the channel is closed.
                map.force();
                ((Buffer) map).flip();
                fc.close();
            }
            // Pruning runs after every write, so the count limit holds even after a rotation has
            // added a file.
            deleteExtraLogFiles(logDir);
        } catch (Exception e) {
            // Any failure is printed and swallowed, so onLog never throws to its caller; this
            // includes get(0) on an empty list when file creation failed.
            e.printStackTrace();
        }
    }

    /**
     * 删除日志支持的标签
     *
     * @param tag 支持输入日志的标签
     */
    public void removeSupportTag(String tag) {
        // Removes only the first matching copy; a tag not in the list leaves it unchanged.
        if (mSupportTags == null) return;
        mSupportTags.remove(tag);
    }

    /**
     * Constructs a new FileLogger instance with log filter to filter not interested log tag.
     * if supportTags isn't empty,then only the interested log tags are printed.
     * @param logFilePath  the log file path
     * @param filePrefixName the log file name
     * @param maxFileSizeOfBytes the log file size
     * @param maxFileCount the log file count
     * @param supportTags the interested log tag
     */
    public FileLogger(String logFilePath , String filePrefixName , long maxFileSizeOfBytes , int maxFileCount , List<String> supportTags){
        if(TextUtils.isEmpty(logFilePath)){
            throw new IllegalArgumentException("FileLogger init failed, logFilePath is empty");
        }
        if(TextUtils.isEmpty(filePrefixName)){
            throw new IllegalArgumentException("FileLogger init failed, filePrefixName is empty");
        }
        if (maxFileSizeOfBytes == 0){
            throw new IllegalArgumentException("FileLogger init failed, maxFileSizeOfBytes is 0");
        }
        if (maxFileCount == 0){
            throw new IllegalArgumentException("FileLogger init failed, maxFileCount is 0");
        }
        this.mLogFilePath = logFilePath;
        this.mFilePrefixName = filePrefixName;
        this.mMaxFileSizeOfBytes = maxFileSizeOfBytes;
        this.mMaxFileCount = maxFileCount;
        // The supplied list is copied, so later changes to the caller's list do not alter the
        // filter. A null list means no filtering.
        if (supportTags != null) {
            this.mSupportTags = new ArrayList<>(supportTags);
        } else {
            this.mSupportTags = new ArrayList<>(0);
        }
    }


    /**
     * Mode "rw" creates prefix.log if it is missing and leaves existing content in place; mapping
     * zero bytes writes nothing. Errors are printed and swallowed.
     */
    private void createNewLogFile(){
        String targetFilePath = mLogFilePath + File.separator + mFilePrefixName + ".log";
        try (FileChannel fc = new RandomAccessFile(targetFilePath,"rw").getChannel()) {
            MappedByteBuffer map = fc.map(FileChannel.MapMode.READ_WRITE, 0L, 0L);
            map.force();
            ((Buffer) map).flip();
            File newFile = new File(targetFilePath);
            newFile.setLastModified(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks from the highest position down, so each target name is already free. For example,
     * [prefix.log, prefix.1.log] becomes prefix.1.log → prefix.2.log first, then prefix.log →
     * prefix.1.log.
     */
    private void renameLogFile(List<File> logFiles) {
        for (int i = logFiles.size()-1;i >=0 ; i--) {
            File logFile = logFiles.get(i);
            String targetName = mFilePrefixName + "." + (i + 1) + ".log";
            logFile.renameTo(new File(mLogFilePath + File.separator + targetName));
        }
    }

    /**
     * The list is sorted by index, so the deleted files are the highest-numbered ones. With a
     * count of 3 and five files, positions 3 and 4 are removed.
     */
    private void deleteExtraLogFiles(File logDir) {
        List<File> sortedLogFiles = getSortedLogFiles(logDir);
        if (sortedLogFiles.size() > mMaxFileCount) {
            for (int i = mMaxFileCount; i < sortedLogFiles.size(); i++) {
                sortedLogFiles.get(i).delete();
            }
        }
    }

    /**
     * When the lowest-indexed file is not prefix.log, all files are renumbered in sorted order
     * starting at 0. For example, [prefix.2.log, prefix.3.log] becomes prefix.log and
     * prefix.1.log. Returns true only when renaming happened, so the caller knows to re-list.
     */
    private boolean checkFirstLogFile(List<File> logFiles) {
        if( logFiles != null && !logFiles.isEmpty()){
            File firstLogFile = logFiles.get(0);
            String defaultFileName = mFilePrefixName + ".log";
            if(! firstLogFile.getName().equals(defaultFileName)){
                for (int i = 0; i < logFiles.size(); i++) {
                    File logFile = logFiles.get(i);
                    String newFileName = defaultFileName;
                    if (i != 0){
                        newFileName = mFilePrefixName  + "." + i  + ".log";
                    }
                    logFile.renameTo(new File(mLogFilePath + File.separator + newFileName));
                }
                return true;
            }
        }
        return false;

    }

    /**
     * Maps Android priority constants to letters. Values outside VERBOSE (2) to ERROR (6) are
     * written as an offset from the nearest end, so ASSERT (7) gives "E+1" and 0 gives "V-2".
     */
    public static String getLevelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                if (level < Log.VERBOSE) {
                    return "V-" + (Log.VERBOSE - level);
                } else {
                    return "E+" + (level - Log.ERROR);
                }
        }
    }

    /**
     * The index is the text between the prefix plus one separator character and the last dot, and
     * bare prefix.log counts as 0. With prefix "app", the order is app.log, app.2.log, app.10.log:
     * numeric, not alphabetical.
     */
    private List<File> getSortedLogFiles(File logDir) {
        File[] logFiles = logDir.listFiles();
        ArrayList<File> logFileList = new ArrayList<>();
        if (logFiles != null) {
            for (File logFile : logFiles) {
                if (logFile.isFile() && logFile.getName().startsWith(mFilePrefixName)) {
                    logFileList.add(logFile);
                }
            }
        }
        Collections.sort(logFileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                try {
                    String name1 = file1.getName();
                    String name2 = file2.getName();
                    name1 = name1.substring(0, name1.lastIndexOf('.'));
                    name2 = name2.substring(0, name2.lastIndexOf('.'));
                    String index1 = name1.length() > mFilePrefixName.length() ? name1.substring(mFilePrefixName.length() + 1) : "0";
                    String index2 = name2.length() > mFilePrefixName.length() ? name2.substring(mFilePrefixName.length() + 1) : "0";
                    // A name with no dot, or with a non-number after the prefix, lands in the
                    // catch and compares as equal to the other file.
                    return Integer.parseInt(index1) - Integer.parseInt(index2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return logFileList;
    }


    /**
     * 剩余空间
     */
    private boolean isStorageSpaceEnough(String targetPath) {
        File targetFile = new File(targetPath);
        if(!targetFile.exists()){
            return false;
        }
        StatFs statFs = new StatFs(targetFile.getPath());
        // A missing path has already returned false above, so StatFs is only built for an existing
        // path.
        return statFs.getAvailableBytes() > ONE_MB;
    }

}
