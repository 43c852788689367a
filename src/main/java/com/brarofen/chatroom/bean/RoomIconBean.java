/*
 * Holds a room icon entry with a list of RoomTypeBean choices, each of which lists TableItem
 * options. The top-level live value is returned by getCurLive and is separate from each
 * RoomTypeBean's own live. Every field is read-only here.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomIconBean implements Serializable {
    private int id;
    private String room_icon;
    private String room_title;
    private String room_icon_desp;
    private int live;

    private List<RoomTypeBean> live_list;

    public int getId() {
        return id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getRoom_icon() {
        return room_icon;
    }

    public String getRoom_icon_desp() {
        return room_icon_desp;
    }

    public List<RoomTypeBean> getLive_list() {
        return live_list;
    }

    /**
     * Returns the top-level live field under a different name; RoomTypeBean.getLive reads a
     * different field.
     */
    public int getCurLive() {
        return live;
    }

    public static class RoomTypeBean implements Serializable {
        private int live;
        private String name;
        private String desc;

        private List<TableItem> table_list;

        public int getLive() {
            return live;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns table_list under the name getTableItems, as the stored reference or null.
         */
        public List<TableItem> getTableItems() {
            return table_list;
        }

        public static class TableItem implements Serializable {
            private int table_type;
            private String title;
            private int people_num;
            private int is_selected; //0没有选中  1选中

            /**
             * True only when is_selected is exactly 1; 0, 2 or -1 all read as not selected.
             */
            public boolean isSelected() {
                return is_selected == 1;
            }

            public String getTitle() {
                return this.title;
            }

            public int getTable_type() {
                return this.table_type;
            }

            public int getPeople_num() {
                return this.people_num;
            }

        }
    }

}
