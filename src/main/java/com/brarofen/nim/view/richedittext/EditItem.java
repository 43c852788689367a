package com.brarofen.nim.view.richedittext;

/**
 * One block of a rich-text announcement: type 0 text (content is the text), 1 an image and
 * 2 a video (content is the file path or URL).
 */
public class EditItem {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
