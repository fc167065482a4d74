/*
 * Empty generic marker type; it declares no fields.
 */
package com.renlator.app.model.request;

public class BaseRequest<T> {
}
