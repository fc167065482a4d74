/*
 * Stores one JSON string, which LitePal maps to a column.
 */
package com.renlator.app.model.bean.dto;

import org.litepal.crud.LitePalSupport;

/**
 * Single-row local cache of a JSON answer (DbManager.saveCache/getCache).
 */
public class CacheDto extends LitePalSupport {
    public String json;
}
