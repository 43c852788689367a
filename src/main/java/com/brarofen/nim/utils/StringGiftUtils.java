/*
 * Turns chat text that contains bracketed tags into a SpannableString in which matching tags are
 * drawn as 30dp-square images loaded from URLs through DraweeSpan. Both span builders scan the
 * text with MESSAGE_REGULAR_MATCH. getSPBuilderPNG fills two fixed tag kinds from two URLs, and
 * getSPGroupGiftPNG fills numbered gift tags from a list in order. getBoxUrlByName picks a box
 * image URL from words in a box name.
 */
package com.brarofen.nim.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.views.drawee.DraweeSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringGiftUtils {
    // 富文本匹配规则
    public static String MESSAGE_REGULAR_MATCH = "(\\[)[\u4E00-\u9FA5a-zA-Z0-9]{1,}(\\])";

    /**
     * Tags without a matching kind or URL stay as plain text; a tag containing both tag words is
     * handled by the first branch only.
     */
    public static SpannableString getSPBuilderPNG(String targetString, Drawable placeHolder, String giftName, String giftUrl, String giftName3 , String giftUrl3, String giftBaoUrl, String giftUrl4){
        SpannableString spBuilder = SpannableString.valueOf(targetString);
        Pattern pattern = Pattern.compile(MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(targetString);

        while (matcher.find()) {
            String group = matcher.group();
            if (group.contains("魔法图标") && !TextUtils.isEmpty(giftUrl4)) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(giftUrl4)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                // The span covers the whole tag, brackets included, and SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge outside the image.
                spBuilder.setSpan(draweeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("宝箱礼物图标") && !TextUtils.isEmpty(giftBaoUrl)) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(giftBaoUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                spBuilder.setSpan(draweeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spBuilder;
    }

    /**
     * 根据具体的宝箱类型来获取
     * @param name
     */
    public static String getBoxUrlByName(String name){

        // Substring tests run in this order and the first hit wins; name must be non-null, since
        // contains is called on it directly.
        if(name.contains("金宝箱")){
           return "https://img3.gift-cdn.example/uploads/play2/gift/8190871606379968.png?evn=1";
        }else if(name.contains("银宝箱")){
            return "https://img3.gift-cdn.example/uploads/play2/gift/1202071607098140.png?evn=1";
        }else if(name.contains("铜宝箱")){
            return "https://img3.gift-cdn.example/uploads/play2/gift/1892021607098145.png?evn=1";
        }else if(name.contains("紫晶")){
            return "https://img3.gift-cdn.example/uploads/play2/gift/8797071703313794.png?evn=1";
        }

        // Any name that matches none of the words gets the same URL as the 银宝箱 branch.
        return  "https://img3.gift-cdn.example/uploads/play2/gift/1202071607098140.png?evn=1";
    }

    public static SpannableString getSPGroupGiftPNG(String targetString, Drawable placeHolder, List<String> mGiftUrlList){

        SpannableString spBuilder = SpannableString.valueOf(targetString);
        // index counts the gift tags already replaced and selects both the expected tag text and
        // the URL for the next one.
        int index = 0;
        Pattern pattern = Pattern.compile(MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(targetString);
        while (matcher.find()) {
            String group = matcher.group();
            // For "[礼物0]送[礼物1]", the first match contains "礼物0" and takes URL 0, then index is 1
            // and "[礼物1]" takes URL 1. A tag out of order, such as "[礼物1]" while index is 0, is
            // skipped and index stays put. The list needs an entry for every tag that matches;
            // otherwise get throws.
            if (group.contains("礼物" + index) && !TextUtils.isEmpty(mGiftUrlList.get(index))) {

                DraweeSpan draweeSpan = new DraweeSpan.Builder(mGiftUrlList.get(index))
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                spBuilder.setSpan(draweeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index++;
            }
        }

        return spBuilder;
    }

}
