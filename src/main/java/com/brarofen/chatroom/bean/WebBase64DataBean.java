/*
 * Read-only holder with getters but no setters or value-taking constructors. Nothing in these
 * classes writes the fields, so data and the nested extension, content and type strings stay null
 * unless filled by reflection. Unlike the other beans here, it is not Serializable.
 */
package com.brarofen.chatroom.bean;

public class WebBase64DataBean {

    private WebBase64Data data;

    public WebBase64Data getData() {
        return data;
    }

    public static class WebBase64Data {

        private String extension;
        private String content;
        private String type;

        public String getExtension() {
            return extension;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }

}
