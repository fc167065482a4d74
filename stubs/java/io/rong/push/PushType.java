// Stand-in for RongCloud push (not served by any registry here): the push channels.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, GOOGLE_FCM, GOOGLE_GCM, MEIZU, VIVO, OPPO }
