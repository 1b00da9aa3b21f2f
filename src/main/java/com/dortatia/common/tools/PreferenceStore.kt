/*
 * Keeps the logged-in user, the selected area and a few plain strings in the private
 * SharedPreferences file "wkProfile", all reached through the SessionCache companion. Beans are
 * stored as Gson JSON strings, and each getter treats the default empty string as absent and
 * returns null. Most writes go through EditorApplier, which calls apply() by reflection and falls
 * back to commit(). Many public methods are aliases for one save or get pair, so every alias reads
 * and writes the same key.
 */
package com.dortatia.common.tools

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dortatia.common.base.BaseApplication
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.LoginRouterService
import com.dortatia.routermodule.UserLoginBean
import com.xiaojinzi.component.impl.service.ServiceManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * SharedPreferences 封装。
 */
class PreferenceStore {

    companion object SessionCache {

        private val profileFile: String = "wkProfile"

        private val fileName: String = "wkFile"

        @JvmField
        val session: SessionCache = this

        @JvmField
        val INSTANCE: SessionCache = this

        /**
         * Each access reads the preferences again and parses the JSON again; no copy is kept in
         * memory.
         */
        val profileName: UserLoginBean? get() = getLogin()

        val areaBean: AreaBean? get() = getArea()

        fun saveUserInfo(loginBean: UserLoginBean) = saveLogin(loginBean)

        fun getUserLogin(): UserLoginBean? = getLogin()

        fun getLoginUser(): UserLoginBean? = getLogin()

        fun saveAreaInfo(areaBean: AreaBean) = saveArea(areaBean)

        fun putArea(areaBean: AreaBean) = saveArea(areaBean)

        fun currentArea(): AreaBean? = getArea()

        /**
         * Removes only the user JSON; the area, time, sn and cipher entries stay.
         */
        fun clearUserLogin() = remove("userlogin")

        fun savePopWinDate(date: String) = putString("popWinDate", date)

        /**
         * Returns an empty string when no date has been saved.
         */
        fun popWinDate(): String? = prefs().getString("popWinDate", "")

        fun saveCipher(cipher: String) = putString("cipher", cipher)

        // Session expired (code 300): forget everything stored for this user.
        fun clear() {
            // Wipes the whole wkProfile file, including the area, the time and the serial number,
            // not only the user data.
            EditorApplier.apply2(prefs().edit().clear())
        }

        private fun prefs() = BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE)

        private fun putString(key: String, value: String) = EditorApplier.apply2(prefs().edit().putString(key, value))

        private fun remove(key: String) = EditorApplier.apply2(prefs().edit().remove(key))

        fun saveLogin(loginBean: UserLoginBean){
            BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).edit().apply {
                putString("userlogin", Gson().toJson(loginBean))
                EditorApplier.apply2(this)
            }
        }

        fun saveSerialNumber(info: String) {
            BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).edit().apply {
                putString("sn", info)
                EditorApplier.apply2(this)
            }
        }

        fun getLogin(): UserLoginBean? {
            val gsonStr = BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).getString("userlogin", "")
            // An empty string means the key was never written. Stored text that is not valid JSON
            // for UserLoginBean makes Gson throw instead of returning null.
            return if (gsonStr == "") null else Gson().fromJson(gsonStr, UserLoginBean::class.java)
        }

        fun saveArea(areaBean: AreaBean) {
            BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).edit().apply {
                putString("areaBean", Gson().toJson(areaBean))
                EditorApplier.apply2(this)
            }
        }

        fun saveTime(time: String) {
            BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).edit().apply {
                putString("time", time)
                EditorApplier.apply2(this)
            }
        }

        fun getTime(): String? {
            return BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).getString("time", "")
        }

        fun getArea(): AreaBean? {
            val areaStr = BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).getString("areaBean", "")
            // Follows the same empty-means-absent rule as getLogin, applied to the "areaBean" key.
            return if (areaStr == "") null else Gson().fromJson(areaStr, AreaBean::class.java)
        }

        fun logout() {
            // ServiceManager may return null when no login service is registered; the safe call
            // then skips the notice, but the preferences are cleared either way.
            val userService = ServiceManager.get(LoginRouterService::class.java)
            userService?.loginOut()
            // Calls apply() directly rather than through EditorApplier.
            BaseApplication.context.getSharedPreferences(profileFile, Context.MODE_PRIVATE).edit().clear().apply()
        }

        /**
         * 兼容方案：有 apply() 时用 apply()，否则降级到 commit()
         */
        private object EditorApplier {
            /**
             * The lookup runs once, when EditorApplier is first used, and the result is reused for
             * every later write.
             */
            private val applyMethod = findApplyMethod()

            private fun findApplyMethod(): Method? {
                return try {
                    val cls = SharedPreferences.Editor::class.java
                    cls.getMethod("apply")
                } catch (e: NoSuchMethodException) {
                    null // 方法不存在，直接返回 null，走降级逻辑
                }
            }

            /**
             * apply() writes asynchronously. If the reflective call throws one of the caught
             * exceptions, execution falls through to commit(), which writes synchronously on the
             * calling thread.
             */
            fun apply2(editor: SharedPreferences.Editor) {
                try {
                    if (applyMethod != null) {
                        applyMethod.invoke(editor)
                        return
                    }
                } catch (e: IllegalArgumentException) {
                    // 忽略异常，降级到 commit()
                } catch (e: IllegalAccessException) {

                } catch (e: InvocationTargetException) {

                }
                // Reached when apply() was not found or when invoking it failed.
                editor.commit()
            }
        }
    }

}
