/*
 * Static helpers over LitePal for saved address and sender records and for two single-row JSON
 * caches. Records with a positive id are updated in place and the rest are inserted. Each cache is
 * replaced whole on every save, so at most one row per cache table exists after a save.
 */
package com.renlator.app.presenter.manager;

import com.renlator.app.model.bean.dto.AddressDto;
import com.renlator.app.model.bean.dto.CacheDto;
import com.renlator.app.model.bean.dto.CacheRequestDto;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.utils.Logger;

import org.litepal.LitePal;

import java.util.List;

public class DbManager {

    public final static  int STATUS_FIRST=1;

    public final static  int STATUS_SECOND=2;

    public final static  int STATUS_THIRD=3;
    /**
     * A positive id updates that row and reports true only if a row changed; an id of 0 or less
     * inserts a new row.
     */
    public static boolean saveAddress(AddressDto dto) {
        if (dto.id > 0) {
            Logger.logMessage("DOT-------->更新");
            int up = dto.update(dto.id);
            return up > 0;
        } else {
            Logger.logMessage("DOT-------->添加");
            return dto.save();
        }
    }
    /**
     * Returns the number of deleted rows, which is 0 when the id does not exist.
     */
    public static int removeAddress(long id){
        return LitePal.delete(AddressDto.class,id);
    }

    /**
     * Same update-or-insert rule as saveAddress.
     */
    public static boolean saveSender(SenderDTO address) {
        if (address.id > 0) {
            int up = address.update(address.id);
            return up > 0;
        } else {
            return address.save();
        }
    }

    public static void saveCache(String json) {
        CacheDto address = new CacheDto();
        address.json = json;
        // The table is emptied first, and clearSavedState makes save insert a fresh row, so only
        // this one row stays.
        LitePal.deleteAll(CacheDto.class);
        address.clearSavedState();
        address.save();
    }
    /**
     * Returns the json of the first row, or null when the table is empty because reading an empty
     * list throws.
     */
    public static String getCache() {
        List<CacheDto> list = LitePal.findAll(CacheDto.class);
        try {
            return list.get(0).json;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same replace-whole pattern as saveCache, on its own table.
     */
    public static void saveRequestCache(String json) {
        CacheRequestDto address = new CacheRequestDto();
        address.json = json;
        LitePal.deleteAll(CacheRequestDto.class);
        address.clearSavedState();
        address.save();
    }
    public static String getRequestCache() {
        List<CacheRequestDto> list = LitePal.findAll(CacheRequestDto.class);
        try {
            return list.get(0).json;
        } catch (Exception e) {
            return null;
        }
    }

    public static int removeSender(SenderDTO address) {
        return LitePal.delete(SenderDTO.class, address.id);
    }

    public static int removeSenderbyid(long id){
        return LitePal.delete(SenderDTO.class,id);
    }

    public static int count() {
        return LitePal.count(SenderDTO.class);
    }

    /**
     * Newest rows first by descending id; null if the query throws.
     */
    public static List<SenderDTO> list() {
        List<SenderDTO> addresses = null;
        try {
            addresses = LitePal.order("id desc").find(SenderDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return addresses;
    }
    public static List<AddressDto> AddressDtolist() {
        List<AddressDto> addresses = null;
        try {
            addresses = LitePal.order("id desc").find(AddressDto.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return addresses;
    }
}
