/*
 * Runs one post-publishing task at a time through a shared singleton: a publish call stores the
 * post fields and the attachment list, uploads each attachment to OSS one after another, then
 * sends the post to the server. Each upload's success calls startUpLoad again, so the queue in
 * mReleaseFilesListData drains from the head; once it is empty, startPosting sends the post with
 * the attachment count. A video or voice item with a cover image takes two uploads, cover first,
 * and the cleared cover paths are kept so reLoadCurrentTask can replay the same task. Progress,
 * failure and success go out through UpLoadAttachmentsEvenBusUtils, and finishCurrentTask resets
 * the shared state and stops later callbacks from reporting.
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
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;

public class UploadAttachmentsAndPublishUtils {

    /**
     * Created eagerly when the class loads; every caller shares this one instance and so shares
     * all the task state below.
     */
    private static UploadAttachmentsAndPublishUtils uploadAttachmentsAndPublishUtils = new UploadAttachmentsAndPublishUtils();

    public static UploadAttachmentsAndPublishUtils getInstance() {
        return uploadAttachmentsAndPublishUtils;
    }

    /**
     * Stored by each publish call and used to build the OSS client and by
     * activityIfFinishByContext.
     */
    private Context context;

    /**
     * Queue of items still to upload, holding the same bean objects as the caller's list.
     * startUpLoad takes the head and removes it once its last upload has started, and the failure
     * paths clear it to end the chain.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
    /**
     * Counts a video or voice item with a cover as two; see getCurrentFiles.
     */
    private int totalFiles = 0;  //要上传的附件的总数
    private int lastProgressValues = 0;  //上次传递的进度值

    //以下字段是OSS上传文件所需字段
    private OssTokenBean mOssTokenBean;
    /**
     * Holds only the most recent upload so finishCurrentTask can cancel it.
     */
    private OSSAsyncTask<PutObjectResult> ossAsyncTask;
    private OSSClient oss;

    //以下是发布帖子所需字段
    private int layoutType;
    private String postContent = "";
    private int group_id;
    private String labelStr = "";
    private int parentPostId;
    /**
     * True from each publish call until finishCurrentTask; while false, upload chaining stops and
     * no progress, failure or success events are sent.
     */
    private boolean ifAllowPublishFiles = true;  //是否允许调回调
    /**
     * A value above zero selects the news request in startPosting; -1 selects the group post form.
     */
    private int postType = -1;    //MGC帖子类型
    private String postTitle = "";    //MGC帖子标题

    private CurrentPublishInfoBean currentPublishInfoBean; //用来重新发布所需字段
    //已上传封面的原始封面路径,重新发布时恢复
    private IdentityHashMap<ReleaseFileBean, String> clearedCoverPaths = new IdentityHashMap<>();
    //发送服务器所需bizId
    private String bizId = "";


    /**
     * 上传附件并且发布帖子回调------组队界面
     */
    public void uploadAttachmentsAndPublish(Context context, int layout_type, List<ReleaseFileBean> releaseFilesListData, String postContent, int group_id, String labelStr, int parentPostId) {
        // Posts the start event with the number of items passed in (0 for null), not the upload
        // count that totalFiles gets later.
        UpLoadAttachmentsEvenBusUtils.even5015(layout_type, (null != releaseFilesListData ? releaseFilesListData.size() : 0));
        this.context = context;
        this.layoutType = layout_type;
        // A group post: the news (MGC) type of an earlier publish must not carry over to it.
        this.postType = -1;
        this.postContent = postContent;
        this.group_id = group_id;
        this.labelStr = labelStr;
        this.parentPostId = parentPostId;

        // With null the queue is not cleared and keeps any earlier content.
        if (releaseFilesListData != null) {
            this.mReleaseFilesListData.clear();
            this.mReleaseFilesListData.addAll(releaseFilesListData);
        }

        lastProgressValues = 0;
        // Must run after the queue is filled; for example, one image plus one video with a cover
        // gives 3.
        totalFiles = getCurrentFiles();
        ifAllowPublishFiles = true;
        bizId = TimeUtils.getCurrentYearMonthDay() + "_" + UUID.randomUUID().toString();
        // Snapshot for reLoadCurrentTask; startUpLoad also uses its list size as the item total
        // when numbering items.
        currentPublishInfoBean = new CurrentPublishInfoBean(releaseFilesListData, layout_type, postContent, group_id, labelStr, parentPostId);
        initUpLoadData();
    }


    /**
     * 上传附件并且发布帖子回调------MGC帖子
     */
    public void uploadAttachmentsAndPublish(Context context, int layout_type, int postType, List<ReleaseFileBean> releaseFilesListData, String postTitle, String postContent, String labelStr, int parentPostId) {
        // Same start sequence as the group overload, but it also stores the news type and title.
        UpLoadAttachmentsEvenBusUtils.even5015(layout_type, (null != releaseFilesListData ? releaseFilesListData.size() : 0));
        this.context = context;
        this.layoutType = layout_type;
        this.postType = postType;
        this.postTitle = postTitle;
        this.postContent = postContent;
        this.labelStr = labelStr;
        this.parentPostId = parentPostId;

        if (releaseFilesListData != null) {
            this.mReleaseFilesListData.clear();
            this.mReleaseFilesListData.addAll(releaseFilesListData);
        }

        lastProgressValues = 0;
        totalFiles = getCurrentFiles();
        ifAllowPublishFiles = true;
        bizId = TimeUtils.getCurrentYearMonthDay() + "_" + UUID.randomUUID().toString();
        // group_id is not a parameter here, so the snapshot keeps whatever group_id the last group
        // post set.
        currentPublishInfoBean = new CurrentPublishInfoBean(releaseFilesListData, layoutType, postType, postTitle, postContent, group_id, labelStr, parentPostId);
        initUpLoadData();
    }


    /**
     * 初始化数据
     */
    private void initUpLoadData() {
        // With nothing to upload, the post is sent at once with a count of 0.
        if (mReleaseFilesListData == null || mReleaseFilesListData.size() == 0) {
            startPosting(0);
        } else {
            // A token missing either key is fetched again; otherwise the stored token is reused
            // and a new client is built from it.
            if (mOssTokenBean == null || TextUtils.isEmpty(mOssTokenBean.getAccessKeyId()) || TextUtils.isEmpty(mOssTokenBean.getAccessKeySecret())) {
                getOssToken();
            } else {
                initOSSClient(mOssTokenBean);
                startUpLoad();
            }
        }
    }

    /**
     * 获取OssToken
     */
    public void getOssToken() {
        // Fetched on the io scheduler and handled on the main thread. A usable token builds the
        // client and starts the upload chain; anything else clears the queue and reports failure,
        // so nothing is left pending.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getOssToken("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OssTokenBean>() {
                    @Override
                    public void onNext(OssTokenBean ossTokenBean) {
                        super.onNext(ossTokenBean);
                        if (ossTokenBean != null && !TextUtils.isEmpty(ossTokenBean.getAccessKeyId()) && !TextUtils.isEmpty(ossTokenBean.getAccessKeySecret())) {
                            mOssTokenBean = ossTokenBean;
                            initOSSClient(mOssTokenBean);
                            startUpLoad();
                        } else {
                            mReleaseFilesListData.clear();
                            UpLoadAttachmentsEvenBusUtils.even5017(layoutType);
                            BaseToastUtils.getInstance().showToast("附件上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mReleaseFilesListData.clear();
                        UpLoadAttachmentsEvenBusUtils.even5017(layoutType);
                        BaseToastUtils.getInstance().showToast("附件上传失败");
                    }
                });
    }

    /**
     * 初始化OSS
     */
    private void initOSSClient(OssTokenBean mOssTokenBean) {
        // Builds the client from the STS key pair and security token, with 15 s connect and socket
        // timeouts, up to 8 concurrent requests and 2 retries. The client is rebuilt each time an
        // upload chain starts, even when the token is reused.
        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(mOssTokenBean.getAccessKeyId(), mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        oss = new OSSClient(this.context, mOssTokenBean.getEndPoint(), ossStsTokenCredentialProvider, conf);
    }

    public void startUpLoad() {
        // Returns after finishCurrentTask, so a late OSS success does not start another upload.
        if (!ifAllowPublishFiles) {
            return;
        }
        if (mReleaseFilesListData != null && mReleaseFilesListData.size() > 0) {
            // Reads the head without removing it; whether it is removed depends on the type below.
            ReleaseFileBean releaseFileBean = mReleaseFilesListData.get(0);
            String filePath = "";
            int imageWidth = 0, imageHeight = 0, fileType = releaseFileBean.getFileType();
            int fileUploadType = releaseFileBean.getFileType();
            int upLoadFileType = 0;  //回调给服务器的文件类型,4为视频/语音的封面图
            // 1-based position of the current item: with 3 items, all still queued, it is 3 - 3 +
            // 1 = 1. A cover and its media file share this number because the head stays queued
            // after the cover.
            int currentIndex = currentPublishInfoBean.getReleaseFilesListData().size() - mReleaseFilesListData.size() + 1;
            long duration = 0;
            long fileSize = releaseFileBean.getSize();


            if (fileType == 1) {  //纯图片,删除当前
                filePath = releaseFileBean.getImageFile().getFilePath();
                imageWidth = releaseFileBean.getImageFile().getWidthFile();
                imageHeight = releaseFileBean.getImageFile().getHighFile();
                fileUploadType = fileType;
                upLoadFileType = 1;
                mReleaseFilesListData.remove(0);
            } else if (fileType == 2) {  //视频,先传封面图再传视频
                // A non-empty cover path means the cover goes first, stored as an image (type 1)
                // and reported to the server as type 4.
                boolean ifCurrentIsPngFile = !TextUtils.isEmpty(releaseFileBean.getVideoFile().getImagePath());
                if (ifCurrentIsPngFile) {
                    fileUploadType = 1;
                    upLoadFileType = 4;
                } else {
                    fileUploadType = 2;
                    upLoadFileType = 2;
                }
                filePath = ifCurrentIsPngFile ? releaseFileBean.getVideoFile().getImagePath() : releaseFileBean.getVideoFile().getFilePath();
                duration = releaseFileBean.getVideoFile().getDuration();
                imageWidth = releaseFileBean.getVideoFile().getWidthImage();
                imageHeight = releaseFileBean.getVideoFile().getHighImage();
                // Here the head is releaseFileBean itself. Its cover path is saved and then
                // cleared, so the next call sees no cover and uploads the video; the saved path
                // lets restoreCoverPaths undo the change on a retry.
                if (ifCurrentIsPngFile && mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getVideoFile() != null) {
                    clearedCoverPaths.put(mReleaseFilesListData.get(0), mReleaseFilesListData.get(0).getVideoFile().getImagePath());
                    mReleaseFilesListData.get(0).getVideoFile().setImagePath("");
                }
                // After its cover the item stays queued; it is removed only when its media file is
                // the one being uploaded.
                if (!ifCurrentIsPngFile) mReleaseFilesListData.remove(0);
            } else if (fileType == 3) {  //语音,先传封面图再传语音
                // Same two-step order as video, using the voice file fields.
                boolean ifCurrentIsPngFile = !TextUtils.isEmpty(releaseFileBean.getVoiceFile().getImagePath());
                if (ifCurrentIsPngFile) {
                    fileUploadType = 1;
                    upLoadFileType = 4;
                } else {
                    fileUploadType = 3;
                    upLoadFileType = 3;
                }
                filePath = ifCurrentIsPngFile ? releaseFileBean.getVoiceFile().getImagePath() : releaseFileBean.getVoiceFile().getFilePath();
                duration = releaseFileBean.getVoiceFile().getDuration();
                imageWidth = releaseFileBean.getVoiceFile().getWidthImage();
                imageHeight = releaseFileBean.getVoiceFile().getHighImage();
                if (ifCurrentIsPngFile && mReleaseFilesListData.size() > 0 && mReleaseFilesListData.get(0).getVoiceFile() != null) {
                    clearedCoverPaths.put(mReleaseFilesListData.get(0), mReleaseFilesListData.get(0).getVoiceFile().getImagePath());
                    mReleaseFilesListData.get(0).getVoiceFile().setImagePath("");
                }
                if (!ifCurrentIsPngFile) mReleaseFilesListData.remove(0);
            }

            // Reports which item type and which upload type is starting, with the item total and
            // the 1-based index.
            UpLoadAttachmentsEvenBusUtils.even5018(layoutType, fileType, fileUploadType, currentPublishInfoBean.getReleaseFilesListData().size(), currentIndex);

            // An empty path ends the chain as a failure, with no toast.
            if (!TextUtils.isEmpty(filePath)) {
                // currentIndex goes in twice, as position and as positionNum. fileUploadType
                // becomes upLoadItemFile's fileType, so covers are stored under the image folder.
                upLoadItemFile(filePath, fileType, fileUploadType, currentIndex, duration, imageWidth, imageHeight, currentIndex, upLoadFileType, fileSize);
            } else {
                mReleaseFilesListData.clear();
                UpLoadAttachmentsEvenBusUtils.even5017(layoutType);
            }
        } else {
            // Queue empty: every upload succeeded, so the post is sent with totalFiles, covers
            // included.
            startPosting(totalFiles);
        }
    }


    /**
     * 上传每一条item
     */
    private void upLoadItemFile(String filePath, int annexType, int fileType, int currentAnnexPosition, long duration, int imageWidth, int imageHeight, int positionNum, int upLoadFileType, long fileSize) {
        // Object key is the type folder, the year-month value from TimeUtils and a random UUID;
        // only the extension comes from the local file name.
        String fileNamePrefix = getFileNamePath(fileType) + TimeUtils.getCurrentYearMonth() +
                "_" + UUID.randomUUID().toString();
        // Extension is the text after the last dot in the file name, e.g. "/a/b.mp4" gives ".mp4".
        int dotIndex = filePath.lastIndexOf('.');
        // The dot must come after the last slash: "/a.b/c" has its dot at 2 and its last slash at
        // 4, so it gets no extension.
        String wordStr = dotIndex > filePath.lastIndexOf('/') ? filePath.substring(dotIndex + 1) : "";
        String suffix = TextUtils.isEmpty(wordStr) ? "" : "." + wordStr;
        String fileName = fileNamePrefix + suffix;

        // Form-style body that OSS posts to callbackUrl after the upload. Values are joined as
        // they are, and userId is -1 when no uid is stored.
        String callbackBodyStr = "BizId=" + bizId + "&duration=" +
                duration + "&width=" +
                imageWidth + "&high=" +
                imageHeight + "&fileName=" +
                fileName + "&bucketName=" +
                mOssTokenBean.getBucketName() + "&positionNum="
                + positionNum + "&fileType=" + upLoadFileType + "&userId=" + MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
                + "&fileSize=" + fileSize;

        PutObjectRequest put = new PutObjectRequest(mOssTokenBean.getBucketName(), fileName, filePath);
        //设置Content-Type
        ObjectMetadata meta = new ObjectMetadata();
        // Every upload, image or media, is sent with the generic binary content type.
        meta.setContentType("application/octet-stream");
        put.setMetadata(meta);

        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", DomainManager.fetchDomainUrl("BASE_URL_STS_SERVER") + "upload/callback");
                put("callbackBody", callbackBodyStr);
            }
        });

        //进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Uploads share the range 0..950, so every is 950 split evenly, e.g. 475 for 2
                // files. The current file is already out of getCurrentFiles (removed, or its cover
                // path cleared), so totalFiles - getCurrentFiles() - 1 is the number finished
                // before it. Halfway through the second of 2 images this gives 1*475 + 237 = 712.
                int every = (int) (950.0 / totalFiles);  //每个附件所要的进度
                int num = (totalFiles - getCurrentFiles() - 1) * every + (int) (1.0 * currentSize * every / totalSize);  //进程值
                // Sends an event only after a rise of at least 50; while the stored value is still
                // 0, every callback passes.
                if (lastProgressValues == 0 || num - lastProgressValues >= 50) {
                    lastProgressValues = num;
                    if (ifAllowPublishFiles) {
                        UpLoadAttachmentsEvenBusUtils.even5016(layoutType, num);
                    }
                }
            }
        });

        // Only one upload is in flight at a time: success starts the next through startUpLoad, and
        // failure clears the queue so the chain stops.
        ossAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                startUpLoad();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                mReleaseFilesListData.clear();
                if (ifAllowPublishFiles) {
                    UpLoadAttachmentsEvenBusUtils.even5017(layoutType);  //上传失败
                }
            }
        });
    }

    /**
     * attachmentCount is totalFiles, so each cover counts as an attachment. The location fields
     * are empty strings when no location is known.
     */
    public void startPosting(int attachmentCount) {
        TwLocation location = LocationUtils.getInstance().getLocation();
        Observable<ReleaseDynamicBean> loadHotGroupBeanData;
        GroupService releaseDynamicGroupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        // For the later type argument, postType 1 is sent as 0 and any other value unchanged.
        if (postType > 0) {  //发布MGC帖子
            loadHotGroupBeanData = releaseDynamicGroupService.publishLolGameNews(
                    "json",
                    postContent,
                    bizId,
                    labelStr,
                    null == location ? "" : location.getLatitude() + "",
                    null == location ? "" : location.getLongitude() + "",
                    parentPostId,
                    layoutType,
                    attachmentCount,
                    postType,
                    postTitle,
                    (postType == 1) ? 0 : postType,
                    "");
        } else {  //发布普通帖子
            // Group post: the fields are sent as a form body.
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("postContent", postContent);
            builder.add("bizId", bizId);
            builder.add("groupId", group_id + "");
            builder.add("labelStr", labelStr);
            builder.add("latitude", null == location ? "" : location.getLatitude() + "");
            builder.add("longitude", null == location ? "" : location.getLongitude() + "");
            builder.add("parentPostId", parentPostId + "");
            builder.add("releaseType", layoutType + "");
            builder.add("attachmentCount", attachmentCount + "");
            loadHotGroupBeanData = releaseDynamicGroupService.sendReleaseDynamicBodyWithGo(builder.build());
        }
        loadHotGroupBeanData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ReleaseDynamicBean>() {
                    @Override
                    public void onNext(ReleaseDynamicBean postInfoBean) {
                        super.onNext(postInfoBean);
                        // Success needs code 0 and a data object, and only then is the task
                        // finished and cleared. On any failure currentPublishInfoBean stays, so
                        // reLoadCurrentTask can replay it.
                        if (postInfoBean != null && postInfoBean.getCode() == 0) {
                            NewsInfoBean dataBean = postInfoBean.getData();
                            if (dataBean != null) {
                                if (ifAllowPublishFiles) {
                                    UpLoadAttachmentsEvenBusUtils.even5019(layoutType, dataBean, null);
                                    BaseToastUtils.getInstance().showToast("帖子发布成功");
                                    finishCurrentTask();
                                }
                            } else {  //发布失败
                                if (ifAllowPublishFiles) {
                                    UpLoadAttachmentsEvenBusUtils.even5017(layoutType);  //上传失败
                                    BaseToastUtils.getInstance().showToast("帖子发布失败");
                                }
                            }
                        } else {  //发布失败
                            if (ifAllowPublishFiles) {
                                UpLoadAttachmentsEvenBusUtils.even5017(layoutType);
                                // Shows the server message when there is one, else the default
                                // text.
                                BaseToastUtils.getInstance().showToast((postInfoBean == null || TextUtils.isEmpty(postInfoBean.getMessage())) ? "帖子发布失败" : postInfoBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (ifAllowPublishFiles) {
                            UpLoadAttachmentsEvenBusUtils.even5017(layoutType);  //上传失败
                            BaseToastUtils.getInstance().showToast("帖子发布失败");
                        }
                    }
                });
    }


    /**
     * 外部获取是否允许重新调用发布调回
     */
    public boolean ifAllowUploadAttachmentsAndPublish() {
        // True when nothing is queued. Failures clear the queue, so this is true after a failure
        // or before any task, and false while an upload chain runs.
        return mReleaseFilesListData.size() <= 0;
    }


    /**
     * 判断该context是否已经销毁
     */
    public boolean activityIfFinishByContext() {
        // A non-Activity context counts as alive; null counts as finished.
        return null == context || context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /**
     * 获取当前附件的数量
     */
    public int getCurrentFiles() {
        // A video or voice item with a non-empty cover counts as 2 and any other item as 1.
        // Because startUpLoad clears cover paths and removes items as it goes, the result shrinks
        // during uploading.
        int fileCount = 0;
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            if ((mReleaseFilesListData.get(i).getFileType() == 2 &&
                    mReleaseFilesListData.get(i).getVideoFile() != null && !TextUtils.isEmpty(mReleaseFilesListData.get(i).getVideoFile().getImagePath())) ||
                    (mReleaseFilesListData.get(i).getFileType() == 3 &&
                            mReleaseFilesListData.get(i).getVoiceFile() != null && !TextUtils.isEmpty(mReleaseFilesListData.get(i).getVoiceFile().getImagePath()))) {
                fileCount += 2;
            } else {
                fileCount++;
            }
        }
        return fileCount;
    }

    /**
     * 重新发布任务
     */
    public void reLoadCurrentTask(Context context) {
        // The token is cleared to force a fresh fetch, and cover paths are put back before
        // replaying so the covers are uploaded again.
        if (currentPublishInfoBean != null) {
            mOssTokenBean = null;
            this.lastProgressValues = 0;
            restoreCoverPaths();
            // Chooses the overload by the stored postType, passing the stored post id as
            // parentPostId.
            if (currentPublishInfoBean.getPostType() > 0) {
                uploadAttachmentsAndPublish(context, currentPublishInfoBean.getLayout_type(), currentPublishInfoBean.getPostType(), currentPublishInfoBean.getReleaseFilesListData(), currentPublishInfoBean.getPostTitle(), currentPublishInfoBean.getPostContent(), currentPublishInfoBean.getLabelStr(), currentPublishInfoBean.getPostId());
            } else {
                uploadAttachmentsAndPublish(context, currentPublishInfoBean.getLayout_type(), currentPublishInfoBean.getReleaseFilesListData(), currentPublishInfoBean.getPostContent(), currentPublishInfoBean.getGroup_id(), currentPublishInfoBean.getLabelStr(), currentPublishInfoBean.getPostId());
            }
        } else {
            BaseToastUtils.getInstance().showToast("数据已失效");
        }
    }

    /**
     * The reverse of ifAllowUploadAttachmentsAndPublish: true while items are still queued.
     */
    public boolean ifAllowPublish() {
        return mReleaseFilesListData.size() > 0;
    }

    /**
     * 当前任务处理完毕，要清理缓存
     */
    public void finishCurrentTask() {
        // Drops the token and snapshot and sets ifAllowPublishFiles to false, so callbacks still
        // arriving for this task send nothing, then cancels the latest upload. Any exception here
        // is ignored.
        try {
            mOssTokenBean = null;
            ifAllowPublishFiles = false;
            currentPublishInfoBean = null;
            clearedCoverPaths.clear();
            mReleaseFilesListData.clear();
            lastProgressValues = 0;
            bizId = "";
            if (ossAsyncTask != null) {
                ossAsyncTask.cancel();
            }
        } catch (Exception e) {

        }
    }

    private void restoreCoverPaths() {
        // Only video (type 2) and voice (type 3) items are ever recorded, so any item that is not
        // type 2 is treated as voice.
        for (Map.Entry<ReleaseFileBean, String> entry : clearedCoverPaths.entrySet()) {
            if (entry.getKey().getFileType() == 2) {
                entry.getKey().getVideoFile().setImagePath(entry.getValue());
            } else {
                entry.getKey().getVoiceFile().setImagePath(entry.getValue());
            }
        }
        clearedCoverPaths.clear();
    }

    //获取文件名前缀路径
    private String getFileNamePath(int fileType) {
        // Unknown types fall back to the image folder.
        if (fileType == 1) {
            return "attachment/image/";
        } else if (fileType == 2) {
            return "attachment/video/";
        } else if (fileType == 3) {
            return "attachment/sound/";
        }
        return "attachment/image/";
    }

}
