/*
 * Same shape as CacheDto, but a separate LitePal class and therefore a separate table.
 */
package com.renlator.app.model.bean.dto;

import org.litepal.crud.LitePalSupport;

/**
 * Single-row local cache of a JSON answer (DbManager.saveRequestCache/getRequestCache).
 */
public class CacheRequestDto extends LitePalSupport {
    public String json;
}
