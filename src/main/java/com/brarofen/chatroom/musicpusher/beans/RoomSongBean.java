/*
 * Holds a paged song listing as plain public fields: page counters and a count, a top-level singer
 * list, and songs that each carry their own singer list.
 */
package com.brarofen.chatroom.musicpusher.beans;

import java.util.List;

public class RoomSongBean {
    public int song_num;
    public int max_page;
    public int size;
    public int now_page;
    public List<Singer> singer;
    public List<Song> song_list;

    public static class Singer {
        public String name;
        public String uid;
        public String avatar;
        public int playvip;
        public int sex;
    }

    public static class Song {
        public String song_id;
        public String name;
        public List<Singer> singer_list;
    }
}
