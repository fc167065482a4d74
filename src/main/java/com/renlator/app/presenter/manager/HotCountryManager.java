/*
 * Declares an empty public class with no fields or methods.
 */
package com.renlator.app.presenter.manager;

public class HotCountryManager {
}
