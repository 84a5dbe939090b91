/*
 * Configures the status bar across Android versions and vendor ROMs: it makes the bar transparent
 * or tinted, switches its icons to a dark style, opts into display cutouts and finds the bar's
 * height. MIUI and Flyme behaviour is reached by reflection, and each reflective path returns
 * false or keeps a fallback when a field is missing. Results are cached in the object's fields,
 * namely statusBarHeight, transparentFlag and the detected statusBarType, so later calls reuse
 * what the first call found.
 */
package io.github.evnevan.base.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import java.lang.reflect.Field

object FastStatusBarHelper {
    private var transparentFlag: Int? = null

    /**
     * -1 means not yet computed. The first getStatusBarHeight call stores the result, even a 0
     * from the tablet rule.
     */
    private var statusBarHeight = -1

    /**
     * status bar type, 1 for miui, 2 for flyme, 3 for other.
     */
    @StatusBarType
    private var statusBarType = 0

    /**
     * When still -1f, the 25dp fallback uses DimensionUtils.dp2px instead of this density.
     */
    private var density = -1f

    /**
     * Requires API 19 or later and excludes Smartisan below API 26. When this is false,
     * setStatusBarColor changes nothing.
     */
    private fun supportsStatusBarTint(): Boolean {

        if (Build.VERSION.SDK_INT < 19) {
            return false
        }

        return if (RomUtils.isSmartisan() && Build.VERSION.SDK_INT < 26) {
            false
        } else true

    }

    /**
     * Decides whether applyLightStatusBar tries the MIUI reflective call: MIUI below API 23, or
     * EMUI, Flyme, Oppo or Vivo.
     */
    private fun isCustomRom(): Boolean {

        return (RomUtils.isMiui() && Build.VERSION.SDK_INT < 23
                || RomUtils.isEmui()
                || RomUtils.isFlyme()
                || RomUtils.isOppo()
                || RomUtils.isVivo())
    }

    /**
     * Sets the window SystemUiVisibility flag to handle the status bar in Android M+, and on MIUI
     * also its dark mode. Always returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun setLightStatusBar(window: Window, dark: Boolean): Boolean {
        val decorView = window.decorView
        // Dark uses LIGHT_STATUS_BAR, which gives dark icons. Light uses LAYOUT_STABLE alone,
        // which drops LIGHT_STATUS_BAR. Fullscreen and navigation-hiding flags already on the
        // decor view are carried over, so changing the icon colour does not leave immersive mode.
        val systemUiVisibility = buildVisibilityFlags(window, if (dark)
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )

        decorView.systemUiVisibility = systemUiVisibility

        // The MIUI call's own result is not checked here.
        if (RomUtils.isMiui()) {
            setMiuiDarkMode(window, dark)
        }
        return true
    }

    fun setTransparent(window: Window) {
        // The fixed colour is used only where setStatusBarColor tints with its colour argument. On
        // API 23+ with supportsTranslucent, the bar becomes fully transparent instead.
        setStatusBarColor(window, 0x40000000)
    }

    /**
     * Returns baseFlags plus each of the listed flags that the decor view already has set.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun buildVisibilityFlags(window: Window, baseFlags: Int): Int {
        // Example: decor view has HIDE_NAVIGATION and IMMERSIVE_STICKY, baseFlags is
        // LIGHT_STATUS_BAR; the result is all three ORed together.
        var flags = baseFlags
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN)
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = withFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        return flags
    }

    /**
     * 是否支持状态栏透明,true支持,false不支持
     */
    fun supportsTranslucent(): Boolean {
        // False on Google or LeEco devices. setStatusBarColor then applies its colour argument
        // instead of full transparency.
        return !(RomUtils.isGoogle() || RomUtils.isLeEco())
    }

