/*
 * Turns a list of TeacherSpaceBean.Data posts into list rows. Each row shows a shared author
 * header, the text, tags, up to two comments, up to five liker avatars, and either images or a
 * video player. The host calls setData (or addList for more) and then notifies the adapter;
 * getView rebinds each recycled row and installs click handlers that capture the row position. A
 * like is applied to the users list at once and sent through addPraise, whose failure path calls
 * revertPraise. Comments are typed into a popup from showReplyDialog and added to the list only
 * after addComment succeeds.
 */
package com.brarofen.yuewan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.mediaplayer.controller.StandardVideoController;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.TeacherSpaceBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activity.TrendsDetailsActivity;
import com.brarofen.yuewan.ui.activity.TrendsDetailsVideoActivity;
import com.brarofen.yuewan.utils.AppUtils;
import com.brarofen.yuewan.view.GridViewForScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DetailsTrendsAdapter extends BaseAdapter {

    /**
     * Used for inflation, image loading, starting the detail screens and reaching the input method
     * service.
     */
    private Activity mContext;
    /**
     * Owned by the adapter: setData copies into it rather than keeping the caller's list, and the
     * like and comment handlers change its items in place.
     */
    private ArrayList<TeacherSpaceBean.Data> users;
    /**
     * Sets the side of the square single-image card and the reply popup width; it is also passed
     * to the grid adapter and forwarded to the detail screens.
     */
    private int width;
    /**
     * teacherId, name and url describe one author shared by every row: url is loaded as each
     * header avatar and name as each header nickname.
     */
    private int teacherId;
    private String name;
    private String url;

    /**
     * Attached again to the row's video view on every bind.
     */
    private VideoListener mVideoListener;

    /**
     * Starts with an empty list, so getCount is 0 until setData or addList is called.
     */
    public DetailsTrendsAdapter(Activity mContext, VideoListener mVideoListener) {
        this.mContext = mContext;
        this.mVideoListener = mVideoListener;
        users = new ArrayList<>();
    }

    /**
     * Replaces the rows and the shared author fields. Neither this method nor addList notifies the
     * view, so the list redraws only after notifyDataSetChanged.
     */
    public void setData(List<TeacherSpaceBean.Data> users, int width, int teacherId, String name, String url) {
        this.users.clear();
        this.users.addAll(users);
        this.width = width;
        this.teacherId = teacherId;
        this.name = name;
        this.url = url;
    }

    /**
     * Appends further rows and leaves width and the author fields from setData as they were.
     */
    public void addList(List<TeacherSpaceBean.Data> users) {
        this.users.addAll(users);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cv_left_trends_video_item, null);
            holder.viewTreadsTop = convertView.findViewById(R.id.view_treads_top);
            holder.viewTrendsVideoBottom = convertView.findViewById(R.id.view_trends_video_bottom);
            holder.tvTrendsVideoName = convertView.findViewById(R.id.tv_trends_video_name);
            holder.tvTrendsTextCommentMore = convertView.findViewById(R.id.tv_trends_text_comment_more);
            holder.llyTrendsVideoItem = convertView.findViewById(R.id.lly_trends_video_item);
            holder.llyTrendsVideoTag = convertView.findViewById(R.id.lly_trends_video_tag);
            holder.llyTrendsVideoImg = convertView.findViewById(R.id.lly_trends_video_img);
            holder.llyTrendsVideoComment = convertView.findViewById(R.id.lly_trends_video_comment);
            holder.llyTrendsVideoShare = convertView.findViewById(R.id.lly_trends_video_share);
            holder.llyTrendsVideoCommentSubmit = convertView.findViewById(R.id.lly_trends_video_comment_submit);
            holder.llyTrendsVideoPraise = convertView.findViewById(R.id.lly_trends_video_praise);//点赞
            holder.imgTrendsVideoPraise = convertView.findViewById(R.id.img_trends_video_praise);
            holder.imgTrendsVideo = convertView.findViewById(R.id.img_trends_video);
            holder.imgTreadsTopIcon = convertView.findViewById(R.id.img_treads_top_icon);
            holder.tvTreadsTopName = convertView.findViewById(R.id.tv_treads_top_name);
            holder.tvTrendsVideoComment = convertView.findViewById(R.id.tv_trends_video_comment);

            holder.gvTrendsVideoImg = convertView.findViewById(R.id.gv_trends_video_img);
            holder.gvTrendsVideoImgSingle = convertView.findViewById(R.id.gv_trends_video_img_single);
            holder.cdCardview = convertView.findViewById(R.id.cd_cardview);
            holder.relTrendsVideo = convertView.findViewById(R.id.rel_trends_video);
            holder.tvTreadsTopTime = convertView.findViewById(R.id.tv_treads_top_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTreadsTopTime.setText(users.get(position).getTime());

        //处理底部线条
        if (users.size() > 1 && (users.size() - 1) == position ) {
            // Reached only for the last row when there are at least two rows: with 3 rows,
            // position 2 shows the divider; with a single row it stays hidden.
            holder.viewTrendsVideoBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewTrendsVideoBottom.setVisibility(View.GONE);
        }

        //顶部头像
        GlideTools.loadImageCenterCrop(mContext, url,
                holder.imgTreadsTopIcon, 1, 0);
        //顶部昵称
        if (name.contains("♕")) {
            // Only names containing the symbol go through PublicUtils.replaceTextToPic with
            // R.drawable.nianguan; other names are set as plain text.
            holder.tvTreadsTopName.setText(PublicUtils.replaceTextToPic(mContext, name, "♕", R.drawable.nianguan));
        } else {
            holder.tvTreadsTopName.setText(name);
        }
        //处理文字
        holder.tvTrendsVideoName.setText(users.get(position).getContent());

        //侧边标签
        holder.llyTrendsVideoTag.removeAllViews();

        //处理评论
        holder.llyTrendsVideoComment.removeAllViews();

        //处理标签
        if (users.get(position).getTag().size() > 0) {
            // One tag layout is inflated per string in getTag(), into the container emptied just
            // above.
            for (int i = 0; i < users.get(position).getTag().size(); i++) {
                View view = View.inflate(mContext, R.layout.cv_left_trends_text_tag, null);
                TextView textView = view.findViewById(R.id.tv_trends_text);
                textView.setText(users.get(position).getTag().get(i));
                holder.llyTrendsVideoTag.addView(view);
            }
        }

        //处理评论
        if (users.get(position).getComment().size() > 0) {
            for (int i = 0; i < users.get(position).getComment().size(); i++) {
                // Only the first two comments are rendered; the rest are reached through the
                // more-replies link below.
                if (i < 2) {
                    View view = View.inflate(mContext, R.layout.cv_left_trends_text_comment, null);
                    TextView textView = view.findViewById(R.id.tv_trends_text_comment);

                    // The commenter's name goes inside a colored font tag with a colon, then the
                    // comment follows after a space, so a name "Ann" with comment "hi" shows a
                    // colored "Ann:" followed by "hi".
                    textView.setText(Html.fromHtml("<font color='#EF9A9A'>" + users.get(position).getComment().get(i).getName() + ":</font> " + users.get(position).getComment().get(i).getComment()));
                    holder.llyTrendsVideoComment.addView(view);
                }
            }
            // The link appears only with three or more comments, matching the two-comment cap
            // above, and its label uses getCommentnum rather than the list size.
            if (users.get(position).getComment().size() > 2) {
                holder.tvTrendsTextCommentMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvTrendsTextCommentMore.setVisibility(View.GONE);
            }
        } else {
            holder.tvTrendsTextCommentMore.setVisibility(View.GONE);
        }

        holder.tvTrendsVideoComment.setText(users.get(position).getPraises() + "人点赞");
        // A count below 1 uses INVISIBLE rather than GONE, so the label keeps its space in the
        // layout.
        if (users.get(position).getPraises() < 1) {
            holder.tvTrendsVideoComment.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTrendsVideoComment.setVisibility(View.VISIBLE);
        }
        holder.tvTrendsTextCommentMore.setText("查看全部" + users.get(position).getCommentnum() + "条回复内容 ···");
        // The listener reads users.get(position) when tapped, so it sees the row's current data,
        // including like and comment changes made in place after the bind.
        holder.tvTrendsTextCommentMore.setOnClickListener(v -> {
            Intent mIntent = new Intent();
            mIntent.putExtra("type", users.get(position).getType());
            mIntent.putExtra("teacherId", teacherId);
            mIntent.putExtra("id", users.get(position).getId());
            mIntent.putExtra("width", width);
            mIntent.putExtra("name", name);
            mIntent.putExtra("url", url);
            mIntent.putExtra("title", users.get(position).getContent());
            mIntent.putStringArrayListExtra("thumbList", (ArrayList<String>) users.get(position).getThumb());
            mIntent.putStringArrayListExtra("urlList", (ArrayList<String>) users.get(position).getUrl());
            mIntent.putStringArrayListExtra("praiseList", (ArrayList<String>) users.get(position).getPraise());
            // Type 2 opens the video detail screen and every other type the general one; the
            // whole-row click below makes the same choice.
            if (users.get(position).getType() == 2) {
                mIntent.setClass(mContext, TrendsDetailsVideoActivity.class);
            } else {
                mIntent.setClass(mContext, TrendsDetailsActivity.class);
            }
            mContext.startActivity(mIntent);
        });

        // Media setup is skipped when the view's tag already holds url[0] plus content for this
        // post, so a recycled view showing the same post keeps its player and images. For example,
        // url[0] "a.jpg" and content "hi" give the key "a.jpghi".
        if (!(users.get(position).getUrl().get(0) + users.get(position).getContent()).equals(holder.relTrendsVideo.getTag(R.id.rel_trends_video))) {
            // Type 1 is an image post: one URL uses the single card and more URLs use the grid.
            // Any other type is set up as a video.
            if (users.get(position).getType() == 1) {
                if (users.get(position).getUrl().size() == 1) {
                    holder.gvTrendsVideoImg.setVisibility(View.GONE);
                    holder.relTrendsVideo.setVisibility(View.GONE);
                    holder.cdCardview.setVisibility(View.VISIBLE);

                    TeacherSpaceBean.Data users1 = users.get(position);

                    // A second key on the single image view avoids reloading the same picture. It
                    // stores url[0], although the view loads thumb[0].
                    if (!users1.getUrl().get(0).equals(holder.gvTrendsVideoImgSingle.getTag(R.id.gv_trends_video_img_single))) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cdCardview.getLayoutParams();
                        // The height is set equal to width, so the card is square at the width
                        // given to setData.
                        layoutParams.height = width;
                        holder.cdCardview.setLayoutParams(layoutParams);
                        GlideTools.loadImageCenterCrop(mContext, users.get(position).getThumb().get(0), holder.gvTrendsVideoImgSingle, 0, -1);
                        holder.gvTrendsVideoImgSingle.setTag(R.id.gv_trends_video_img_single, users1.getUrl().get(0));
                    }
                } else {
                    holder.cdCardview.setVisibility(View.GONE);
                    holder.gvTrendsVideoImg.setVisibility(View.VISIBLE);
                    holder.relTrendsVideo.setVisibility(View.GONE);
                    // The grid is keyed by its first two URLs; a new TrendsGridAdapter is built
                    // only when they differ from the pair stored on the view.
                    if (!(users.get(position).getUrl().get(0) + users.get(position).getUrl().get(1)).equals(holder.gvTrendsVideoImg.getTag(R.id.gv_trends_video_img))) {
                        TrendsGridAdapter adapter = new TrendsGridAdapter(mContext);
                        adapter.setData(users.get(position).getUrl(), users.get(position).getThumb(), width);
                        holder.gvTrendsVideoImg.setAdapter(adapter);

                        holder.gvTrendsVideoImg.setTag(R.id.gv_trends_video_img, users.get(position).getUrl().get(0) + users.get(position).getUrl().get(1));
                    }
                }
            } else {
                holder.gvTrendsVideoImg.setVisibility(View.GONE);
                holder.cdCardview.setVisibility(View.GONE);
                holder.relTrendsVideo.setVisibility(View.VISIBLE);
                // Video posts use url[0] as the poster image, loaded into the controller's thumb,
                // and url[1] as the stream. A new controller and player config are created each
                // time the key above changes.
                StandardVideoController controller = new StandardVideoController(mContext);
                GlideTools.loadImageCenterCrop(mContext, users.get(position).getUrl().get(0), controller.getThumb(),
                        0, com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black,
                        com.brarofen.android.R.color.base_black);

                holder.imgTrendsVideo.setPlayerConfig(new PlayerConfig.Builder()
                        .setCustomMediaPlayer(new IjkPlayer(mContext) {
                            @Override
                            public void setOptions() {
                                //精准seek
                                mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                            }
                        })
                        .addToPlayerManager()
                        .savingProgress()
                        .enableCache()
                        .build());

                holder.imgTrendsVideo.setUrl(users.get(position).getUrl().get(1));
                holder.imgTrendsVideo.setVideoController(controller);
                holder.imgTrendsVideo.setTitle(users.get(position).getContent());
            }
            // Stored after whichever branch ran, so the check above matches on the next bind of
            // this view with the same post.
            holder.relTrendsVideo.setTag(R.id.rel_trends_video, users.get(position).getUrl().get(0) + users.get(position).getContent());
        }

        //处理头像
        holder.llyTrendsVideoImg.removeAllViews();
        // At most five liker avatars are inflated; the praise list itself is not trimmed, so the
        // count label can exceed the avatars shown.
        if (users.get(position).getPraise().size() > 0) {
            for (int i = 0; i < users.get(position).getPraise().size(); i++) {
                if (i < 5) {
                    View view = View.inflate(mContext, R.layout.cv_left_trends_img_tag, null);
                    ImageView imageView = view.findViewById(R.id.img_trends_image);
                    GlideTools.loadImageCenterCrop(mContext, users.get(position).getPraise().get(i), imageView, 1, 0);
                    holder.llyTrendsVideoImg.addView(view);
                }
            }
        }

        // The icon follows isCheckPraise, which the like handler below flips in place before
        // redrawing.
        if (users.get(position).isCheckPraise()) {
            holder.imgTrendsVideoPraise.setImageResource(R.drawable.dongtaixiangqing_icon_selecter);
        } else {
            holder.imgTrendsVideoPraise.setImageResource(R.drawable.dongtai_icon_default);
        }

        // Carries the same extras as the more-replies link, plus praiseType with the current like
        // state.
        holder.llyTrendsVideoItem.setOnClickListener(v -> {
            Intent mIntent = new Intent();
            mIntent.putExtra("type", users.get(position).getType());
            mIntent.putExtra("teacherId", teacherId);
            mIntent.putExtra("id", users.get(position).getId());
            mIntent.putExtra("width", width);
            mIntent.putExtra("name", name);
            mIntent.putExtra("url", url);
            mIntent.putExtra("title", users.get(position).getContent());
            mIntent.putExtra("praiseType", users.get(position).isCheckPraise());
            mIntent.putStringArrayListExtra("urlList", (ArrayList<String>) users.get(position).getUrl());
            mIntent.putStringArrayListExtra("thumbList", (ArrayList<String>) users.get(position).getThumb());
            mIntent.putStringArrayListExtra("praiseList", (ArrayList<String>) users.get(position).getPraise());
            if (users.get(position).getType() == 2) {
                mIntent.setClass(mContext, TrendsDetailsVideoActivity.class);
            } else {
                mIntent.setClass(mContext, TrendsDetailsActivity.class);
            }
            mContext.startActivity(mIntent);
        });

        //评论
        holder.llyTrendsVideoCommentSubmit.setOnClickListener(v -> showReplyDialog(users.get(position).getId(), position));

        //点赞
        holder.llyTrendsVideoPraise.setOnClickListener(v -> {
            // Praise updates the row before the request. Liking prepends the avatar stored in
            // MMKV, adds one to the count and sends status 0. Unliking sends status -2, removes
            // the stored avatar wherever it sits in the list and decrements the count.
            if (!users.get(position).isCheckPraise()) {//点击点赞
                users.get(position).getPraise().add(0, MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                users.get(position).setPraises(users.get(position).getPraises() + 1);
                notifyDataSetChanged();
                addPraise(1, users.get(position).getId(), 0);
            } else {//点击取消点赞
                if (users.get(position).getPraise().size() > 0) {
                    // List.remove(Object) drops only the first equal entry; the size check skips
                    // the call when the list is empty.
                    users.get(position).getPraise().remove(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                }
                users.get(position).setPraises(users.get(position).getPraises() - 1);
                notifyDataSetChanged();
                addPraise(1, users.get(position).getId(), -2);
            }
            // The flag flips after the branches above, so they read the old state. addPraise
            // reverts the local state if the request is rejected or fails.
            users.get(position).setCheckPraise(!users.get(position).isCheckPraise());
        });

        //单张点击放大
        holder.gvTrendsVideoImgSingle.setOnClickListener(v -> {
            // The preview opens only when the router returns the user center service; otherwise
            // the tap does nothing. It is given url[0], the full image, not the thumb.
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startPreviewImageActivity(mContext, users.get(position).getUrl().get(0));
            }
        });

        // The share area is wired again on each bind with this post's id and content and the
        // shared author fields.
        AppUtils.initTrendsMoreViewClick(holder.llyTrendsVideoShare, mContext, users.get(position).getId(), name, teacherId, url, users.get(position).getContent());
        holder.imgTrendsVideo.setVideoListener(mVideoListener);
        return convertView;
    }

    //底部弹出评论框
    private void showReplyDialog(int id, int pos) {
        // Handler() binds to the calling thread's looper, the UI thread here. Below, it is used to
        // wait until the popup is showing.
        Handler mHandler = new Handler();

        View view = View.inflate(mContext, R.layout.cv_pop_reply_new, null);

        // The popup takes the shared width and fills the parent's height. It is focusable so the
        // field can take keyboard input, and adjust-resize lets the layout shrink when the
        // keyboard opens.
        PopupWindow window = new PopupWindow(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom with a y offset of minus 50dp converted to pixels.
        window.showAtLocation(view, Gravity.BOTTOM, 0, -DimensionUtil.dp2px(50));

        EditText etPopReply = view.findViewById(R.id.et_pop_reply);
        LinearLayout lyPopReplySubmit = view.findViewById(R.id.lly_pop_reply_submit);


        View viewTop = view.findViewById(R.id.view_top);
        // Tapping the top area of the popup layout closes it without sending anything.
        viewTop.setOnClickListener(v -> window.dismiss());

        lyPopReplySubmit.setOnClickListener(v -> {
            // Blank or whitespace-only text shows a toast and leaves the popup open. Otherwise the
            // untrimmed text is sent, and the popup closes at once, before the server replies.
            if (!etPopReply.getText().toString().trim().equals("")) {
                addComment(id, etPopReply.getText().toString(), pos);
                window.dismiss();
            } else {
                BaseToastUtils.getInstance().showToast("请您填写评论");
            }
        });

        // Wait until the popup is showing before focusing the input and opening the keyboard
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reposts itself every 1 ms until isShowing is true. Then it focuses the field,
                // opens the keyboard, moves the cursor to the end and removes its own callback to
                // end the loop.
                if (window.isShowing()) {
                    etPopReply.setFocusable(true);
                    etPopReply.setFocusableInTouchMode(true);
                    etPopReply.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etPopReply, 0);
                    etPopReply.setSelection(etPopReply.getText().toString().length());
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1);
                }
            }
        });
    }

    //评论
    private void addComment(int targetId, final String content, final int pos) {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the list changes here happen on the UI thread. pos is the index captured when the popup
        // opened, so the update goes to whichever item sits at that index when the response
        // arrives.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mAddComment(targetId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        switch (bean.error) {
                            case 0://评论成功
                                // On success the count grows by one and a comment with the stored
                                // nickname is put at the front, so it shows first among the two
                                // rendered comments.
                                users.get(pos).setCommentnum(users.get(pos).getCommentnum() + 1);
                                users.get(pos).getComment().add(0, new TeacherSpaceBean.Data.Comment(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_NIKE_NAME), content));
                                notifyDataSetChanged();
                                break;
                            // Codes other than 0, -1001 and -1003 match no case and change
                            // nothing.
                            case -1001://参数错误
                                BaseToastUtils.getInstance().showToast("参数错误");
                                break;
                            case -1003://请求频繁
                                BaseToastUtils.getInstance().showToast("请求频繁（30s只能评论一次）");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }

    //点赞
    private void addPraise(int type, int targetId, int status) {
        // Callers pass type 1, with status 0 to like or -2 to unlike. Any error code other than 0,
        // and any transport error, undo the change already applied through revertPraise; only the
        // transport error also shows a toast.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mAddPraise(type, targetId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        switch (bean.error) {
                            case 0://点赞成功
                                break;
                            case -1001://参数错误
                            default:
                                revertPraise(targetId, status);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                        revertPraise(targetId, status);
                    }
                });
    }

    private void revertPraise(int targetId, int status) {
        // Finds the post by id rather than by position and changes only the first match. Status 0
        // means a like failed, so the avatar is removed, the count drops and the flag clears; any
        // other status re-adds the avatar at the front, raises the count and sets the flag. For
        // example, a failed like that took a post from 3 to 4 praises returns it to 3.
        String avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR);
        for (TeacherSpaceBean.Data item : users) {
            if (item.getId() == targetId) {
                if (status == 0) {
                    item.getPraise().remove(avatar);
                    item.setPraises(item.getPraises() - 1);
                    item.setCheckPraise(false);
                } else {
                    item.getPraise().add(0, avatar);
                    item.setPraises(item.getPraises() + 1);
                    item.setCheckPraise(true);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Caches a row's views so getView looks them up once per inflated layout; imgTrendsVideo is
     * the IjkVideoView that plays video posts.
     */
    static class ViewHolder {
        IjkVideoView imgTrendsVideo;
        ImageView imgTrendsVideoPraise;//是否点赞
        TextView tvTrendsVideoName;

        View viewTreadsTop;
        View viewTrendsVideoBottom;
        LinearLayout llyTrendsVideoItem;
        LinearLayout llyTrendsVideoComment;
        LinearLayout llyTrendsVideoTag;
        LinearLayout llyTrendsVideoImg;
        LinearLayout llyTrendsVideoShare;
        LinearLayout llyTrendsVideoCommentSubmit;
        LinearLayout llyTrendsVideoPraise;

        TextView tvTrendsTextCommentMore;
        ImageView imgTreadsTopIcon;
        TextView tvTreadsTopName;
        TextView tvTrendsVideoComment;

        GridViewForScrollView gvTrendsVideoImg;
        ImageView gvTrendsVideoImgSingle;
        CardView cdCardview;
        RelativeLayout relTrendsVideo;

        TextView tvTreadsTopTime;
    }
}
