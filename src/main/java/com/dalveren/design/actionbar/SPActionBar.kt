/*
 * Card-style action bar whose title, home-button visibility and action list live in observable
 * properties. Each assignment reruns updateLayout, which sizes the spacers, toggles visibility and
 * appends views for actions not yet shown. Action views carry their Action as a tag so later
 * refreshes skip them. Home-button clicks go through an overridable method.
 */
package com.dalveren.design.actionbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import databinding.SpActionBarLayoutBinding
import display.dpToPxFloat
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import res.ColorIds
import app.res2.DrawableIds
import app.res2.IdResources

open class SPActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    CardView(context, attrs) {
    private val binding = SpActionBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onClickHomeButton: ((View) -> Unit)? = null


    init {
        radius = 0f
        cardElevation = dpToPxFloat(4f)
        useCompatPadding = true
        preventCornerOverlap = true


        // Resolves to the onClickHomeButton(View) method, which matches the (View) -> Unit
        // parameter, so overrides and listeners set later apply at click time.
        binding.homeBtn.setOnClickListener (FunctionClickListener(this::onClickHomeButton))
    }

    /**
     * These delegates are created after the init block, and their initial values don't fire the
     * observer. The XML defaults stay on screen until some property is first assigned.
     */
    var isHomeButtonVisible: Boolean by layoutProperty(true)
        private set

    private var homeButtonDrawableRes: Int by layoutProperty(DrawableIds.sp_ic_back)

    private var title: String? by layoutProperty(null)
    private var subTitle: String? by layoutProperty(null)
    private var actions: List<Action> by layoutProperty(emptyList())

    /**
     * Data-class equality drives the duplicate check in addActionViews. The lambda takes part in
     * equality and compares by reference, so an action counts as already shown only when it has
     * the same listener instance.
     */
    sealed class Action {
        data class Text(val key: String?, val label: String?, val onClickListener: ((View) -> Unit)) : Action()
        data class DrawableRes(val key:String ,val drawableRes: Int, val onClickListener: ((View) -> Unit)) : Action()
    }



    /**
     * Property delegate that refreshes the bar layout whenever its value changes.
     */
    fun <T> layoutProperty(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, _, _ -> updateLayout() }

    fun withTitle(title: String) = apply { this.title = title }
    fun withHomeButtonVisible(isVisible: Boolean) = apply { this.isHomeButtonVisible = isVisible }

    /**
     * Assigning a new concatenated list is what reaches the observable setter and so refreshes the
     * layout.
     */
    fun addAction(action: Action) = apply { this.actions = this.actions + action }

    fun setOnClickHomeButton(listener: (View) -> Unit) {
        onClickHomeButton = listener
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        // reduce the paddings + margin
        if (params is MarginLayoutParams) {
            // Compat padding reserves room for the shadow, and that inset is taken off the left,
            // top and right margins. For example, paddingLeft 8px, contentPaddingLeft 0 and
            // leftMargin 16px leave a leftMargin of 8px. The bottom margin is untouched.
            params.leftMargin -= paddingLeft - contentPaddingLeft
            params.topMargin -= paddingTop - contentPaddingTop
            params.rightMargin -= paddingRight - contentPaddingRight
        }
        super.setLayoutParams(params)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
    }


    /**
     * Runs on every property assignment, so each step overwrites state rather than adding to it.
     * The exception is action views, which are appended only for actions not yet shown.
     */
    private fun updateLayout() {

        // update leading space
        binding.leadingSpace.layoutParams.width = if (isHomeButtonVisible) {
            dpToPxFloat(2f).toInt()
        } else {
            dpToPxFloat(12f).toInt()
        }

        // update home button
        binding.homeBtn.setImageResource(homeButtonDrawableRes)
        binding.homeBtn.visibility = if (isHomeButtonVisible) View.VISIBLE else View.GONE

        binding.titleText.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.titleText.text = title ?: ""
        // With the home button visible, the leading spacer is 2dp and the title start padding is
        // 10dp. With it hidden, both are 12dp.
        val paddingStart = if (isHomeButtonVisible){
            dpToPxFloat(10f).toInt()
        } else {
            dpToPxFloat(12f).toInt()
        }
        binding.titleContainer.setPadding(paddingStart,0,dpToPxFloat(10f).toInt(),0)

        binding.subTitleText.visibility = if (subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.subTitleText.text = subTitle ?: ""

        // update action
        addActionViews(actions)
        // update trailing space to show padding only if there is no action
        binding.trailingSpace.layoutParams.width =
            if (binding.actionContainer.childCount > 0)
                // Read after addActionViews, so actions appended in this pass count.
                dpToPxFloat(2f).toInt() else dpToPxFloat(12f).toInt()

    }



    private fun addActionViews(actions:List<Action>) {
        // findViewWithTag searches descendants, where the tag sits on the inner TextView or
        // ImageButton, and matches by equals, so an equal action gets no second view.
        actions.filter {
            val currentView =binding.actionContainer.findViewWithTag<View>(it)
            currentView==null
        }.map {
            when(it)
            {
                is Action.Text -> {
                    createTextActionView(it)
                }
                is Action.DrawableRes-> {
                    createDrawableActionView(it)
                }
            }
        }.forEach {
            binding.actionContainer.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }



    }



    /**
     * Wraps a 56dp-high TextView in a RelativeLayout. Text and drawable action views share one id,
     * so only the tag tells which action a view belongs to.
     */
    fun createTextActionView(action: Action.Text):View =
        RelativeLayout(context)
            .apply {

                addView(TextView(context).apply {
                    id = IdResources.sp_action
                    setBackgroundResource(DrawableIds.sp_action_bar_button_background)
                    val padding = dpToPxFloat(10f).toInt()
                    setPadding(padding, 0, padding, 0)
                    setTextColor(ContextCompat.getColor(context, ColorIds.primary))
                    gravity = Gravity.CENTER_VERTICAL
                    text = action.label
                    textSize = 16f

                    setOnClickListener {
                        action.onClickListener.invoke(it)
                    }
                    tag = action

                }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPxFloat(56f).toInt()))

            }


    /**
     * Same wrapper as for text actions, holding a fixed 44dp by 56dp ImageButton.
     */
    fun createDrawableActionView(action: Action.DrawableRes):View =
        RelativeLayout(context)
            .apply {

                addView(ImageButton(context).apply {

                    id = IdResources.sp_action
                    setBackgroundResource(DrawableIds.sp_action_bar_button_background)
                    setImageResource(action.drawableRes)
                    setOnClickListener {
                        action.onClickListener.invoke(it)
                    }
                    tag = action

                }, RelativeLayout.LayoutParams(dpToPxFloat(44f).toInt(), dpToPxFloat(56f).toInt()))

            }
    open fun onClickHomeButton(view: View) {
        // invoke yields Unit when a listener is set, so the elvis branch runs only when there is
        // none. In that case an Activity context calls onBackPressed, and any other context does
        // nothing.
        onClickHomeButton?.invoke(view) ?: (context as? Activity)?.onBackPressed()
    }
}
