/*
 * Centered help-tip popup for a game: it fetches a text block from the chat-room service and shows
 * each text line as a row. Views are bound and the adapter is attached before the request starts,
 * so the response only has to replace mListData and notify the adapter. The confirm button runs
 * the optional ClickDiss callback and then dismisses. Tapping outside also dismisses, but without
 * the callback.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseLYHelpTipPop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private TextView tv_sure;
    private RecyclerView rvContent;
    private List<String> mListData=new ArrayList<>();
    private CommonAdapter mAdapter;
    private ClickDiss  clickDiss;
    /**
     * Chooses which endpoint initData calls.
     */
    private int pGameId;//游戏id
    public BaseLYHelpTipPop(Context context,int pGameId,ClickDiss clickDiss) {
        super(context);
        this.mContext = context;
        this.pGameId=pGameId;
        this.clickDiss=clickDiss;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside taps close the popup without calling clickDiss, which runs only from the confirm
        // button.
        setOutSideDismiss(true);
        initViews();
        initListener();
        initData();
    }

    public interface ClickDiss{
        void clickDiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_leyuan_help_tip);
    }
    private void initViews() {
        tv_sure=findViewById(R.id.tv_sure);
        rvContent=findViewById(R.id.rvContent);
        // The adapter is attached here with the still-empty mListData, so the list is blank until
        // the response arrives.
        initRecyclerView();

    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_ly_helper_tips, mListData) {
            @Override
            protected void convert(ViewHolder holder, String o, final int position) {
                holder.setText(R.id.tvItemContent,mListData.get(position));
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setAdapter(mAdapter);
    }
    private void initListener(){
        tv_sure.setOnClickListener(this);
    }
    private void initData() {
        ChatRoomService chatRoomService=CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<BaseResp<String>> observable;
        // Game id 15 uses getResume with no argument; every other id passes the id to getGoResume.
        if(pGameId==15){
            observable=chatRoomService.getResume();
        }else{
            observable=chatRoomService.getGoResume(pGameId);
        }
        // io_main moves the request off the UI thread and delivers the result back on it, so the
        // adapter update runs on the UI thread.
        observable.compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<String>>(){
            @Override
            public void onNext(BaseResp<String> response) {
                super.onNext(response);

                // one help line per text line
                if(response.getCode()==0 && !TextUtils.isEmpty(response.getData())){
                    // split drops trailing empty strings, so "a\nb\n" gives two rows, "a" and "b".
                    // Data made only of newlines, such as "\n\n", gives a zero-length array, which
                    // the next check returns on.
                    String[] split = response.getData().split("\n");
                    if(split.length==0){
                        return;
                    }
                    List<String> listTmp = Arrays.asList(split);
                    // Clearing first makes a later response replace the rows instead of appending
                    // to them.
                    mListData.clear();
                    mListData.addAll(listTmp);
                    mAdapter.notifyDataSetChanged();
                }


            }
        });

    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_sure){
            // The callback is optional, and it runs before dismiss.
            if(clickDiss!=null){
                clickDiss.clickDiss();
            }
            dismiss();
        }
    }
}