    /**
     * Makes the status bar transparent where supported, otherwise translucent or tinted with color.
     *
     * @param window
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun setStatusBarColor(window: Window, @ColorInt color: Int) {

        if (!supportsStatusBarTint()) {
            return
        }

        // The cutout mode may apply later, once the decor view attaches.
        if (DisplayCutoutUtils.hasDisplayCutout()) {
            applyWhenAttached(window)
        }

        // MIUI V6, and Samsung below API 23, get the translucent flag, and the colour argument
        // goes unused.
        if (RomUtils.isMiuiV6()
                || Build.VERSION.SDK_INT < 23 && RomUtils.isSamsung()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Lays content out under the status bar with stable insets. This replaces every flag
            // previously on the decor view.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && supportsTranslucent()) {
                // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // added for statusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = color
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val transparentFlag = getTransparentFlag(window.context)
            if (transparentFlag != null) {
                window.decorView.systemUiVisibility = transparentFlag
            }
        }
    }

    fun setStatusBarTransparent(activity: Activity) {
        setTransparent(activity.window)
    }

    /**
     * Keeps the activity's content below the status bar when the window draws behind it.
     */
    fun fitSystemWindows(activity: Activity) {
        // The first child of android.R.id.content receives the status bar inset; with no child,
        // only the insets request runs.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.getChildAt(0)?.fitsSystemWindows = true
        content.requestApplyInsets()
    }

    /**
     * 在widow附加到Decor的时候应用刘海屏Cutout区域
     *
     * @param window 目标window
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun applyWhenAttached(window: Window) {
        // applyDisplayCutout reads rootWindowInsets, which is null until the decor view is
        // attached, hence the deferral.
        val decorView = window.decorView
        if (ViewCompat.isAttachedToWindow(decorView)) {
            // 如果已经attach,直接显示刘海
            applyDisplayCutout(window, decorView)
        } else {
            // 如果尚未attach,则添加attachStateListener,在onAttached中处理显示刘海
            decorView.addOnAttachStateChangeListener(AttachListener(window))
        }
    }

    @SuppressLint("PrivateApi")
    private fun computeStatusBarHeight(context: Context) {

        var field: Field? = null
        var obj: Any? = null
        try {
            // Reads the framework's internal dimen ids by reflection. MIUI V6 first tries
            // status_bar_height_large. Any failure leaves field or obj null, and the 25dp fallback
            // below applies.
            val clazz = Class.forName("com.android.internal.R\$dimen")
            obj = clazz.newInstance()
            if (RomUtils.isMiuiV6()) {
                try {
                    field = clazz.getField("status_bar_height_large")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (field == null) {
                field = clazz.getField("status_bar_height")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (field != null && obj != null) {
            try {
                val fieldVal = field.get(obj).toString().toInt()
                statusBarHeight = context.resources.getDimensionPixelSize(fieldVal)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        /**
         * 状态栏太高异常处理: a tablet's bar taller than 25dp sits at the bottom
         */
        if (RomUtils.isTablet(context) && statusBarHeight > DimensionUtils.dp2px(context, 25)) {
            // Tablets reporting more than 25dp get 0, so callers add no offset.
            statusBarHeight = 0
        } else if (statusBarHeight <= 0) {
            //如果不能获取到statusBarHeight获取手动计算
            if (density == -1f) {
                statusBarHeight = DimensionUtils.dp2px(context, 25)
            } else {
                // Example: density 3.0 gives 25 * 3.0 + 0.5 = 75.5, truncated to 75 px; the +0.5
                // rounds to the nearest pixel.
                statusBarHeight = (25f * density + 0.5f).toInt()
            }
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        // Only the first call computes, so the height reflects the first Context passed.
        if (statusBarHeight == -1) {
            computeStatusBarHeight(context)
        }
        return statusBarHeight
    }

    fun applyLightStatusBar(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }

        // leeco is specific
        if (RomUtils.isLeEco()) {
            return false
        }

        // A non-zero statusBarType records which method succeeded before, and that method is
        // reused instead of probing again. 0 means nothing has succeeded yet.
        if (statusBarType != 0) {
            return setDarkModeByType(activity, statusBarType)
        }

