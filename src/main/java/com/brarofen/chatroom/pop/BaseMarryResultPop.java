/*
 * Shows the wedding-result popup for room cid from a TypeId33Type81 message: the bride on the left
 * and the groom on the right, with avatars, nicknames, IDs, optional animated frames, and an SVGA
 * animation loaded from svga_app. The current user's uid, read from MMKV, picks the mode. The
 * bride or groom gets the logo, an award grid when there are awards, and a countdown that calls
 * jumpRoom when it ends. Anyone else gets only a bless button. In both modes the button dismisses
 * and calls sendBless on the MarrayResultBack. onDismiss sets ifInDismisss and cancels the timer,
 * which stops the countdown from jumping rooms after the popup closes.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseMarryResultPop extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * cid
     */
    private int cid, mCurrentUid;

    private Button bt_button;
    private TextView tv_name_left, tv_name_id_left, tv_name_right, tv_name_id_right;
    private ImageView iv_image_left, iv_image_right, vi_logo;
    private RecyclerView rv_gift;
    private SVGAImageView sv_marry, siv_item_image_left, siv_item_image_right;

    private TypeId33Type81 typeId33Type81;

    /**
     * Awards for one side, filled once in the constructor before any view is set up; the grid
     * adapter reads it by position.
     */
    private List<TypeId33Type81.DataBean.AwardBean> award_list = new ArrayList<>();

    /**
     * Countdown for the automatic jump. It is created only in participant mode and stays null
     * otherwise, which is why onDismiss checks it.
     */
    private CountDownTimer upMikeTimer;

    /**
     * Set by onDismiss and by the timer's onFinish; once it is true, onFinish no longer calls
     * jumpRoom.
     */
    private boolean ifInDismisss = false;

    private MarrayResultBack marrayResultBack;

    public BaseMarryResultPop(Context context, int cid, TypeId33Type81 typeId33Type81, MarrayResultBack marrayResultBack) {
        super(context);
        this.cid = cid;
        this.context = context;
        this.typeId33Type81 = typeId33Type81;
        this.marrayResultBack = marrayResultBack;

        // The logged-in user's uid, read before the award choice and initListener, since both
        // compare against it.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        // The bride's awards are used only when this user is the bride and she has at least one.
        // Otherwise the groom's awards are copied if he has any. So a bride with an empty list, or
        // a user who is neither spouse, gets the groom's list here; for a non-spouse the grid is
        // hidden anyway in initListener.
        if (typeId33Type81.getData().getBride_info().getUid() == mCurrentUid &&
                typeId33Type81.getData().getBride_award() != null &&
                typeId33Type81.getData().getBride_award().size() > 0) {
            award_list.addAll(typeId33Type81.getData().getBride_award());
        } else if (typeId33Type81.getData().getGroom_award() != null &&
                typeId33Type81.getData().getGroom_award().size() > 0) {
            award_list.addAll(typeId33Type81.getData().getGroom_award());
        }

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);

        // Must follow the award copy above, because initListener shows and sizes the grid from
        // award_list, and must precede initData, which writes into the views that initListener
        // looks up.
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_marry_result);
    }

    private void initListener() {

        sv_marry = (SVGAImageView) findViewById(R.id.sv_marry);

        iv_image_left = (ImageView) findViewById(R.id.iv_image_left);
        siv_item_image_left = (SVGAImageView) findViewById(R.id.siv_item_image_left);
        tv_name_left = (TextView) findViewById(R.id.tv_name_left);
        tv_name_id_left = (TextView) findViewById(R.id.tv_name_id_left);

        iv_image_right = (ImageView) findViewById(R.id.iv_image_right);
        siv_item_image_right = (SVGAImageView) findViewById(R.id.siv_item_image_right);
        tv_name_right = (TextView) findViewById(R.id.tv_name_right);
        tv_name_id_right = (TextView) findViewById(R.id.tv_name_id_right);

        vi_logo = (ImageView) findViewById(R.id.vi_logo);
        rv_gift = (RecyclerView) findViewById(R.id.rv_gift);
        bt_button = (Button) findViewById(R.id.bt_button);

        // Participant mode applies when the user is either spouse; every other user falls into the
        // bless-only branch below.
        if (typeId33Type81.getData().getGroom_info().getUid() == mCurrentUid ||
                typeId33Type81.getData().getBride_info().getUid() == mCurrentUid) {
            // Starting text shown before the first tick; each tick then rewrites the number of
            // seconds.
            bt_button.setText("5s后 自动进入蜜月厅");
            vi_logo.setVisibility(View.VISIBLE);
            // The grid is shown only with at least one award, which also keeps spanCount in
            // initRecyclerView above zero.
            if (award_list.size() > 0) {
                rv_gift.setVisibility(View.VISIBLE);
                initRecyclerView();
            }
            // Pressing the button skips the countdown: dismiss ends in onDismiss, which cancels
            // the timer, and then sendBless is called.
            bt_button.setOnClickListener(v -> {
                dismiss();
                if (marrayResultBack != null) {
                    marrayResultBack.sendBless();
                }
            });
            // The countdown length comes from the message and is read by CountDownTimer as
            // milliseconds, with a tick every 1000 ms.
            upMikeTimer = new CountDownTimer(typeId33Type81.getData().getCountdown(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time to whole seconds, because ticks seldom land
                    // exactly on a second boundary; for example, 4600 ms left shows 5 and 4400 ms
                    // shows 4.
                    bt_button.setText(Math.round((double) millisUntilFinished / 1000) + "s后 自动进入蜜月厅");
                }

                @Override
                public void onFinish() {
                    // The flag is set before the call, so jumpRoom fires at most once and not
                    // after the popup has been dismissed.
                    if (!ifInDismisss) {
                        ifInDismisss = true;
                        marrayResultBack.jumpRoom(typeId33Type81);
                    }
                }
            };
            upMikeTimer.start();
        } else {
            bt_button.setText("为他们送上祝福");
            vi_logo.setVisibility(View.GONE);
            rv_gift.setVisibility(View.GONE);
            bt_button.setOnClickListener(v -> {
                dismiss();
                if (marrayResultBack != null) {
                    marrayResultBack.sendBless();
                }
            });
        }

        // The SVGA animation is loaded from svga_app in both modes through the shared parser.
        SvgnImageUtils.getInstance().loadSvgnNet(
                SVGAParser.Companion.shareParser(),
                sv_marry,
                typeId33Type81.getData().getSvga_app()
        );
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The left side always shows the bride and the right side the groom; avatars are
        // center-cropped, with a loading animation and fallback drawables.
        GlideTools.loadImageCenterCrop(
                context,
                typeId33Type81.getData().getBride_info().getAvatar(),
                iv_image_left,
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
        );

        GlideTools.loadImageCenterCrop(
                context,
                typeId33Type81.getData().getGroom_info().getAvatar(),
                iv_image_right,
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
        );

        tv_name_left.setText(typeId33Type81.getData().getBride_info().getNickname());
        tv_name_right.setText(typeId33Type81.getData().getGroom_info().getNickname());

        // The raw uid is shown after a prefix; for example, uid 1024 becomes "ID:1024".
        String name_id_left = "ID:" + typeId33Type81.getData().getBride_info().getUid();
        String name_id_right = "ID:" + typeId33Type81.getData().getGroom_info().getUid();

        tv_name_id_left.setText(name_id_left);
        tv_name_id_right.setText(name_id_right);

        // An empty or null avatar_frame hides the frame view with INVISIBLE rather than GONE, so
        // the space it takes in the layout is kept.
        if (TextUtils.isEmpty(typeId33Type81.getData().getBride_info().getAvatar_frame())) {
            siv_item_image_left.setVisibility(View.INVISIBLE);
        } else {
            siv_item_image_left.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(
                    SVGAParser.Companion.shareParser(),
                    siv_item_image_left,
                    typeId33Type81.getData().getBride_info().getAvatar_frame()
            );
        }

        if (TextUtils.isEmpty(typeId33Type81.getData().getGroom_info().getAvatar_frame())) {
            siv_item_image_right.setVisibility(View.INVISIBLE);
        } else {
            siv_item_image_right.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(
                    SVGAParser.Companion.shareParser(),
                    siv_item_image_right,
                    typeId33Type81.getData().getGroom_info().getAvatar_frame()
            );
        }
    }

    /**
     * 初始化 awardList
     */
    private void initRecyclerView() {
        // The column count equals the number of awards, capped at four, so one to four awards fill
        // a single row and more awards wrap. For example, 6 awards give 4 columns and two rows.
        // initListener calls this only with a non-empty list, so the count is never zero.
        int spanCount = award_list.size() <= 4 ? award_list.size() : 4;

        CommonAdapter adapter = new CommonAdapter(
                context,
                R.layout.item_pop_marry_result_git_item,
                award_list
        ) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The type is taken from the URL's extension after dropping any query string:
                // "a/gift.SVGA?v=2" becomes "gift.SVGA", then "svga", and plays as SVGA. A path
                // with no dot yields the whole path, which is not "svga", so it goes to Glide with
                // fit-center.
                String url = award_list.get(position).getPic();
                SVGAImageView iv_gift = (SVGAImageView) holder.getView(R.id.iv_gift);
                String fileType = url
                        .split("\\?")[0]
                        .substring((url.split("\\?")[0]).lastIndexOf(".") + 1)
                        .toLowerCase();
                if (fileType.equalsIgnoreCase("svga")) {
                    SvgnImageUtils.getInstance().loadSvgnNet(
                            SVGAParser.Companion.shareParser(),
                            iv_gift,
                            url
                    );
                } else {
                    GlideTools.loadImageCenterFitCenter(
                            context,
                            award_list.get(position).getPic(),
                            iv_gift,
                            0,
                            com.brarofen.android.R.color.base_transparent
                    );
                }
                // The tv_time view holds the award's title here.
                holder.setText(R.id.tv_time, award_list.get(position).getTitle());
            }
        };
        rv_gift.setLayoutManager(new GridLayoutManager(context, spanCount));
        rv_gift.setItemAnimator(new DefaultItemAnimator());
        rv_gift.setNestedScrollingEnabled(false);
        rv_gift.setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        // Cancelling here covers every way the popup closes, including the bless button, so a
        // pending countdown cannot reach jumpRoom afterwards.
        super.onDismiss();
        try {
            ifInDismisss = true;
            if (upMikeTimer != null) {
                upMikeTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Callbacks for the host: sendBless when the button is pressed in either mode, and jumpRoom
     * with the original message when a participant's countdown ends.
     */
    public interface MarrayResultBack {
        void sendBless();

        void jumpRoom(TypeId33Type81 typeId33Type81);
    }
}
