// Stand-in for ARouter (not available here): runs generated $$ARouter$$Autowired injectors; no routes or providers.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        try {
            Class<?> clazz = Class.forName(name, true, target.getClass().getClassLoader());
            ((ISyringe) clazz.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException ignored) {
            // no injector generated for this class
        }
    }

    // No providers are registered here.
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public Postcard build(String path) {
        return new Postcard();
    }
}
