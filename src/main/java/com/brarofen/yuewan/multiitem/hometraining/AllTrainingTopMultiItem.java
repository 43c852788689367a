/*
 * Binds one training-camp card, for list beans of type 0, into the item_home_king_course_all
 * layout. It sizes the cover from the screen width, loads the cover, and fills in the title and
 * sign-up count. When a finish time is set, it also runs a countdown: whole days go in a label,
 * and hours, minutes and seconds go in SnapUpCountDownTimerView. The view's finish callback
 * decrements a day counter held by the closure of this bind and restarts the timer for another
 * full day.
 */
package com.brarofen.yuewan.multiitem.hometraining;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.NewTrainingBean;
import com.brarofen.yuewan.entity.TrainingCampData;
import com.brarofen.yuewan.view.time.SnapUpCountDownTimerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AllTrainingTopMultiItem implements ItemViewDelegate<NewTrainingBean> {

    private Context mContext;
    /**
     * Width supplied by the creator, used only to derive the cover height.
     */
    private int screenWidth;

    public AllTrainingTopMultiItem(Context context, int screenWidth) {
        this.mContext = context;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_king_course_all;
    }

    @Override
    public boolean isForViewType(NewTrainingBean data, int position) {
        // Selects beans whose type is 0; ItemTrainingTopMultiItem takes type 1.
        return data.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, NewTrainingBean itemBean, int position) {
        TrainingCampData.CombinenewBean newbean_All = itemBean.getCombinenew();
        // A bean without combinenew data sets nothing, so the holder keeps whatever it showed
        // before.
        if (newbean_All != null) {
            ImageView imageView = holder.getView(R.id.iv_item_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Half the width minus 6, scaled by 0.63, with integer division first: width 1080
            // gives (540 - 6) * 0.63 = 336.42, truncated to 336.
            layoutParams.height = (int) ((screenWidth / 2 - 6) * 0.63);
            imageView.setLayoutParams(layoutParams);
            GlideTools.glideLoadeTop(mContext, newbean_All.getFilecourse(), imageView, 6, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white);
            holder.setText(R.id.tv_item_name, newbean_All.getTitle());
            holder.setText(R.id.tv_item_num, newbean_All.getBuynum() + "人报名");
            holder.setVisible(R.id.tv_item_teacher_name, false);
            // A finishtime of "0" hides the countdown row; visibility is set in both branches so a
            // reused holder does not keep the other row's state.
            if (newbean_All.getFinishtime().equals("0")) {
                holder.setVisible(R.id.rl_time, false);
            } else {
                holder.setVisible(R.id.rl_time, true);
                SnapUpCountDownTimerView timerView = holder.getView(R.id.time_view);
                // Expects finishtime to be an integer string, formatted into the same pattern as
                // the current time below so getDistanceTimemin gets two comparable strings.
                String endTime = TimeUtil.formatData("yyyy-MM-dd HH:mm:ss", Integer.parseInt(newbean_All.getFinishtime()));
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(endTime)) {
                    long[] ts = TimeUtil.getDistanceTimemin(currentTime, endTime);
                    // ts[0] is the day count shown in the label and ts[1..3] feed setTime. The day
                    // count sits in a one-element array because the anonymous callback may only
                    // capture effectively final locals yet must decrement it.
                    final long[] dayLeft = {ts[0]};
                    holder.setText(R.id.tv_time_day, "距下架还剩" + ts[0] + "天");
                    timerView.setTime((int) ts[1], (int) ts[2], (int) ts[3]);
                    timerView.setFinishBack(new SnapUpCountDownTimerView.FinishTimeBack() {
                        @Override
                        public void endTime() {
                            // 一天倒计时结束后,剩余天数减一并重新开始计时
                            if (dayLeft[0] > 0) {
                                // Example: ts = {2, 3, 10, 5} shows 2 days and runs 3:10:05; the
                                // first finish shows 1 day and restarts at 23:59:59, the next
                                // shows 0 and restarts, and the finish after that changes nothing.
                                dayLeft[0] = dayLeft[0] - 1;
                                timerView.setTime(23, 59, 59);
                                timerView.start();
                                holder.setText(R.id.tv_time_day, "距下架还剩" + dayLeft[0] + "天");
                            }
                        }
                    });
                    // Starts the first countdown; every later one is started from the finish
                    // callback.
                    timerView.start();
                }
            }
        }
    }
}
