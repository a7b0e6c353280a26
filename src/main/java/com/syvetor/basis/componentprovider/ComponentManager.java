/*
 * Registry of four strategy objects that other modules reach as
 * ComponentManager.INSTANCE.getProvider(). The activity check and the test launcher are fixed. The
 * notification handler and the policy begin as defaults that decline or block nothing, and their
 * setters can replace them at any time.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.AppLauncher;

// Registry of the parts modules provide; defaults stand until a module sets its own.
public class ComponentManager {
    /**
     * The only Provider, so every caller gets the same ComponentManager.
     */
    public static final Provider INSTANCE = new Provider();

    public static class Provider {
        private final ComponentManager manager = new ComponentManager();

        public ComponentManager getProvider() {
            return manager;
        }
    }

    public interface ActivityProvider {
        boolean isAppActivity(Activity activity);
    }

    public interface NotificationProvider {
        // true when the module took the action
        boolean handleAction(String action);
    }

    public interface Policy {
        boolean isBlocked(String action);
    }

    public interface TestProvider {
        void openTest();
    }

    /**
     * Null gives false. Otherwise only the class name's prefix is tested, so any class under
     * com.syvetor passes, for example a class in com.syvetor.step, and a class from another
     * package fails.
     */
    private final ActivityProvider activityProvider =
            activity -> activity != null && activity.getClass().getName().startsWith("com.syvetor.");
    /**
     * Returns false for every action, so until a module sets its own handler no action counts as
     * taken.
     */
    private NotificationProvider notificationProvider = action -> false;
    /**
     * The default policy blocks no action.
     */
    private Policy policy = action -> false;
    /**
     * Opens this app's own launch activity, using the context from AppContextProvider, so init
     * must have run before this is invoked.
     */
    private final TestProvider testProvider = () -> {
        Context context = AppContextProvider.getContext();
        AppLauncher.launch(context, context.getPackageName());
    };

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public TestProvider getTestProvider() {
        return testProvider;
    }
}
