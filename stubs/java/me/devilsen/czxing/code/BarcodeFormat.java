// Stand-in for czxing scanner (not served by any registry here): barcode kinds.
package me.devilsen.czxing.code;

public enum BarcodeFormat { QR_CODE, CODE_128, EAN_13 }
