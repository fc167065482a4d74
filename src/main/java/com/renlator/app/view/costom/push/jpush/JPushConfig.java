/*
 * Declares a public class with no fields or methods in this package.
 */
package com.renlator.app.view.costom.push.jpush;

public class JPushConfig {
}
