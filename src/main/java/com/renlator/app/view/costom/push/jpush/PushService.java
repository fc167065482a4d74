/*
 * Subclasses the JPush JCommonService with no overrides, so all behaviour comes from the base
 * service.
 */
package com.renlator.app.view.costom.push.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
