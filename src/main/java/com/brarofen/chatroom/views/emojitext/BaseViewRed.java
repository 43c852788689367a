/*
 * A text view that turns placeholder tokens in a message into inline images. setImageText passes
 * the string to getSPBuilderPNG, which scans it with RoomMessageUtils.MESSAGE_REGULAR_MATCH and
 * covers each match with a CenterAlignImageSpan. Tokens containing "头衔" get the image at strMedal,
 * tokens containing "等级" get the image at levelUrl, and other tokens are looked up in the emotion
 * map held by RoomUsersHelp. Each image is read from a cached file under Urls.pathFiles when one
 * exists, otherwise it is fetched through Glide, and zoomImage then scales it to the target
 * height.
 */
package com.brarofen.chatroom.views.emojitext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ImageUtils;
import com.brarofen.chatroom.utils.MD5;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.yuewan.utils.CenterAlignImageSpan;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseViewRed  extends AppCompatTextView {


    public BaseViewRed(Context context) {
        super(context);
        initView();
    }

    public BaseViewRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setImageText(CharSequence title,String imageUrl,String strMedal){
        // The cast requires title to be a String instance at runtime; a styled CharSequence such
        // as a Spanned would throw ClassCastException here.
        String titles = (String )title;
        setText(getSPBuilderPNG(titles,imageUrl,strMedal));
    }

    private void initView(){

    }

    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String strMedal){
        Context context = getContext();
        SpannableString spannableString = SpannableString.valueOf(textContent);

        ChatRoomToolHelper.buildGuanMingContent(spannableString,textContent);

        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(textContent);
        // Each match is handled on its own; a token that fits none of the cases, or whose image
        // fails to load, stays as plain text.
        while (matcher.find()) {
            String key = matcher.group();
            if(key.contains("头衔")){
                // The cache file name is the MD5 of the medal URL, so each distinct URL maps to a
                // single file in Urls.pathFiles.
                String name = MD5.getStringMD5(strMedal);
                String mMesageIconPath = Urls.pathFiles + File.separator + name;
                File fileIcon = new File(mMesageIconPath);
                try {
                    // On a cache miss, ImageUtils is asked to download the icon, and the bitmap
                    // for this render is loaded separately through Glide. Integer.MIN_VALUE for
                    // both sizes is Glide's original-size marker, and get() blocks until loading
                    // finishes or throws.
                    if (!fileIcon.exists()) {
                        ImageUtils.downMesalIcon(strMedal);
                        Bitmap bitmap = Glide.with(context).asBitmap().load(strMedal)
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        // The medal target is 40x14 dp, but zoomImage uses only the height, so the
                        // icon ends up 14 dp tall and keeps its source aspect ratio.
                        CenterAlignImageSpan imageSpan =  new CenterAlignImageSpan(zoomImage(bitmap,DimensionUtil.dp2px(40),DimensionUtil.dp2px(14)));
                        // SPAN_EXCLUSIVE_EXCLUSIVE over the matched range draws the image in place
                        // of the token text and does not stretch to text inserted at either edge.
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        FileInputStream fis = new FileInputStream(mMesageIconPath);
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        CenterAlignImageSpan imageSpan =  new CenterAlignImageSpan(zoomImage(bitmap,DimensionUtil.dp2px(40),DimensionUtil.dp2px(14)));
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fis.close();
                    }
                } catch (Exception e) {
                    // A load or decode failure is only logged; this token stays unstyled and the
                    // loop moves on to the next match.
                    e.printStackTrace();
                }
            }else if(key.contains("等级")){
                int gradeLevel = PublicUtils.getLevelFromUrl(levelUrl);
                // The level cache name joins the numeric level parsed from the URL with the URL's
                // MD5; for example, level 12 gives "level12" followed by the hash.
                String name = "level"+gradeLevel+ MD5.getStringMD5(levelUrl);
                String levelIconPath = Urls.pathFiles + File.separator + name;
                File fileIcon = new File(levelIconPath);
                try {
                    if (!fileIcon.exists()) {
                        ImageUtils.downLevelcon(gradeLevel,levelUrl);
                        Bitmap bitmap = Glide.with(context).asBitmap().load(levelUrl)
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        // Level icons are scaled to 14 dp high; the 30 dp width argument has no
                        // effect in zoomImage.
                        CenterAlignImageSpan imageSpan =  new CenterAlignImageSpan(zoomImage(bitmap,DimensionUtil.dp2px(30),DimensionUtil.dp2px(14)));
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        FileInputStream fis = new FileInputStream(levelIconPath);
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        CenterAlignImageSpan imageSpan =  new CenterAlignImageSpan(zoomImage(bitmap,DimensionUtil.dp2px(30),DimensionUtil.dp2px(14)));
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {

                // The whole matched token is the map key, so only exact keys known to the emotion
                // map become images; a null lookup leaves the text as it is.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(key);
                if (dataBean != null) {
                    try {
                        String imageUrl = dataBean.getImg();
                        // Emotion images are cached under their mark value rather than an MD5.
                        // Unlike the other two branches, a cache miss starts no download and only
                        // loads the bitmap through Glide.
                        String saveFilePath = Urls.pathFiles + File.separator + dataBean.getMark();
                        File file = new File(saveFilePath);
                        Bitmap bitmap;
                        if (!file.exists()) {
                            bitmap = Glide.with(context).asBitmap().load(imageUrl)
                                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } else {
                            FileInputStream fis = new FileInputStream(saveFilePath);
                            bitmap = BitmapFactory.decodeStream(fis);
                            fis.close();
                        }
                        // Emoji are drawn 20 dp high and keep their source aspect ratio.
                        CenterAlignImageSpan imageSpan =  new CenterAlignImageSpan(zoomImage(bitmap,DimensionUtil.dp2px(20),DimensionUtil.dp2px(20)));
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return spannableString;
    }

    /**
     * Scales both axes by newHeight / height and ignores newWidth. For example, a 120x60 bitmap
     * with newHeight 42 gets a factor of 0.7 and comes out about 84x42. The filter flag true
     * smooths the resampled pixels.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 按高度计算缩放率，宽高等比缩放
        float heightScale = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(heightScale, heightScale);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,(int) height, matrix, true);
    }

}
