/*
 * Stores per-user tokens, per-user refresh timestamps and one unique id in a single MMKV store
 * named "new_api_cache", reached through a lazily created synchronized singleton. getInstance
 * creates the object and then calls init with the given context. If that context is null, store
 * stays null: each getter then returns "" or 0, and each setter does nothing. Keys are "t_" or
 * "refresh_ts_" followed by the user id, so a token and its timestamp are tied together only by
 * sharing that suffix.
 */
package app.cache;

import android.content.Context;

import appconfig2.AppConfig;

import com.pellavio.utils.StringChecks;
import com.tencent.mmkv.MMKV;

import fx.SharedPreferencesProvider;

/**
 * 统一API: 缓存小工具 (基于 MMKV).
 */
public class TokenCache {

  public static TokenCache instance;

  public MMKV store;

  public static synchronized TokenCache getCurrentInstance() {
    return getInstance(AppConfig.getInstance().getApplication());
  }

  /**
   * 单例获取对象
   */
  public static synchronized TokenCache getInstance(Context context) {
    // The instance is created at most once, and later calls ignore their context, so a null
    // context on the first call leaves store null for this instance.
    if (instance == null) {
      instance = new TokenCache();
      instance.init(context);
    }
    return instance;
  }

  public synchronized void init(Context context) {
    if (context != null) {
      MMKV.initialize(context);
      store = MMKV.mmkvWithID("new_api_cache", MMKV.SINGLE_PROCESS_MODE);
    }
  }

  /**
   * 使用当前的userId找到对应users的token，再返回.
   *
   * @return 返回用户token
   */
  public String getCurrentToken() {
    return getToken(AppConfig.getInstance().getUserId());
  }

  public boolean hasCurrentToken() {
    return !StringChecks.isBlank(getToken(AppConfig.getInstance().getUserId()));
  }

  public String getToken(Integer user_id) {
    if (store == null) {
      return "";
    }
    int currentUserID = AppConfig.getInstance().getUserId();
    // Only this method maps a null id to the current user; with current user 42, getToken(null)
    // reads "t_42". A missing key yields "".
    int userId = (user_id == null) ? currentUserID : user_id;
    return store.getString("t_" + userId, "");
  }

  public void setToken(String token, Integer user_id) {
    if (store == null) {
      return;
    }

    // Unlike getToken, the id is concatenated exactly as passed, with no fallback to the current
    // user.
    store.edit().putString("t_" + user_id, token).apply();
  }

  public synchronized static boolean isExpired(Integer user_id) {
    // The time is in epoch seconds, so stored refresh timestamps must be seconds too. A user with
    // no stored value reads 0 and so always counts as expired.
    long now = System.currentTimeMillis() / 1000;
    return (now > getCurrentInstance().getRefreshTimestamp(user_id));
  }

  public long getRefreshTimestamp(Integer user_id) {
    if (store == null) {
      return 0;
    }
    return store.getLong("refresh_ts_" + user_id, 0);
  }

  public void setRefreshTimestamp(long value, Integer user_id) {
    if (store == null) {
      return;
    }
    store.edit().putLong("refresh_ts_" + user_id, value).apply();
  }

  public void clearExpired() {
    if (store == null) {
      return;
    }
    // Removes every user's token and refresh-timestamp keys whatever their time; "unique_id" and
    // any other keys stay.
    String[] existKeys = store.allKeys();
    for (String key : existKeys) {
      if (key.startsWith("t_")) {
        store.edit().remove(key).apply();
      } else if (key.startsWith("refresh_ts_")) {
        store.edit().remove(key).apply();
      }
    }
  }

  // 判斷要不要重設
  public void resetIfUserChanged(Integer u) {
    // A non-null id that differs from the current user only has its own entries blanked. A null id
    // or the current user's id instead wipes every user's entries through clearExpired.
    if (u != null && !u.equals(AppConfig.getInstance().getUserId())) {
      setToken("", u);
      setRefreshTimestamp(0, u);
    } else {
      clearExpired();
    }
  }

  public String getUniqueId() {
    if (store == null) {
      return "";
    } else {
      return store.getString("unique_id", "");
    }
  }

  public void setUniqueId(String id) {
    if (store == null) {
      return;
    } else {
      store.edit().putString("unique_id", id).apply();
    }
  }
}
