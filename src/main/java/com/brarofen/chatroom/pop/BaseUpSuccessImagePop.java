/*
 * Collects one screenshot and uploads it. Tapping iv_image only fires clickImage; the host is
 * expected to pick a file and pass its path to upDataImage, which stores the path and shows a
 * preview. Tapping tv_start_creat shows a toast if no path is stored. Otherwise clickUpImg decodes
 * the file, base64-encodes it, sends successYunDing on the io scheduler and handles the reply on
 * the main thread. Error 0 dismisses and calls successUp; other codes and transport failures show
 * a toast and leave the popup open.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;

/**
 * 创建房间上传胜利截图弹框
 */
public class BaseUpSuccessImagePop extends BasePopupWindow implements View.OnClickListener {

    private final Context context;
    private ImageView iv_image;
    private TextView tv_start_creat;
    /**
     * This starts empty, so the upload button is refused until upDataImage stores a non-empty
     * path.
     */
    private String image ="";
    private UpSuccessPicBack upSuccessPicBack;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_up_success_image);
    }

    public BaseUpSuccessImagePop(Context context,UpSuccessPicBack upSuccessPicBack) {
        super(context);
        this.context = context;
        this.upSuccessPicBack = upSuccessPicBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_b3000000);
        setAdjustInputMethod(false);
        initView();
        initListener();
        initData();
    }

    private void initData(){
    }

    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        tv_start_creat = findViewById(R.id.tv_start_creat);
    }

    private void initListener() {
        iv_image.setOnClickListener(this);
        tv_start_creat.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_image){
            // The popup does not pick an image itself; it only asks the callback, which must be
            // non-null.
            upSuccessPicBack.clickImage();
        }else if (viewId == R.id.tv_start_creat){
            if(TextUtils.isEmpty(image)){
                BaseToastUtils.getInstance().showToast("请上传胜利截图");
            }else {
                clickUpImg();
            }
        }
    }


    //上传图片
    public void clickUpImg() {
        //图片解码与编码
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        // Decoding and base64 encoding run on the calling thread, which is the main thread when
        // reached from onClick. Only the network request moves to io. BitmapFactory.decodeFile
        // returns null for a file it cannot decode.
        String base64Str = BitmapUtil.bitmapToBase64(bitmap);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .successYunDing(base64Str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Error 0 means success; any nonzero code shows the server's error_msg as
                        // a toast.
                        if(errorMsgBean.getError() == 0){
                            // The popup is dismissed before successUp, so the host sees it closed.
                            dismiss();
                            upSuccessPicBack.successUp();
                        }else if(errorMsgBean.getError() != 0){
                            BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a transport failure the popup stays open with the same path, so
                        // the user can tap again to retry.
                        BaseToastUtils.getInstance().showToast("上传失败");
                    }
                });
    }

    public void upDataImage(String path){
        // A null or empty path is ignored, which keeps the previous image and path.
        if(!TextUtils.isEmpty(path)){
            image = path;
            GlideTools.loadImageCenterCrop(context,path, iv_image,2,-1);
        }
    }


    /**
     * clickImage asks the host to supply an image; successUp fires only after the server returns
     * error 0.
     */
    public interface UpSuccessPicBack {
        void successUp();
        void clickImage();
    }
}
