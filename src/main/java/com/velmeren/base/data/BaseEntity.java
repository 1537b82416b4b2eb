package com.velmeren.base.data;

import com.velmeren.utils.JsonUtils;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public abstract class BaseEntity {



    /**
     * Sentinel for "no value": toUrl leaves out every field whose string form is exactly "-100".
     */
    public static final  @Expose int NULL = -100;//默认没有

    /**
     * 转换为Json字符串
     */
    public String toJsonStr() {
        return new Gson().toJson(this, this.getClass());
    }

    /**
     * 转换为url带入参数的字符串
     */
    public String toUrl() {
        String json = toJsonStr();
        Map<String, Object> values = null;
        try {
            values = JsonUtils.toMap(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String urlParams = "";
        boolean isFirst = true;
        for (String key : values.keySet()) {
            String value = String.valueOf(values.get(key));
            // The check compares string forms, so only a value printing as "-100" is skipped.
            if(!String.valueOf(NULL).equals(value)){//NULL是无效的
                // Only entries after the first get a leading "&", e.g. {a=1, b=2} gives "a=1&b=2".
                if(isFirst){
                    isFirst = false;
                }else{
                    //如果不是第一个参数 先加上"&" 再拼接
                    urlParams += "&";
                }
                urlParams += key + "=" + value;
            }
        }
        return urlParams;
    }

}
