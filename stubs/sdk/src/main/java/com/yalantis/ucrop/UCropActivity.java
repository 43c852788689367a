// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector edition), used because no reachable registry serves it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Simple crop screen: the image fitted to the screen with a frame of the asked ratio (the whole image when
 * the ratio is free) that the user drags into place; "确定" crops, "取消" cancels. Several images are cropped
 * one after another. Results go back in the extras PictureSelector reads: for one image the output Uri in
 * "output" plus com.yalantis.ucrop.ImageWidth / ImageHeight / OffsetX / OffsetY / CropAspectRatio; for
 * several a JSON array in "output" with outPutPath, imageWidth, imageHeight, offsetX, offsetY, aspectRatio
 * per image (empty outPutPath for an image of a skipped type). A failure answers with result code 96 and the
 * Throwable in com.yalantis.ucrop.Error.
 */
public class UCropActivity extends Activity {

    private static final int RESULT_ERROR = 96;
    private static final int MAX_DECODE_SIDE = 2048;

    private Bundle options;
    private List<String> sources;
    private Uri destination;
    private boolean multiple;
    private int index;
    private final JSONArray results = new JSONArray();
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle given = intent.getBundleExtra(UCrop.EXTRA_OPTIONS);
        options = given != null ? given : new Bundle();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> dataSource = intent.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        multiple = dataSource != null && dataSource.size() > 1;
        if (multiple) {
            sources = dataSource;
        } else if (input != null) {
            sources = Collections.singletonList(input.toString());
        } else {
            fail(new IllegalArgumentException("no image to crop"));
            return;
        }
        getWindow().setStatusBarColor(options.getInt(UCrop.Options.STATUS_BAR_COLOR, Color.BLACK));
        setContentView(buildLayout());
        showCurrent();
    }

    private View buildLayout() {
        int widgetColor = options.getInt(UCrop.Options.TOOLBAR_WIDGET_COLOR, Color.WHITE);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(options.getInt(UCrop.Options.TOOLBAR_COLOR, Color.DKGRAY));
        TextView cancel = button("取消", widgetColor);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView ok = button("确定", widgetColor);
        ok.setOnClickListener(v -> cropCurrent());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, dp(48), 1));

        cropView = new CropView(this);
        float x = options.getFloat(UCrop.Options.ASPECT_X, 0);
        float y = options.getFloat(UCrop.Options.ASPECT_Y, 0);
        cropView.aspect = x > 0 && y > 0 ? x / y : 0;
        cropView.showFrame = options.getBoolean(UCrop.Options.SHOW_FRAME, true);
        cropView.showGrid = options.getBoolean(UCrop.Options.SHOW_GRID, true);
        cropView.circle = options.getBoolean(UCrop.Options.CIRCLE, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static Uri toUri(String source) {
        Uri uri = Uri.parse(source);
        return uri.getScheme() == null ? Uri.fromFile(new File(source)) : uri;
    }

    private boolean skipped(Uri uri) {
        String mime = "content".equals(uri.getScheme()) ? getContentResolver().getType(uri)
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        if (mime == null) {
            return false;
        }
        String[] skip = options.getStringArray(UCrop.Options.SKIP_MIME);
        if (skip != null && Arrays.asList(skip).contains(mime)) {
            return true;
        }
        return options.getBoolean(UCrop.Options.FORBID_GIF_WEBP, false)
                && (mime.equals("image/gif") || mime.equals("image/webp"));
    }

    private void showCurrent() {
        Uri uri = toUri(sources.get(index));
        if (skipped(uri)) {
            deliver(null, null, 0, 0);
            return;
        }
        UCropImageEngine engine = UCrop.imageEngine;
        if (engine != null) {
            engine.loadImage(this, uri, MAX_DECODE_SIDE, MAX_DECODE_SIDE, bitmap -> {
                if (bitmap == null) {
                    fail(new IllegalStateException("cannot load " + uri));
                } else {
                    cropView.setImage(bitmap);
                }
            });
            return;
        }
        try {
            cropView.setImage(decode(uri));
        } catch (Exception e) {
            fail(e);
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_DECODE_SIDE) {
            decode.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decode);
            if (bitmap == null) {
                throw new IllegalStateException("cannot decode " + uri);
            }
            return bitmap;
        }
    }

    private void cropCurrent() {
        Bitmap source = cropView.bitmap;
        if (source == null) {
            return;
        }
        Rect rect = cropView.cropRectInBitmap();
        try {
            Bitmap out = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            int maxWidth = options.getInt(UCrop.Options.MAX_WIDTH, 0);
            int maxHeight = options.getInt(UCrop.Options.MAX_HEIGHT, 0);
            if (maxWidth > 0 && maxHeight > 0 && (out.getWidth() > maxWidth || out.getHeight() > maxHeight)) {
                float scale = Math.min(maxWidth / (float) out.getWidth(), maxHeight / (float) out.getHeight());
                out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * scale)),
                        Math.max(1, Math.round(out.getHeight() * scale)), true);
            }
            Uri target = destination;
            if (multiple || target == null) {
                File folder = target != null && "file".equals(target.getScheme())
                        ? new File(target.getPath()).getParentFile() : getCacheDir();
                target = Uri.fromFile(new File(folder, "CROP_" + System.currentTimeMillis() + "_" + index + ".jpg"));
            }
            try (OutputStream stream = getContentResolver().openOutputStream(target)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            deliver(target, out, rect.left, rect.top);
        } catch (Exception e) {
            fail(e);
        }
    }

    private void deliver(Uri output, Bitmap bitmap, int offsetX, int offsetY) {
        int width = bitmap != null ? bitmap.getWidth() : 0;
        int height = bitmap != null ? bitmap.getHeight() : 0;
        float ratio = height > 0 ? width / (float) height : 0;
        if (!multiple) {
            Intent data = new Intent();
            if (output != null) {
                data.putExtra("output", output)
                        .putExtra("com.yalantis.ucrop.ImageWidth", width)
                        .putExtra("com.yalantis.ucrop.ImageHeight", height)
                        .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                        .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                        .putExtra("com.yalantis.ucrop.CropAspectRatio", ratio);
            }
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        try {
            JSONObject item = new JSONObject();
            item.put("outPutPath", output != null ? output.getPath() : "");
            item.put("imageWidth", width);
            item.put("imageHeight", height);
            item.put("offsetX", offsetX);
            item.put("offsetY", offsetY);
            item.put("aspectRatio", (double) ratio);
            results.put(item);
        } catch (JSONException e) {
            fail(e);
            return;
        }
        index++;
        if (index < sources.size()) {
            showCurrent();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("output", results.toString()));
            finish();
        }
    }

    private void fail(Throwable error) {
        setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", error));
        finish();
    }

    /** Shows the bitmap fitted in the view and a movable crop frame over it. */
    static final class CropView extends View {

        Bitmap bitmap;
        float aspect;
        boolean showFrame = true;
        boolean showGrid = true;
        boolean circle;

        private final RectF imageRect = new RectF();
        private final RectF frameRect = new RectF();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path dimPath = new Path();
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            dimPaint.setColor(0x99000000);
            dimPath.setFillType(Path.FillType.EVEN_ODD);
        }

        void setImage(Bitmap image) {
            bitmap = image;
            layoutFrame();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutFrame();
        }

        private void layoutFrame() {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            if (aspect <= 0) {
                frameRect.set(imageRect);
            } else {
                float fw = Math.min(w, h * aspect);
                float fh = fw / aspect;
                frameRect.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                        imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
            }
        }

        Rect cropRectInBitmap() {
            float scale = bitmap.getWidth() / imageRect.width();
            int left = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
            int top = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
            int right = clamp(Math.round((frameRect.right - imageRect.left) * scale), left + 1, bitmap.getWidth());
            int bottom = clamp(Math.round((frameRect.bottom - imageRect.top) * scale), top + 1, bitmap.getHeight());
            return new Rect(left, top, right, bottom);
        }

        private static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, imageRect, null);
            dimPath.reset();
            dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                dimPath.addOval(frameRect, Path.Direction.CW);
            } else {
                dimPath.addRect(frameRect, Path.Direction.CW);
            }
            canvas.drawPath(dimPath, dimPaint);
            if (showFrame) {
                canvas.drawRect(frameRect, framePaint);
            }
            if (showGrid) {
                for (int i = 1; i < 3; i++) {
                    float x = frameRect.left + frameRect.width() * i / 3;
                    float y = frameRect.top + frameRect.height() * i / 3;
                    canvas.drawLine(x, frameRect.top, x, frameRect.bottom, framePaint);
                    canvas.drawLine(frameRect.left, y, frameRect.right, y, framePaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = Math.max(imageRect.left - frameRect.left,
                        Math.min(imageRect.right - frameRect.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frameRect.top,
                        Math.min(imageRect.bottom - frameRect.bottom, event.getY() - lastY));
                frameRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
