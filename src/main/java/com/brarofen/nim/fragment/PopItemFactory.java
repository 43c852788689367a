/*
 * Builds the rows of the toolbar popup menu: a one-line centered text view with fixed padding and
 * color, placed in layout params of wrap-content width and a fixed height.
 */
package com.brarofen.nim.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.nim.R;
import com.brarofen.nim.pop.ContentListPopView;

public class PopItemFactory {

    /**
     * res picks the label: 1 gives "my teams", 2 gives "mark all read", and any other value, such
     * as 0, gives "create team". No icon is added, because -1 is passed.
     */
    public static ContentListPopView.Item getCreateGroupTeamItem(Context context, int res, View.OnClickListener onClickListener) {
        LinearLayout.LayoutParams linearParams = getParams();
        int textRes = R.string.nim_create_team;
        if(res == 1) {
            textRes = R.string.nim_my_teams;
        }else if(res==2){
            textRes = R.string.nim_msgs_read;
        }
        return new ContentListPopView.Item.Builder()
                .configView(getView(context, textRes, -1))
                .configParams(linearParams)
                .configClickListener(onClickListener)
                .build();
    }

    private static LinearLayout.LayoutParams getParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_37));
    }

    /**
     * A drawableId of -1 means no left icon; any other id adds the drawable at its minimum size,
     * when the resource resolves, and sets an 8-dimen icon gap.
     */
    private static View getView(Context context, int text, int drawableId) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setMaxLines(1);
        textView.setText(text);
        if (drawableId != -1) {
            Drawable drawable = ResUtil.getDrawable(drawableId);
            if (null != drawable) {
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable,
                        null,
                        null,
                        null);
            }
            textView.setCompoundDrawablePadding((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_8));
        }
        // Sets left padding from dimen_17 and right padding from dimen_15, with no vertical
        // padding; the row height comes from getParams.
        textView.setPadding((int) context.getResources().getDimension(com.brarofen.android.R.dimen.dimen_17), 0, (int) context.getResources().getDimension(com.brarofen.android.R.dimen.dimen_15), 0);
        textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
        return textView;
    }

}