        if (Build.VERSION.SDK_INT >= 19) {

            // The probe order matters: MIUI first, only on isCustomRom, then Flyme, then the
            // standard flag. setMeizuDarkMode already sets the standard flag even when its
            // reflection fails.
            if (isCustomRom() && setMiuiDarkMode(activity.window, true)) {
                statusBarType = 1
                return true
            }
            if (setMeizuDarkMode(activity.window, true)) {
                statusBarType = 2
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                setLightStatusBar(activity.window, true)
                statusBarType = 3
                return true
            }
        }
        // Reached below API 19, or below 23 when neither probe succeeds. statusBarType stays 0, so
        // the next call probes again.
        return false
    }

    private fun setDarkModeByType(activity: Activity, @StatusBarType type: Int): Boolean {
        // Any other value, including 0, returns false.
        return when (type) {
            1 -> setMiuiDarkMode(activity.window, true)
            2 -> setMeizuDarkMode(activity.window, true)
            3 -> setLightStatusBar(activity.window, true)
            else -> false
        }
    }

    /**
     * Change miui状态栏模式
     *
     * @param window
     * @param darkmode
     * @return
     */
    fun setMiuiDarkMode(window: Window, darkmode: Boolean): Boolean {
        val clazz = window.javaClass
        return try {
            var darkModeFlag = 0
            // These classes and setExtraFlags exist only on MIUI. Elsewhere the lookup throws and
            // false is returned, which applyLightStatusBar uses to detect MIUI.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (darkmode) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag)//状态栏黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag)//清除黑色字体
            }
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Change flyme状态栏模式
     *
     * @param window
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    fun setMeizuDarkMode(window: Window, dark: Boolean): Boolean {
        // Runs regardless of the reflection below, so the standard flag is applied even without
        // Flyme fields.
        setLightStatusBar(window, dark)
        var result = false
        try {
            val lp = window.attributes
            // Both fields exist only on Flyme; elsewhere getDeclaredField throws and false is
            // returned.
            val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            // Example: meizuFlags 0b0100 with bit 0b0001 gives 0b0101 when dark and 0b0100 when
            // light; other bits are kept.
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            window.attributes = lp
            result = true
        } catch (e: Exception) {
        }

        return result
    }

    fun withFlagIfSet(window: Window, flags: Int, flag: Int): Int {
        // flag is ORed in only when all of its bits are already set on the decor view.
        return if ((window.decorView.systemUiVisibility and flag) == flag) flags or flag else flags
    }

    fun getTransparentFlag(context: Context): Int? {
        // Only a found flag is cached; a null result repeats the package scan on the next call.
        if (transparentFlag != null) {
            return transparentFlag
        }

        var transparentFlagName: String? = null
        val packageManager = context.packageManager
        // touchwiz selects the Samsung field name and a Sony navigation bar library selects the
        // Sony one; the last match in the list wins.
        for (name in packageManager.systemSharedLibraryNames) {
            if ("touchwiz" == name) {
                // for Samsung
                transparentFlagName = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND"
            } else if (name.startsWith("com.sonyericsson.navigationbar")) {
                // for Sony
                transparentFlagName = "SYSTEM_UI_FLAG_TRANSPARENT"
            }
        }

        if (transparentFlagName == null) {
            return transparentFlag
        }

        // get transparent flag
        try {
            val view = View::class.java
            val flag = view.getField(transparentFlagName)
            val type = flag.type
            // Only an int field is stored; a missing field leaves the result null.
            if (type == Integer.TYPE) {
                transparentFlag = flag.getInt(null)
            }
        } catch (ignored: Exception) {
        }

        return transparentFlag
    }

    /**
     * 适配刘海屏最终实现
     *
     * @param window 需要开启刘海屏显示的window
     * @param view   已经attached in window 的 view
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun applyDisplayCutout(window: Window, view: View) {
        // Nothing changes while the view is detached or when the device reports no cutout.
        if (view.rootWindowInsets?.displayCutout != null) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    private annotation class StatusBarType

    private class AttachListener(private val window: Window) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first makes the cutout apply on the first attach only.
            v.removeOnAttachStateChangeListener(this)
            applyDisplayCutout(window, v)
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }
}
