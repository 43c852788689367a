/*
 * Decodes SVGA animations from asset names, input streams or URLs through a caller-supplied
 * SVGAParser, then plays them on a caller-supplied SVGAImageView. Each method passes the parser a
 * ParseCompletion. Inside its onComplete, the method wraps the decoded entity in an SVGADrawable,
 * sets loops, fill mode and clearing flags, and then starts playback or seeks to a frame. Some
 * methods first fill the layers of an SVGADynamicEntity from SvgaAttrBean items or a rank string.
 * Results reach callers through the four nested callback interfaces, and several methods also
 * install an SVGACallback on the view, which replaces any callback set there before. The only
 * shared state is the singleton reference; view changes in onComplete happen only after a
 * successful decode.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.brarofen.chatroom.bean.SvgaAttrBean;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Keeps no per-call state: every method works only on the parser, view, path and callbacks it is
 * given, so one shared instance can serve many screens, and a later call on the same view
 * overwrites the drawable, loop count and callback left by an earlier one.
 */
public class SvgnImageUtils {
    /**
     * Set during class initialisation, so the field already holds an instance the first time
     * getInstance runs.
     */
    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    /**
     * Returns the shared instance, building a new one only when the static field is null.
     */
    public static SvgnImageUtils getInstance() {
        if (svgnImageUtils == null) {
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }


    /**
     * Decodes an animation from a stream the caller opened, passing giftLocationName to the parser
     * alongside it, and plays it with loop count 0 and Forward fill. Parse errors fall into an
     * empty onError and exceptions only print a stack trace, so the caller gets no signal either
     * way.
     */
    public void loadSvgnLocation(SVGAParser svgaParser, final SVGAImageView svgaImageView, String giftLocationName, InputStream inputStream) {
        try {
            //读取本地svga动画
            svgaParser.decodeFromInputStream(inputStream, giftLocationName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    // clearsAfterStop false leaves the drawable on the view after playback stops;
                    // the same setting is used by most methods here.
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
     * Decodes from a URL and plays it loops times. The caller gets one onAnimationFinished signal
     * whether playback ended, parsing failed or the URL string was rejected, so it can treat the
     * signal as "the view is free" in every case.
     */
    public void loadSvgnNetByParameter(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, int loops, SvgaAnimationBack svgaAnimationBack) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // loops is passed through unchanged here, unlike the counted loadAttrSvgnNet
                    // and loadSvgaNetOnceAndClear, which rewrite zero or negative counts before
                    // use.
                    svgaImageView.setLoops(loops);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    // The callback is installed before startAnimation so the finish event of this
                    // run reaches it; it replaces whatever callback the view carried.
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished(final SVGAImageView svgaImageView) {
                            if (svgaAnimationBack != null) {
                                svgaAnimationBack.onAnimationFinished(svgaImageView);
                            }
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {
                        }
                    });
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    // A failed parse is reported as finished, so a caller waiting for the view to
                    // free up is not left waiting.
                    if (null != svgaAnimationBack) {
                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // On this path the callback fires inside this method before it returns, rather than
            // from the parser's completion.
            if (null != svgaAnimationBack) {
                svgaAnimationBack.onAnimationFinished(svgaImageView);
            }
        }
    }


    /**
     * onLoadFinish here means decoding succeeded and playback has just been started, not that
     * playback has ended; no SVGACallback is installed on the view.
     */
    public void loadSvgnNet(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, SvgaLoadBack loadBack) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // setBackgroundResource(0) removes the view's background resource once the
                    // decoded drawable is in place.
                    svgaImageView.setBackgroundResource(0);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    // Only some methods set clearsAfterDetached(true); the rest leave the view's
                    // current value untouched.
                    svgaImageView.setClearsAfterDetached(true);
                    svgaImageView.startAnimation();
                    if (null != loadBack) {
                        loadBack.onLoadFinish();
                    }
                }

                @Override
                public void onError() {
                    if (null != loadBack) {
                        loadBack.onLoadError();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (null != loadBack) {
                loadBack.onLoadError();
            }
        }
    }

    /**
     * 带有attr的svg播放
     *
     * @param svgaParser
     * @param svgaImageView
     * @param list
     */
    public void loadAttrSvgnNet(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, List<SvgaAttrBean> list) {
        // Any exception, including a rejected URL, is swallowed, and onError is empty, so a failed
        // load leaves the view as it was and reports nothing.
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicItem = null;
                    // A dynamic entity is built only for a non-empty list. Items with null data
                    // are skipped. For typeid 1, getPic replaces the image under key getSkey; for
                    // typeid 2, getTitle is drawn as text under getSkey. Any other typeid is
                    // ignored. Example: items with typeid 1, 2 and 5 yield one image, one text and
                    // nothing for the third.
                    if (list != null && !list.isEmpty()) {
                        dynamicItem = new SVGADynamicEntity();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getData() != null) {
                                if (list.get(i).getTypeid() == 1) {
                                    dynamicItem.setDynamicImage(list.get(i).getData().getPic(), list.get(i).getSkey());
                                } else if (list.get(i).getTypeid() == 2) {
                                    TextPaint textPaint = new TextPaint();
                                    // The text colour comes from ColorUtils.parseColor given the
                                    // item's colour string and "#ffffff"; getSize goes straight
                                    // into setTextSize, which Paint reads as pixels.
                                    textPaint.setColor(ColorUtils.parseColor(list.get(i).getData().getColor(), "#ffffff"));
                                    textPaint.setTextSize(list.get(i).getData().getSize());
                                    dynamicItem.setDynamicText(list.get(i).getData().getTitle(), textPaint, list.get(i).getSkey());
                                }
                            }
                        }
                    }
                    // If the list had items but every one was skipped, dynamicItem is a non-null
                    // empty entity, so the two-argument constructor is still chosen.
                    SVGADrawable drawable = null;
                    if (dynamicItem == null) {
                        drawable = new SVGADrawable(svgaVideoEntity);
                    } else {
                        drawable = new SVGADrawable(svgaVideoEntity, dynamicItem);
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setBackgroundResource(0);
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

    public void loadAttrSvgnNet(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, List<SvgaAttrBean> list, int count, SvgaAnimCallBack svgaAnimationBack) {
        try {
            // A null or empty path skips decoding and reports onAnimationFinished at once, so a
            // caller chaining animations moves on without a load attempt.
            if (!TextUtils.isEmpty(svgnPath)) {
                // Stops current playback before starting the new decode, so the old animation does
                // not keep running while the new one loads.
                if (svgaImageView.isAnimating()) {
                    svgaImageView.stopAnimation();
                }
                int finalCount = count;
                // Counts of zero or below become -1. For example, 3 stays 3, while 0 and -2 both
                // become -1.
                if (count <= 0) {
                    finalCount = -1;
                }
                // A second local is needed because the anonymous class below may only capture an
                // effectively final variable, and finalCount is assigned twice.
                int finalCount1 = finalCount;
                svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADynamicEntity dynamicItem = null;
                        if (list != null && !list.isEmpty()) {
                            dynamicItem = new SVGADynamicEntity();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getData() != null) {
                                    // The layer filling is the same as in the overload above: null
                                    // data is skipped, typeid 1 sets an image, typeid 2 sets text,
                                    // and other typeids are ignored.
                                    if (list.get(i).getTypeid() == 1) {
                                        dynamicItem.setDynamicImage(list.get(i).getData().getPic(), list.get(i).getSkey());
                                    } else if (list.get(i).getTypeid() == 2) {
                                        TextPaint textPaint = new TextPaint();
                                        textPaint.setColor(ColorUtils.parseColor(list.get(i).getData().getColor(), "#ffffff"));
                                        textPaint.setTextSize(list.get(i).getData().getSize());
                                        dynamicItem.setDynamicText(list.get(i).getData().getTitle(), textPaint, list.get(i).getSkey());
                                    }
                                }
                            }
                        }
                        SVGADrawable drawable = null;
                        if (dynamicItem == null) {
                            drawable = new SVGADrawable(svgaVideoEntity);
                        } else {
                            drawable = new SVGADrawable(svgaVideoEntity, dynamicItem);
                        }
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.setBackgroundResource(0);
                        svgaImageView.setLoops(finalCount1);
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaImageView.setClearsAfterStop(false);
                        svgaImageView.setClearsAfterDetached(true);
                        // The callback is attached only for positive counts. With count 0 or
                        // below, neither onAnimationFinished nor onStep reaches the caller, and
                        // the view keeps whatever callback it had before.
                        if (finalCount1 > 0) {
                            svgaImageView.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onFinished(SVGAImageView svgaImageView) {
                                    if (svgaAnimationBack != null) {
                                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                                    }
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                    // Passes the frame index and progress value on exactly as the
                                    // player supplies them.
                                    if (null != svgaAnimationBack) {
                                        svgaAnimationBack.onStep(i, v);
                                    }
                                }
                            });
                        }
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        // Parse failures use onLoadError, which is distinct from the
                        // onAnimationFinished sent for an empty path.
                        if (null != svgaAnimationBack) {
                            svgaAnimationBack.onLoadError();
                        }
                    }
                });
            } else {
                if (svgaAnimationBack != null) {
                    svgaAnimationBack.onAnimationFinished(svgaImageView);
                }
                return;
            }
        } catch (Exception e) {
            // Any exception while setting up, such as new URL rejecting the path, is reported as
            // onLoadError.
            if (svgaAnimationBack != null) {
                svgaAnimationBack.onLoadError();
            }
        }
    }

    /**
     * Same playback setup as the loadSvgnNet overload that takes a SvgaLoadBack, but it reports
     * nothing: a parse error is ignored, and a rejected URL only prints a stack trace.
     */
    public void loadSvgnNet(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setBackgroundResource(0);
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
     * Reports failures only, both parse errors and rejected URLs, through SvgaLoadErrorBack. A
     * successful load plays with loop count 0 and sends no notice.
     */
    public void loadSvgnNetBack(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, SvgaLoadErrorBack svgaLoadErrorBack) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setBackgroundResource(0);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    if (null != svgaLoadErrorBack) {
                        svgaLoadErrorBack.onError();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (null != svgaLoadErrorBack) {
                svgaLoadErrorBack.onError();
            }
        }
    }


    /**
     * Plays a URL animation with loop count 1 and Forward fill, with no callback of any kind, so
     * the caller cannot learn when or whether it ran.
     */
    public void loadSvgaNetOnce(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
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

    public void loadSvgaNetOnceAndClear(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath, int loop, SvgaAnimationBack svgaAnimationBack) {
        try {
            // A null or empty path reports onAnimationFinished immediately and never touches the
            // parser.
            if (!TextUtils.isEmpty(svgnPath)) {
                if (svgaImageView.isAnimating()) {
                    svgaImageView.stopAnimation();
                }
                int finalLoop = loop;
                // Only a loop of exactly 0 is raised to 1, so the animation runs at least once.
                // Other values pass through, for example 3 stays 3 and -1 stays -1.
                if (loop == 0) {
                    finalLoop = 1;
                }
                int finalLoop1 = finalLoop;
                svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        // Stops again here because another animation may have been started on the
                        // same view while this decode was pending.
                        if (svgaImageView.isAnimating()) {
                            svgaImageView.stopAnimation();
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.setLoops(finalLoop1);
                        // Unlike the other URL loaders, this one uses fill mode Clear and leaves
                        // clearsAfterStop at whatever the view already had.
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                        svgaImageView.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished(final SVGAImageView svgaImageView) {
                                if (svgaAnimationBack != null) {
                                    svgaAnimationBack.onAnimationFinished(svgaImageView);
                                }
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                            }
                        });
                        svgaImageView.startAnimation();
                        Log.i("svgaImageView", "startAnimation");
                    }

                    @Override
                    public void onError() {
                        Log.i("svgaImageView", "onError");
                        // Parse errors are mapped to the finish signal, matching the empty-path
                        // and rejected-URL branches.
                        if (null != svgaAnimationBack) {
                            svgaAnimationBack.onAnimationFinished(svgaImageView);
                        }
                    }
                });
            } else {
                if (svgaAnimationBack != null) {
                    svgaAnimationBack.onAnimationFinished(svgaImageView);
                }
                return;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (null != svgaAnimationBack) {
                svgaAnimationBack.onAnimationFinished(svgaImageView);
            }
        }
    }


    /**
     * Decodes a URL animation but, instead of calling startAnimation, seeks with stepToPercentage
     * at 1.0 and a false second argument; no callback is set.
     */
    public void loadSvgaNetLastFrameStop(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.stepToPercentage(1d, false);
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
     * Decodes an asset and seeks to the given frame with stepToFrame instead of playing; this is
     * the only method here that uses Backward fill.
     */
    public void loadSvgaAssetSetFrameStop(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnName, int frame) {
        try {
            svgaParser.decodeFromAssets(svgnName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Backward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.stepToFrame(frame, false);
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads no drawable: it restarts whatever the view already holds. The first start happens
     * 15000 ms after this call. Each onFinished then schedules another start 15000 ms later, so
     * runs repeat with a 15-second gap until the chain stops.
     */
    public void playHandClapSvga(Activity activity, SVGAImageView svga_hand_clap) {
        TwSVGACallback svgaCallback = new TwSVGACallback() {
            @Override
            public void onFinished(SVGAImageView svgaImageView) {
                super.onFinished(svgaImageView);
                // Scheduling from onFinished keeps the cycle going. Once a scheduled start is
                // skipped, no run finishes, so nothing further is scheduled.
                repeatPlayHandClapSvga(activity, svga_hand_clap);
            }
        };
        svga_hand_clap.setCallback(svgaCallback);
        repeatPlayHandClapSvga(activity, svga_hand_clap);
    }

    public void repeatPlayHandClapSvga(Activity activity, SVGAImageView svga_hand_clap) {
        // The delay is posted on the view. The check skips the start when the activity is null or
        // finishing, which also ends the repeat chain.
        svga_hand_clap.postDelayed(() -> {
            if (activity != null && !activity.isFinishing()) {
                svga_hand_clap.startAnimation();
            }
        }, 15000);
    }


    /**
     * Loads the fixed asset voice.svga with loop count 0. Every exception is swallowed and parse
     * errors are ignored.
     */
    public void loadSvgnAssets(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("voice.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Same as the fixed-asset overload, but the asset name comes from the caller and
     * clearsAfterDetached is set to true.
     */
    public void loadSvgnAssets(SVGAParser svgaParser, String svgName, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets(svgName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setClearsAfterDetached(true);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Same playback setup as loadSvgnAssets, bound to the fixed asset voice_type_one.svga, with no
     * error reporting.
     */
    public void loadSvgnVoice(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("voice_type_one.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Same playback setup, bound to the fixed asset voice_host.svga, with no error reporting.
     */
    public void loadSvgnAssetsHost(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Plays an asset once, and clearsAfter decides the clear-after-stop flag. As in the URL
     * loadSvgnNet, onLoadFinish fires right after startAnimation, so it marks the start of
     * playback. Exceptions outside the parser callbacks are swallowed.
     */
    public void loadSvgnAssetsResOnce(String assetsName, SVGAParser svgaParser, final SVGAImageView svgaImageView, boolean clearsAfter, SvgaLoadBack svgaLoadBack) {
        try {
            svgaParser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(clearsAfter);
                    svgaImageView.startAnimation();
                    if (null != svgaLoadBack) {
                        svgaLoadBack.onLoadFinish();
                    }

                }

                @Override
                public void onError() {
                    if (null != svgaLoadBack) {
                        svgaLoadBack.onLoadError();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * In this overload onLoadFinish marks the end of playback, because it is sent from the view's
     * onFinished. clearsAfterStop is fixed at true.
     */
    public void loadSvgnAssetsResOnce(String assetsName, SVGAParser svgaParser, final SVGAImageView svgaImageView, SvgaLoadBack svgaLoadBack) {
        try {
            svgaParser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();
                    // The callback is installed just after startAnimation within the same
                    // onComplete call, and it replaces any earlier callback on the view.
                    svgaImageView.setCallback(new TwSVGACallback() {
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            super.onFinished(svgaImageView);
                            if (null != svgaLoadBack) {
                                svgaLoadBack.onLoadFinish();
                            }
                        }
                    });

                }

                @Override
                public void onError() {
                    if (null != svgaLoadBack) {
                        svgaLoadBack.onLoadError();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Same as loadSvgnAssetsResOnce, but with loop count 0 and no callbacks at all.
     */
    public void loadSvgnAssetsResLoops(String assetsName, SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Plays the fixed asset new_user.svga with loop count 0; failures are ignored.
     */
    public void loadSvgnAssetsNewUser(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("new_user.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * Plays the fixed asset avator.svga with loop count 0; failures are ignored.
     */
    public void loadSvgnAssetsAvator(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("avator.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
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
        } catch (Exception e) {
        }
    }

    /**
     * 被相亲匹配到播放动画
     *
     * @param svgaParser
     * @param svgaImageView
     */
    public void loadSvgaAssetsForBindDate(SVGAParser svgaParser, final SVGAImageView svgaImageView, int talentStage) {
        // talentStage 1, 2 and 3 each select one of three bind_date assets. Any other value, for
        // example 0 or 4, leaves the name empty, so nothing is decoded and the view is not
        // touched.
        try {
            String name = "";
            if (talentStage == 1) {
                name = "bind_date_state_first.svga";
            } else if (talentStage == 2) {
                name = "bind_date_state_second.svga";
            } else if (talentStage == 3) {
                name = "bind_date_state_third.svga";
            }

            if (!TextUtils.isEmpty(name)) {
                svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.setLoops(1);
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                        // Plays once with clearsAfterStop true. Nothing is sent back to the caller
                        // on success or failure.
                        svgaImageView.setClearsAfterStop(true);
                        svgaImageView.startAnimation();

                    }

                    @Override
                    public void onError() {

                    }
                });
            }

        } catch (Exception e) {
        }
    }


    /**
     * 清唱排行榜svga
     *
     * @param svgaParser
     * @param svgaImageView
     */
    public void loadChorusRankSvgaAssets(SVGAParser svgaParser, final SVGAImageView svgaImageView, String rank) {
        // Stops current playback, shows the view and installs a hide-on-finish callback before
        // decoding. The view is therefore visible while the asset decodes and is hidden again once
        // the single run ends.
        try {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            svgaImageView.setVisibility(View.VISIBLE);
            svgaImageView.setCallback(new TwSVGACallback() {
                @Override
                public void onFinished(SVGAImageView svgaImageView) {
                    super.onFinished(svgaImageView);
                    // Hides the view passed to onFinished, whose parameter shadows the method's
                    // own svgaImageView.
                    svgaImageView.setVisibility(View.GONE);
                }
            });
            svgaParser.decodeFromAssets("chorus_rank.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // The rank string is drawn as text into the layer keyed "img_3". The colour
                    // comes from ColorUtils.parseColor given "#FFD930" and "#ffffff", and the text
                    // size is 37 pixels.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(ColorUtils.parseColor("#FFD930", "#ffffff"));
                    textPaint.setTextSize(37);
                    dynamicEntity.setDynamicText(rank, textPaint, "img_3");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {
                    // A parse error is only logged; the visibility set above is left unchanged by
                    // this method.
                    Log.i("decodeFromAssets", "onError");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * KTV 评分
     *
     * @param svgaParser
     * @param level
     * @param svgaImageView
     */
    public void loadKtvPrefectSvgaAssets(SVGAParser svgaParser, int level, final SVGAImageView svgaImageView) {
        // Maps level to an asset: 1 gives ktv_miss.svga, 2 gives ktv_good.svga and 3 gives
        // ktv_great.svga. Any other value, for example 0 or 4, keeps the default ktv_perfect.svga.
        try {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            // The view is made visible before decoding; the callback below hides it when the
            // single run finishes.
            svgaImageView.setVisibility(View.VISIBLE);
            String svgaName = "ktv_perfect.svga";
            if (level == 1) {
                svgaName = "ktv_miss.svga";

            } else if (level == 2) {
                svgaName = "ktv_good.svga";

            } else if (level == 3) {
                svgaName = "ktv_great.svga";

            }
            svgaImageView.setCallback(new TwSVGACallback() {
                @Override
                public void onFinished(SVGAImageView svgaImageView) {
                    super.onFinished(svgaImageView);
                    svgaImageView.setVisibility(View.GONE);
                }
            });
            svgaParser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Failure-only callback, used by loadSvgnNetBack for both parse errors and rejected URLs.
     */
    public interface SvgaLoadErrorBack {
        void onError();
    }

    /**
     * Used by the URL loadSvgnNet and both loadSvgnAssetsResOnce overloads. onLoadFinish means
     * playback started in two of them and playback ended in the four-argument
     * loadSvgnAssetsResOnce.
     */
    public interface SvgaLoadBack {
        void onLoadFinish();

        void onLoadError();
    }

    /**
     * Single signal that callers receive for a finished run, a parse error and, in several
     * methods, an empty or rejected path alike.
     */
    public interface SvgaAnimationBack {
        void onAnimationFinished(SVGAImageView svgaImageView);
    }

    /**
     * Used only by the counted loadAttrSvgnNet overload, which separates load errors from
     * completion and forwards per-frame steps when the count is positive.
     */
    public interface SvgaAnimCallBack {
        void onAnimationFinished(SVGAImageView svgaImageView);

        void onLoadError();

        void onStep(int i, double v);
    }


    /**
     * Plays part of an asset animation. After the plain startAnimation, startAnimation is called
     * again with an SVGARange built from start and end and a false second argument. Exceptions
     * outside the parser callbacks are swallowed without notice.
     */
    public void loadSvgaFromRange(SVGAParser svgaParser, final SVGAImageView svgaImageView, String assetsName, int start, int end, int loop, SvgaAnimationBack svgaAnimationBack) {
        try {
            svgaParser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished(final SVGAImageView svgaImageView) {
                            if (svgaAnimationBack != null) {
                                svgaAnimationBack.onAnimationFinished(svgaImageView);
                            }
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {
                        }
                    });
                    // Example: start 10 with end -1 on an entity whose getFrames returns 60 builds
                    // SVGARange(10, 60); start 10 with end 30 builds SVGARange(10, 30).
                    svgaImageView.startAnimation();

                    // an end of -1 means play through the last frame
                    svgaImageView.startAnimation(new SVGARange(start, (end == -1) ? svgaVideoEntity.getFrames() : end), false);
                }

                @Override
                public void onError() {
                    // A parse error is reported as finished, so the caller's chain continues.
                    if (null != svgaAnimationBack) {
                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * URL counterpart of loadSvgaFromRange with the same range handling. Unlike the asset version,
     * any exception during setup, such as a rejected URL, is reported as finished.
     */
    public void loadSvgaFromRange2(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgaUrl, int start, int end, int loop, SvgaAnimationBack svgaAnimationBack) {
        try {
            svgaParser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    // When the captured view is null, this returns without building a drawable and
                    // without calling svgaAnimationBack.
                    if (svgaImageView == null) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished(final SVGAImageView svgaImageView) {
                            if (svgaAnimationBack != null) {
                                svgaAnimationBack.onAnimationFinished(svgaImageView);
                            }
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {
                        }
                    });
                    svgaImageView.startAnimation();

                    // As in the asset version, end -1 is replaced by the decoded entity's frame
                    // count; any other end is passed through as given.
                    svgaImageView.startAnimation(new SVGARange(start, (end == -1) ? svgaVideoEntity.getFrames() : end), false);
                }

                @Override
                public void onError() {
                    if (null != svgaAnimationBack) {
                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                    }
                }
            });
        } catch (Exception e) {
            // Reports the failed setup as finished, which matches how this method handles parse
            // errors.
            if (null != svgaAnimationBack) {
                svgaAnimationBack.onAnimationFinished(svgaImageView);
            }
        }
    }

}
