package com.brarofen.chatroom.musicpusher.database;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a song's play list ids as one text column: ",1,3," (commas around each id, so a
 * LIKE '%,3,%' match on the column finds the list and not list 13).
 */
public class PlayListConverter {

    @TypeConverter
    public String idListToString(List<Integer> ids) {
        if (ids == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(",");
        for (Integer id : ids) {
            if (id != null) {
                sb.append(id).append(',');
            }
        }
        return sb.toString();
    }

    @TypeConverter
    public List<Integer> stringToIdList(String value) {
        List<Integer> ids = new ArrayList<>();
        if (value == null) {
            return ids;
        }
        for (String part : value.split(",")) {
            String s = part.trim();
            if (!s.isEmpty()) {
                try {
                    ids.add(Integer.parseInt(s));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return ids;
    }
}
