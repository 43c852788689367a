/*
 * Lets an EditText switch between the soft keyboard and a panel of emotions or other content
 * without the screen above jumping. Callers chain with(activity), bindToContent, setEmotionView,
 * the EditText and button binders, then build(). The click and touch handlers use
 * mContentContainer and mContentView, so both must be bound before the first click. Each switch
 * freezes the content view's height, swaps the keyboard and the panel, and restores its weight 200
 * ms later. The panel takes the measured keyboard height, which is stored through MmkvImUtils
 * under "soft_input_height", and 787 px is used when nothing is stored.
 */
package com.brarofen.nim.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarofen.nim.mmkv.MmkvImUtils;

import java.lang.reflect.Method;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class EmotionKeyboard {
    /**
     * Panel height in pixels used when no keyboard height has been stored.
     */
    private static final int default_height = 787;
    /**
     * A measured keyboard height at or below this many pixels is not trusted. Only larger values
     * are stored or used directly as the panel height.
     */
    private static final int default_limit_height = 480;
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";

    private InputMethodManager mInputManager;
    private EditText mEditText;
    /**
     * The view above the panel whose height is frozen during a switch. Its layout params must be
     * LinearLayout.LayoutParams, because lockContentHeight casts them.
     */
    private View mContentView;
    /**
     * The panel; whether it is visible is the "panel open" state every handler checks. Its first
     * child is compared with a button's tag to tell which content it holds.
     */
    private ViewGroup mContentContainer;
    private IShowContentListener mListener;
    private Activity mActivity;

    private OnClickEmotionListener emotionListener;
    private View mEmotionButton;

    private EmotionKeyboard() {

    }

    /**
     * The InputMethodManager is fetched once here and reused by every keyboard show and hide.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionInputDetector = new EmotionKeyboard();
        emotionInputDetector.mActivity = activity;
        emotionInputDetector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionInputDetector;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Panel open on a tap: freeze the height, hide the panel (which asks for the
                // keyboard after 100 ms), restore the weight, and ask for the keyboard again at
                // 200 ms. The keyboard is thus requested twice.
                if (event.getAction() == MotionEvent.ACTION_UP && mContentContainer.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                    mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInput();

                        }

                    }, 200L);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    showSoftInput();
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // cursor placement and focus.
                return false;
            }
        });

        return this;
    }

    /**
     * Sets the text (null or empty becomes ""), enables and focuses the field, then requests the
     * keyboard. Unlike showSoftInput() it tolerates a null EditText or manager and does not notify
     * the listener.
     */
    public void showSoftInput(String textStr) {
        if(mEditText!=null){
            mEditText.setText(TextUtils.isEmpty(textStr)?"":textStr);
            mEditText.requestFocus();
            mEditText.setEnabled(true);
            // Posting defers the keyboard request until after the focus change has been handled.
            mEditText.post(new Runnable() {
                @Override
                public void run() {
                    if(mInputManager!=null){
                        mInputManager.showSoftInput(mEditText,0);
                    }
                }
            });
        }
    }

    /**
     * Each listed view opens the panel. If the panel is open and its first child is not the
     * clicked view's tag, the listener swaps content in. If it matches and the view sits at
     * position index, the panel closes back to the keyboard. Otherwise the listener's hidenContent
     * is called.
     */
    public EmotionKeyboard bindToShortcutButton(List<View> showContentBtmViews, final int index) {
        for (int i = 0; i < showContentBtmViews.size(); i++) {
            final int finalI = i;
            showContentBtmViews.get(i).setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (mContentContainer.isShown()) {
                                              Object tag = v.getTag();
                                              if(mContentContainer.getChildCount()>0&&mContentContainer.getChildAt(0)!=tag){
                                                  showEmotionLayout(v);
                                              }else if (index == finalI) {
                                                  lockContentHeight();
                                                  hideEmotionLayout(true);
                                                  unlockContentHeightDelayed();
                                              } else {
                                                  mListener.hidenContent();
                                              }
                                          } else {
                                                  // With the keyboard up, the height is frozen so the
                                                  // panel takes the keyboard's place without the
                                                  // content first stretching. With the keyboard down,
                                                  // no freeze is needed.
                                                  if (isSoftInputShown()) {
                                                      lockContentHeight();
                                                      showEmotionLayout(v);
                                                      unlockContentHeightDelayed();
                                                  } else {
                                                      showEmotionLayout(v);
                                                  }
                                          }
                                      }
                                  }
            );
        }

        return this;
    }

    /** The EditText of a dialog's input row (CommentDialog): bound like bindToEditText. */
    public EmotionKeyboard bindToEditText2(EditText editText) {
        return bindToEditText(editText);
    }

    /**
     * One button toggles the emotion panel: open, it closes back to the keyboard; closed, it opens
     * (in the keyboard's place) once the OnClickEmotionListener, when set, lets it.
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContentContainer.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                    setEmotionButtonShow(true);
                    return;
                }
                // A listener that returns false vetoes opening, and the button's face is left
                // unchanged.
                if (emotionListener != null && !emotionListener.onEmotionViewClick(v)) {
                    return;
                }
                setEmotionButtonShow(false);
                if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout(v);
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout(v);
                }
            }
        });
        return this;
    }

    /**
     * The emotion button's face: true offers the emotions (not selected), false offers the keyboard
     * back (selected, while the panel is open).
     */
    public void setEmotionButtonShow(boolean show) {
        if (mEmotionButton != null) {
            mEmotionButton.setSelected(!show);
        }
    }

    public EmotionKeyboard setEmotionView(ViewGroup mContentContainer) {
        this.mContentContainer = mContentContainer;
        return this;
    }

    /**
     * Keeps the keyboard hidden when the window opens and resizes the window for it later. The
     * EditText must already be bound, because hideSoftInput reads its window token.
     */
    public EmotionKeyboard build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Closes the panel and the keyboard with no delayed keyboard reopen and no hidenContent call.
     */
    public void interceptBackPress() {
        mContentContainer.setVisibility(View.GONE);
        hideSoftInput();
    }

    /**
     * The listener fills the panel first, then the keyboard is hidden and its height measured. A
     * measurement of 900 gives a 900 px panel. A measurement of 0 (keyboard not up) falls back to
     * the stored height or 787. A negative height is applied by its magnitude.
     */
    private void showEmotionLayout(View view) {
        if(mListener!=null){
            mListener.showContent(view);
        }
        hideSoftInput();
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= default_limit_height) {
            softInputHeight = getKeyBoardHeight();
        }
        mContentContainer.getLayoutParams().height = softInputHeight < 0 ? softInputHeight * -1 : softInputHeight;
        mContentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the panel is already hidden. With true, the keyboard is asked for 100 ms
     * later, after the panel is gone.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (mContentContainer.isShown()) {
            mContentContainer.setVisibility(View.GONE);
            if (showSoftInput) {
                mContentContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoftInput();
                    }
                }, 100);
            }
        }
    }


    private void hideEmotionLayout2(boolean showSoftInput) {
        if (showSoftInput) {
            showSoftInput();
            mContentContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContentContainer.isShown()) {
                        mContentContainer.setVisibility(View.GONE);
                    }
                }
            }, 100+200);
        }
    }


    /**
     * Pins the content at its current pixel height with weight 0, so it does not grow or shrink
     * while the keyboard and panel swap. The new params take effect on the layout pass that the
     * visibility change triggers.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * Posted on the EditText's queue. After 200 ms, weight 1 lets the content share free space
     * again once the swap has settled.
     */
    private void unlockContentHeightDelayed() {
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }


    /**
     * Focuses first and posts the request, so it runs after the focus change. The listener then
     * hears true. There is no null check, so the EditText must be bound.
     */
    public void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
                if(mListener!=null){
                    mListener.showSoftInput(true);
                }
            }
        });
    }

    /**
     * The listener hears false even when no keyboard was showing.
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        if(mListener!=null){
            mListener.showSoftInput(false);
        }
    }

    /**
     * Takes the gap between the bottom of the visible frame and the root view's height, minus any
     * bottom system bar. With a root of 2400, a visible bottom of 1500 and no bar, the gap is 900,
     * so true. With the keyboard hidden, the bottom is 2400, so 0 and false.
     */
    public boolean isSoftInputShown() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int showView = screenHeight - r.bottom;
        int showStatusBar = getSoftButtonsBarHeight();
        showView -= showStatusBar;
        return (showView> 0);
    }

    /**
     * Measures the same gap as isSoftInputShown, adds the virtual bar height when a navigation bar
     * is detected, then subtracts getSoftButtonsBarHeight. Each call also updates the stored
     * height: for example, root 2340, bottom 1400 and no bar give 940, which is stored.
     */
    public int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int showView = screenHeight - r.bottom;
        int showStatusBar = 0;
        if (checkHuaWeiDeviceHasNavigationBar(mActivity) || isNavigationBarShow()) {
            showStatusBar = getVirtualBarHeigh();
            showView += showStatusBar;
        }
        showView -= getSoftButtonsBarHeight();

        // Remember plausible keyboard heights; drop a stored value below the default
        if(showView>default_limit_height){
            MmkvImUtils.getInstance().writeInt("soft_input_height",showView);
        }else if(getKeyBoardHeight()<default_height){
            MmkvImUtils.getInstance().removeValueForKey("soft_input_height");
        }
        return showView;
    }

    /**
     * Calls Display.getRealMetrics by reflection and subtracts the default display's height from
     * the real height. Any failure returns 0.
     */
    public int getVirtualBarHeigh() {
        int vh = 0;
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }


    /**
     * The usable height excludes the bottom system bar and the real height includes it, so their
     * positive difference is the bar. getRealMetrics needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }

    }

    /**
     * Starts from the framework resource config_showNavigationBar. The system property
     * qemu.hw.mainkeys then overrides it: "1" means no bar and "0" forces one. SystemProperties is
     * read through reflection.
     */
    public static boolean checkHuaWeiDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // keep the value read so far
        }
        return hasNavigationBar;
    }

    /**
     * True when the real display height differs from the height the app is given.
     */
    public boolean isNavigationBarShow() {

        boolean result = false;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        result = realSize.y != size.y;
        return result;
    }

    /**
     * Returns the stored keyboard height, or 787 when none is stored.
     */
    public int getKeyBoardHeight() {
        return MmkvImUtils.getInstance().readInt("soft_input_height", default_height);
    }

    /**
     * Reads the same value as getKeyBoardHeight, for callers that have no instance.
     */
    public static int getKeyBoardHeightS() {
        return MmkvImUtils.getInstance().readInt("soft_input_height", default_height);
    }

    /**
     * Returning false keeps the emotion panel closed.
     */
    public interface OnClickEmotionListener {
        public boolean onEmotionViewClick(View view);
    }

    /**
     * showContent runs before the panel appears, for the clicked view. hidenContent runs when an
     * open button other than the one at index is clicked again. showSoftInput reports each
     * keyboard request and each hide.
     */
    public interface IShowContentListener {
        void showContent(View view);
        void hidenContent();

        void showSoftInput(boolean show);
    }

    public void setShowContentListener(IShowContentListener listener) {
        this.mListener = listener;
    }

    public void setOnClickEmotionListener(
            OnClickEmotionListener emotionClickEmotionListener) {
        this.emotionListener = emotionClickEmotionListener;
    }


    /**
     * A standalone helper that needs no instance. It makes the field focusable and shows the
     * keyboard 200 ms later, without telling any listener.
     */
    public static void showKeybord(final EditText mEditText, final Activity activity) {
        mEditText.requestFocus();
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);

            }

        }, 200L);

    }
}
