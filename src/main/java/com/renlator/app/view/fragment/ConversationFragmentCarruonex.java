/*
 * Uses the library conversation fragment and only overrides the service-evaluation hook, which
 * always returns false.
 */
package com.renlator.app.view.fragment;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationFragmentCarruonex extends ConversationFragment {
    @Override
    public boolean onCustomServiceEvaluation(boolean isPullEva,String dialogId,boolean robotType, boolean evaluate) {
        return false;
    }

}
