/*
 * Renders a home-list row of up to five menu shortcuts and routes taps on them. convert reads the
 * item's menu list, fills slots one to five from entries 0 to 4 with name and icon, and hides each
 * slot past the list's end. Each slot's click listener picks a destination from the tapped entry:
 * a type of "more" opens GameTypeListActivity, and the value "20004" outside mType 1 calls the
 * MenuBack callback registered through setBack. Anything else opens TypeFilterActivity with mType,
 * the entry's name and its value parsed as an int.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.ui.activity.GameTypeListActivity;
import com.brarofen.yuewan.ui.activity.TypeFilterActivity;

import java.util.List;

public class MenuMultiItem implements ItemViewDelegate<HomeDataBean> {

    /**
     * Used both to load the icons and to start activities from the click handlers.
     */
    private Context mContext;
    /**
     * Passed on as the "type" extra, and compared with 1 to decide whether the "20004" entry opens
     * TypeFilterActivity or runs the callback.
     */
    private int mType;
    /**
     * Set by the most recent convert call and replaced on every bind, whichever row that was.
     */
    private List<NewHomeBean.MenuBean> menuList;
    /**
     * Optional: it stays null until setBack is called, and the click handlers check for null
     * before calling it.
     */
    private MenuBack mMenuBack;

    public MenuMultiItem(Context context,int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_menu;
    }

    @Override
    public boolean isForViewType(HomeDataBean item, int position) {
        // This delegate matches only items whose getType() is 2.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataBean t, int position) {
        // Also copied to a local so the click listeners below keep the list bound to this row.
        // getMenu() must not be null, since size() is called on it without a check.
        this.menuList = t.getMenu();
        final List<NewHomeBean.MenuBean> menuList = this.menuList;
        // Each slot is shown only if its index exists. With 3 entries, ll_one to ll_three show and
        // ll_four and ll_five are hidden, so entries past the fifth are never displayed.
        if (menuList.size() > 0) {
            holder.setVisible(R.id.ll_one, true);
            holder.setText(R.id.tv_one, menuList.get(0).getName());

            GlideTools.loadImageCenterCrop(mContext, menuList.get(0).getIcon(),
                    (RoundImageView) holder.getView(R.id.riv_one), 1, 0);
        } else {
            holder.setVisible(R.id.ll_one, false);
        }

        if (menuList.size() > 1) {
            holder.setVisible(R.id.ll_two, true);
            holder.setText(R.id.tv_two, menuList.get(1).getName());
            GlideTools.loadImageCenterCrop(mContext, menuList.get(1).getIcon(),
                    (RoundImageView) holder.getView(R.id.riv_two), 1, 0);
        } else {
            holder.setVisible(R.id.ll_two, false);
        }

        if (menuList.size() > 2) {
            holder.setVisible(R.id.ll_three, true);
            holder.setText(R.id.tv_three, menuList.get(2).getName());
            GlideTools.loadImageCenterCrop(mContext, menuList.get(2).getIcon(),
                    (RoundImageView) holder.getView(R.id.riv_three), 1, 0);
        } else {
            holder.setVisible(R.id.ll_three, false);
        }

        if (menuList.size() > 3) {
            holder.setVisible(R.id.ll_four, true);
            holder.setText(R.id.tv_four, menuList.get(3).getName());
            GlideTools.loadImageCenterCrop(mContext, menuList.get(3).getIcon(),
                    (RoundImageView) holder.getView(R.id.riv_four), 1, 0);
        } else {
            holder.setVisible(R.id.ll_four, false);
        }

        if (menuList.size() > 4) {
            holder.setVisible(R.id.ll_five, true);
            holder.setText(R.id.tv_five, menuList.get(4).getName());
            GlideTools.loadImageCenterCrop(mContext, menuList.get(4).getIcon(),
                    (RoundImageView) holder.getView(R.id.riv_five), 1, 0);
        } else {
            holder.setVisible(R.id.ll_five, false);
        }

        // Each listener checks the size against its own index again before reading, so a tap never
        // reads past the end of the list.
        holder.setOnClickListener(R.id.ll_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuList != null && menuList.size() > 0) {
                    // getType() must be non-null here, since equals is called on it. A match opens
                    // GameTypeListActivity with no extras.
                    if (menuList.get(0).getType().equals("more")) {
                        Intent in = new Intent(mContext, GameTypeListActivity.class);
                        mContext.startActivity(in);
                    } else {
                        Intent in;
                        // Outside mType 1, the entry whose value is "20004" opens no page: the
                        // callback runs if it is set and the handler returns before any Intent is
                        // started. With mType 1 the same entry falls through to
                        // TypeFilterActivity.
                        if (mType != 1 && menuList.get(0).getValue().equals("20004")) {
                            if (mMenuBack != null) {
                                mMenuBack.scrollShengYou();
                            }
                            return;
                        } else {
                            in = new Intent(mContext, TypeFilterActivity.class);
                        }
                        in.putExtra("type", mType);
                        in.putExtra("itemTital", menuList.get(0).getName());
                        // The value is trimmed before parsing, so " 15 " becomes 15. A value that
                        // is not a whole int makes parseInt throw NumberFormatException.
                        in.putExtra("itemDtid", Integer.parseInt(menuList.get(0).getValue().trim()));
                        mContext.startActivity(in);
                    }
                }
            }
        });
        // Same flow as the first slot, bound to entry 1.
        holder.setOnClickListener(R.id.ll_two, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuList != null && menuList.size() > 1) {
                    if (menuList.get(1).getType().equals("more")) {
                        Intent in = new Intent(mContext, GameTypeListActivity.class);
                        mContext.startActivity(in);
                    } else {
                        Intent in;
                        if (mType != 1 && menuList.get(1).getValue().equals("20004")) {
                            if (mMenuBack != null) {
                                mMenuBack.scrollShengYou();
                            }
                            return;
                        } else {
                            in = new Intent(mContext, TypeFilterActivity.class);
                        }
                        in.putExtra("type", mType);
                        in.putExtra("itemTital", menuList.get(1).getName());
                        in.putExtra("itemDtid", Integer.parseInt(menuList.get(1).getValue().trim()));
                        mContext.startActivity(in);
                    }
                }
            }
        });

        // Same flow, bound to entry 2.
        holder.setOnClickListener(R.id.ll_three, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuList != null && menuList.size() > 2) {
                    if (menuList.get(2).getType().equals("more")) {
                        Intent in = new Intent(mContext, GameTypeListActivity.class);
                        mContext.startActivity(in);
                    } else {
                        Intent in;
                        if (mType != 1 && menuList.get(2).getValue().equals("20004")) {
                            if (mMenuBack != null) {
                                mMenuBack.scrollShengYou();
                            }
                            return;
                        } else {
                            in = new Intent(mContext, TypeFilterActivity.class);
                        }
                        in.putExtra("type", mType);
                        in.putExtra("itemTital", menuList.get(2).getName());
                        in.putExtra("itemDtid", Integer.parseInt(menuList.get(2).getValue().trim()));
                        mContext.startActivity(in);

                    }
                }
            }
        });

        // Same flow, bound to entry 3.
        holder.setOnClickListener(R.id.ll_four, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuList != null && menuList.size() > 3) {
                    if (menuList.get(3).getType().equals("more")) {
                        Intent in = new Intent(mContext, GameTypeListActivity.class);
                        mContext.startActivity(in);
                    } else {
                        Intent in;
                        if (mType != 1 && menuList.get(3).getValue().equals("20004")) {
                            if (mMenuBack != null) {
                                mMenuBack.scrollShengYou();
                            }
                            return;
                        } else {
                            in = new Intent(mContext, TypeFilterActivity.class);
                        }
                        in.putExtra("type", mType);
                        in.putExtra("itemTital", menuList.get(3).getName());
                        in.putExtra("itemDtid", Integer.parseInt(menuList.get(3).getValue().trim()));
                        mContext.startActivity(in);
                    }
                }
            }
        });
        // Same flow, bound to entry 4.
        holder.setOnClickListener(R.id.ll_five, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuList != null && menuList.size() > 4) {
                    if (menuList.get(4).getType().equals("more")) {
                        Intent in = new Intent(mContext, GameTypeListActivity.class);
                        mContext.startActivity(in);
                    } else {
                        Intent in;
                        if (mType != 1 && menuList.get(4).getValue().equals("20004")) {
                            if (mMenuBack != null) {
                                mMenuBack.scrollShengYou();
                            }
                            return;
                        } else {
                            in = new Intent(mContext, TypeFilterActivity.class);
                        }
                        in.putExtra("type", mType);
                        in.putExtra("itemTital", menuList.get(4).getName());
                        in.putExtra("itemDtid", Integer.parseInt(menuList.get(4).getValue().trim()));
                        mContext.startActivity(in);

                    }
                }
            }
        });
    }

    /**
     * 跳转声优页
     */
    public interface MenuBack {
        /**
         * Called when a slot holding the value "20004" is tapped while mType is not 1.
         */
        void scrollShengYou();
    }

    /**
     * 跳转声优页
     */
    public void setBack(MenuBack menuBack) {
        // Replaces any earlier callback. Passing null makes such taps do nothing.
        this.mMenuBack = menuBack;
    }

}
