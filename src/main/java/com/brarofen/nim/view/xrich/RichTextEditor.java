package com.brarofen.nim.view.xrich;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The team announcement editor: a scrolling column of blocks, each a text field, an image or a
 * video (shown by its snapshot with a play mark). Blocks are added at an index; buildEditData
 * reads them back in order. While not editable, the text fields are read-only.
 */
public class RichTextEditor extends ScrollView {

    /** What one block holds: the text, or the image's or the video's path (the others are null). */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String videoPath;
    }

    /** A tap on an image (type 1) or video (type 2) block with its path. */
    public interface OnRtImageClickListener {
        void onRtImageClick(View view, int type, String content);
    }

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private final LinearLayout allLayout;
    private boolean editable = true;
    private OnRtImageClickListener onRtImageClickListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.onRtImageClickListener = listener;
    }

    /** The index after the last block, where new blocks are appended. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void editable(boolean editable) {
        this.editable = editable;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                setEditable((EditText) child, editable);
            }
        }
    }

    /** Puts the cursor at the end of the last text block and shows the keyboard. */
    public void continueEdit() {
        EditText last = null;
        for (int i = allLayout.getChildCount() - 1; i >= 0 && last == null; i--) {
            if (allLayout.getChildAt(i) instanceof EditText) {
                last = (EditText) allLayout.getChildAt(i);
            }
        }
        if (last == null) {
            last = addEditTextAtIndex(getLastIndex(), "");
        }
        last.requestFocus();
        last.setSelection(last.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(last, 0);
        }
    }

    public EditText addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setText(text);
        setEditable(editText, editable);
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        addMediaAtIndex(index, imagePath, TYPE_IMAGE);
    }

    public void addVideoViewAtIndex(int index, String videoPath) {
        addMediaAtIndex(index, videoPath, TYPE_VIDEO);
    }

    /** Removes the text blocks that hold no text, so media added next follows the last content. */
    public void clearNoUseEditText() {
        for (int i = allLayout.getChildCount() - 1; i >= 0; i--) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText && TextUtils.isEmpty(((EditText) child).getText())) {
                allLayout.removeViewAt(i);
            }
        }
    }

    public int curImageCount() {
        return count(TYPE_IMAGE);
    }

    public int curVideoCount() {
        return count(TYPE_VIDEO);
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child.getTag() instanceof Media) {
                Media media = (Media) child.getTag();
                if (media.type == TYPE_IMAGE) {
                    data.imagePath = media.path;
                } else {
                    data.videoPath = media.path;
                }
            }
            list.add(data);
        }
        return list;
    }

    private static final class Media {
        final int type;
        final String path;

        Media(int type, String path) {
            this.type = type;
            this.path = path;
        }
    }

    private int count(int type) {
        int n = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            Object tag = allLayout.getChildAt(i).getTag();
            if (tag instanceof Media && ((Media) tag).type == type) {
                n++;
            }
        }
        return n;
    }

    private void addMediaAtIndex(int index, String path, int type) {
        FrameLayout block = new FrameLayout(getContext());
        block.setTag(new Media(type, path));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        block.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // A video shows its snapshot (the OSS snapshot of a remote one) under a play mark.
        String shown = type == TYPE_VIDEO && path != null && path.startsWith("http")
                ? path + "?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto" : path;
        XRichText.getInstance().loadImage(shown, imageView, height);
        if (type == TYPE_VIDEO) {
            TextView play = new TextView(getContext());
            play.setText("▶");
            play.setTextColor(Color.WHITE);
            play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            block.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        block.setOnClickListener(v -> {
            if (onRtImageClickListener != null) {
                onRtImageClickListener.onRtImageClick(imageView, type, path);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = lp.bottomMargin = height / 18;
        allLayout.addView(block, Math.min(index, allLayout.getChildCount()), lp);
    }

    private static void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
    }
}
