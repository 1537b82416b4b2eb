/*
 * Serializes objects passed through ARouter to JSON with Gson and parses them back, either by
 * Class or by generic Type.
 */
package com.dormetra.app.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 路由传对象用的序列化服务：withObject放入的对象转成JSON，@Autowired注入时再由JSON还原
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    /**
     * Null until ARouter calls init on this provider; the conversion methods would throw
     * NullPointerException if used before then.
     */
    private Gson gson;

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a Type, so generic targets such as List<DIYCourseInfoEntity.CourseListBean> keep
        // their element type.
        return gson.fromJson(input, clazz);
    }
}
