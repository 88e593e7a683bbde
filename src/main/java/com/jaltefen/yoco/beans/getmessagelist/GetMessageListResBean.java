/*
 * Serializable holder whose only state is a name inside the nested CompanyinfoBean; the outer
 * class carries no fields.
 */
package com.jaltefen.yoco.beans.getmessagelist;

import java.io.Serializable;

public class GetMessageListResBean implements Serializable {

    public static class CompanyinfoBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
