// Stand-in for ARouter (not available here): fills a target's @Autowired fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
