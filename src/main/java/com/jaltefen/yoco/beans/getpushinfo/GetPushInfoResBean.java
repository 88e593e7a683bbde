/*
 * Serializable response holding three lists: albumdata, gamedata and userdata. Each element type
 * extends PushInfoBean, so it inherits the int type field and its accessors alongside its own id
 * and name pair. Each list is stored and returned by reference and stays null until its setter
 * runs.
 */
package com.jaltefen.yoco.beans.getpushinfo;

import java.io.Serializable;
import java.util.List;

public class GetPushInfoResBean implements Serializable {

    private List<AlbumdataBean> albumdata;
    private List<GamedataBean> gamedata;
    private List<UserdataBean> userdata;

    public List<AlbumdataBean> getAlbumdata() {
        return albumdata;
    }

    public void setAlbumdata(List<AlbumdataBean> albumdata) {
        this.albumdata = albumdata;
    }

    public List<GamedataBean> getGamedata() {
        return gamedata;
    }

    public void setGamedata(List<GamedataBean> gamedata) {
        this.gamedata = gamedata;
    }

    public List<UserdataBean> getUserdata() {
        return userdata;
    }

    public void setUserdata(List<UserdataBean> userdata) {
        this.userdata = userdata;
    }

    /**
     * Serializable through PushInfoBean. Besides gameid and gamename, a GamedataBean exposes
     * getType and setType inherited from there.
     */
    public static class GamedataBean extends PushInfoBean {

        private int gameid;
        private String gamename;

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
    }

    public static class AlbumdataBean extends PushInfoBean {

        private int albumid;
        private String albumname;

        public int getAlbumid() {
            return albumid;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }
    }

    /**
     * This UserdataBean is a different class from the UserdataBean types in the notice and
     * question beans. It extends PushInfoBean and holds only uid and uname.
     */
    public static class UserdataBean extends PushInfoBean {

        private int uid;
        private String uname;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
