/*
 * Wraps a list of GetSettingUserTagResBean.DataBean.BusinessdataBean entries in a standalone
 * holder with one getter and setter, storing the list reference as given.
 */
package com.jaltefen.yoco.beans.getsettingusertag;

import java.util.List;

public class SettingUserTagListBean {
           private List<GetSettingUserTagResBean.DataBean.BusinessdataBean> typeList ;

    public List<GetSettingUserTagResBean.DataBean.BusinessdataBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<GetSettingUserTagResBean.DataBean.BusinessdataBean> typeList) {
        this.typeList = typeList;
    }
}
