/*
 * Drives a lottery board laid out as 4 columns by 3 rows, where the ten outer cells light up in
 * clockwise order until the spin settles on a won reward. The constructor pads the reward list
 * with two blank entries for the middle cells. setWin looks up the winning reward by id, and
 * startAnim runs a ValueAnimator in which each new integer value advances getTurnClockwisePosition
 * by one cell. The current cell and up to two trailing cells are kept in fields that
 * onBindViewHolder turns into cover opacity, and mShouldStartNextTurn blocks a new spin while one
 * is running. When the spin ends, the listener is told through onWinPrizeItem.
 */
package com.brarofen.yuewan.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.WolfLotteryReward;

import java.util.List;

public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.ViewHolder> {

    private Context context;
    private List<WolfLotteryReward> list;

    //列表位置对应顺时针顺序中的步数，5、6 为中间的空白位置
    private int[] prizeSubscript = {0, 1, 2, 3, 9, -1, -2, 4, 8, 7, 6, 5};
    //顺时针旋转时依次经过的列表位置（4 列 3 行）
    //          0  1  2  3
    //          4        7
    //          8  9 10 11
    private int[] turnClockwiseArray = {0, 1, 2, 3, 7, 11, 10, 9, 8, 4};

    //循环的圈数
    private int mRepeatCount = 2;
    //动画持续时间
    private int durationTime = 2000;

    //判断当前Adapter是否正在动画中
    private boolean mShouldStartNextTurn = true;
    //点击及中奖回调
    private OnItemClickListener onBtnClickListener;

    //避免重复加载动画
    private int animation_int = -1;
    /**
     * Index of the won cell within turnClockwiseArray, taken from prizeSubscript in startAnim.
     */
    private int winMum = -1;

    //当前选中的位置
    private int mCurrentPosition = -1;
    //前一个选中的位置
    private int mCurPrePosition = -1;
    //前前一个选中的位置
    private int mCurPreTwoPosition = -1;

    //选中位置的指针
    private int turnPosition = -1;
    //圈数
    private int circleNum = 0;

    /**
     * A null list leaves list unset, which getItemCount reports as zero items.
     */
    public LotteryAdapter(Context context, List<WolfLotteryReward> lists) {
        this.context = context;
        if (null != lists)
            list = getPrizeSort(lists);
    }

    /**
     * Changes the caller's list in place: with ten or more rewards, two id-0 entries are inserted
     * at indexes 5 and 6, the empty middle cells, so later rewards shift onto the right and bottom
     * cells; shorter lists are left as given.
     */
    private List<WolfLotteryReward> getPrizeSort(List<WolfLotteryReward> list) {
        //数量不少于10时，在中间插入2个空白位置
        if (list.size() >= 10) {
            list.add(5, new WolfLotteryReward(0, "", 0, 0L, null, 0, 0, 0, 0, 0, false));
            list.add(6, new WolfLotteryReward(0, "", 0, 0L, null, 0, 0, 0, 0, 0, false));
        }
        return list;
    }


    /**
     * Only a non-zero id can match, so the blank padding entries are never chosen; if nothing
     * matches, pos stays -1 and no spin starts, though the state is still reset when idle.
     */
    public void setWin(int wishReward) {
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != 0 && list.get(i).getId() == wishReward) {
                pos = i;
                break;
            }
        }
        //还在动画中则不重置
        if (!mShouldStartNextTurn) {
            return;
        }
        //重置
        turnPosition = -1;
        mCurrentPosition = -1;
        mCurPrePosition = -1;
        mCurPreTwoPosition = -1;
        circleNum = 0;

        if (pos >= 0) {
            startAnim(pos);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wolf_icon_box_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WolfLotteryReward reward = list.get(position);
        // Indexes 5 and 6 are the empty middle cells and stay invisible whatever they hold.
        if (position == 5 || position == 6 || reward == null || reward.getGoods() == null) {
            holder.flContent.setVisibility(View.INVISIBLE);
        } else {
            holder.flContent.setVisibility(View.VISIBLE);
            holder.tvGiftName.setText(reward.getGoods().getTitle());
            holder.tvGiftNum.setText("x" + reward.getGoods().getNum());
            GlideTools.loadImageCenterFitCenter(context, reward.getGoods().getIcon(), holder.tvGiftIcon, 0, com.brarofen.android.R.color.base_transparent);

            //重置转盘控件的透明度
            if (mCurrentPosition == position) {
                // The current cell is fully covered, the previous one at 0.7 and the one before
                // that at 0.3, which gives a fading trail behind the moving light.
                holder.ivCover.setAlpha(1f);
                holder.ivCover.setVisibility(View.VISIBLE);
            } else if (mCurPrePosition == position) {
                holder.ivCover.setAlpha(.7f);
                holder.ivCover.setVisibility(View.VISIBLE);
            } else if (mCurPreTwoPosition == position) {
                holder.ivCover.setAlpha(.3f);
                holder.ivCover.setVisibility(View.VISIBLE);
            } else {
                holder.ivCover.setAlpha(0f);
                holder.ivCover.setVisibility(View.INVISIBLE);
            }

            if (reward.isNew()) {
                holder.ivGiftNew.setVisibility(View.VISIBLE);
            } else {
                holder.ivGiftNew.setVisibility(View.GONE);
            }
        }

        // The listener is attached for every position, hidden ones included, and receives the
        // reward as bound.
        holder.flContent.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onItemClick(position, reward);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Clears the highlight and unblocks the next spin; turnPosition is left as is because setWin
     * resets it before starting.
     */
    public void resetWin() {
        mShouldStartNextTurn = true;
        mCurrentPosition = -1;
        mCurPrePosition = -1;
        mCurPreTwoPosition = -1;
        circleNum = 0;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup flContent;
        private TextView tvGiftName;
        private TextView tvGiftNum;
        private ImageView tvGiftIcon;
        private ImageView ivCover;
        private ImageView ivGiftNew;

        ViewHolder(View itemView) {
            super(itemView);
            flContent = itemView.findViewById(R.id.fl_content);
            tvGiftName = itemView.findViewById(R.id.tv_item_gift_name);
            tvGiftNum = itemView.findViewById(R.id.tv_item_gift_num);
            tvGiftIcon = itemView.findViewById(R.id.iv_gift_icon);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivGiftNew = itemView.findViewById(R.id.iv_gift_new);
        }
    }


    /**
     * 根据中奖位置开始旋转
     *
     * @param rankNum 中奖奖品在列表中的位置
     */
    private void startAnim(final int rankNum) {
        //如果还在动画中，则return
        if (!mShouldStartNextTurn) {
            return;
        }
        // Resetting to -1 lets the first animated value, 0, count as a change.
        animation_int = -1;
        //获取中奖位置在顺时针顺序中的步数
        winMum = prizeSubscript[rankNum];
        //走完圈数后停在中奖位置，所以动画从0走到总步数
        ValueAnimator animator = ValueAnimator.ofInt(0, mRepeatCount * 10 + winMum).setDuration(durationTime);
        //回调监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //防止频繁调用
                int curValue = (int) animation.getAnimatedValue();
                // Animator frames can repeat or skip integers; only a changed value advances one
                // cell, so skipped values shorten the path, and onAnimationEnd sets the final cell
                // directly.
                if (animation_int != curValue) {
                    animation_int = curValue;
                    mCurrentPosition = getTurnClockwisePosition();
                    //动画中
                    mShouldStartNextTurn = false;
                    notifyDataSetChanged();
                }
            }
        });
        //添加动画结束回调
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mShouldStartNextTurn = true;
                //确定最终位置，并重置其他
                mCurrentPosition = rankNum;
                mCurPrePosition = -1;
                mCurPreTwoPosition = -1;
                circleNum = 0;
                notifyDataSetChanged();
                //回调
                if (onBtnClickListener != null) {
                    // The winning reward is not passed; the listener receives null.
                    onBtnClickListener.onWinPrizeItem(null);
                }
            }
        });
        animator.start();
    }

    /**
     * 获取旋转的位置
     *
     * @return 下一个选中的列表位置
     */
    private int getTurnClockwisePosition() {
        // turnPosition walks the indexes of turnClockwiseArray; passing the last index wraps it to
        // 0 and counts one completed circle.
        if (turnPosition < turnClockwiseArray.length - 1) {
            turnPosition += 1;
            if (turnPosition > 0) {
                if (circleNum == mRepeatCount) {//最后一圈则前两个位置都为-1
                    mCurPrePosition = -1;
                    mCurPreTwoPosition = -1;
                } else {
                    // The trail is the one or two cells before the current index; at index 1 of a
                    // later circle the second trail cell wraps to the array's last entry, list
                    // position 4.
                    mCurPrePosition = turnClockwiseArray[turnPosition - 1];
                    if (turnPosition > 1) {
                        mCurPreTwoPosition = turnClockwiseArray[turnPosition - 2];
                    } else if (circleNum > 0) {
                        mCurPreTwoPosition = turnClockwiseArray[turnClockwiseArray.length - 1];
                    }
                }
            }
        } else {
            // On a wrap the trail is set to list positions 4 and 8, the last two cells of the
            // circle just finished.
            turnPosition = 0;
            circleNum++;
            mCurPrePosition = turnClockwiseArray[turnClockwiseArray.length - 1];
            mCurPreTwoPosition = turnClockwiseArray[turnClockwiseArray.length - 2];
        }
        return turnClockwiseArray[turnPosition];
    }

    /**
     * 点击监听
     *
     * @param onBtnClickListener 点击及中奖回调
     */
    public void setOnBtnClickListener(OnItemClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * T types only the payload of onWinPrizeItem, which this adapter passes as null.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(int position, WolfLotteryReward item);

        void onWinPrizeItem(T data);
    }
}
