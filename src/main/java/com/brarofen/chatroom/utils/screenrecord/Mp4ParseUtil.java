/*
 * Joins several MP4 files into one with FFmpeg's concat demuxer. appendMp4ListFfmpeg writes a list
 * file under the screen-record directory for the given game id, builds the arguments with
 * getBoxCommand and starts FFmpeg through RxFFmpeg. The method returns at once, and the outcome
 * arrives later through Mp4ParseCallback. An IOException while preparing the list file goes to
 * onError and FFmpeg is not started.
 */
package com.brarofen.chatroom.utils.screenrecord;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class Mp4ParseUtil {


     /**
      * Receives the outcome of one merge; callers may pass null, and then neither method is
      * called.
      */
     interface Mp4ParseCallback{
         void  onError(String msg);
         void onFinish();
     }

    /**
     * @param mp4PathList  mp4路径列表
     * @param outPutPath    合成后的mp4文件输出路径
     * @param gameUniqueId    游戏唯一id
     * */
    public static void appendMp4ListFfmpeg(List<String> mp4PathList, String outPutPath, String gameUniqueId, Mp4ParseCallback mp4ParseCallback) {

        // Keeps the list beside the game's recordings, e.g. parent "/rec" and id "g1" give
        // "/rec/g1/mixVideo.txt"; createNewFile below throws an IOException if that directory does
        // not exist.
        String mixVideoPath = ScreenRecordManager.getInstance().screenRecordFileParent + "/" + gameUniqueId +"/mixVideo.txt";
        //每次合成前删除记录的txt文件
        File file = new File(mixVideoPath);
        // The writer below opens the file in append mode, so without this delete the entries of an
        // earlier merge would be read again.
        if(file.exists()){
            file.delete();
        }

        //创建文件
        try {
            file.createNewFile();

            //把记录到txt中 使用StringBuffer
            StringBuffer stringBuffer = new StringBuffer();
            // Turns each path into a concat line such as file '/a/1.mp4', kept in list order,
            // which is also the order of the joined output.
            for (String s : mp4PathList) {
                stringBuffer.append("file ");
                stringBuffer.append("'");
                stringBuffer.append(s);
                stringBuffer.append("'");
                stringBuffer.append("\n");
            }
            // The list is written in UTF-8.
            try (OutputStreamWriter r = new OutputStreamWriter(new FileOutputStream(mixVideoPath,true), "UTF-8")) {
                r.write(stringBuffer.toString());
            }



            String[] commands = Mp4ParseUtil.getBoxCommand(mixVideoPath,outPutPath);
            Log.e("shellray","命令"+commands.toString());
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commands)
                    .subscribe(new RxFFmpegSubscriber() {
                        @Override
                        public void onFinish() {
                            Log.e("shellray","拼接视频 处理完成");
                            if(mp4ParseCallback != null){
                                mp4ParseCallback.onFinish();
                            }
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {
                            if(mp4ParseCallback != null){
                                mp4ParseCallback.onError(message);
                            }
                        }
                    });


        } catch (IOException e) {
            // An error here happens before FFmpeg starts, so the callback gets a fixed message
            // instead of an FFmpeg one.
            e.printStackTrace();
            if (mp4ParseCallback != null) {
                mp4ParseCallback.onError("合成视频异常");
            }
            return;
        }


    }


    /**
     * Builds "-f concat -safe 0 -i <list> -c copy <out>": -safe 0 lets the list hold absolute
     * paths, and -c copy joins the streams without re-encoding, so the inputs need matching codec
     * parameters.
     */
    public static String[] getBoxCommand(String inPutPath,String outPutPath){

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-f");
        cmdlist.append("concat");
        cmdlist.append("-safe");
        cmdlist.append("0");
        cmdlist.append("-i");
        cmdlist.append(inPutPath);

        cmdlist.append("-c");
        cmdlist.append("copy");

        cmdlist.append(outPutPath);
        return cmdlist.build();
    }
}
