/*
 * Runs one publish task at a time for a post or a reply: it uploads each queued attachment to OSS
 * in order, then submits the text with the attachment count. uploadAttachmentsAndPublish stores
 * the request in shared fields, fetches or reuses an STS token, builds the client and calls
 * startUpLoad, whose success callback calls startUpLoad again until the queue is empty, so uploads
 * run one after another. A video or voice item with a cover takes two uploads, cover first,
 * tracked through headCoverUploaded and counted by getCurrentFiles. Every upload callback and the
 * final submit carry the same bizId, and progress, failure and success are reported through
 * UpLoadAttachmentsEvenBusUtils events. finishCurrentTask resets the state and stops the chain;
 * reLoadCurrentTask replays the stored request.
 */
package com.brarofen.group.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.group.bean.CurrentPublishInfoBean;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.bean.OssTokenBean;
import com.brarofen.group.bean.ReleaseDynamicBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.bean.SecondCommentBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;

public class UploadAttachmentsAndCommentsUtils {

    /**
     * Single shared instance created eagerly; every caller and every callback reads and writes the
     * same fields below, so only one task's state exists at a time.
     */
    private static UploadAttachmentsAndCommentsUtils uploadAttachmentsAndCommentsUtils=new UploadAttachmentsAndCommentsUtils();
    public  static UploadAttachmentsAndCommentsUtils getInstance(){
        return uploadAttachmentsAndCommentsUtils;
    }

    /**
     * Snapshot of the last request's arguments. reLoadCurrentTask replays it, and startUpLoad
     * reads its original list size to number positions. It is null after finishCurrentTask.
     */
    private CurrentPublishInfoBean currentPublishInfoBean;

    /**
     * Upload queue. The head item is the one being sent, and an item leaves the queue when its
     * main file (not its cover) is about to be uploaded. A non-empty queue means a task is still
     * uploading.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
    /**
     * Cached STS token reused by the next task; cleared on finish and on reload so that a fresh
     * one is fetched.
     */
    private OssTokenBean mOssTokenBean;

    /**
     * Number of uploads for the whole task, covers included, fixed at start; used to split
     * progress and sent as attachmentCount.
     */
    private int totalFiles=0;
    /**
     * Last progress value posted; 0 means none yet, which lets the first report pass the throttle.
     */
    private int lastProgressValues=0;

    /**
     * Gate for startUpLoad; finishCurrentTask sets it false so that a late upload callback does
     * not start another upload.
     */
    private boolean ifAllowPublishFiles=true;

    /**
     * Handle of the in-flight upload, kept so that finishCurrentTask can cancel it.
     */
    private OSSAsyncTask<PutObjectResult> ossAsyncTask;
    private OSSClient oss;
    private Context context;

    /**
     * Task id shared by every upload callback and the final submit; a date prefix plus a random
     * UUID, regenerated on each call to uploadAttachmentsAndPublish.
     */
    private String bizId="";

    // True once the cover of the item at the head of the queue has been sent.
    private boolean headCoverUploaded=false;


    /**
     * Request arguments copied in by uploadAttachmentsAndPublish. layout_type 2 submits a post
     * through startPosting, and any other value submits a reply through sendReplyWithOutMedia.
     */
    private int layout_type;
    private String postContent="";
    private int group_id;
    private String labelStr="";
    private int postId;
    private int oneCommentId;
    private int twoCommentId;


    /**
     * Starts a task. The caller's list is copied into the queue, and a null list leaves the queue
     * as it was. even5015 fires first with the item count, which is 0 for null.
     */
    public void uploadAttachmentsAndPublish(Context context,
                                            int layout_type,
                                            List<ReleaseFileBean> releaseFilesListData,
                                            String postContent,
                                            int group_id,
                                            String labelStr,int postid
            ,int oneCommentId,int twoCommentId){

        UpLoadAttachmentsEvenBusUtils.even5015(layout_type,releaseFilesListData!=null?releaseFilesListData.size():0);

        this.context=context;
        this.layout_type=layout_type;
        this.postContent=postContent;
        this.group_id=group_id;
        this.labelStr=labelStr;
        this.postId=postid;
        this.oneCommentId=oneCommentId;
        this.twoCommentId=twoCommentId;


        if(releaseFilesListData!=null) {
            mReleaseFilesListData.clear();
            mReleaseFilesListData.addAll(releaseFilesListData);
            headCoverUploaded=false;
        }
        lastProgressValues=0;
        // Computed after the queue and headCoverUploaded are reset, because getCurrentFiles reads
        // both; for example, a video with a cover plus an image gives 3.
        totalFiles=getCurrentFiles();
        ifAllowPublishFiles=true;
        bizId=TimeUtils.getCurrentYearMonthDay()+"_"+ UUID.randomUUID().toString();
        // Stores the caller's list, not the queue, so a reload sends every original attachment
        // again.
        currentPublishInfoBean=new CurrentPublishInfoBean(releaseFilesListData,layout_type,postContent,group_id,labelStr,postid,oneCommentId,twoCommentId);
        initUpLoadData();
    }

