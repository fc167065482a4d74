// Stand-in for RongCloud IM kit (not served by any registry here): keeps the extension modules whose plugins the conversation's input bar shows.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<DefaultExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(DefaultExtensionModule module) {
        modules.removeIf(m -> m.getClass() == module.getClass()); // registered again on the next start
        modules.add(module);
    }

    public List<DefaultExtensionModule> getExtensionModules() {
        return modules;
    }
}
