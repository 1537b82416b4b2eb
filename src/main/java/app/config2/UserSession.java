/*
 * Keeps one process-wide User. It is loaded from SharedPreferences as Gson JSON when the singleton
 * is first built and written back on every setUser, so the accessors below only read memory.
 * logout stores an empty string, which the constructor treats as no user.
 */
package app.config2;

import android.text.TextUtils;

import com.dormetra.app.model.User;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.google.gson.Gson;

/**
 * 当前登录用户：登录后保存到SharedPreferences，重启后仍保持登录
 */
public class UserSession {
    private static final String CACHE_KEY_USER = "cache_key_user_info";

    private static UserSession instance;

    private User user;

    /**
     * An empty or absent stored string leaves user null, so every accessor returns its fallback.
     */
    private UserSession() {
        String json = SharedPreferencesMgr.getString(CACHE_KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, User.class);
        }
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public User getUserInfo() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        SharedPreferencesMgr.setString(CACHE_KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    /**
     * A stored user without a mobile still counts as logged out.
     */
    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getMobile());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 未登录时为空串
     */
    public String getMobile() {
        return user == null || user.getMobile() == null ? "" : user.getMobile();
    }

    /**
     * Returns 0 when there is no user or when its id is null.
     */
    public int getUserId() {
        return user == null || user.getUser_id() == null ? 0 : user.getUser_id();
    }

    public String getAccessToken() {
        return user == null ? "" : user.getAccessToken();
    }

    public void logout() {
        setUser(null);
    }
}
