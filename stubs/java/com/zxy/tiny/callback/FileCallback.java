// Stand-in for Tiny image compressor (not served by any registry here): result of a compression to file.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
