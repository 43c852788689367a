/*
 * Takes a name for a new playlist and creates it through LocalMusicManager together with an
 * optional music id passed as an extra. Typing updates a "/5" counter and the submit color, and an
 * extra input filter strips half-width and full-width spaces. On success the name goes back as
 * "NewName" with result code 1, the pair that BGMListActivity checks.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;

public class NewBGMSongListActivity extends BaseAppActivity {

    private ImageView iv_titlebar_back;
    private EditText et_text;
    private TextView tv_tital;
    private TextView tv_submit;
    private TextView tv_content_num;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_new_song;
    }

    public static final String KEY_EXTRA_MUSIC_ID = "music_id";

    /**
     * It is -1 when the intent has no music id extra; the same value is passed on to
     * addPlayListCompanionMusicId.
     */
    private int mExtraMusicId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent() here returns the new intent, since setIntent is called first.
        setIntent(intent);
        mExtraMusicId = getIntent().getIntExtra(KEY_EXTRA_MUSIC_ID, -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_tital = findViewById(R.id.tv_tital);
        tv_submit = findViewById(R.id.tv_submit);
        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);
        mExtraMusicId = getIntent().getIntExtra(KEY_EXTRA_MUSIC_ID, -1);
    }


    @Override
    protected void initListener() {
        super.initListener();
        tv_submit.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);

        //屏蔽输入空格
        InputFilter[] inputFilters = et_text.getFilters();
        // The new array keeps the filters already set and appends the space filter last.
        InputFilter[] filters = new InputFilter[inputFilters.length + 1];
        for (int i = 0; i < inputFilters.length; i++) {
            filters[i] = et_text.getFilters()[i];
        }
        filters[inputFilters.length] = new AlbumInputFilter();
        et_text.setFilters(filters);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //更新字数和提交按钮颜色
                int showNum = editable.toString().length();
                tv_content_num.setText(showNum + "/5");
                tv_submit.setTextColor(ResUtil.getColor(
                        showNum > 0 ? R.color.room_191a45 : R.color.room_c3c4d6));

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The submit text starts gray to match the empty-field color from the text watcher.
        tv_submit.setTextColor(ResUtil.getColor(R.color.room_c3c4d6));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Clicks stay blocked while this runs, and clicking is turned back on only for an
            // empty name or a failed add, so one success leads to one result.
            v.setClickable(false);
            //新建歌单
            if (TextUtils.isEmpty(et_text.getText().toString())) {
                v.setClickable(true);
                return;
            }
            // Only a true return sets the result and closes the screen.
            if (LocalMusicManager.getInstance().addPlayListCompanionMusicId(et_text.getText().toString(), mExtraMusicId)) {
                Intent intent = new Intent();
                intent.putExtra("NewName", et_text.getText().toString());
                setResult(1, intent);
                finish();
            } else {
                v.setClickable(true);
            }
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        }
    }


    /**
     * Runs on each insertion into the name field, rejecting a lone space or full-width space and
     * removing spaces from longer input.
     */
    public static class AlbumInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            //禁用半角和全角空格
            if (source.equals(" ")) {
                return "";
            }
            if (source.equals("\u3000")) {
                return "";
            }
            String text = source.subSequence(start, end).toString();
            // Pasted text loses all spaces, e.g. "my list" is inserted as "mylist".
            String stripped = text.replace(" ", "").replace("\u3000", "");
            if (stripped.length() != text.length()) {
                return stripped;
            }
            // null keeps the insertion as is when there was nothing to strip.
            return null;
        }
    }
}