    /**
     * Picks the first step. With nothing to upload it submits at once with a count of 0. Otherwise
     * it uploads, and fetches a token first only when none is cached.
     */
    private void initUpLoadData(){
        if(mReleaseFilesListData==null || mReleaseFilesListData.size()==0){
            if(layout_type==2){
                startPosting(0);
            }else{
                sendReplyWithOutMedia(0);
            }
        }else{
            if(mOssTokenBean==null) {
                getOssToken();
            }else{
                initOSSClient(mOssTokenBean);
                startUpLoad();
            }
        }
    }


    /**
     * Fetches an STS token on an IO thread and handles the answer on the main thread. A null token
     * or an error counts as an upload failure: the queue is emptied, which makes
     * ifAllowUploadAttachmentsAndComments true again, and even5017 fires.
     */
    public void getOssToken(){
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getOssToken("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OssTokenBean>() {
                    @Override
                    public void onNext(OssTokenBean ossTokenBean) {
                        super.onNext(ossTokenBean);
                        if(ossTokenBean!=null){
                            mOssTokenBean=ossTokenBean;
                            initOSSClient(mOssTokenBean);
                            startUpLoad();
                        }else{
                            mReleaseFilesListData.clear();
                            UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                            BaseToastUtils.getInstance().showToast("附件上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mReleaseFilesListData.clear();
                        UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                        BaseToastUtils.getInstance().showToast("附件上传失败");
                    }
                });
    }

    /**
     * Builds a new client from the token's key id, secret, security token and endpoint, using the
     * stored context. Both start paths call it before the first upload, so a reused token still
     * gets a fresh client.
     */
    private void initOSSClient(OssTokenBean ossTokenBean) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.getAccessKeyId(), ossTokenBean.getAccessKeySecret(), ossTokenBean.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15*1000); // 连接超时
        conf.setSocketTimeout(15*1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        oss = new OSSClient(context, ossTokenBean.getEndPoint(), credentialProvider, conf);
    }

