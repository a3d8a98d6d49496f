/*
 * Keeps app-wide branding and theme settings in a single shared ThemeBuilder reached through
 * getInstance, so every caller reads and writes the same fields. Setters return the builder for
 * chaining and are expected to run at startup before the getters are read. Until set, Int fields
 * read 0 and reference fields read null, except the status bar flag, which starts true. Loading
 * display is delegated to the stored LoadingFactory, and the load animation id is also pushed to
 * GlobalThemeBuilder.
 */
package com.shopping.core

import android.app.Activity
import com.talbelia.fastdev.GlobalThemeBuilder
import com.shopping.core.factory.LoadingFactory

class ThemeBuilder {

    private var applicationID: String? = null
    private var themeColor: Int = 0
    /**
     * Starts true, unlike the other flags and ids, which start at 0 or null.
     */
    private var statuBarUseDart: Boolean = true
    /**
     * Must be set before showLoading or dismissLoading, which dereference it with !! and throw
     * otherwise.
     */
    private var loadingFactory: LoadingFactory? = null
    private var globalLoadAnimationResId: Int = 0
    private var supportEmail: String? = null
    private var brandName: String? = null
    /**
     * Separate from applicationID: setAppId fills this field, setApplicationID the other one.
     */
    private var appID: String? = null
    private var reLoginJumpActivity: Class<out Activity>? = null
    private var mainActivity: Class<out Activity>? = null
    private var usereDefaultAvatarResId: Int = 0
    private var themeLightButtonResId: Int = 0
    private var themeNormalButtonResId: Int = 0
    private var lineColorResId: Int = 0
    private var checkboxSelectedResId: Int = 0
    private var checkboxUnSelectResId: Int = 0


    fun getApplicationID(): String? {
        return applicationID
    }

    fun getThemeColor(): Int {
        return themeColor
    }

    fun getStatuBarUseDart(): Boolean {
        return statuBarUseDart
    }

    fun getLoadingFactory(): LoadingFactory? {
        return loadingFactory
    }

    fun getGlobalLoadAnimationResId(): Int {
        return globalLoadAnimationResId
    }

    fun getSupportEmail(): String? {
        return supportEmail
    }

    fun getBrandName(): String? {
        return brandName
    }

    fun getAppID(): String? {
        return appID
    }

    fun getReLoginJumpActivity(): Class<out Activity>? {
        return reLoginJumpActivity
    }

    fun getMainActivity(): Class<out Activity>? {
        return mainActivity
    }

    fun getUsereDefaultAvatarResId(): Int {
        return usereDefaultAvatarResId
    }

    fun getThemeLightButtonResId(): Int {
        return themeLightButtonResId
    }

    fun getThemeNormalButtonResId(): Int {
        return themeNormalButtonResId
    }

    fun getLineColorResId(): Int {
        return lineColorResId
    }

    fun getCheckboxSelectedResId(): Int {
        return checkboxSelectedResId
    }

    fun getCheckboxUnSelectResId(): Int {
        return checkboxUnSelectResId
    }

    /**
     * Setters take non-null arguments, so once a reference field is set it cannot be cleared back
     * to null through this API.
     */
    fun setApplicationID(applicationID: String): ThemeBuilder {
        this.applicationID = applicationID
        return this
    }


    fun setThemeColor(themeColor: Int): ThemeBuilder {
        this.themeColor = themeColor
        return this
    }

    fun setLoadingFactory(loadingFactory: LoadingFactory): ThemeBuilder {
        this.loadingFactory = loadingFactory
        return this
    }

    /**
     * Unlike the other setters, this one also forwards the id to the GlobalThemeBuilder singleton,
     * keeping both holders in step.
     */
    fun setGlobalLoadAnimationResId(globalLoadAnimationResId: Int): ThemeBuilder {
        this.globalLoadAnimationResId = globalLoadAnimationResId
        GlobalThemeBuilder.getInstance().setGlobalLoadAnimationResId(globalLoadAnimationResId)
        return this
    }


    /**
     * loadingTips may be null and is passed through unchanged to the factory.
     */
    fun showLoading(loadingTips: String?) {
        loadingFactory!!.showLoading(loadingTips)
    }

    fun dismissLoading() {
        loadingFactory!!.dismissLoading()
    }

    fun setSupportEmail(supportEmail: String): ThemeBuilder {
        this.supportEmail = supportEmail
        return this
    }

    fun setBrandName(brandName: String): ThemeBuilder {
        this.brandName = brandName
        return this
    }

    fun setAppId(appID: String): ThemeBuilder {
        this.appID = appID
        return this
    }


    fun setReLoginJumpActivity(reLoginJumpActivity: Class<out Activity>): ThemeBuilder {
        this.reLoginJumpActivity = reLoginJumpActivity
        return this
    }

    fun setMainActivity(mainActivity: Class<out Activity>): ThemeBuilder {
        this.mainActivity = mainActivity
        return this
    }

    fun setUsereDefaultAvatarResId(usereDefaultAvatarResId: Int): ThemeBuilder {
        this.usereDefaultAvatarResId = usereDefaultAvatarResId
        return this
    }

    fun setThemeLightButtonResId(themeLightButtonResId: Int): ThemeBuilder {
        this.themeLightButtonResId = themeLightButtonResId
        return this
    }

    fun setThemeNormalButtonResId(themeNormalButtonResId: Int): ThemeBuilder {
        this.themeNormalButtonResId = themeNormalButtonResId
        return this
    }

    fun setLineColorResId(lineColorResId: Int): ThemeBuilder {
        this.lineColorResId = lineColorResId
        return this
    }

    fun setCheckboxSelectedResId(checkboxSelectedResId: Int): ThemeBuilder {
        this.checkboxSelectedResId = checkboxSelectedResId
        return this
    }

    fun setCheckboxUnSelectResId(checkboxUnSelectResId: Int): ThemeBuilder {
        this.checkboxUnSelectResId = checkboxUnSelectResId
        return this
    }

    fun setStatuBarUseDart(statuBarUseDart: Boolean): ThemeBuilder {
        this.statuBarUseDart = statuBarUseDart
        return this
    }

    /**
     * The JVM initializes this nested object on first access, so INSTANCE is created lazily and
     * only once without explicit locking.
     */
    private object ThemeBuilderHolder {
        val INSTANCE = ThemeBuilder()
    }

    companion object {
        /**
         * The constructor is still public, so a ThemeBuilder created elsewhere keeps its own
         * separate settings that this accessor never returns.
         */
        fun getInstance(): ThemeBuilder {
            return ThemeBuilderHolder.INSTANCE
        }
    }
}
