/*
 * Shape of a music tab response: a code and message plus a list of tabs, each with an id, name,
 * English and Chinese translations, position, type and image.
 */
package com.dalveren.sz.sysalia.data;

import java.util.ArrayList;

public class SSZMusicTabResponse {

    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public ArrayList<TabInfo> list;
    }

    public static class TabInfo {

        public String id;

        public String name;

        public Translations translations;

        public int position;

        public int type;

        public String image;
    }

    public static class Translations {

        public String en;

        public String cn;
    }

}
