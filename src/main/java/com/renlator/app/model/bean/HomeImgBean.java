/*
 * Declares no fields or methods and only implements Serializable.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class HomeImgBean implements Serializable {

}
