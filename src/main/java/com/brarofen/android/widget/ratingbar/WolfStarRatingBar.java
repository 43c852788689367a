/*
 * Builds a horizontal row of CheckBox children whose backgrounds show star images, from a raw star
 * total and a raw count of lit stars. The constructor and setCountNum keep that raw pair in
 * countNumSetting and rawRealNum. Every path then calls initView, which rebuilds all children and
 * shrinks the counts to display scale, one five-star image per full five plus single stars for the
 * remainder. Stars at or past the lit count get empty images.
 */
package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brarofen.android.R;

public class WolfStarRatingBar extends LinearLayout {
	/**
	 * Both flags are reset by each initView, so they describe only the last build.
	 */
	boolean needSpecial = false;
	boolean hasExperienceCard = false;

	/**
	 * 原始星星数的个数
	 */
	private int countNumSetting;

	/**
	 * 实际的星星display的个数
	 */
	private int countNum;

	/**
	 * 星星被选中的个数
	 */
	private int countSelected;

	/**
	 * 实际点亮的星星个数
	 */
	private int realNum;

	/**
	 * 原始的实际点亮星星数
	 */
	private int rawRealNum;

	/**
	 * 是否可以编辑
	 */
	private boolean canEdit;

	/**
	 * 是否大小不同
	 */
	private boolean differentSize;

	/**
	 * 每颗星的正方形边长
	 */
	private float widthAndHeight;

	/**
	 * 每颗星的间距
	 */
	private float dividerWidth;

	/**
	 * 被选中区域星星的间距
	 */
	private float specialDividerWidth;

	/**
	 * 图片Res
	 */
	private int stateResId;

	private OnRatingChangeListener mOnRatingChangeListener;