    /**
     * Sends the next upload or, when the queue is empty, submits with totalFiles as the count. It
     * uses three codes: annexType is the item's kind, fileType picks the storage folder, and type
     * is the code sent to the server, where 4 marks a cover.
     */
    public  void startUpLoad(){
        if(!ifAllowPublishFiles){
            return;
        }
        int positionNum=1;
        if(mReleaseFilesListData!=null && mReleaseFilesListData.size()>0){
            ReleaseFileBean releaseFileBean=  mReleaseFilesListData.get(0);
            int annexType=releaseFileBean.getFileType();
            int fileType=releaseFileBean.getFileType();
            // This is the 1-based place in the original list: with 3 original items and 3 left it
            // is 1, and with 2 left it is 2. A cover pass keeps the item queued, so the cover and
            // its main file share one positionNum.
            positionNum=currentPublishInfoBean.getReleaseFilesListData().size()-mReleaseFilesListData.size()+1;
            String filePath="";
            int width=0;
            long duration=0;
            int high=0;
            long fileSize=releaseFileBean.getSize();
            int type=0;
            // An image takes one pass and leaves the queue before its upload starts, so
            // getCurrentFiles no longer counts it during its own progress.
            if(annexType==1){
                type=1;
                filePath=releaseFileBean.getImageFile().getFilePath();
                width=releaseFileBean.getImageFile().getWidthFile();
                high=releaseFileBean.getImageFile().getHighFile();
                mReleaseFilesListData.remove(0);
            }else if(annexType==2){
                // 有封面图时先上传封面图，再上传视频本身
                boolean ifNeedQiChuFrist=!headCoverUploaded && !TextUtils.isEmpty(releaseFileBean.getVideoFile().getImagePath());
                if(ifNeedQiChuFrist){
                    fileType=1;
                    type=4;
                }else{
                    fileType=2;
                    type=2;
                }
                filePath=ifNeedQiChuFrist? releaseFileBean.getVideoFile().getImagePath() :releaseFileBean.getVideoFile().getFilePath();
                // Both passes send the item's duration and the width and height that the item
                // reports for its image.
                duration= releaseFileBean.getVideoFile().getDuration();

                width= releaseFileBean.getVideoFile().getWidthImage();
                high= releaseFileBean.getVideoFile().getHighImage();
                // A cover goes first. The item stays at the head with its cover marked as sent, so
                // the next call uploads the video itself under the same positionNum.
                headCoverUploaded=ifNeedQiChuFrist;
                if(!ifNeedQiChuFrist){
                    mReleaseFilesListData.remove(0);
                }
            }else if(annexType==3){
                // 有封面图时先上传封面图，再上传语音本身
                boolean ifNeedQiChuFrist=!headCoverUploaded && !TextUtils.isEmpty(releaseFileBean.getVoiceFile().getImagePath());
                if(ifNeedQiChuFrist){
                    fileType=1;
                    type=4;
                }else{
                    fileType=3;
                    type=3;
                }
                filePath=ifNeedQiChuFrist?releaseFileBean.getVoiceFile().getImagePath():releaseFileBean.getVoiceFile().getFilePath();
                duration=releaseFileBean.getVoiceFile().getDuration();

                width=releaseFileBean.getVoiceFile().getWidthImage();
                high= releaseFileBean.getVoiceFile().getHighImage();
                // Same two-pass scheme as video: mark the cover as sent and keep the item queued, so
                // the next pass uploads the voice file.
                headCoverUploaded=ifNeedQiChuFrist;
                if(!ifNeedQiChuFrist){
                    mReleaseFilesListData.remove(0);
                }

            } else {
                // Any other kind leaves filePath empty, so the check below ends the task as
                // failed.
                type=0;
            }

            // Announces the upload before the path check, so this event fires even when the task
            // then fails.
            UpLoadAttachmentsEvenBusUtils.even5018(layout_type,annexType,fileType,currentPublishInfoBean.getReleaseFilesListData().size(),positionNum);

            if(!TextUtils.isEmpty(filePath)) {
                upLoadItemFile(filePath, annexType, fileType, positionNum, duration, width, high, positionNum, type, fileSize);
            }else{
                // An empty path stops the chain: the queue is emptied and the failure event fires,
                // with no toast on this path.
                mReleaseFilesListData.clear();
                UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
            }
        }else{
            // Reached from the last success callback. totalFiles includes covers, so a single
            // video with a cover reports 2.
            if(layout_type==2){
                startPosting(totalFiles);
            }else{
                sendReplyWithOutMedia(totalFiles);
            }
        }
    }


