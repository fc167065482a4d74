/*
 * Declares an empty manager class with no fields or methods.
 */
package com.renlator.app.presenter.manager;

public class SmsManager {
}
