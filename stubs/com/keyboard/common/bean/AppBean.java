// Stand-in for the emoticons keyboard demo's AppBean (an entry of the apps grid: icon and name).
package com.keyboard.common.bean;

public class AppBean {

    private final int icon;
    private final String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
