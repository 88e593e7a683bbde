/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.jaltefen.yoco.beans;

import java.io.Serializable;

public class GetPhoneNumberResBean implements Serializable {
}
