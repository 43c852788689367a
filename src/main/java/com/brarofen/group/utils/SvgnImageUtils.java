/*
 * Plays SVGA animations in an SVGAImageView, decoded either from a URL or from the bundled
 * voice_host.svga asset, through a shared instance. Both loaders use the same completion steps:
 * they wrap the decoded entity in a drawable, set it on the view and start the animation. A
 * decoding failure leaves the view unchanged.
 */
package com.brarofen.group.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgnImageUtils {
    /**
     * Created eagerly when the class loads, so the null check in getInstance finds an instance
     * already set.
     */
    private static SvgnImageUtils svgnImageUtils = new  SvgnImageUtils();
    public static SvgnImageUtils getInstance(){
        if(svgnImageUtils==null){
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }

    public void loadSvgnNet(SVGAParser parser,final SVGAImageView  viewImage,String urlString){
        try{
            // A malformed urlString throws before any decoding starts; the stack trace is printed
            // and the view is not changed.
            parser.decodeFromURL(new URL(urlString), new SVGAParser.ParseCompletion (){
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    viewImage.setImageDrawable(drawable);
                    viewImage.setLoops(0);
                    viewImage.setFillMode(SVGAImageView.FillMode.Forward);
                    viewImage.setClearsAfterStop(false);
                    viewImage.startAnimation();
                }
                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void loadSvgnAssetsHost(SVGAParser parser,final SVGAImageView  viewImage){
        try{
            // The asset name is fixed, so every call shows the same animation whoever calls it.
            parser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion (){
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    viewImage.setImageDrawable(drawable);
                    viewImage.setLoops(0);
                    viewImage.setFillMode(SVGAImageView.FillMode.Forward);
                    viewImage.setClearsAfterStop(false);
                    viewImage.startAnimation();
                }
                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {

        }
    }
}
