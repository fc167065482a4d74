/*
 * Carries a single requestId, 0 by default, as a serializable parameter object.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class KanSharequeryParams implements Serializable {
    public long requestId;
}
