// Stand-in for ARouter (not available here): the object (de)serialization provider; none is registered here.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
