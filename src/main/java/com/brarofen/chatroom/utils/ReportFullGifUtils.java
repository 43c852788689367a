/*
 * Reports full-screen gift events to the server in the background. addReportGiftEvent turns a gift
 * bean and a type code into a string map. reportEven then runs the Retrofit call on a shared pool
 * thread and ignores the response. A stored number, read once into a static cache, switches
 * reporting on or off.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonServiceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ReportFullGifUtils {

    /**
     * The pool uses three core threads, then queues up to 100 tasks. Only when the queue is full
     * does it grow to six threads. Idle extra threads end after one second.
     */
    private static ThreadPoolExecutor threadPoolExecutor =  new ThreadPoolExecutor(
            3,
            6,
            1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100));
    public static void reportEven(Map<String,String> mapEvens){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String type = mapEvens.get("type");
                String giftId = mapEvens.get("giftid");
                String cid = mapEvens.get("cid");
                String uid = mapEvens.get("uid");
                String teacherid = mapEvens.get("teacherid");
                String xuid = mapEvens.get("selfuid");
                String msg = mapEvens.get("msg");
                Call<ResponseBody> rmgResponseBodyCall = CommonServiceFactory.getInstance()
                        .createCommonService(ChatRoomService.class)
                        .reportFullGiftEvens(type,giftId,cid,uid,teacherid,xuid,msg);
                try {
                    // Blocks this pool thread until the call finishes; any failure is only
                    // printed.
                    rmgResponseBodyCall.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A saturated pool throws RejectedExecutionException, which is swallowed here, so the
        // event is dropped.
        try {
            if(threadPoolExecutor == null){
                threadPoolExecutor =  new ThreadPoolExecutor(
                        3,
                        6,
                        1,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(100));
            }
            threadPoolExecutor.execute(runnable);
        }catch (Exception e){

        }

    }

    /**
     * -1 means the value has not been read yet. The stored value, default 10, is cached after the
     * first read. A stored -1 makes every call read it again.
     */
    private static int isReportEvent = -1;
    public static void addReportGiftEvent(FullScreenBean fullScreenBean,int cid,int orgUid,int type,String queueStr) {

        if(-1 == isReportEvent){
            isReportEvent = MmkvInfoUtils.getInstance().readInt(MmkvInfoKey.INFOKEY_GIFT_QUEUE_NUM,10);
        }
        // Values 0 to 9 turn reporting off. Values of 10 or more, or below -1, let it through.
        if(isReportEvent > -1 && isReportEvent < 10){
            return;
        }

        // Only beans with a positive sender uid and a positive gift id are reported.
        if(fullScreenBean.getSendUid() > 0 && fullScreenBean.getGiftId() > 0){

        }else{
            return;
        }

        // Type 2, for example, sends "gift_load_fail". Any code other than 0 to 3 sends an empty
        // type.
        String reportType = "";
        if(type == 0){
            reportType = "gift_all_receive";//接受到大礼物
        }else if(type == 1){
            reportType = "gift_all_play";//"播放大礼物";
        }else if(type == 2){
            reportType = "gift_load_fail";//"大礼物下载失败";
        }else if(type == 3){
            reportType = "im_replay_gift_fail";//"im重放大礼物失败";
        }

        // These keys must match the ones reportEven reads. teacherid carries the bean's target uid
        // and selfuid carries orgUid.
        Map<String,String> mapEvens = new HashMap<>();
        mapEvens.put("type",reportType);
        mapEvens.put("giftid",""+fullScreenBean.getGiftId());
        mapEvens.put("cid",""+cid);
        mapEvens.put("uid",""+fullScreenBean.getSendUid());
        mapEvens.put("teacherid",fullScreenBean.getToUid()+"");
        mapEvens.put("selfuid",""+orgUid);
        mapEvens.put("msg",queueStr);

        ReportFullGifUtils.reportEven(mapEvens);
    }
}