	public WolfStarRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.WolfStarRatingBar);
		countNum = a.getInt(R.styleable.WolfStarRatingBar_starCountWolf, 5);
		countSelected = a.getInt(R.styleable.WolfStarRatingBar_countSelectedWolf, 0);
		canEdit = a.getBoolean(R.styleable.WolfStarRatingBar_canEditWolf, false);
		differentSize = a.getBoolean(R.styleable.WolfStarRatingBar_differentSizeWolf, false);
		widthAndHeight = a.getDimension(R.styleable.WolfStarRatingBar_widthAndHeightWolf, 0);
		dividerWidth = a.getDimension(R.styleable.WolfStarRatingBar_dividerWidthWolf, 0);
		specialDividerWidth = a.getDimension(
				R.styleable.WolfStarRatingBar_specialDividerWidthWolf, 0);
		stateResId = a.getResourceId(R.styleable.WolfStarRatingBar_stateResIdWolf, -1);

		//默认实际星星数量和显示的星星个数一样
		realNum = countNum;
		// Saving the raw pair lets setCountSelected rebuild from it; realNum equals countNum here,
		// so an XML-built row lights every star.
		countNumSetting = countNum;
		rawRealNum = realNum;

		initView();
		a.recycle();
	}

	public int getCountNum() {
		return countNum;
	}

	/**
	 * The larger argument becomes the total, so lit stars never exceed it. Example: (20, 17) keeps
	 * 20 and 17, three experience stars.
	 */
	public void setCountNum(int countNumSetting, int realNum) {

		if (realNum >= countNumSetting) {
			this.countNum = realNum;
			this.realNum = realNum;
		} else {
			this.countNum = countNumSetting;
			this.realNum = realNum;
		}
		// Saved before initView shrinks both counts to display scale.
		this.countNumSetting = this.countNum;
		rawRealNum = this.realNum;

		initView();
	}

	public int getCountSelected() {
		return countSelected;
	}

	public void setCountSelected(int countSelected) {
		// countNum is the display count from the last build, e.g. 4 for raw 20, so larger values
		// are ignored.
		if (countSelected > countNum) {
			return;
		}

		this.countSelected = countSelected;
		// Restoring matters: a raw 20 already shrunk to 4 would otherwise be rebuilt as four plain
		// stars.
		countNum = countNumSetting;
		realNum = rawRealNum;
		initView();
	}

	/**
	 * Overwrites countNum, realNum and countSelected with display values, so callers restore the raw
	 * values before a later call. countSelected is always recomputed from countNum.
	 */
	private void initView() {
		this.removeAllViews();

		//首先判断多出来了全部点亮的体验卡，有几个，没有的话，hasExperienceCard等于false
		if(countNum - realNum > 0){//这里就是真正的体验卡，做记录
			hasExperienceCard = true;
		}else{
			hasExperienceCard = false;
		}
		//需要根据业务把数字转成要展示的
		//判断数量，超过4颗星就要转换数量
		if (countNum > 4) {
			// One five-star per full five of the raw total, e.g. raw 13 gives 2.
			countSelected = countNum / 5;

			//判断能否被5整除
			if(countNum % 5 == 0){
				//整除也分两种情况，是否带体验卡
				if(hasExperienceCard){
					//先计算体验卡部分需要展示的星级

					//有体验卡啊，真实的体验卡
					int actualExperienceNum = countNum - realNum;

					//这里得到display的星级（也就是五得倍数，方便我们计算）
					countNum = countNum / 5;

					//需要考虑没有被5整除的部分
					if(actualExperienceNum > 4){
						//如果体验卡本身就能被5整除，直接减去
						if(actualExperienceNum % 5 == 0){
							// Example: raw 20 with 10 lit gives experience 10, countNum 4 and
							// realNum 4 − 2 = 2.
							realNum = countNum - actualExperienceNum / 5;
						}
						else{//否则带上除不尽的体验卡
							// Example: raw 20 with 12 lit gives experience 8, countNum 4 and
							// realNum 4 − 1 − 1 = 2.
							realNum = countNum - actualExperienceNum / 5 - 1;
						}
					}else{
						// Example: raw 20 with 17 lit gives countNum 4 and realNum 3, dimming only
						// the last five-star.
						realNum = countNum - 1;
					}
				}else{
					//无体验卡
					countNum = countNum / 5;
				}
			}
			else{
				//有体验卡
				if(hasExperienceCard){
					//有体验卡啊，真实的体验卡
					int actualExperienceNum = countNum - realNum;
					//注意这里需要算上除不尽的余数
					countNum = countNum / 5 + (countNum - (countNum / 5) * 5);
					//需要考虑没有被5整除的部分
					if(actualExperienceNum > 4){
						//如果点亮的星本身能被5整除
						if(realNum % 5 == 0){
							// Example: 22 and 15 gives experience 7, countNum 4 + 2 = 6, and
							// realNum 15 / 5 = 3.
							realNum = realNum / 5;
						}else{
							// Every band below, the 0 to 4 band included, gives realNum / 5.
							// Example: raw 13 with 7 lit gives countNum 2 + 3 = 5 and realNum 1.
							if(realNum/5 == 0){
								//0-4个的情况
								realNum = 0;
							}else if(realNum/5 == 1){
								//5-9个的情况
								realNum = realNum / 5;
							}else if(realNum/5 == 2){
								//10-14个的情况
								realNum = realNum / 5;
							}else if(realNum/5 == 3){
								//15-19个的情况
								realNum = realNum / 5;
							}else if(realNum/5 == 4){
								//20-24个的情况
								realNum = realNum / 5;
							}else if(realNum/5 == 5){
								//25-29个的情况
								realNum = realNum / 5;
							}else{
								//更多的星
								realNum = realNum / 5;
							}
						}
					}else{
						// Example: raw 13 with 11 lit gives experience 2, countNum 5 and realNum 5
						// − 2 = 3.
						realNum = countNum - actualExperienceNum;
					}
				}else{
					//无体验卡
					countNum = countNum / 5 + (countNum - (countNum / 5) * 5);
				}
			}

			needSpecial = true;
		} else {
			//不超过4颗星，countSelected 归零，取消特殊化处理
			countSelected = 0;
			needSpecial = false;
		}

		// i advances at the end of the body; a countNum of 0 or less adds no children.
		for (int i = 0; i < countNum; ) {
			CheckBox checkBox = new CheckBox(getContext());
			LayoutParams params;
			if (widthAndHeight == 0) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			} else {
				params = new LayoutParams((int) widthAndHeight, (int) widthAndHeight);
			}
			// Only an odd count with a positive width is scaled, which skips WRAP_CONTENT.
			// Example: 3 stars get 1/2, 1 and 1/2 of widthAndHeight.
			if (differentSize && countNum % 2 != 0 && params.width > 0) {
				Log.e("xxx", params.width + "");
				int countCount;//星星总数从大到小还是小到大
				if (i > countNum / 2) {
					countCount = countNum - 1 - i;
				} else {
					countCount = i;
				}
				float percent = (float) (countCount + 1) / (float) (countNum / 2 + 1);
				params.width = (int) (params.width * percent);
				params.height = params.width;
			}

			params.gravity = Gravity.CENTER_VERTICAL;
			// Indices up to countSelected take specialDividerWidth on inner sides and later ones
			// dividerWidth, so special spacing runs through the five-star group and the gap to the
			// next star.
			if (needSpecial) {
				//大于等于5个星星的特殊化
				if (i > countSelected - 1 && i != countSelected) {
					//第一个星星前面没有divider，最后一个后面没有divider
					if (i != 0 && i != countNum - 1) {
						params.leftMargin = (int) dividerWidth;
						params.rightMargin = (int) dividerWidth;
					} else if (i == countNum - 1) {
						//最后一颗星
						params.leftMargin = (int) dividerWidth;
					}
				} else {
					// Index 0 always comes here, since countSelected is at least 1 whenever
					// needSpecial is set.
					if (i == 0) {
						params.rightMargin = (int) specialDividerWidth;
					} else if (i == countNum - 1) {
						params.leftMargin = (int) specialDividerWidth;
					}

					//中间的divider都特殊化
					if (i != 0 && i != countNum - 1) {
						params.leftMargin = (int) specialDividerWidth;
						if (i == countSelected) {
							params.rightMargin = (int) dividerWidth;
						} else {
							params.rightMargin = (int) specialDividerWidth;
						}

					}
				}
			} else {
				if (i != 0 && i != countNum - 1) {
					//第一个星星前面没有divider，最后一个后面没有divider
					params.leftMargin = (int) dividerWidth;
					params.rightMargin = (int) dividerWidth;
				} else if (i == 0) {

					params.rightMargin = (int) dividerWidth;
				} else if (i == countNum - 1) {
					//最后一颗星
					params.leftMargin = (int) dividerWidth;
				}
			}
			addView(checkBox, params);

			// A transparent button drawable hides the CheckBox mark so only the background shows.
			checkBox.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
			//点亮区域显示五色星
			if (i + 1 <= countSelected) {
				// realNum is at display scale and compared with the index across the whole row, so
				// with a card every child at or past it gets an empty image.
				if(hasExperienceCard){
					//有体验卡，则判断体验卡是否需要展示
					if(i >= realNum){
						//显示暗的五色星
						checkBox.setBackgroundResource(R.drawable.ic_wolf_star_five_empty);
					}else{
						checkBox.setBackgroundResource(R.drawable.ic_wolf_star_five);
					}
				}else{
					checkBox.setBackgroundResource(R.drawable.ic_wolf_star_five);
				}


			} else {
				//显示普通星颜色
				if(hasExperienceCard){
					//有体验卡，则判断体验卡是否需要展示
					if(i >= realNum){
						//如果大于等于实际点亮的星星数量，只显示透明星
						checkBox.setBackgroundResource(R.drawable.ic_wolf_star_normal_empty);
					}else{
						checkBox.setBackgroundResource(R.drawable.ic_wolf_star_normal);
					}
				}else{
					checkBox.setBackgroundResource(R.drawable.ic_wolf_star_normal);
				}

			}
			i++;
		}

	}

	public OnRatingChangeListener getOnRatingChangeListener() {
		return mOnRatingChangeListener;
	}

	public void setOnRatingChangeListener(
			OnRatingChangeListener mOnRatingChangeListener) {
		this.mOnRatingChangeListener = mOnRatingChangeListener;
	}

	public interface OnRatingChangeListener {
		void onChange(int countSelected);
	}

}
