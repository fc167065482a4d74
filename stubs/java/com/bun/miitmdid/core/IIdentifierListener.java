// Stand-in for MSA OAID SDK (com.bun.miitmdid) (not served by any registry here): receives the device identifiers.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
