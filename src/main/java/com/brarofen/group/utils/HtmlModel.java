/*
 * Holds an article page template and a Jsoup rewriter for image markup. The template's script
 * reports page events to native code through enterChannel. Code 1 is an image click, sent as JSON
 * of the clicked URL plus all image URLs. Code 2 is a video play, sent with its src. Code 3 is a
 * click on a go element, sent with its data-go value. Code 4 is the body height on load. On
 * Android it calls AndroidJs.publicInteraction; on iOS it posts to the webkit message handler
 * named AndroidJs. getNewContent works on HTML passed in and does not read the template.
 */
package com.brarofen.group.utils;

import android.content.Context;

import com.brarofen.android.uitl.DimensionUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The template is a public, non-final static field; getNewContent neither reads nor fills it.
 */
public class HtmlModel {
    /**
     * Article markup goes where the $content$ placeholder sits, inside div.acticle_detail. The CSS
     * sizes use vw, so text scales with viewport width: 4.2667vw on a 375px-wide viewport is about
     * 16px. The script runs at the end of body, after the article elements are parsed. Only img
     * elements with class detail_image become clickable and are collected, in document order.
     * videoMap is keyed by src, so among videos sharing a src the last one is kept. pauseVideo is
     * not called within the page; it ignores an empty or unknown src. Every value is sent as a
     * string, so a body height of 812 becomes "812".
     */
    public static String strHtml = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "\n" +
            "<head>\n" +
            "    <meta charset=\"utf-8\" />\n" +
            "    <title></title>\n" +
            "    <meta name=\"renderer\" content=\"webkit\">\n" +
            "    <meta content=\"telephone=no\" name=\"format-detection\" />\n" +
            "    <meta content=\"yes\" name=\"apple-mobile-web-app-capable\" />\n" +
            "    <meta content=\"black\" name=\"apple-mobile-web-app-status-bar-style\" />\n" +
            "    <meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" name=\"viewport\" />\n" +
            "\n" +
            "    <style>\n" +
            "        body,\n" +
            "        p,\n" +
            "        h3 {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            color: #333;\n" +
            "            font-size: 4.2667vw;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail {\n" +
            "            padding: 4.2667vw;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail .article_fragment_title {\n" +
            "            font-weight: bold;\n" +
            "            font-size: 6.1333vw;\n" +
            "            margin-bottom: 5.3333vw;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail .article_fragment {\n" +
            "            line-height: 6.9333vw;\n" +
            "            font-weight: 500;\n" +
            "            margin-bottom: 5.3333vw;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail .article_fragment_img {\n" +
            "            margin-bottom: 5.3333vw;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail .article_footer {\n" +
            "            color: #999;\n" +
            "            font-size: 3.2vw;\n" +
            "            text-align: center;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail go {\n" +
            "            color: #188FFD;\n" +
            "        }\n" +
            "\n" +
            "        .acticle_detail video,\n" +
            "        .acticle_detail img {\n" +
            "            width: 100%;\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n" +
            "\n" +
            "<body onload=\"bodyLoaded()\">\n" +
            "    <div class=\"acticle_detail\">\n" +
            "        $content$\n" +
            "    </div>\n" +
            "    <script>\n" +
            "        const Device = {\n" +
            "            \"isAndroid\": /Android/i.test(navigator.userAgent),\n" +
            "            \"isIOS\": !!navigator.userAgent.match(/\\(i[^;]+;( U;)? CPU.+Mac OS X/)\n" +
            "        };\n" +
            "        const detailElement = document.querySelector(\".acticle_detail\");\n" +
            "        let videoMap = new Map();\n" +
            "        let imageUrls = [];\n" +
            "\n" +
            "        function initVideos() {\n" +
            "            const videos = detailElement.querySelectorAll(\"video\");\n" +
            "            videos.forEach((video, index) => {\n" +
            "                videoMap.set(video.src, video);\n" +
            "                videoPlayEvent(video)\n" +
            "            })\n" +
            "        }\n" +
            "\n" +
            "        function videoPlayEvent(video) {\n" +
            "            video.addEventListener('play', function() {\n" +
            "                enterChannel(2, this.src)\n" +
            "            });\n" +
            "        }\n" +
            "\n" +
            "        function initImages() {\n" +
            "            const images = detailElement.querySelectorAll(\"img.detail_image\");\n" +
            "            images.forEach(image => {\n" +
            "                imageUrls.push(image.src)\n" +
            "                image.addEventListener(\"click\", bindImageClickFun, false)\n" +
            "            })\n" +
            "        }\n" +
            "\n" +
            "        function bindImageClickFun() {\n" +
            "            const value = {\n" +
            "                clickurl: this.src,\n" +
            "                images: imageUrls\n" +
            "            }\n" +
            "            enterChannel(1, JSON.stringify(value))\n" +
            "        }\n" +
            "\n" +
            "        function pauseVideo(src) {\n" +
            "            if (src === \"\") return;\n" +
            "            const video = videoMap.get(src);\n" +
            "            if (video) {\n" +
            "                video.pause()\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "        function initGos() {\n" +
            "            const gos = detailElement.querySelectorAll(\"go\");\n" +
            "            gos.forEach(go => {\n" +
            "                go.addEventListener(\"click\", bindGoClickFun, false)\n" +
            "            })\n" +
            "        }\n" +
            "\n" +
            "        function bindGoClickFun() {\n" +
            "            const value = this.dataset.go;\n" +
            "            console.info(value)\n" +
            "            enterChannel(3, value)\n" +
            "        }\n" +
            "\n" +
            "        function bodyLoaded() {\n" +
            "            const bodyHeight = document.body.offsetHeight;\n" +
            "            enterChannel(4, bodyHeight)\n" +
            "        }\n" +
            "\n" +
            "        function enterChannel(code, value) {\n" +
            "            if (Device.isAndroid) {\n" +
            "                AndroidJs.publicInteraction(code, value + \"\");\n" +
            "            } else if (Device.isIOS) {\n" +
            "                window.webkit.messageHandlers.AndroidJs.postMessage({\n" +
            "                    type: code,\n" +
            "                    value: value + \"\"\n" +
            "                });\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "\n" +
            "        initImages()\n" +
            "        initVideos()\n" +
            "        initGos()\n" +
            "    </script>\n" +
            "</body>\n" +
            "\n" +
            "</html>";

    /**
     * Jsoup.parse wraps the input in html, head and body, so the result is a whole document rather
     * than the fragment given; for example, "<p><img src=a></p>" comes back inside
     * <html><head></head><body>. context is not used.
     */
    public static String getNewContent(String htmltext, Context context){

        Document doc = Jsoup.parse(htmltext);
        //获取所有包含图片的段落
        Elements elementss = doc.select("p:has(img)");
        // :has matches paragraphs with an img at any depth, not only as a direct child.
        for (Element element : elementss){
            // attr replaces any style the paragraph already had.
            element.attr("style", "text-align:center");
            // These are set as plain attributes, not CSS; a screenWidth() of 1080 gives
            // max-width="1080px".
            element.attr("max-width",(String.valueOf(DimensionUtil.screenWidth()+"px"))).attr("height", "auto");

        }
        Elements elements = doc.select("img");
        //遍历
        for (Element element : elements){
            //动态设置图片的属性
            element.attr("max-width", "100%").attr("height", "auto");
            // The style attribute is what limits the image to its container's width in the
            // rendered page, and it replaces any inline style, so style="width:50px" becomes
            // "max-width:100%;height:auto".
            element.attr("style","max-width:100%;height:auto");

        }
        // Serializes the whole Document, including the wrapper elements Jsoup added.
        return doc.toString();
    }
}
