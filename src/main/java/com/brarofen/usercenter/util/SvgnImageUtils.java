/*
 * Plays SVGA animations in an SVGAImageView with a caller-supplied SVGAParser, decoding from an
 * input stream or a URL and starting playback in the parser's completion callback. The view
 * therefore changes only inside that callback. Decode errors reach an empty onError, and a
 * malformed URL is only printed. The two overloads that take SvgaAttr entries first build an
 * SVGADynamicEntity that swaps images and texts by key. getInstance hands out one shared instance,
 * which is created when the class loads.
 */
package com.brarofen.usercenter.util;

import android.text.TextPaint;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.usercenter.shop.entity.SvgaAttr;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SvgnImageUtils {

    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    public static SvgnImageUtils getInstance() {
        if (svgnImageUtils == null) {
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }

    /**
     * Decodes inputSteam with fileName passed along as its key, then shows the result and plays it
     * without end. Exceptions thrown while starting the decode are printed and swallowed.
     */
    public void loadSvgnLocation(SVGAParser parser, SVGAImageView svgaImageView, String fileName, InputStream inputSteam) {
        try {
            parser.decodeFromInputStream(inputSteam, fileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    // Loops 0 plays without end. With Forward fill and clearsAfterStop false, the
                    // last frame stays visible if playback is stopped.
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, true);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Same playback setup as loadSvgnLocation, but the data is fetched from url. A url that cannot
     * be parsed throws MalformedURLException, which is printed, and nothing is decoded.
     */
    public void loadSvgnNet(SVGAParser parser, SVGAImageView svgaImageView, String url) {
        URL url_svgna = null;
        try {
            url_svgna = new URL(url);
            parser.decodeFromURL((url_svgna), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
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
        } catch (MalformedURLException e) {

            e.printStackTrace();
        }
    }


    /**
     * Plays the animation once (loops 1) with dynamic replacements, then clears the view when
     * playback stops or the view is detached.
     */
    public void loadSvgnNetOne(SVGAParser parser, SVGAImageView svgaImageView, String url, List<SvgaAttr> attral) {
        URL url_svgna = null;
        try {
            url_svgna = new URL(url);
            parser.decodeFromURL((url_svgna), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = null;
                    // Entries with typeid 1 replace the image at key skey with data.pic. Entries
                    // with typeid 2 draw data.title at skey using data.color, with "#ffffff"
                    // passed as the fallback, and data.size. Entries with null data or any other
                    // typeid are skipped. A non-empty list whose entries are all skipped still
                    // produces an empty dynamic entity.
                    if (attral != null && !attral.isEmpty()) {
                        dynamicEntity = new SVGADynamicEntity();
                        for (int j = 0; j < attral.size(); j++) {
                            if (attral.get(j).getData() != null) {
                                if (attral.get(j).getTypeid() == 1) {
                                    dynamicEntity.setDynamicImage(attral.get(j).getData().getPic(), attral.get(j).getSkey());
                                } else if (attral.get(j).getTypeid() == 2) {
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(ColorUtils.parseColor(attral.get(j).getData().getColor(), "#ffffff"));
                                    textPaint.setTextSize(attral.get(j).getData().getSize());
                                    dynamicEntity.setDynamicText(attral.get(j).getData().getTitle(), textPaint, attral.get(j).getSkey());
                                }
                            }
                        }
                    }

                    SVGADrawable drawable = null;
                    // The dynamic entity is used only when the list was non-null and non-empty.
                    if (dynamicEntity == null) {
                        drawable = new SVGADrawable(videoItem);
                    } else {
                        drawable = new SVGADrawable(videoItem, dynamicEntity);
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.setClearsAfterDetached(true);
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


    /**
     * Builds the same replacements as loadSvgnNetOne but sets loops 0, so the animation plays
     * without end. It uses the same clear-on-stop and clear-on-detach settings.
     */
    public void loadSvgnNet(SVGAParser parser, SVGAImageView svgaImageView, String url, List<SvgaAttr> attral) {
        URL url_svgna = null;
        try {
            url_svgna = new URL(url);
            parser.decodeFromURL((url_svgna), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = null;
                    if (attral != null && !attral.isEmpty()) {
                        dynamicEntity = new SVGADynamicEntity();
                        for (int j = 0; j < attral.size(); j++) {
                            if (attral.get(j).getData() != null) {
                                if (attral.get(j).getTypeid() == 1) {
                                    dynamicEntity.setDynamicImage(attral.get(j).getData().getPic(), attral.get(j).getSkey());
                                } else if (attral.get(j).getTypeid() == 2) {
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(ColorUtils.parseColor(attral.get(j).getData().getColor(), "#ffffff"));
                                    textPaint.setTextSize(attral.get(j).getData().getSize());
                                    dynamicEntity.setDynamicText(attral.get(j).getData().getTitle(), textPaint, attral.get(j).getSkey());
                                }
                            }
                        }
                    }

                    SVGADrawable drawable = null;
                    if (dynamicEntity == null) {
                        drawable = new SVGADrawable(videoItem);
                    } else {
                        drawable = new SVGADrawable(videoItem, dynamicEntity);
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.setClearsAfterDetached(true);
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

}
