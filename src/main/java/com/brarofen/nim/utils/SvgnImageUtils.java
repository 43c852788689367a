/*
 * Loads SVGA animations through SVGAParser, from an input stream, an app asset or a URL, and plays
 * them in an SVGAImageView. Every loader works the same way: decoding reports back through a
 * ParseCompletion, and onComplete wraps the entity in an SVGADrawable, sets it on the view,
 * applies loop and fill settings and starts playback. Decode errors reach empty onError callbacks,
 * so a failed load leaves the view as it was. loadSvgnNetByParameter adds a caller-chosen loop
 * count, restarts playback over a frame range on each repeat and reports the end through
 * SvgaAnimationBack.
 */
package com.brarofen.nim.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgnImageUtils {

    /**
     * Created eagerly; the class keeps no state, so the shared instance only groups the loaders.
     */
    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    public static SvgnImageUtils getInstance(){
        if(svgnImageUtils == null){
            svgnImageUtils = new SvgnImageUtils();
        }

        return svgnImageUtils;
    }


    /**
     * 加载本地svg图
     */
    public void loadSvgnLocation(SVGAParser svgaParser, SVGAImageView svgaImageView, String urlStr, InputStream is){

        // urlStr is passed as the parser's cache key, and true lets the parser close the stream.
        // The catch covers only exceptions thrown by the call itself, since results arrive later
        // through the callback.
        try{
            svgaParser.decodeFromInputStream(is, urlStr, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // A loop count of 0 makes SVGAImageView repeat without end.
                    svgaImageView.setLoops(0);
                    // Forward fill plus clearsAfterStop false keep the last frame on screen once
                    // playback stops.
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();

                }

                // An empty callback means a decode failure shows nothing and reports nothing.
                @Override
                public void onError() {

                }
            },true);
        }catch (Exception ee){
            // This is the only asset or stream loader that prints the exception; the other catch
            // blocks discard it.
            ee.printStackTrace();
        }
    }


    /**
     * 加载本地的SVG
     */
    public void loadSvgnAssets(SVGAParser svgaParser,SVGAImageView svgaImageView){
        try{
            // Decodes the fixed asset "voice.svga" from the app's assets; the rest matches the
            // stream loader.
            svgaParser.decodeFromAssets("voice.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception ee){

        }
    }

    public void loadSvgnAssetsHost(SVGAParser svgaParser, SVGAImageView svgaImageView){
        try{
            // Same as loadSvgnAssets but with the "voice_host.svga" asset.
            svgaParser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception ee){

        }
    }

    public void loadSvgnAssetsHost(String name,SVGAParser svgaParser, SVGAImageView svgaImageView){
        try{
            // Overload that takes the asset file name from the caller instead of a fixed name.
            svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception ee){

        }
    }


    public void loadSvgnAssetsNewUser(SVGAParser svgaParser, SVGAImageView svgaImageView){
        try{
            // Same fixed-asset pattern, with "new_user.svga".
            svgaParser.decodeFromAssets("new_user.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception ee){

        }
    }


    public void loadSvgnAssetsAvator(SVGAParser svgaParser, SVGAImageView svgaImageView){
        try{
            // Same fixed-asset pattern, with "avator.svga".
            svgaParser.decodeFromAssets("avator.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception ee){

        }
    }

    public void loadSvga(String url,SVGAParser svgaParser, SVGAImageView svgaImageView){
        try{
            // A malformed url makes new URL throw before decoding starts; the catch swallows it
            // and the view stays unchanged.
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }catch (Exception ee){

        }
    }


    /**
     * 加载收到的SVGA动画，里面包含动画的播放次数
     * @param svgImageViewNet
     * @param location
     */
    public void loadSvgnNetByParameter(SVGAParser svgaParser, final SVGAImageView svgImageViewNet, String url, int loops,final int location, final SvgaAnimationBack svgaAnimationBack) {
        // Unlike the other loaders, this one catches only MalformedURLException, so any other
        // exception thrown by the call reaches the caller.
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(final SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgImageViewNet.setImageDrawable(drawable);
                    //动画重复执行次数
                    svgImageViewNet.setLoops(loops);
                    // A one-element array gives the anonymous callback a counter it can change
                    // while the variable itself stays effectively final.
                    final int[] remainingLoops = {loops};
                    svgImageViewNet.setFillMode(SVGAImageView.FillMode.Forward);
                    svgImageViewNet.setClearsAfterStop(false);
                    // The callback is attached before startAnimation so that the first repeat and
                    // the finish event are not missed.
                    svgImageViewNet.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }

                        @Override
                        public void onFinished(SVGAImageView view) {
                            //动画播放完成
                            if(svgaAnimationBack != null){
                                // The listener is optional; a null svgaAnimationBack simply drops
                                // the finish event.
                                svgaAnimationBack.onAnimationFinished(view);
                            }

                        }

                        @Override
                        public void onRepeat() {
                            if(videoItem != null){
                                // With loops 3, the first repeat lowers the count to 2 and the
                                // second to 1; after that, and whenever loops is 0, setLoops is no
                                // longer called but the restart below still runs.
                                if(remainingLoops[0] > 1){
                                    remainingLoops[0]--;
                                    svgImageViewNet.setLoops(remainingLoops[0]);
                                }
                                // Each repeat restarts playback over an SVGARange built from
                                // location and the entity's frame count.
                                svgImageViewNet.startAnimation(new SVGARange(location, videoItem.getFrames()), true);
                            }
                        }
                    });
                    svgImageViewNet.startAnimation();
                }


                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers implement this to learn when an animation started by loadSvgnNetByParameter has
     * finished, and in which view.
     */
    public interface  SvgaAnimationBack{
        void onAnimationFinished(SVGAImageView view);
    }
}
