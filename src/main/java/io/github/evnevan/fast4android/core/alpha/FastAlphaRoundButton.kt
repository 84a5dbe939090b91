/*
 * Button whose background is built from its attributes by RoundDrawableFactory and whose pressed
 * and disabled alpha handling is delegated to AlphaStateHelper, which both overrides notify after
 * the state change.
 */
package io.github.evnevan.fast4android.core.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.github.evnevan.fast4android.R

/**
 * Description:Button with a generated background whose alpha changes when pressed or disabled
 */
open class FastAlphaRoundButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.FastButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

  private val alphaHelper = AlphaStateHelper(this)
  private val drawableFactory = RoundDrawableFactory()

  init {
    // A null result from create or build leaves the existing background from the theme or XML
    // untouched.
    val drawable = drawableFactory.create(context, attrs, defStyleAttr)
      ?.build()
    drawable?.let { background = drawable }
    // Both alpha reactions start on; callers can turn either off afterwards.
    setChangeAlphaWhenPress(true)
    setChangeAlphaWhenDisable(true)
  }

  fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
    alphaHelper.setWhenDisable(changeAlphaWhenDisable)
  }

  fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
    alphaHelper.setWhenPress(changeAlphaWhenPress)
  }

  override fun setEnabled(enabled: Boolean) {
    // Calling super first means the view's state has already changed when the helper reacts.
    super.setEnabled(enabled)
    alphaHelper.applyEnabled(this, enabled)
  }

  override fun setPressed(pressed: Boolean) {
    super.setPressed(pressed)
    alphaHelper.applyPressed(this, pressed)
  }
}
