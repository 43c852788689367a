/*
 * Binds chat rows for messages of type 5: a single line saying that a user went on or off the mic.
 * convert assembles the level token, the nickname and a three-character status phrase. It hands
 * that text to getSPBuilderPNG, which swaps regex tokens for DraweeSpan images and then sizes and
 * colors the nickname and styles the status phrase. zoomImage is a standalone bitmap scaler that
 * the other methods here do not call.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoranationUpMikeMultiItem implements ItemViewDelegate<ChatMessageBean> {

	/**
	 * Transparent drawable passed as the placeholder image of every DraweeSpan this delegate
	 * builds.
	 */
	private ColorDrawable placeHolder;

	private Context mContext;

	public CoranationUpMikeMultiItem(Context mmContext) {
		this.mContext = mmContext;
		placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
	}

	@Override
	public int getItemViewLayoutId() {
		return com.brarofen.chatroom.R.layout.room_message_up_mike_coranation;
	}

	@Override
	public boolean isForViewType(ChatMessageBean item, int position) {
		// Claims only messages whose type equals 5.
		return item.getType() == 5;
	}

	@Override
	public void convert(ViewHolder holder, ChatMessageBean mChatMessageBean, int position) {
		// A row missing the message, its sender or the mic payload returns before any view is
		// touched, keeping its previous binding.
		if (null == mChatMessageBean || null == mChatMessageBean.getChatUserInfo() || null == mChatMessageBean.getUpDownMikeMsgBean()) {
			return;
		}

		SocketUserInfo mUser = mChatMessageBean.getChatUserInfo();

		String strNickName = TextUtils.isEmpty(mUser.getNickname()) ? "" : mUser.getNickname().trim();

		String strLevel = TextUtils.isEmpty(mUser.getVipicon()) ? "" : mUser.getVipicon().trim();

		// "#666" counts as no color, giving white.
		String colorChard = (!TextUtils.isEmpty(mUser.getColor()) && !mUser.getColor().equals("#666")) ? mUser.getColor() : "#ffffff";

		// Status 0 selects 上麦了, and any other value 下麦了. Both phrases are three characters, which
		// the tail styling relies on; for example, nickname "Bob" gives "[等级] Bob 上麦了", length 12.
		String strContent = "[等级] " + strNickName + " " + (mChatMessageBean.getUpDownMikeMsgBean().getStatus() == 0 ? "上麦了" : "下麦了");

		DraweeTextView tvTest = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
		// The medal, guard icon and pendant URLs are passed as empty strings, and the medal flag
		// as false.
		tvTest.setText(getSPBuilderPNG(strContent, strLevel, strNickName, "", false, colorChard, "", ""));
	}

	/**
	 * Tokens are checked in order: 头衔 uses strMedal at 52x14 dp with margin 3, 等级 uses levelUrl at
	 * 30x14, 守护 uses radioIcon at 30x14, and 挂件 uses strGua at 30x30. Any other token is looked up
	 * in the shared emotion map at 20x20 and stays as text if absent.
	 */
	private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String nikeName, String strMedal, boolean ifHasMedal, String nameColor, String radioIcon, String strGua) {
		SpannableString spannableString = SpannableString.valueOf(textContent);

		ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);

		Matcher emojiMatcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
		while (emojiMatcher.find()) {
			String stringEmo = emojiMatcher.group();
			if (stringEmo.contains("头衔")) {
				spannableString.setSpan(new DraweeSpan.Builder(strMedal)
						.setPlaceHolderImage(placeHolder)
						.setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
						.setMargin(3)
						.setShowAnimaImmediately(true)
						.build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (stringEmo.contains("等级")) {
				spannableString.setSpan(new DraweeSpan.Builder(levelUrl)
						.setPlaceHolderImage(placeHolder)
						.setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (stringEmo.contains("守护")) {
				spannableString.setSpan(new DraweeSpan.Builder(radioIcon)
						.setPlaceHolderImage(placeHolder)
						.setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
						.setShowAnimaImmediately(true)
						.build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			} else if (stringEmo.contains("挂件")) {
				Log.d("test_pic", strGua);
				spannableString.setSpan(new DraweeSpan.Builder(strGua)
						.setPlaceHolderImage(placeHolder)
						.setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
						.setShowAnimaImmediately(true).build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


			} else {
				ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(stringEmo);
				if (dataBean != null) {
					String stringImg;
					try {
						stringImg = dataBean.getImg();

						spannableString.setSpan(new DraweeSpan.Builder(stringImg)
								.setPlaceHolderImage(placeHolder)
								.setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20)).setShowAnimaImmediately(true).build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
		// The nickname spans start at index 5, right after "[等级] ". The status style covers the
		// last three characters, so for the 12-character "[等级] Bob 上麦了" it spans 9 to 12. Any
		// exception here is swallowed, and the spans set before it remain.
		try {
			spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), 5, 5 + nikeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), 5, 5 + nikeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), textContent.length() - 3, textContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
		}
		return spannableString;
	}

	//缩放图片的方法
	public Bitmap zoomImage(Bitmap bgimage, double newWidth,
							double newHeight) {
		// 为了防止缩放后的图片出现失真，我们只保证了图片是等比例缩放
		float width = bgimage.getWidth();
		// Only newHeight drives the factor, which is applied to both axes to keep the aspect
		// ratio. For example, a 200x100 bitmap with newHeight 50 scales by 0.5 to 100x50, whatever
		// newWidth is.
		float height = bgimage.getHeight();
		// 创建操作图片的用的Matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放的比例
        float scaleY = ((float) newHeight) / height;
		// 宽高都使用高度的缩放比例
		matrix.postScale(scaleY, scaleY);
		// 返回新的图片
		return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height,
				matrix, true);
	}

}
