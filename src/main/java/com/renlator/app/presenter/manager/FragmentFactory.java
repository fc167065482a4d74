/*
 * Turns a tag string into a new fragment instance for the caller's fragment container.
 * getFragmentByTag compares the tag with each screen's TAG constant in a fixed order and returns a
 * new object for the first match. Each call creates a fresh fragment, so callers that want to
 * reuse one must keep their own reference.
 */
package com.renlator.app.presenter.manager;

import androidx.fragment.app.Fragment;

import com.renlator.app.mvvm.view.HomeTabFragment;
import com.renlator.app.view.activity.NoticeActivity;
import com.renlator.app.view.fragment.HomeDetailsFromFragment;
import com.renlator.app.view.fragment.HomeFragment;
import com.renlator.app.view.fragment.HomeSenderFragment;
import com.renlator.app.view.fragment.MailPreViewAcceptFragment;
import com.renlator.app.view.fragment.MailPreViewRecommendFragment;
import com.renlator.app.view.fragment.MessageFragment;
import com.renlator.app.view.fragment.MineFragment;
import com.renlator.app.view.fragment.NoticeFragment;
import com.renlator.app.view.fragment.NotificationsFragment;
import com.renlator.app.view.fragment.OrderFragment;
import com.renlator.app.view.fragment.PersonEvaluateFragment;
import com.renlator.app.view.fragment.PersonRequestFragment;
import com.renlator.app.view.fragment.PersonTripFragment;
import com.renlator.app.view.fragment.RequestorFragment;
import com.renlator.app.view.fragment.StampFragment;
import com.renlator.app.view.fragment.TravellerFragment;
import com.renlator.app.view.fragment.TripDetailsAcceptFragment;
import com.renlator.app.view.fragment.TripDetailsApplyFragment;
import com.renlator.app.view.fragment.TripDetailsRecommendFragment;
import com.renlator.app.view.fragment.TripOrderFragment;
import com.renlator.app.view.fragment.other.home.NewHomeMainFragment;

/**
 * 生产Fragment的工厂类
 */

public class FragmentFactory {
    /**
     * Because equals is called on the constant, a null tag matches nothing and falls through to
     * null. If two screens share a TAG value, the earlier branch always wins.
     */
    public static Fragment getFragmentByTag(String tag) {
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        } else if (RequestorFragment.TAG.equals(tag)) {
            return new RequestorFragment();
        } else if (TravellerFragment.TAG.equals(tag)) {
            return new TravellerFragment();
        } else if (OrderFragment.TAG.equals(tag)) {
            return new OrderFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        }else if (MessageFragment.TAG.equals(tag)) {
            return new MessageFragment();
        }else if(HomeSenderFragment.TAG.equals(tag)) {
            return new HomeSenderFragment();
        } else if (TripOrderFragment.TAG.equals(tag)) {
            return new TripOrderFragment();
        } else if (NotificationsFragment.TAG.equals(tag)) {
            return new NotificationsFragment();
        } else if (TripDetailsAcceptFragment.TAG.equals(tag)) {
            return new TripDetailsAcceptFragment();
        } else if (TripDetailsApplyFragment.TAG.equals(tag)) {
            return new TripDetailsApplyFragment();
        } else if (TripDetailsRecommendFragment.TAG.equals(tag)) {
            return new TripDetailsRecommendFragment();
        } else if (MailPreViewRecommendFragment.TAG.equals(tag)) {
            return new MailPreViewRecommendFragment();
        } else if (MailPreViewAcceptFragment.TAG.equals(tag)) {
            return new MailPreViewAcceptFragment();
        } else if (PersonTripFragment.TAG.equals(tag)) {
            return new PersonTripFragment();
        } else if (PersonRequestFragment.TAG.equals(tag)) {
            return new PersonRequestFragment();
        } else if (PersonEvaluateFragment.TAG.equals(tag)) {
            return new PersonEvaluateFragment();
        } else if (HomeDetailsFromFragment.TAG.equals(tag)) {
            return new HomeDetailsFromFragment();
        } else if (NewHomeMainFragment.TAG.equals(tag)) {
            // The tag of NewHomeMainFragment produces a HomeTabFragment, so callers using that tag
            // get a different class from the one the tag belongs to.
            return new HomeTabFragment();
        } else if (StampFragment.TAG.equals(tag)) {
            return new StampFragment();
        } else if (NoticeActivity.TAG.equals(tag)) {
            // The tag constant comes from NoticeActivity, but the result is a NoticeFragment.
            return new NoticeFragment();
        }
        // An unknown tag returns null, so callers must check before adding the result.
        return null;
    }
}
