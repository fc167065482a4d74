// Stand-in for MSA OAID SDK (com.bun.miitmdid) (not served by any registry here): the device identifiers.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
