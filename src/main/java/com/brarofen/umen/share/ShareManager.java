/*
 * Shares content through third-party platforms and reports each outcome to an IShareCallback. A
 * Builder collects the context, platform, bitmap and web-card values into final fields. Bitmap and
 * web-card sharing go through Umeng ShareAction after checking the context, the content and that
 * the target app is installed, with the SharePlatform enum mapped to SHARE_MEDIA. Video sharing
 * goes directly through the Douyin and Kwai open SDKs. The Kwai API is created on the first Kwai
 * share and kept, along with its listeners, until unRemoveKwaiAPIEventListerer is called.
 */
package com.brarofen.umen.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class ShareManager {
  // 未安装平台应用
  public static final int UN_INSTALL = 901;
  /**
   * Reported through onFailure when shareVideoWithKwai gets a null or empty video path; UN_INSTALL
   * (901) is reported when the target app is missing.
   */
  public static final int UN_FIND_VIDEO = 902;

  private final Context mContext;
  private final SharePlatform mSharePlatform;
  private final Bitmap mBitmap;
  private final String mTitle;
  private final String mWebUrl;
  private final String mCoverImageUrl;
  private final String mCoverDescText;
  /**
   * Created on the first shareVideoWithKwai call with that call's activity and reused afterwards;
   * null until then.
   */
  private KwaiOpenAPI mKwaiOpenAPI;

  /**
   * Shares the bitmap given to the Builder to the built platform, the same as
   * shareBitmap(IShareCallback).
   */
  public void setBitmap(IShareCallback shareCallback) {
    shareBitmap(mSharePlatform, shareCallback);
  }

  /**
   * Checks run in order and each ends with one callback: a null context or bitmap gives onError,
   * and a missing platform app gives onFailure(UN_INSTALL). mContext must be an Activity, because
   * it is cast for the install check and for the ShareAction. Both public callers pass
   * mSharePlatform, so the parameter and the field always agree.
   */
  private void shareBitmap(final SharePlatform sharePlatform, final IShareCallback shareCallback) {
    if (mContext == null) {
      shareCallback.onError();
      return;
    }
    if (mBitmap == null) {
      shareCallback.onError();
      return;
    }
    if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, getPlatform(mSharePlatform))) {
      // 未安装平台应用  禁止调用分享
      shareCallback.onFailure(UN_INSTALL);
      return;
    }

    // For QQ, the Tencent SDK is marked as having permission before the share starts.
    if (getPlatform(mSharePlatform) == SHARE_MEDIA.QQ) {
      Tencent.setIsPermissionGranted(true);
    }

    UMImage image = new UMImage(mContext, mBitmap);
    ShareAction shareAction = new ShareAction((Activity) mContext).setPlatform(getPlatform(sharePlatform)).withMedia(image).setCallback(new UMShareListener() {
      @Override
      public void onResult(SHARE_MEDIA share_media) {
        shareCallback.onResult();
      }

      @Override
      public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        shareCallback.onError();
      }

      @Override
      public void onCancel(SHARE_MEDIA share_media) {
        // 用户取消视为分享失败
        shareCallback.onError();
      }

      @Override
      public void onStart(SHARE_MEDIA share_media) {
      }
    });

    // The outcome reaches shareCallback only through the listener above, not through this call.
    shareAction.share();
  }

  public void shareBitmap(final IShareCallback shareCallback) {
    shareBitmap(mSharePlatform, shareCallback);
  }

  /**
   * 分享网页
   *
   * @param shareCallback 分享回调
   */
  public void shareCoverCard(final IShareCallback shareCallback) {
    // Only the context and the cover image URL are checked; a null web URL or title is passed to
    // UMWeb as is.
    if (mContext == null) {
      shareCallback.onError();
      return;
    }
    if (mCoverImageUrl == null) {
      shareCallback.onError();
      return;
    }
    // 未安装平台应用  禁止调用分享
    if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, getPlatform(mSharePlatform))) {
      shareCallback.onFailure(UN_INSTALL);
      return;
    }
    // The cover URL becomes the card's thumbnail, and mWebUrl becomes the shared link.
    UMImage image = new UMImage(mContext, mCoverImageUrl);
    UMWeb umWeb = new UMWeb(mWebUrl);
    umWeb.setTitle(mTitle);
    umWeb.setThumb(image);
    if (mCoverDescText != null) {
      // Html.fromHtml drops the markup so the description is plain text; for example "<b>Hi</b>"
      // becomes "Hi".
      umWeb.setDescription(Html.fromHtml(mCoverDescText).toString());
    }
    // 分享到 QQ 时标记已授权，以防止授权弹窗
    if (getPlatform(mSharePlatform) == SHARE_MEDIA.QQ) {
      Tencent.setIsPermissionGranted(true);
    }
    ShareAction shareAction = new ShareAction((Activity) mContext).setPlatform(getPlatform(mSharePlatform))
        .withMedia(umWeb).setCallback(new UMShareListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            Log.e("shareCoverCard", "");
          }

          @Override
          public void onResult(SHARE_MEDIA share_media) {
            shareCallback.onResult();
            Log.e("shareCoverCard", "");
          }

          @Override
          public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareCallback.onError();
            Log.e("shareCoverCard", "");
          }

          // Cancel is reported as onError, as in shareBitmap.
          @Override
          public void onCancel(SHARE_MEDIA share_media) {
            shareCallback.onError();
            Log.e("shareCoverCard", "");
          }
        });
    shareAction.share();
  }

  /**
   * Matches by ordinal: QQ to QQ, WE_CHAT to WEIXIN, SINA to SINA and WE_CHAT_CIRCLE to
   * WEIXIN_CIRCLE, with the final else also giving WEIXIN. A null platform, left unset on the
   * Builder, throws NullPointerException at ordinal().
   */
  private SHARE_MEDIA getPlatform(SharePlatform sharePlatform) {
    if (sharePlatform.ordinal() == SharePlatform.QQ.ordinal()) {
      return SHARE_MEDIA.QQ;
    } else if (sharePlatform.ordinal() == SharePlatform.WE_CHAT.ordinal()) {
      return SHARE_MEDIA.WEIXIN;
    } else if (sharePlatform.ordinal() == SharePlatform.SINA.ordinal()) {
      return SHARE_MEDIA.SINA;
    } else if (sharePlatform.ordinal() == SharePlatform.WE_CHAT_CIRCLE.ordinal()) {
      return SHARE_MEDIA.WEIXIN_CIRCLE;
    } else {
      return SHARE_MEDIA.WEIXIN;
    }
  }

  /**
   * Static because it needs no instance state; it forwards the activity result to the UMShareAPI
   * for the given activity.
   */
  public static void onActivityResult(Activity curActivity, int requestCode, int resultCode, Intent data) {
    UMShareAPI.get(curActivity).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A null activity gives onError, and a missing Douyin app gives onFailure(UN_INSTALL); these two
   * exits are the only callback calls here. The request carries the single video path, with
   * jsonArray as the hashtag list.
   */
  public void shareVideoWithByteDance(Activity activity, String path, ArrayList<String> jsonArray, String clipId,
                                      IShareCallback shareCallback) {
    if (activity == null) {
      shareCallback.onError();
      return;
    }
    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
    if (!douYinOpenApi.isAppInstalled()) {
      shareCallback.onFailure(UN_INSTALL);
      return;
    }
    ArrayList<String> videoPathList = new ArrayList<>();
    videoPathList.add(path);
    VideoObject videoObject = new VideoObject();
    videoObject.mVideoPaths = videoPathList; // 视频路径列表
    MediaContent mediaContent = new MediaContent();
    mediaContent.mMediaObject = videoObject;
    Share.Request request = new Share.Request();
    request.mMediaContent = mediaContent;//分享视频内容设置
    request.mHashTagList = jsonArray;//分享视频手动注入的topic列表
    douYinOpenApi.share(request);//调用api分享
  }

  /**
   * Unlike the Douyin path, activity is not null-checked here; it creates the API on the first
   * call and is used to send each request.
   */
  public void shareVideoWithKwai(Activity activity, String path, ArrayList<String> jsonArray, String clipId,
                          IShareCallback shareCallback) {
    if (mKwaiOpenAPI == null) {
      mKwaiOpenAPI = new KwaiOpenAPI(activity);
      OpenSdkConfig config = new OpenSdkConfig.Builder()
          .setGoToMargetAppNotInstall(true)// 当手机没有安装快手时，是否需要拉起二维码界面
          .setGoToMargetAppVersionNotSupport(true)// 当手机里的快手版本不支持这次分享时，是否需要拉起二维码界面
          .setSetNewTaskFlag(true)// 拉起快手时开启NewTask模式
          .setSetClearTaskFlag(true) // 拉起快手时开启ClearTask模式
          .setShowDefaultLoading(false) // 是否显示默认Loading
          .build();
      mKwaiOpenAPI.setOpenSdkConfig(config);
    }

    // platformList is cleared first so repeated calls do not grow it; at this point it holds only
    // kwai_app.
    platformList.clear();
    platformList.add("kwai_app"); // 分享渠道：快手

    SingleVideoClip.Req req = new SingleVideoClip.Req();
    req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
    req.transaction = "SingleVideoClip";
    req.setPlatformArray(platformList.toArray(new String[platformList.size()])); // 分享渠道集合

    PostShareMediaInfo postShareMediaInfo = new PostShareMediaInfo();
    req.mediaInfo = postShareMediaInfo; // 推荐信息
    ArrayList<String> arrayList = new ArrayList<>();
    // A null or empty path skips sending and reports onFailure(UN_FIND_VIDEO).
    if (path != null && !path.isEmpty()) {
      arrayList.add(path);
      req.mediaInfo.mMultiMediaAssets = arrayList;
      // Only the first entry of jsonArray becomes the tag; any later entries are dropped.
      if (jsonArray != null && jsonArray.size() > 0) {
        req.mediaInfo.mTag = jsonArray.get(0);
      }
      mKwaiOpenAPI.sendReq(req, activity);
      // A listener is added after every send. Responses map errorCode 100 to onResult and 1 to no
      // callback; any other code, or a null response, gives onError.
      mKwaiOpenAPI.addKwaiAPIEventListerer(resp -> {
        Log.i("shellray", "resp=" + resp);
        if (resp != null) {
          Log.i("shellray", "errorCode=" + resp.errorCode + ", errorMsg=" + resp.errorMsg + ", cmd=" + resp.getCommand()
              + ", transaction=" + resp.transaction + ", platform=" + resp.platform);
          if (resp.errorCode == 100) {
            // 分享成功
            shareCallback.onResult();
          } else if(resp.errorCode==1){
          }else{
            shareCallback.onError();
          }
        }else{
          shareCallback.onError();
        }
      });
    } else {
      shareCallback.onFailure(UN_FIND_VIDEO);
    }
  }
    /**
     * List of platform names reused across Kwai shares; created with capacity 2 but holds one
     * entry when a request is built.
     */
    private final ArrayList<String> platformList = new ArrayList<>(2);
  /**
   * Does nothing if no Kwai share has run yet, because mKwaiOpenAPI is still null.
   */
  public void unRemoveKwaiAPIEventListerer(){
    if (mKwaiOpenAPI!=null){
      mKwaiOpenAPI.removeKwaiAPIEventListerer();
    }
  }


  /**
   * Copies the Builder's values into final fields; the Kwai API is not created here.
   */
  private ShareManager(Builder builder) {
    mContext = builder.mContext;
    mSharePlatform = builder.mSharePlatform;
    mBitmap = builder.mBitmap;
    mTitle = builder.mTitle;
    mWebUrl = builder.mWebUrl;
    mCoverImageUrl = builder.mCoverImageUrl;
    mCoverDescText = builder.mCoverDescText;
  }

  /**
   * Only the context is required up front; each setter returns this for chaining, and any field
   * left unset reaches ShareManager as null.
   */
  public static class Builder {
    private Context mContext;
    private SharePlatform mSharePlatform;
    private Bitmap mBitmap;
    private String mTitle;
    private String mWebUrl;
    private String mCoverImageUrl;
    private String mCoverDescText;

    public Builder(Context context) {
      mContext = context;
    }

    public Builder setSharePlatform(SharePlatform sharePlatform) {
      mSharePlatform = sharePlatform;
      return this;
    }

    public Builder setBitmap(Bitmap bitmap) {
      mBitmap = bitmap;
      return this;
    }

    public Builder setTitle(String title) {
      mTitle = title;
      return this;
    }

    public Builder setWebUrl(String url) {
      mWebUrl = url;
      return this;
    }

    public Builder setCoverImage(String coverImgUrl) {
      mCoverImageUrl = coverImgUrl;
      return this;
    }

    public Builder setCoverDescText(String descText) {
      mCoverDescText = descText;
      return this;
    }

    public ShareManager build() {
      return new ShareManager(this);
    }
  }
}
