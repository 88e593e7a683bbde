/*
 * Holds one country record of five nullable values. It is built either all at once through the
 * five-argument constructor or empty and then filled through setters. CountryBeanDao reads and
 * writes it column by column.
 */
package com.jaltefen.yoco.beans.selectcountry;

public class CountryBean {
    private static final long serialVersionUID = 1L;
    /**
     * A Long rather than a long, so a missing ID stays null, and the DAO then leaves that
     * parameter unbound when it writes the row.
     */
    private Long id;

    private String country_code;
    private String country_lc;
    private String country_zh;
    private String sortLetters;

    /**
     * The argument order matches the table's column order, which CountryBeanDao.readEntity relies
     * on when it passes cursor values by position.
     */
    public CountryBean(Long id, String country_code, String country_lc,
            String country_zh, String sortLetters) {
        this.id = id;
        this.country_code = country_code;
        this.country_lc = country_lc;
        this.country_zh = country_zh;
        this.sortLetters = sortLetters;
    }

    public CountryBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCountry_code() {
        return this.country_code;
    }
    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
    public String getCountry_lc() {
        return this.country_lc;
    }
    public void setCountry_lc(String country_lc) {
        this.country_lc = country_lc;
    }
    public String getCountry_zh() {
        return this.country_zh;
    }
    public void setCountry_zh(String country_zh) {
        this.country_zh = country_zh;
    }
    public String getSortLetters() {
        return this.sortLetters;
    }
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
