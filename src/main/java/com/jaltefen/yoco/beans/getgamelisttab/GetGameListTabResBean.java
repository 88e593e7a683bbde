/*
 * Holds a nested, serializable object tree for a game list tab response. The outer class and
 * DataBeanX carry no fields of their own, so every value sits in BusinessdataBean and below. A
 * BusinessdataBean holds a gameid, a name, a type and a list of DataBean entries, and each
 * DataBean may point to one ExtraBean. Every accessor only reads or writes its own field, with no
 * checks or copies. Defaults are Java's own: ints start at 0, and Strings, lists and the ExtraBean
 * start as null.
 */
package com.jaltefen.yoco.beans.getgamelisttab;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields or methods and only encloses DataBeanX. Because the nested classes are static,
 * they can be created without an instance of this class.
 */
public class GetGameListTabResBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class BusinessdataBean implements Serializable {

            /**
             * The same List reference is stored and returned, so changes made through getData show
             * up inside this bean. It is null until setData is called.
             */
            private List<DataBean> data;
            private int gameid;
            private String name;
            private int type;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public int getGameid() {
                return gameid;
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class DataBean implements Serializable {

                private ExtraBean extra;
                /**
                 * game_id and gameid are two separate fields with separate accessors. Writing one
                 * leaves the other unchanged, so code reading this bean has to use the one it was
                 * filled through.
                 */
                private int game_id;
                private int gameid;
                private String gamename;
                private int id;
                private String image;
                private String url;

                public ExtraBean getExtra() {
                    return extra;
                }

                public void setExtra(ExtraBean extra) {
                    this.extra = extra;
                }

                public int getGame_id() {
                    return game_id;
                }

                public void setGame_id(int game_id) {
                    this.game_id = game_id;
                }

                public int getGameid() {
                    return gameid;
                }

                public void setGameid(int gameid) {
                    this.gameid = gameid;
                }

                public String getGamename() {
                    return gamename;
                }

                public void setGamename(String gamename) {
                    this.gamename = gamename;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * ExtraBean is reached only through DataBean.getExtra. A DataBean with no extra
                 * returns null there, so check for null before reading description, isshare or
                 * title.
                 */
                public static class ExtraBean implements Serializable {

                    private String description;
                    private int isshare;
                    private String title;

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public int getIsshare() {
                        return isshare;
                    }

                    public void setIsshare(int isshare) {
                        this.isshare = isshare;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
