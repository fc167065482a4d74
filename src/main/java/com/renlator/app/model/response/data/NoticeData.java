/*
 * One page of notices with the page number, the page size and a count of unread notices.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.NoticeDto;

import java.util.List;

public class NoticeData {
   public List<NoticeDto> data;
   public int unreadCount;
   public int page;
   public int size;
}
