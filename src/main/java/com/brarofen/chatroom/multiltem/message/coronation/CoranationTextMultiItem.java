/*
 * Binds chat rows whose message type is 2. Each row has a header with the sender's level icon and
 * colored nickname above the message body, plus an optional HTML notice line with tappable links.
 * convert picks one of two layouts: rl_two when the sender has a complete bubble configuration,
 * and rl_one otherwise. Both paths build the header with getSPBuilderLoginTwoTop and the body with
 * getSPBuilderLoginTwoBottom, which turn regex-matched tokens into DraweeSpan images. A recalled
 * message shows a fixed notice in grey in place of the body, and it suppresses both the highlight
 * flash and the notice line.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoranationTextMultiItem implements ItemViewDelegate<ChatMessageBean> {

	private Context mContext;


	/**
	 * Transparent drawable shared by every DraweeSpan built here, passed as each span's
	 * placeholder image.
	 */
	private ColorDrawable placeHolder;

	public CoranationTextMultiItem(Context mmContext) {
		this.mContext = mmContext;
		this.placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
	}

	@Override
	public int getItemViewLayoutId() {
		return com.brarofen.chatroom.R.layout.room_message_text_coration;
	}

	@Override
	public boolean isForViewType(ChatMessageBean item, int position) {
		// Claims only messages whose type equals 2.
		return item.getType() == 2;
	}

	@Override
	public void convert(ViewHolder holder, ChatMessageBean mChatMessageBean, int position) {
		// A null message returns before touching any view, so the recycled row keeps whatever its
		// previous binding set.
		if (null == mChatMessageBean){
			return;
		}

		SocketUserInfo user = mChatMessageBean.getChatUserInfo();

		// Users with uid above 800000000 return here, after the row's content views are hidden.
		if (user == null || user.getUid() > 800000000){
			holder.setVisible(com.brarofen.chatroom.R.id.rl_one,false);
			holder.setVisible(com.brarofen.chatroom.R.id.rl_two,false);
			holder.setVisible(com.brarofen.chatroom.R.id.tv_safe_msg,false);
			return;
		}

		// Null or empty profile fields become "", so the concatenation and the nickname-length
		// arithmetic below never see null.
		String strNickName = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname().trim();

		String strLevel = TextUtils.isEmpty(user.getVipicon()) ? "" : user.getVipicon().trim();

		int bubbles = user.getBubble();

		String colorChart;

		// The bubble layout needs all four conditions: bubble flag 1, a bubble config, a non-null
		// icon list and a non-empty background. Failing any one of them falls through to the plain
		// layout.
		if (bubbles == 1 && user.getBubble_app() != null && user.getBubble_app().getIcon() != null && !TextUtils.isEmpty(user.getBubble_app().getBg())) {
			holder.setVisible(com.brarofen.chatroom.R.id.rl_two,true);
			holder.setVisible(com.brarofen.chatroom.R.id.rl_one,false);
			DraweeTextView tvTesttext1 = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_two_top);
			DraweeTextView tvTesttext2 = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_two_bottom);

			// A recalled message forces the grey body color, whatever the bubble settings say.
			if (mChatMessageBean.isIfBeCheXiao()) {
				holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_two_bottom, ResUtil.getColor(com.brarofen.chatroom.R.color.room_999999));
			} else {
				try {
					// An empty text_color gives white. A non-empty one is parsed with white as the
					// fallback, and any exception thrown here lands in the catch, which also sets
					// white.
					holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_two_bottom, TextUtils.isEmpty(user.getBubble_app().getText_color()) ? ResUtil.getColor(R.color.base_white) : ColorUtils.parseColor(user.getBubble_app().getText_color(), "#ffffff"));
				} catch (Exception e) {
					holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_two_bottom, ResUtil.getColor(R.color.base_white));
				}
			}

			// "#666" is treated the same as no color, so the nickname falls back to white on this
			// layout.
			colorChart = (!TextUtils.isEmpty(user.getColor()) && !user.getColor().equals("#666")) ? user.getColor() : "#ffffff";

			// The five-character prefix "[等级] " is the token the header builder replaces with the
			// level icon, and it fixes the nickname's start at index 5.
			String strContent = "[等级] " + strNickName;
			// The header view's Xuancai flag follows the same XuanCaiSpanUtils check that chooses
			// the nickname span in getSPBuilderLoginTwoTop; the body view always has the flag
			// cleared.
			tvTesttext1.setXuancai(XuanCaiSpanUtils.isXuancai(colorChart));
			tvTesttext2.setXuancai(false);
			tvTesttext1.setText(getSPBuilderLoginTwoTop(strContent, strLevel, strNickName, colorChart));
			String hpContent = "";

			if (mChatMessageBean != null && mChatMessageBean.getRoomTextBean() != null) {
				if (mChatMessageBean.getRoomTextBean().getRoomtext() != null) {
					// Line breaks arrive as "<br>" and become real newlines, because the body is
					// built as plain text and not parsed as HTML.
					hpContent = mChatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
				}
			}
			String strShow = mChatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : hpContent;

			tvTesttext2.setText(getSPBuilderLoginTwoBottom(strShow));
			ChatUserInfo.BubbleApp bubbleApp =  user.getBubble_app();
			Log.d("bubbleApp","bg:"+bubbleApp.getBg());
			// The bubble background is a nine-patch image loaded from the bg URL into rl_back.
			ChatRoomToolHelper.setNinePathImage(mContext,holder.getView(com.brarofen.chatroom.R.id.rl_back), bubbleApp.getBg(),false);
			// All four corner decorations are hidden first, so a recycled row never keeps icons
			// from an earlier bubble; each one is shown again only when its URL is non-empty.
			holder.setVisible(com.brarofen.chatroom.R.id.iv_top_left,false);
			holder.setVisible(com.brarofen.chatroom.R.id.iv_top_right,false);
			holder.setVisible(com.brarofen.chatroom.R.id.iv_bottom_left,false);
			holder.setVisible(com.brarofen.chatroom.R.id.iv_bottom_right,false);
			// Icons are read by position: index 0 is top-left, 1 top-right, 2 bottom-left and 3
			// bottom-right. A list with fewer than four entries shows no corners at all.
			if(bubbleApp.getIcon()!=null && bubbleApp.getIcon().size() > 3){
				if(!TextUtils.isEmpty(bubbleApp.getIcon().get(0))) {
					Log.d("bubbleApp","左上:"+bubbleApp.getIcon().get(0));
					holder.setVisible(com.brarofen.chatroom.R.id.iv_top_left,true);
					GlideTools.loadImageFitXy(mContext,bubbleApp.getIcon().get(0),holder.getView(com.brarofen.chatroom.R.id.iv_top_left));
				}
				if(!TextUtils.isEmpty(bubbleApp.getIcon().get(1))) {
					Log.d("bubbleApp","右上:"+bubbleApp.getIcon().get(1));
					holder.setVisible(com.brarofen.chatroom.R.id.iv_top_right,true);
					GlideTools.loadImageFitXy(mContext,bubbleApp.getIcon().get(1),holder.getView(com.brarofen.chatroom.R.id.iv_top_right));
				}
				if(!TextUtils.isEmpty(bubbleApp.getIcon().get(2))) {
					Log.d("bubbleApp","左下:"+bubbleApp.getIcon().get(2));
					holder.setVisible(com.brarofen.chatroom.R.id.iv_bottom_left,true);
					GlideTools.loadImageFitXy(mContext,bubbleApp.getIcon().get(2),holder.getView(com.brarofen.chatroom.R.id.iv_bottom_left));
				}
				if(!TextUtils.isEmpty(bubbleApp.getIcon().get(3))) {
					Log.d("bubbleApp","右下:"+bubbleApp.getIcon().get(3));
					holder.setVisible(com.brarofen.chatroom.R.id.iv_bottom_right,true);
					GlideTools.loadImageFitXy(mContext,bubbleApp.getIcon().get(3),holder.getView(com.brarofen.chatroom.R.id.iv_bottom_right));
				}
			}
		} else {
			// The plain layout builds the header and body the same way, but uses a greyer default
			// nickname color and sets no background or corner icons.
			holder.setVisible(com.brarofen.chatroom.R.id.rl_one,true);
			holder.setVisible(com.brarofen.chatroom.R.id.rl_two,false);
			DraweeTextView tvTesttext1 = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text_one_top);
			DraweeTextView tvTesttext2 = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text_one_bottom);

			if (mChatMessageBean.isIfBeCheXiao()) {
				holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_one_bottom, ResUtil.getColor(com.brarofen.chatroom.R.color.room_999999));
			} else {
				try {
					// Here getBubble_app() can be null, because this branch also runs when the
					// config is missing. The resulting exception is caught, and the body text is
					// set to white.
					holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_one_bottom, TextUtils.isEmpty(user.getBubble_app().getText_color()) ? ResUtil.getColor(R.color.base_white) : ColorUtils.parseColor(user.getBubble_app().getText_color(), "#ffffff"));
				} catch (Exception e) {
					holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text_one_bottom, ResUtil.getColor(R.color.base_white));
				}
			}

			// On the plain layout, "#666" or no color gives #b3b3b3.
			colorChart = (!TextUtils.isEmpty(user.getColor()) && !user.getColor().equals("#666")) ? user.getColor() : "#b3b3b3";

			String strContent = "[等级] " + strNickName;
			tvTesttext1.setXuancai(XuanCaiSpanUtils.isXuancai(colorChart));
			tvTesttext2.setXuancai(false);
			tvTesttext1.setText(getSPBuilderLoginTwoTop(strContent, strLevel, strNickName, colorChart));
			String hpContent = "";

			if (mChatMessageBean != null && mChatMessageBean.getRoomTextBean() != null) {
				if (mChatMessageBean.getRoomTextBean().getRoomtext() != null) {
					hpContent = mChatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
				}
			}
			String strShow = mChatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : hpContent;

			tvTesttext2.setText(getSPBuilderLoginTwoBottom(strShow));
		}

		try {
			// The flash runs at most once per message. The flag is cleared before animating, so
			// rebinding the same bean, for example on scroll, does not replay it.
			if (!mChatMessageBean.isIfBeCheXiao() && mChatMessageBean.isHighLightStatus() && mChatMessageBean.isPermitHighLight()) {
				mChatMessageBean.setHighLightStatus(false);

				View itemRoot = holder.getView(com.brarofen.chatroom.R.id.item_root);
				if (itemRoot != null) {
					// Fades item_root's background from a translucent tint to fully transparent
					// over 2000 ms. ArgbEvaluator blends the int values per color channel instead
					// of interpolating the raw integers.
					ObjectAnimator colorAnim = ObjectAnimator.ofInt(itemRoot, "backgroundColor", 0x33FF6691, 0x00000000);
					colorAnim.setDuration(2000);
					colorAnim.setEvaluator(new ArgbEvaluator());
					colorAnim.start();
				}
			}
		} catch (Exception e) {
		}
		TextView textView = (TextView) holder.getView(com.brarofen.chatroom.R.id.tv_safe_msg);
		// The notice line shows only for a message that is not recalled and has a non-empty safe
		// message.
		if (mChatMessageBean.isIfBeCheXiao() || TextUtils.isEmpty(mChatMessageBean.getSafeMsg())){
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			CharSequence charSequence = Html.fromHtml(mChatMessageBean.getSafeMsg());
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
			// Every URLSpan that Html.fromHtml produced is replaced through makeLinkClickable, so
			// taps reach the custom handler.
			URLSpan[] spans = spannableStringBuilder.getSpans(0, charSequence.length(), URLSpan.class);
			for (URLSpan span : spans) {
				makeLinkClickable(spannableStringBuilder, span, mChatMessageBean.getChatUserInfo());
			}
			textView.setText(spannableStringBuilder);
			// Without LinkMovementMethod, the TextView would not deliver taps to the
			// ClickableSpans.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}

	/**
	 * Tokens matched by the message regex that contain 等级 become a 30x14 dp level icon from
	 * levelUrl. Other tokens found in the shared emotion map become 20x20 dp images, and unknown
	 * tokens stay as text. The nickname range is then sized to 15 dp and colored.
	 */
	private SpannableString getSPBuilderLoginTwoTop(final String textContent, final String levelUrl, String nikename, String nameColor) {
		SpannableString spannableString = SpannableString.valueOf(textContent);

		Matcher emojiMatcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
		while (emojiMatcher.find()) {
			String stringEmo = emojiMatcher.group();
			if (stringEmo.contains("等级")) {
				spannableString.setSpan(new DraweeSpan.Builder(levelUrl)
						.setPlaceHolderImage(placeHolder)
						.setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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

		// For "[等级] Ann" (length 8), the nickname covers indices 5 to 8; the check keeps that end
		// index within the string.
		if ((5+nikename.length()) <= spannableString.length()) {
			spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), 5, 5+nikename.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A Xuancai color gets the shared span from XuanCaiSpanUtils. Any other color is
			// parsed with white as the fallback.
			spannableString.setSpan(XuanCaiSpanUtils.isXuancai(nameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), 5, 5+nikename.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);
		return spannableString;
	}

	/**
	 * Applies the same emotion-map replacement as the header, but with no level token and no
	 * nickname styling; tokens missing from the map remain plain text.
	 */
	private SpannableString getSPBuilderLoginTwoBottom(final String textContent) {
		SpannableString spannableString = SpannableString.valueOf(textContent);

		Matcher emojiMatcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
		while (emojiMatcher.find()) {
			String stringEmo = emojiMatcher.group();
			// The emotion map is keyed by the exact matched token text.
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
		ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);
		return spannableString;
	}


	/**
	 * Reads the URLSpan's start, end and flags so the ClickableSpan covers the identical range.
	 * The original span is then removed, so only this click handler and its styling apply.
	 */
	private void makeLinkClickable(final SpannableStringBuilder strBuilder, final URLSpan span, final SocketUserInfo userInfo) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				String url = span.getURL();
				// The link target "compliant" opens ReportActivity for the message's sender with
				// uid and nickname. FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext
				// is not an Activity.
				if ("compliant".equals(url)) {
					Intent intent = new Intent(mContext, ReportActivity.class);
					intent.putExtra("userID", userInfo.getUid());
					intent.putExtra("userName", userInfo.getNickname());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} else if (!TextUtils.isEmpty(url) && ARouterUtil.navigationChatRoomService() != null) {
					ARouterUtil.startWebActivity(mContext, url);
				}
			}
			@Override
			public void updateDrawState(TextPaint ds) {// 覆盖父类方法，去除下划线
				ds.setUnderlineText(false);
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}
}
