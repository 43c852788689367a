/*
 * Plays a queue of welcome animations one at a time inside this layout. addData appends an entry
 * and, while the layout is not visible, starts it through showAnimation. showAnimation uses a
 * locally stored SVGA file when one exists and otherwise decodes from the entry's URL. Each decode
 * adds a one-loop SVGAImageView filled with any dynamic images or texts. When it finishes, fails
 * or cannot start, the head of listData is dropped and startNextWelcome plays the new head or
 * hides the layout, so visibility acts as the busy flag and the parser from the first addData
 * serves every decode.
 */
package com.brarofen.chatroom.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.DownloadImageUtils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WelcomeSvgnView extends RelativeLayout {

    /**
     * Pending entries; index 0 is the one playing, and each finish or failure path removes that
     * head before moving on.
     */
    private List<TypeId33Type4> listData = new ArrayList<>();
    /**
     * Set once from the first addData call and reused for every decode, so addData must run before
     * any playback starts.
     */
    private SVGAParser parser;
    private Context context;
    private int widthPixels;

    public WelcomeSvgnView(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Only this constructor, the one used when inflating from XML, inflates the layout and reads
     * the display metrics.
     */
    public WelcomeSvgnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);

    }

    /**
     * Inflates view_top_box into this layout and stores the display width; the context must be an
     * Activity, because it is cast to reach the window manager.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_top_box, this);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;

    }


    public WelcomeSvgnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * While an animation shows (VISIBLE), the new entry just waits in listData; otherwise playback
     * starts with it at once.
     */
    public void addData(TypeId33Type4 typeId33Type4, SVGAParser svgaParser) {
        if (this.parser == null) {
            this.parser = svgaParser;
        }

        listData.add(typeId33Type4);
        if (this.getVisibility() != VISIBLE) {
            showAnimation(typeId33Type4);
        }
    }

    /**
     * Marks the layout busy before choosing a source; a null entry or one without data is dropped
     * and the queue advances immediately.
     */
    private void showAnimation(TypeId33Type4 typeId33Type4) {
        this.setVisibility(VISIBLE);
        if (typeId33Type4 == null || typeId33Type4.getData() == null) {
            if (listData.size() > 0) {
                listData.remove(0);
            }

            startNextWelcome();
            return;
        }
        String nameSVGA = typeId33Type4.getData().getSvga_app();
        // Derives a local file name by stripping dots, slashes and the text svga, then keeping at
        // most the last 8 characters: a/b/rose.svga becomes abrose, so the file looked up is
        // svgaabrose.svga.
        nameSVGA = nameSVGA.replace(".", "").replace("/", "").replace("svga", "");
        String nameSVGASub = nameSVGA.trim().substring(Math.max(0, nameSVGA.length() - 8));
        String gitfLocation = "svga" + nameSVGASub + ".svga";
        InputStream inputStream = DownloadImageUtils.getLocationInputStream(gitfLocation);
        // A cached copy is preferred; the URL is decoded over the network only when no local
        // stream is found.
        if (inputStream != null) {
            startLocationGift(gitfLocation, inputStream, -100, typeId33Type4.getData().getAttr() != null ? typeId33Type4.getData().getAttr() : null);
        } else {
            netGift(-100, typeId33Type4.getData().getSvga_app(), typeId33Type4.getData().getAttr() != null ? typeId33Type4.getData().getAttr() : null);
        }
    }


    /**
     * Decodes the stream, builds the dynamic entity from the attribute list and adds a full-size
     * SVGAImageView that plays once; both the completion and the error callbacks end by dropping
     * the queue head and calling startNextWelcome.
     */
    private void startLocationGift(String name, InputStream inputStream, int squenceNum, List<TypeId33Type5.DataBeanX.AttrBean> dynamicData) {
        parser.decodeFromInputStream(inputStream, name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADynamicEntity dynamicItem = null;
                // Type 1 entries replace the image keyed by skey with pic, type 2 entries draw
                // title text keyed by skey in the parsed color and given size, and other types are
                // ignored. Each entry has its own try, so one that throws, such as one with null
                // data, is skipped without stopping the rest.
                if (dynamicData != null && dynamicData.size() > 0) {
                    dynamicItem = new SVGADynamicEntity();
                    for (int i = 0; i < dynamicData.size(); i++) {
                        try {
                            if (dynamicData.get(i).getTypeid() == 1) {
                                dynamicItem.setDynamicImage(dynamicData.get(i).getData().getPic(), dynamicData.get(i).getSkey());

                            } else if (dynamicData.get(i).getTypeid() == 2) {
                                TextPaint paint = new TextPaint();
                                paint.setColor(ColorUtils.parseColor(dynamicData.get(i).getData().getColor(), "#ffffff"));
                                paint.setTextSize(dynamicData.get(i).getData().getSize());
                                dynamicItem.setDynamicText(dynamicData.get(i).getData().getTitle(), paint, dynamicData.get(i).getSkey());
                            }
                        } catch (Exception e) {

                        }

                    }
                }
                SVGAImageView svgaImageView = new SVGAImageView(context);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                svgaImageView.setLayoutParams(layoutParams);
                svgaImageView.startAnimation();
                // Without dynamic data the plain drawable is used, so no empty entity is attached.
                svgaImageView.setImageDrawable(dynamicItem == null ? new SVGADrawable(svgaVideoEntity) : new SVGADrawable(svgaVideoEntity, dynamicItem));
                // One loop with Forward fill holds the last frame until onFinished; clearing after
                // stop or detach releases the frames.
                svgaImageView.setLoops(1);
                svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                svgaImageView.setClearsAfterStop(true);
                svgaImageView.setClearsAfterDetached(true);
                svgaImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    // Runs when the single loop ends: removes this view, drops the finished head
                    // and plays the next entry.
                    @Override
                    public void onFinished(final SVGAImageView svgaImageView) {
                        svgaImageView.clearAnimation();
                        removeView(svgaImageView);
                        if (listData.size() > 0) {
                            listData.remove(0);
                        }
                        startNextWelcome();
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
                svgaImageView.startAnimation();
                addView(svgaImageView);
            }

            // A failed decode still drops the head, so one broken file does not stop later
            // entries.
            @Override
            public void onError() {
                if (listData.size() > 0) {
                    listData.remove(0);
                }

                startNextWelcome();
            }
        }, true);
    }

    /**
     * Network counterpart of startLocationGift with the same attribute handling and playback
     * setup; here entries with null data are skipped by an explicit check.
     */
    private void netGift(int squenceNum, String giftName, List<TypeId33Type5.DataBeanX.AttrBean> dynamicData) {
        try {
            URL url = new URL(giftName);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicItem = null;
                    if (dynamicData != null && dynamicData.size() > 0) {
                        dynamicItem = new SVGADynamicEntity();
                        for (int i = 0; i < dynamicData.size(); i++) {
                            try {
                                if (dynamicData.get(i).getData() == null) {
                                    continue;
                                }

                                if (dynamicData.get(i).getTypeid() == 1) {
                                    dynamicItem.setDynamicImage(dynamicData.get(i).getData().getPic(), dynamicData.get(i).getSkey());

                                } else if (dynamicData.get(i).getTypeid() == 2) {
                                    TextPaint paint = new TextPaint();
                                    paint.setColor(ColorUtils.parseColor(dynamicData.get(i).getData().getColor(), "#ffffff"));
                                    paint.setTextSize(dynamicData.get(i).getData().getSize());
                                    dynamicItem.setDynamicText(dynamicData.get(i).getData().getTitle(), paint, dynamicData.get(i).getSkey());
                                }

                            } catch (Exception e) {

                            }
                        }
                    }

                    SVGAImageView svgaImageView = new SVGAImageView(context);
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    svgaImageView.setLayoutParams(layoutParams);
                    svgaImageView.startAnimation();
                    svgaImageView.setImageDrawable(dynamicItem == null ? new SVGADrawable(svgaVideoEntity) : new SVGADrawable(svgaVideoEntity, dynamicItem));
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(true);
                    svgaImageView.setClearsAfterDetached(true);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished(final SVGAImageView svgaImageView) {
                            // Detaches the callback and stops and clears the drawable before
                            // removing the view, so the finished view keeps no frames.
                            svgaImageView.setCallback(null);
                            svgaImageView.stopAnimation(true);
                            svgaImageView.clear();
                            svgaImageView.clearAnimation();
                            removeView(svgaImageView);
                            if (listData.size() > 0) {
                                listData.remove(0);
                            }
                            startNextWelcome();
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });

                    addView(svgaImageView);

                    svgaImageView.startAnimation();


                }

                @Override
                public void onError() {
                    // skip the failed entry so the queue does not stall
                    if (listData.size() > 0) {
                        listData.remove(0);
                    }

                    startNextWelcome();
                }
            });
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed is treated like a failed decode: the head is dropped and
            // the next entry plays.
            e.printStackTrace();
            if (listData.size() > 0) {
                listData.remove(0);
            }

            startNextWelcome();
        }
    }


    /**
     * Expects the finished head to be removed already; with an empty queue it hides the layout,
     * which lets the next addData start playback again.
     */
    public void startNextWelcome() {
        if (listData.size() > 0) {
            showAnimation(listData.get(0));
        } else {
            setVisibility(GONE);
        }

    }
    /**
     * Only the pending list is emptied; an animation already on screen keeps playing, and when it
     * finishes the empty queue hides the layout.
     */
    public void clearAllData() {
        if (listData != null) {
            listData.clear();
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 销毁动画，释放内存
        removeAllViews();
        // The queue is emptied after the views go, so nothing is left to resume if the layout is
        // attached again.
        clearAllData();
    }
}
