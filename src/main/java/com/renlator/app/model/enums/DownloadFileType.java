/*
 * Outcome states reported for a file download attempt.
 */
package com.renlator.app.model.enums;

public enum DownloadFileType {
    ERROR,
    SUCCESS,
    Download,
    AlreadyExist
}
