// Stand-in for Baidu OCR SDK (not served by any registry here): the fields of an identity card.
package com.baidu.ocr.sdk.model;

/**
 * Never set here, so every getter gives null, unlike the SDK.
 */
public class IDCardResult {
    private Word address, idNumber, birthday, name, gender, ethnic, signDate, expiryDate, issueAuthority;

    public Word getAddress() { return address; }
    public Word getIdNumber() { return idNumber; }
    public Word getBirthday() { return birthday; }
    public Word getName() { return name; }
    public Word getGender() { return gender; }
    public Word getEthnic() { return ethnic; }
    public Word getSignDate() { return signDate; }
    public Word getExpiryDate() { return expiryDate; }
    public Word getIssueAuthority() { return issueAuthority; }
}
