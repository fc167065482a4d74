// Stand-in for RongCloud IM kit (not served by any registry here): unread count observer.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
