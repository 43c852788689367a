/*
 * Shows a rich-text draft as a vertical mix of editable text boxes and image or video previews,
 * one row per EditItem in the list given to setData. getItemViewType maps each item's numeric type
 * to an EditableItemType ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item's content string to that holder's bindData. Text boxes write
 * their trimmed text back into the same list and record which row last gained focus, so callers
 * can insert media there. A static flag set through setEnableEditable decides whether delete
 * buttons show and text accepts input. Deletes, focus and preview taps are reported through two
 * listener interfaces.
 */
package com.brarofen.nim.view.richedittext;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.nim.R;

import java.io.File;
import java.util.List;

public class XCRichEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final int mImageWidth;
    private final LayoutInflater mLayoutInflater;
    private ComponentAdapterListener mListener;
    private List<EditItem> mData;
    /**
     * Adapter position of the text row that last gained focus; it stays -1 until a text row is
     * focused and setData does not reset it.
     */
    private int curEditFocusAdapterPosition = -1; //判断当前是否获取焦点  用于富文本中添加相册或相机拍摄 指定当前获取焦点的位置
    /**
     * Static, so every instance of this adapter shares one value; all three holder types read it
     * when binding.
     */
    private static boolean isEnableEditable;
    private OnClickEditPreview onClickEditPreview;

    public List<EditItem> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself, so text typed into rows lands in that same list;
     * notifyDataSetChanged rebinds every row.
     */
    public void setData(List<EditItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public XCRichEditorAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        mImageWidth = 1000;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are EditableItemType ordinals; any value other than image or video falls back
        // to the text layout.
        if (viewType == EditableItemType.ITEM_TYPE_IMAGE.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.nim_item_image_component, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == EditableItemType.ITEM_TYPE_VIDEO.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.nim_item_video_component, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.nim_item_text_component, parent, false);
            return new TextViewHolder(view);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPreview;
        ImageView btnDelete;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the holder's adapter position at click time, not the position it
                        // was first bound at.
                        mListener.delete(getAdapterPosition());
                    }
                }
            });
        }

        public void bindData(String content) {
            // http strings load as given, and content URIs are first resolved to a file path, both
            // with 5dp rounded corners; any other string loads nothing, so a recycled view keeps
            // the image it last showed.
            if (content.startsWith("http")) {
                GlideExtKt.loadCropRoundImg(ivPreview, content, DimensionUtil.dp2px(5.0F));
            } else if (content.startsWith("content")) {
                File file = UriUtils.uri2File(Uri.parse(content));
                GlideExtKt.loadCropRoundImg(ivPreview, file.getAbsolutePath(), DimensionUtil.dp2px(5.0F));
            }

            if (isEnableEditable) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so a tap reports this row's content, not the
            // content of the item the view was recycled from.
            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEditPreview != null) {
                        onClickEditPreview.onClick(EditableItemType.ITEM_TYPE_VIDEO, ivPreview, content);
                    }
                }
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPreview;
        ImageView btnDelete;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.delete(getAdapterPosition());
                    }
                }
            });
        }

        public void bindData(String content) {
            // Same loading rules as the video preview; only the type reported on tap differs.
            if (content.startsWith("http")) {
                GlideExtKt.loadCropRoundImg(ivPreview, content, DimensionUtil.dp2px(5.0F));
            } else if (content.startsWith("content")) {
                File file = UriUtils.uri2File(Uri.parse(content));
                GlideExtKt.loadCropRoundImg(ivPreview, file.getAbsolutePath(), DimensionUtil.dp2px(5.0F));
            }

            if (isEnableEditable) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }

            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickEditPreview != null) {
                        onClickEditPreview.onClick(EditableItemType.ITEM_TYPE_IMAGE, ivPreview, content);
                    }
                }
            });
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public EditText text;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (EditText) itemView.findViewById(R.id.etRichDelete);
            text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The cursor moves to the end of the text, and the position is recorded
                        // before change is called, so the callback can already read it through
                        // getCurEditFocusAdapterPosition.
                        TextViewHolder.this.text.setSelection(text.getText().toString().length());
                        curEditFocusAdapterPosition = TextViewHolder.this.getAdapterPosition();
                        mListener.change(getAdapterPosition(), text);
                    }
                }
            });
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The whole box is trimmed before storing, so typing " hi " saves "hi" while
                    // the box still shows the spaces.
                    String trim = text.getText().toString().trim();
                    mData.get(TextViewHolder.this.getAdapterPosition()).setContent(trim);
                }
            });
        }

        public void bindData(String content) {
            // setText fires the text watcher, which writes the trimmed text back into the list;
            // the length check below then sees the new text.
            text.setText(content);
            int adapterPosition = getAdapterPosition();
            if (isEnableEditable) {
                // The hint shows only on the first row and only while it is empty; an empty third
                // row gets no hint.
                if (adapterPosition == 0 && text.length() <= 0) {
                    text.setHint("请填写公告，1-500个字");
                } else {
                    text.setHint("");
                }
                text.setEnabled(true);
                // Each editable text row asks for focus when bound, which runs the focus listener
                // and updates the recorded position.
                text.requestFocus();
            } else {
                text.setHint("");
                text.setEnabled(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class; content is the only item field the holders use.
        EditItem item = mData.get(position);
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.bindData(item.getContent());
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.bindData(item.getContent());
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.bindData(item.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        EditItem editItem = mData.get(position);
        // Item types 0, 1 and 2 map to text, image and video; any other value, such as 5, is shown
        // as text.
        switch (editItem.getType()) {
            case 0:
                return EditableItemType.ITEM_TYPE_TEXT.ordinal();
            case 1:
                return EditableItemType.ITEM_TYPE_IMAGE.ordinal();
            case 2:
                return EditableItemType.ITEM_TYPE_VIDEO.ordinal();
            default:
                return EditableItemType.ITEM_TYPE_TEXT.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so the adapter can be attached before setData.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    public void setComponentAdapterListener(ComponentAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * delete receives the position of a tapped media delete button; change receives the position
     * and box of a text row that gains focus.
     */
    public interface ComponentAdapterListener {

        void delete(int position);

        void change(int position, EditText editText);

    }

    /**
     * Writes the shared static flag, then rebinds every row so delete buttons, hints and enabled
     * state update together.
     */
    public void setEnableEditable(boolean isEnable) {
        this.isEnableEditable = isEnable;
        notifyDataSetChanged();
    }

    public void setOnClickEditPreview(OnClickEditPreview onClickEditPreview) {
        this.onClickEditPreview = onClickEditPreview;
    }

    /**
     * Receives preview taps with the item's type, the tapped ImageView and the raw content string.
     */
    public interface OnClickEditPreview {
        void onClick(EditableItemType type, View view, String content);

    }

    /**
     * Returns -1 if no text row has gained focus yet.
     */
    public int getCurEditFocusAdapterPosition() {
        return curEditFocusAdapterPosition;
    }
}
