/*
 * Describes one row of a game edit form and the options it offers. The row's typeid doubles as the
 * adapter view type through MultiItemEntity, and paramsResult holds the value entered or chosen
 * for the row, while each GameEditSelectEntity tracks both a stored selected flag and a separate
 * local actionSelect flag.
 */
package com.brarofen.usercenter.mine.game;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GameEditEntity implements MultiItemEntity {
    private String title;
    private String key;
    private String hint;
    private String game_title;
    private String paramsResult;
    private int typeid;
    private int max_num;
    private List<GameEditSelectEntity> data;

    /**
     * Multi-item adapters from this library call this to pick the row's layout, so typeid values
     * must match the view types registered with the adapter.
     */
    @Override
    public int getItemType() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getMax_num() {
        return max_num;
    }

    public String getHint() {
        return hint;
    }

    public String getParamsResult() {
        return paramsResult;
    }

    public void setParamsResult(String paramsResult) {
        this.paramsResult = paramsResult;
    }

    /**
     * Only a non-null value is reset to the empty string; a null result stays null, so callers can
     * still tell a never-set field from a cleared one.
     */
    public void clearParamsResult() {
        if (paramsResult != null) {
           paramsResult = "";
        }
    }

    public String getGameName() {
        return game_title;
    }

    public List<GameEditSelectEntity> getData() {
        return data;
    }

    public static class GameEditSelectEntity {
        private String id;
        private int gameid;
        private int navid;
        private String title;
        private int selected;
        //当前是否被选中
        private boolean actionSelect;

        public String getId() {
            return id;
        }

        public int getGameid() {
            return gameid;
        }

        public int getNavid() {
            return navid;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only the stored value 1 reads as true; 0 or any other number reads as false, while
         * setSelected only ever writes 0 or 1.
         */
        public boolean getSelected() {
            return selected == 1;
        }

        public void setSelected(boolean isSelected) {
            if (isSelected) {
                selected = 1;
            } else {
                selected = 0;
            }
        }

        public void setActionSelect(boolean actionSelect) {
            this.actionSelect = actionSelect;
        }

        public boolean isActionSelect() {
            return actionSelect;
        }
    }
}
