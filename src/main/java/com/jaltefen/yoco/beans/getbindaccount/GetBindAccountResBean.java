/*
 * Response bean listing which external accounts are bound: for each of phone, wx, qq and sina it
 * pairs an int flag with a String, each read and written only through a plain getter and setter.
 * The sample in the field comment shows the flags as 1 or 0. Unset ints stay 0 and unset Strings
 * stay null, so a missing key looks the same as a 0 flag.
 */
package com.jaltefen.yoco.beans.getbindaccount;

import com.jaltefen.yoco.beans.ResponseBean;

public class GetBindAccountResBean extends ResponseBean{
    /**
     * isbindphone : 1
     * phone :
     * isbindwx : 0
     * wxname :
     * isbindqq : 0
     * qqname :
     * isbindsina : 1
     * sinaname :
     */

    private int isbindphone;
    /**
     * The sample has phone empty while isbindphone is 1, so a set flag does not promise a
     * non-empty value.
     */
    private String phone;
    private int isbindwx;
    private String wxname;
    private int isbindqq;
    private String qqname;
    private int isbindsina;
    private String sinaname;

    public int getIsbindphone() {
        return isbindphone;
    }

    public void setIsbindphone(int isbindphone) {
        this.isbindphone = isbindphone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsbindwx() {
        return isbindwx;
    }

    public void setIsbindwx(int isbindwx) {
        this.isbindwx = isbindwx;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public int getIsbindqq() {
        return isbindqq;
    }

    public void setIsbindqq(int isbindqq) {
        this.isbindqq = isbindqq;
    }

    public String getQqname() {
        return qqname;
    }

    public void setQqname(String qqname) {
        this.qqname = qqname;
    }

    public int getIsbindsina() {
        return isbindsina;
    }

    public void setIsbindsina(int isbindsina) {
        this.isbindsina = isbindsina;
    }

    public String getSinaname() {
        return sinaname;
    }

    public void setSinaname(String sinaname) {
        this.sinaname = sinaname;
    }
}
