package com.brarofen.yuewan.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarofen.yuewan.databinding.PopGiftNumberBinding;
import com.brarofen.yuewan.inter.IGiftNumberSelectedListener;

/**
 * The gift count picker of the gift panel: a small list above the count label with the usual
 * counts (pop_gift_number, from the top: 1314, 520, 188, 99, 66, 10, 1). A tap hands the count to
 * the listener; closing the list without a tap hands -1.
 */
public class GiftNumberPopWindow {

    /** The counts of the seven rows, top to bottom. */
    static final int[] NUMBERS = {1314, 520, 188, 99, 66, 10, 1};

    public static class Manager {
        private final Activity activity;
        private IGiftNumberSelectedListener listener;
        private boolean chosen;

        public Manager(Activity activity) {
            this.activity = activity;
        }

        public Manager showGiftSelect(View anchor) {
            chosen = false;
            PopGiftNumberBinding binding = PopGiftNumberBinding.inflate(activity.getLayoutInflater());
            PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            View[] rows = {binding.flGiftNumber1, binding.flGiftNumber2, binding.flGiftNumber3,
                    binding.flGiftNumber4, binding.flGiftNumber5, binding.flGiftNumber6, binding.flGiftNumber7};
            for (int i = 0; i < rows.length; i++) {
                final int count = NUMBERS[i];
                rows[i].setOnClickListener(v -> {
                    chosen = true;
                    if (listener != null) {
                        listener.onGiftNumberSelector(count);
                    }
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOnDismissListener(() -> {
                if (!chosen && listener != null) {
                    listener.onGiftNumberSelector(-1);
                }
            });
            binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - binding.getRoot().getMeasuredHeight());
            return this;
        }

        public Manager setGiftNumberListener(IGiftNumberSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
