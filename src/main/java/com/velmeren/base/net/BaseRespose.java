package com.velmeren.base.net;

import com.velmeren.utils.TypeUtil;

import com.google.gson.Gson;

public class BaseRespose <T>{
    public int code;
    public String msg;
    public T entity;

    public int getCode() {
        return code;
    }

    public T getEntity() {
        new Gson().toJson(entity);
        // When no entity was parsed, entity is set to the result of TypeUtil.getClassType(this, 0).
        if (entity == null) {
            entity = TypeUtil.getClassType(this, 0);
        }
        return entity;
    }

    public String getMsg() {
        return msg;
    }
}
