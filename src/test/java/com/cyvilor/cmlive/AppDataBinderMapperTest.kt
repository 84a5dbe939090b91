/*
 * Checks that, for every layout AppDataBinderMapper knows, DataBindingUtil and the mapper yield
 * the same binding class, and that its bindings run.
 */
package com.cyvilor.cmlive

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataBinderMapperTest {

    @Test
    fun eachBindingLayoutInflatesThroughDataBindingUtilToTheMappersBinding() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = AppDataBinderMapper()
        // A layout counts as known when the mapper gives its root tag, layout/<name>_0, a nonzero
        // id; exactly 55 must be found.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(55, layouts.size)
        for (layout in layouts) {
            val id = layout.getInt(null)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            // Inflates the plain view and binds it directly through the mapper, giving the class
            // the mapper alone chooses.
            val expected = mapper.getDataBinder(null, inflater.inflate(id, null, false), id)
            assertEquals(layout.name, expected.javaClass, binding.javaClass)
            binding.executePendingBindings()
        }
    }
}
