/*
 * Hands out one random UUID per install through a lazily created single instance, keeping it in
 * the private manager SharedPreferences file under the key uuid.
 */
package com.example.seeart.visit;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/**
 * 설치마다 하나인 uuid를 관리하는 클래스
 */
public class manager {
    private static manager instance;

    public static manager getInstance() {
        if (instance == null) instance = new manager();
        return instance;
    }

    //처음 호출할 때 uuid를 만들어 SharedPreferences에 저장하고, 이후에는 저장된 값을 돌려준다.
    public String get_uuid(Context context) {
        SharedPreferences pref = context.getSharedPreferences("manager", Context.MODE_PRIVATE);
        // A null default marks the first call, when no id has been stored yet.
        String uuid = pref.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value, so a second call in the same process returns the same id.
            pref.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
