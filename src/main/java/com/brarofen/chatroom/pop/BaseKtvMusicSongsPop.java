/*
 * Bottom sheet for a room's KTV songs with two tabs, the song library and the list of chosen
 * songs, each backed by a fragment built from the room id cid and the userYjxSongs value. The
 * fragments are created in onCreate, so userYjxSongs must be set through its setter before the
 * sheet is first created for them to receive it. The tabs are only built when the context is an
 * AppCompatActivity. Changing pages and dismissing the sheet both hide the soft keyboard.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.pop.popfragment.KtvMusicAlreadySongsListFragment;
import com.brarofen.chatroom.pop.popfragment.KtvMusicSongsListFragment;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseKtvMusicSongsPop extends BottomPopupView {

    private final Context mContext;
    private final int cid;
    private ViewPager vpContent;
    /**
     * Defaults to 0 and is copied into both fragments when onCreate runs; later changes do not
     * reach fragments that already exist.
     */
    private int userYjxSongs = 0;

    private ArrayList<Fragment> titles2Fragment;

    public interface ActionDismiss {
        void onDismiss();
    }

    public BaseKtvMusicSongsPop(Context context,int cid) {
        super(context);
        this.mContext = context;
        this.cid = cid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ktv_music_songs_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard on each page change, so a keyboard opened on one page does
                // not stay over the next.
                hideKeyboard();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // setViewPager needs the AppCompatActivity to host the fragments. With any other context,
        // no fragments or titles are attached.
        if (mContext instanceof AppCompatActivity) {
            titles2Fragment = new ArrayList<>();
            titles2Fragment.add(new KtvMusicSongsListFragment(cid,userYjxSongs));
            titles2Fragment.add(new KtvMusicAlreadySongsListFragment(cid,userYjxSongs));
            String[] titles = {"曲库","已加载"};
            // When BGMNetPlayManager reports getBgmUseYsd as true, the second tab gets the other
            // title; the first title is the same in both cases.
            if(BGMNetPlayManager.getInstance().getBgmUseYsd()){
                 String[] arr = {"曲库","已点"};
                 titles=arr;
            }

                tabLayout.setViewPager(vpContent, titles, (AppCompatActivity) mContext, titles2Fragment);

            // select the first tab through the library's private method
            try {
                // getDeclaredMethod on getClass() finds only methods declared on the exact runtime
                // class, not inherited ones. If the lookup or the call fails, the exception is
                // printed and the tab keeps the library's default selection.
                Method method = tabLayout.getClass().getDeclaredMethod("updateTabSelection",int.class);
                method.setAccessible(true);
                method.invoke(tabLayout,0);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Returns early when there is no context or the activity is destroyed; the casts below
        // require the context to be an Activity.
        if (mContext == null || ((Activity)mContext).isDestroyed()) {
            return;
        }
        // peekDecorView returns null when the decor view has not been created yet, and then there
        // is no window token to hide the keyboard from.
        View view = ((Activity) mContext).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) ((Activity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Must be called before the sheet is first created, since onCreate reads the field only once.
     */
    public void userYjxSongs(int userYjxSongs) {
        this.userYjxSongs = userYjxSongs;
    }
}