    //  type	是	int	附件类型  0 ： 文本(无附件) 1：图片  2：视频    3：语音 4 (语音、视频的截图)
    private void upLoadItemFile(String filePath, int annexType,int fileType,int currentAnnexPosition,long duration,int width,int high,int positionNum,int type,long fileSize) {

        // The suffix is the text after the last dot in the file name, for example "mp4" for "/x/y.mp4".
        int dotIndex=filePath.lastIndexOf('.');
        // A dot inside a folder name, as in "/x.d/y", is not after the last slash, so the suffix
        // is empty and no extension is added.
        String annexTypeSuffix=dotIndex>filePath.lastIndexOf('/')? filePath.substring(dotIndex+1) : "";
        // Object key: the folder comes from fileType, so a cover goes under the image folder; then
        // the year and month, an underscore, a UUID and the original extension.
        String  fileName=getFileNamePath(fileType)+TimeUtils.getCurrentYearMonth()+"_"+ UUID.randomUUID().toString()+(!TextUtils.isEmpty(annexTypeSuffix)? "."+annexTypeSuffix : "") ;
        // Sent to the callback server once the object is stored. It ties the file to this task's
        // bizId, its position and its server type code. The user id is read from MMKV, with -1
        // when absent.
        String callbackStr = "BizId="+bizId
                +"&duration="+duration
                +"&width="+width
                +"&high="+high
                +"&fileName="+fileName
                +"&bucketName="+mOssTokenBean.getBucketName()
                +"&positionNum="+positionNum
                +"&fileType="+type
                +"&userId="+MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID,-1)
                +"&fileSize="+fileSize;
        PutObjectRequest put = new PutObjectRequest( mOssTokenBean.getBucketName() , fileName , filePath);


        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        put.setMetadata(metadata);
        // The anonymous HashMap subclass fills in the callback URL and body in its initializer.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", DomainManager.fetchDomainUrl("BASE_URL_STS_SERVER") + "upload/callback");
                put("callbackBody", callbackStr);
            }
        });

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Each upload gets an equal, truncated share of the range 0 to 950; with
                // totalFiles 2, a share is 475.
                int everyFilesProgress= (int) (950/(totalFiles*1.0));
                // Finished uploads are derived from what getCurrentFiles still counts. For one
                // video with a cover (totalFiles 2), the cover pass has headCoverUploaded true and
                // the item queued, so the count is 1 and progress runs 0 to 475; the video pass
                // has the item removed, so the count is 0 and progress runs 475 to 950.
                int currentProgressValue=(totalFiles-getCurrentFiles()-1)*everyFilesProgress+(int)(currentSize*1.0*everyFilesProgress/totalSize);
                // Throttle: after the first report, values less than 50 above the last posted
                // value are dropped.
                if(lastProgressValues!=0 && currentProgressValue-lastProgressValues < 50 ){
                    return;
                }
                lastProgressValues=currentProgressValue;
                UpLoadAttachmentsEvenBusUtils.even5016(layout_type,currentProgressValue);
            }
        });

        // Success calls startUpLoad again, so the next upload begins only after this one finishes.
        ossAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                startUpLoad();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure ends the chain but keeps the snapshot, so reLoadCurrentTask can retry
                // from the first attachment.
                mReleaseFilesListData.clear();
                UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                BaseToastUtils.getInstance().showToast("上传附件失败");
            }
        });
    }

    /**
     * Submits a post as a form that includes bizId, which links it to the uploads sent earlier.
     * Without a known location, both coordinates are sent as empty strings. Success needs a code
     * of 0 and non-null data; then even5019 fires and the task is finished.
     */
    public void startPosting(int attachmentCount){
        TwLocation twLocation=LocationUtils.getInstance().getLocation();
        FormBody.Builder mBuilder = new FormBody.Builder();
        // 发布动态的内容
        mBuilder.add("postContent",postContent);
        mBuilder.add("bizId",bizId);
        // 小组ID
        mBuilder.add("groupId",""+group_id);
        // 动态标签
        mBuilder.add("labelStr",labelStr);
        // 纬度
        mBuilder.add("latitude",twLocation==null ? "" : ""+twLocation.getLatitude());
        // 经度
        mBuilder.add("longitude",twLocation==null ? "" : ""+twLocation.getLongitude());
        mBuilder.add("parentPostId",""+postId);
        // 发布方式
        mBuilder.add("releaseType",""+layout_type);
        // 附件数量
        mBuilder.add("attachmentCount",""+attachmentCount);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).sendReleaseDynamicBodyWithGo(mBuilder.build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ReleaseDynamicBean>() {
                    @Override
                    public void onNext(ReleaseDynamicBean postInfoBean) {
                        super.onNext(postInfoBean);
                        if(postInfoBean==null ||  postInfoBean.getCode() != 0){
                            UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                            // Shows the server's message when there is one, and a generic failure
                            // text otherwise.
                            BaseToastUtils.getInstance().showToast(postInfoBean==null || TextUtils.isEmpty(postInfoBean.getMessage())?"评论发布失败":postInfoBean.getMessage());
                            return;
                        }
                        NewsInfoBean newsInfoBean=postInfoBean.getData();
                        if(newsInfoBean!=null){
                            UpLoadAttachmentsEvenBusUtils.even5019(layout_type,newsInfoBean,null);
                            BaseToastUtils.getInstance().showToast("评论发布成功");
                            // Called only after a confirmed success; on failure the state stays in
                            // place for a retry.
                            finishCurrentTask();
                        }else{
                            UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                            BaseToastUtils.getInstance().showToast("评论发布失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                        BaseToastUtils.getInstance().showToast("评论发布失败");
                    }
                });
    }


    /**
     * Submits a reply with the text, the post id, both comment ids, bizId and the count as
     * separate parameters rather than a form body. Success is judged only by non-null data.
     */
    public void sendReplyWithOutMedia(int attachmentCount){
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).
                sendReplyCommentWithGo("json",postContent,postId,oneCommentId,twoCommentId,bizId,attachmentCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SecondCommentBean>() {
                    @Override
                    public void onNext(SecondCommentBean secondCommentBean) {
                        super.onNext(secondCommentBean);
                        NewsInfoBean newsInfoBean=secondCommentBean.getData();
                        if(newsInfoBean!=null){
                            UpLoadAttachmentsEvenBusUtils.even5019(layout_type,newsInfoBean,null);
                            BaseToastUtils.getInstance().showToast("评论发布成功");
                            finishCurrentTask();
                        }else{
                            UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                            BaseToastUtils.getInstance().showToast("评论发布失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UpLoadAttachmentsEvenBusUtils.even5017(layout_type);
                        BaseToastUtils.getInstance().showToast("评论发布失败");
                    }
                });
    }

    /**
     * True when the queue is empty, so no upload is running or pending; a failure or a finish
     * empties the queue and makes this true again.
     */
    public boolean ifAllowUploadAttachmentsAndComments(){
        if(mReleaseFilesListData.size()>0){
            return false;
        }else{
            return true;
        }
    }

    /**
     * True when there is no context or when it is a destroyed Activity; a context that is not an
     * Activity always counts as alive.
     */
    public boolean activityIfFinishByContext(){
        if(context==null){
            return true;
        }else if(context instanceof Activity && ((Activity) context).isDestroyed()){
            return true;
        }else{
            return false;
        }
    }


    // 重新加载任务
    public void reLoadCurrentTask(Context context){
        // Dropping the token forces a fresh getOssToken call. The replay also creates a new bizId
        // and snapshot and rebuilds the queue from the original list.
        if(currentPublishInfoBean!=null){
            mOssTokenBean=null;
            lastProgressValues=0;
            uploadAttachmentsAndPublish(context,currentPublishInfoBean.getLayout_type(),currentPublishInfoBean.getReleaseFilesListData(),
                    currentPublishInfoBean.getPostContent(),currentPublishInfoBean.getGroup_id(),currentPublishInfoBean.getLabelStr(),currentPublishInfoBean.getPostId()
                    ,currentPublishInfoBean.getOneCommentId(),currentPublishInfoBean.getTwoCommentId());
        }else{
            // Without a snapshot, as after finishCurrentTask, there is nothing to replay.
            BaseToastUtils.getInstance().showToast("数据已失效");
        }
    }

    /**
     * The exact opposite of ifAllowUploadAttachmentsAndComments: true only while the queue has
     * items.
     */
    public boolean ifAllowPublish(){
        if(mReleaseFilesListData.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Callers pass fileType, so a cover pass (fileType 1) lands in the image folder; unknown
     * values also fall back to that folder.
     */
    private String getFileNamePath(int annexType){
        if(annexType==1){
            return "attachment/image/";
        }else if(annexType==2){
            return "attachment/video/";
        }else if(annexType==3){
            return "attachment/sound/";
        }else{
            return "attachment/image/";
        }
    }

    /**
     * Counts the uploads still to send. A head item whose cover is done counts 1, a video or voice
     * item with a cover path counts 2, and everything else counts 1. For [video with cover,
     * image], the result is 3 before the cover upload and 2 after it.
     */
    public int getCurrentFiles(){
        int mCurrentFiles=0;
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            if (i == 0 && headCoverUploaded) {
                mCurrentFiles+=1;
            } else if (mReleaseFilesListData.get(i).getFileType() == 2 && mReleaseFilesListData.get(i).getVideoFile()!=null && !TextUtils.isEmpty(mReleaseFilesListData.get(i).getVideoFile().getImagePath())) {
                mCurrentFiles+=2;
            } else if (mReleaseFilesListData.get(i).getFileType() == 3 && mReleaseFilesListData.get(i).getVoiceFile()!=null && !TextUtils.isEmpty(mReleaseFilesListData.get(i).getVoiceFile().getImagePath())) {
                mCurrentFiles+=2;
            } else {
                mCurrentFiles+=1;
            }
        }
        return mCurrentFiles;
    }

    /**
     * Ends the task after a successful submit. It clears the token, snapshot, queue and bizId,
     * closes the startUpLoad gate and cancels any in-flight upload; any exception thrown here is
     * ignored.
     */
    public void finishCurrentTask() {
        try {
            mOssTokenBean = null;
            ifAllowPublishFiles = false;
            currentPublishInfoBean = null;
            mReleaseFilesListData.clear();
            lastProgressValues = 0;
            bizId = "";
            if (ossAsyncTask != null) {
                ossAsyncTask.cancel();
            }
        }catch (Exception e){

        }
    }

}
