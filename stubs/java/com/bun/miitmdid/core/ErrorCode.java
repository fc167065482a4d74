// Stand-in for MSA OAID SDK (com.bun.miitmdid) (not served by any registry here): InitSdk result codes.
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
