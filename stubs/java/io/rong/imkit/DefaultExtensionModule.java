// Stand-in for RongCloud IM kit (not served by any registry here): an extension module, the plugins it gives a conversation's input bar.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule {
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Always empty here, unlike RongCloud's module, which offers image and file plugins.
        return new ArrayList<>();
    }
}
