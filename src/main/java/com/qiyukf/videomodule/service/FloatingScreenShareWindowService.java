/*
 * Shows a small draggable overlay window during screen sharing and takes the user back to the
 * sharing screen when it is tapped. onCreate adds the view at a saved position. onStartCommand
 * attaches the tap handler and subscribes through VideoUIKit to commands 6, 11091 and -2; any of
 * these stops the service. onDestroy unsubscribes, saves the window position and removes the view.
 * The touch listener tells drags from taps: a drag moves the window and consumes the release,
 * while a tap falls through to the click listener.
 */
package com.qiyukf.videomodule.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qiyukf.videomodule.DensityUtil2;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.activity.ScreenShareActivity;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.util.PreferenceHelper;

public class FloatingScreenShareWindowService extends Service implements OnReceiveListener {

    private final String TAG = "FloatingScreenShareWindowService";
    private LayoutInflater inflater;
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private View mFloatingLayout;
    /**
     * Raw screen coordinates of the last touch-down or non-drag release. The slop check measures
     * the distance from them.
     */
    private float lastX;
    private float lastY;
    private Boolean isMove = false;
    /**
     * Filled once in initWindow; the drag math uses its width.
     */
    private DisplayMetrics dm = new DisplayMetrics();

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initWindow();
    }

    @Override
    public void onReceive(int cmd, String message) {
        // Any of the three subscribed commands ends the overlay, and onDestroy does the cleanup.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initFloating();

        // Only 11091 is registered with the remote service; 6 and -2 are stored locally.
        // parseReceiveCmd passes all three even while video reception is off.
        VideoUIKit.getInstance().addVideoCallback(6, this, false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
        VideoUIKit.getInstance().addVideoCallback(-2, this, false);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoUIKit.getInstance().removeVideoCallback(6, this, false);
        VideoUIKit.getInstance().removeCmdCallback(11091, this);
        VideoUIKit.getInstance().removeVideoCallback(-2, this, false);
        if (mFloatingLayout != null) {
            // Saving before removal lets initWindow restore the same spot on the next start.
            PreferenceHelper.putInt2("YSF_SCREEN_SHARE_FLOAT_X", wmParams.x);
            PreferenceHelper.putInt2("YSF_SCREEN_SHARE_FLOAT_Y", wmParams.y);
            //移除悬浮窗口
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
    }

    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        wmParams = getLayoutParams();
        // With RIGHT|TOP gravity, x is the distance from the right edge of the screen to the
        // window's right edge, not from the left edge.
        wmParams.gravity = Gravity.RIGHT | Gravity.TOP;

        // When nothing was saved, the window starts 10 dp from the right and 70 dp from the top.
        wmParams.x = PreferenceHelper.getInt2("YSF_SCREEN_SHARE_FLOAT_X", DensityUtil2.dip2px(this, 10));
        wmParams.y = PreferenceHelper.getInt2("YSF_SCREEN_SHARE_FLOAT_Y", DensityUtil2.dip2px(this, 70));
        wmParams.format = PixelFormat.RGBA_8888;
        //得到容器，通过这个inflater来获得悬浮窗控件
        inflater = LayoutInflater.from(getApplicationContext());
        // 获取浮动窗口视图所在布局
        mFloatingLayout = inflater.inflate(R.layout.ysf_float_screen_window, null);
        // 添加mFloatLayout
        mWindowManager.addView(mFloatingLayout, wmParams);

        mFloatingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getRawX();
                float y = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag starts only once the finger is more than the touch slop away from
                        // the touch-down point on either axis. Small jitter during a tap therefore
                        // does not move the window.
                        if (Math.abs(x - lastX) > ViewConfiguration.get(FloatingScreenShareWindowService.this).getScaledTouchSlop()
                                || Math.abs(y - lastY) > ViewConfiguration.get(FloatingScreenShareWindowService.this).getScaledTouchSlop()) {
                            isMove = true;
                            // getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                            wmParams.x = (int) (dm.widthPixels - (event.getRawX() + mFloatingLayout.getWidth() / 2));
                            wmParams.y = (int) (event.getRawY() - mFloatingLayout.getHeight() / 2);

                            // 手指移动的时候更新小悬浮窗的位置
                            mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                        }
                        // Move events are always consumed and never update lastX/lastY, so the
                        // slop stays measured from the touch-down point.
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (isMove) {
                            // Consuming the release after a drag keeps the click listener from
                            // firing.
                            return true;
                        }
                        break;
                }

                //记录当前手指位置在屏幕上的横纵坐标值
                lastX = x;
                lastY = y;
                // Returning false lets the view's own handling run, which is how a plain tap
                // reaches the click listener set in initFloating.
                return false;
            }
        });
    }

    private WindowManager.LayoutParams getLayoutParams() {
        // Besides returning the params, this assigns the wmParams field. The flags make the window
        // not focusable and not touch-modal, so key input and touches outside it go to whatever
        // lies underneath.
        wmParams = new WindowManager.LayoutParams();
        // The overlay type depends on the API level: 26 and up use TYPE_APPLICATION_OVERLAY, 24
        // and below use TYPE_TOAST, and 25 uses TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        // 设置可以显示在状态栏上
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // 设置悬浮窗口长宽数据
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    private void initFloating() {
        mFloatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the sharing screen and removes the overlay; onDestroy then saves its
                // position.
                ScreenShareActivity.startScreenShare(FloatingScreenShareWindowService.this);
                FloatingScreenShareWindowService.this.stopSelf();
            }
        });
    }
}
