/*
 * Adds a save button on top of the image viewer for one image. attach must run before
 * providerView, because it inflates the cover layout into the lateinit view. A click on the save
 * icon, filtered against double clicks, copies the file at targetUrl into the phone album and
 * shows a toast for either success or failure.
 */
package com.brarofen.nim.uikit.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.OnResultCallback
import com.brarofen.nim.R
import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IMojitoActivity

class ImChatImageActivityCover(private val targetUrl: String?,private val originView: View) :
    ActivityCoverLoader {

    private lateinit var view: View

    override fun attach(context: IMojitoActivity) {
        val layoutInflater = LayoutInflater.from(context.context)
         view = layoutInflater.inflate(R.layout.nim_im_chat_image_cover, null)
        view.findViewById<ImageView>(R.id.ivImgSave).setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                savePicture()
            }
        })
    }

    private fun savePicture(){
        // With a null or empty targetUrl the click does nothing and shows no toast.
        if(targetUrl.isNullOrEmpty()){
            return;
        }
       // targetUrl is treated as a file path, and the outcome arrives through OnResultCallback.
       BitmapUtil.saveImageRes2AlbumByFilePath(targetUrl,object :OnResultCallback{
           override fun onSuccess() {
               BaseToastUtils.getInstance().showToast("图片已保存到手机")
           }

           override fun onFailure() {
               BaseToastUtils.getInstance().showToast("图片保存失败");
           }

       })
    }

    override fun providerView(): View {
        return view
    }


    override fun startFinish() {
    }

    override fun move(moveX: Float, moveY: Float) {
    }

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
    }

    override fun pageChange(totalSize: Int, position: Int) {
    }
}
