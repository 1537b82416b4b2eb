/*
 * Turns a service interface into a dynamic proxy whose calls become asynchronous HTTP requests. On
 * each call, the handler reads the method's GET or POST annotation through parseMethod into the
 * shared fields mRequestMethod and mUrl. It copies those fields under the Net lock and hands them
 * to execute, which sends the request. When the request completes, execute converts the reply with
 * Gson into the callback's type argument and reports success or failure to the callback. The proxy
 * method itself returns null, so results arrive only through the callback.
 */
package com.velmeren.base.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.velmeren.utils.AsyncHttpUrlConnection;
import com.velmeren.utils.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class Net {

    /**
     * Scratch state written by parseMethod for the method being called and read back inside the
     * same synchronized block in create.
     */
    public String mRequestMethod;
    public String mUrl;
    public final String TAG="net";

    public synchronized  <T> T create(final Class<T> service) {
        T proxy = (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method method, @Nullable Object[] args) throws Throwable {
                //日志打印参数
                Log.i(TAG,"proxy = "+p.getClass()+"method = "+method);
                // equals, hashCode and toString run on the handler object itself and are never
                // sent as requests.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                for (int i = 0; args != null && i < args.length; i++) {
                    Log.i(TAG,"args = "+args[i]);
                }
                //开始执行请求
                String baseUrl = (String) args[0];
                String json = (String) args[1];
                NetService.Respose<T> respose = (NetService.Respose<T>) args[2];
                // This must run before execute, because it sets the mRequestMethod and mUrl read
                // right after it, under the same lock.
                String requestMethod;
                String url;
                synchronized (Net.this) {
                    parseMethod(method);
                    requestMethod = mRequestMethod;
                    url = mUrl;
                }
                // The annotation path is appended directly to baseUrl, so base "host" with
                // @GET("user") requests "host/user".
                execute(requestMethod,baseUrl+url,json,respose);
                return null;
            }
        });
        return proxy;
    }

    private <T> void execute(String method, String url, final String message, final NetService.Respose<T> respose) {
        AsyncHttpUrlConnection asyncHttpURLConnection;
        asyncHttpURLConnection = new AsyncHttpUrlConnection(method, url, message,  new AsyncHttpUrlConnection.AsyncHttpEvents() {
            @Override
            public void onHttpComplete(String response) {
                XLog.i("request success = "+response,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object result = response;
                try{
                    // Takes the first type argument of the callback's generic interface.
                    // Respose<String>, or any type whose name contains java.lang.String such as
                    // List<String>, keeps the raw text, while Respose<User> is parsed by Gson into
                    // a User.
                    Type type = TypeUtil.getInterfaceType(respose, 0);
                    if(!type.toString().contains(String.class.getName())){
                        result =  new Gson().fromJson(response, type);
                    }
                    //通知应用层成功和返回的数据 成功默认是0
                    respose.onSuccess(0,message, result);
                }catch (JsonSyntaxException e){
                    // Malformed JSON is reported through onError with code -2, the same code used
                    // for transport errors.
                    e.printStackTrace();
                    respose.onError(-2,e.toString());

                }

            }

            @Override
            public void onHttpError(String errorMessage) {
                XLog.e("request error = "+ errorMessage,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                //通知应用层获取失败
                respose.onError(-2,errorMessage);
            }
        });
        asyncHttpURLConnection.send();
    }

    /**
     * 解析method注解
     * @param method
     */
    private void parseMethod(Method method) {
        Annotation[] methodAnnotations = method.getAnnotations();

        Type[] methodParameterTypes = method.getGenericParameterTypes();

        Annotation[][] methodParameterAnnotationArrays = method.getParameterAnnotations();

        // Reset before scanning, so a method without GET or POST yields a null request method and
        // an empty path instead of the previous call's values.
        mRequestMethod = null;
        mUrl = "";
        for (Annotation annotation : methodAnnotations) {
            parseMethodAnnotation(annotation);
        }

        // Parameter annotations are scanned too, but a Body annotation only writes an empty log
        // entry and changes neither field.
        for (int i = 0, length = methodParameterAnnotationArrays.length; i < length; i++) {
            Type methodParameterType = methodParameterTypes[i];
            Annotation[] methodParameterAnnotations = methodParameterAnnotationArrays[i];
            parseParameterAnnotation(methodParameterType, methodParameterAnnotations);
        }
    }

    /**
     * 解析参数注解
     * @param methodParameterType
     * @param methodParameterAnnotations
     */
    private void parseParameterAnnotation(Type methodParameterType, Annotation[] methodParameterAnnotations) {
        for (Annotation annotation : methodParameterAnnotations) {
            if (annotation instanceof Body) {
                Log.i("net","");
            }
        }
    }

    /**
     * 解析方法的注解
     * @param methodAnnotation
     */
    private void parseMethodAnnotation(Annotation methodAnnotation) {
       String pathValue = "";
       // Only GET and POST are recognised; any other annotation returns before mUrl is touched.
       if (methodAnnotation instanceof GET) {
            mRequestMethod = "GET";
           pathValue = ((GET) methodAnnotation).value();
        } else if (methodAnnotation instanceof POST) {
            mRequestMethod = "POST";
           pathValue = ((POST) methodAnnotation).value();
        } else {
           return;
        }
       // This runs once per GET or POST annotation, so the last one processed decides mUrl. For example, a GET
       // value of "user" gives "/user", and an empty value gives "".
       mUrl =  !TextUtils.isEmpty(pathValue) ? "/"+pathValue : "";
    }
}
