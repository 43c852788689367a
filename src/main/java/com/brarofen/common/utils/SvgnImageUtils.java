/*
 * Loads SVGA animations from a URL or from app assets into a given SVGAImageView and starts them
 * once parsing completes. Each loader hands the caller's SVGAParser a completion callback. That
 * callback wraps the parsed entity in an SVGADrawable, sets the loop count, fill mode and clearing
 * behaviour, then starts playback. Parse errors and caught exceptions leave the view unchanged.
 */
package com.brarofen.common.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgnImageUtils {
    /**
     * Created eagerly; getInstance still rebuilds it if the field is ever null.
     */
    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    public static SvgnImageUtils getInstance() {
        if (svgnImageUtils == null)
            svgnImageUtils = new SvgnImageUtils();
        return svgnImageUtils;
    }


    /*
     * 加载网络svga动画
     * */
    public void loadSvgnNet(SVGAParser svgaParser, SVGAImageView svgaImageView, String url, int loops, SVGAImageView.FillMode fillMode) {
        // Plays the remote animation with the caller's loop count and fill mode, and clears the
        // view after it stops. A malformed url is caught and only printed, so nothing is shown.
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loops);
                    svgaImageView.setFillMode(fillMode);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /****
     * 加载本地 voice_host 动画*/
    public void loadSvgnAssetsHost(SVGAParser svgaParser, SVGAImageView svgaImageView) {
        try {
            // Plays the bundled voice_host.svga with a loop count of 0 and keeps the final frame,
            // because fill mode is Forward and clearing is off; any exception is swallowed.
            svgaParser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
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
        } catch (Exception e) {
        }
    }

    public void loadSvgnAssetsHost(String assstesName, SVGAParser svgaParser, SVGAImageView svgaImageView) {
        try {
            // Behaves like the two-argument overload, except that the caller chooses the asset
            // file.
            svgaParser.decodeFromAssets(assstesName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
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
        } catch (Exception e) {
        }
    }


    /*******
     * 加载动态tab
     ******/
    public void loadHomeTabSvgn(SVGAParser svgaParser, SVGAImageView svgaImageView, int position) {
        String pathFileName = "icon_tab_home_svga.svga";
        // Positions 0 to 3 pick the home, game, match and im assets. Any other value, including a
        // negative one, falls to the my asset, so the initial value is always overwritten.
        switch (position) {
            case 0:
                pathFileName = "icon_tab_home_svga.svga";
                break;
            case 1:
                pathFileName = "icon_tab_game_svga.svga";
                break;
            case 2:
                pathFileName = "icon_tab_match_svga.svga";
                break;
            case 3:
                pathFileName = "icon_tab_im_svga.svga";
                break;
            default:
                pathFileName = "icon_tab_my_svga.svga";
                break;
        }
        try {
            svgaParser.decodeFromAssets(pathFileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // Tab icons play a single loop and stay on their last frame, unlike the host
                    // animation's loop count of 0.
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
        }

    }
}
