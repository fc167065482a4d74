/*
 * The four request methods as plain constants with no fields.
 */
package com.synofen.xlib.network.model;

/**
 * The HTTP method a request builder sends.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
