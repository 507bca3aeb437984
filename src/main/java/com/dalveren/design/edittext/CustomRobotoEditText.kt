/*
 * Builds a ConstraintLayout that creates all its children in code: an EditText, an underline, an
 * error TextView and, depending on attributes, a "forgot" label with a divider, a password
 * show/hide ImageView and a clear ImageView. The init block copies styling from the styled
 * attributes into private fields, then calls setupViews. setupViews adds the optional side views
 * first, then the EditText, then the underline and error text, because each step constrains the
 * new views against views already added. Every step clones the shared ConstraintSet from the
 * current layout, connects the new view and applies the set back. At run time, text and focus
 * events on the EditText drive validation through validators, the clear button's visibility and
 * the error state set by setError; outside listeners are stored and called from those handlers.
 */
package com.dalveren.design.edittext

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.res2.Dimens
import app.res2.IdResources
import res.Styleable
import app.text.model.TextHolder
import app.typeface.SansSerifTypefaces

/**
 * Edit text with an underline, an error message and optional clear, password toggle and
 * "forgot" views.
 */
class CustomRobotoEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Colors are parsed as #AARRGGBB strings and serve as fallbacks when the matching attribute is
     * not set.
     */
    companion object {
        private val defaultHintColor = Color.parseColor("#42000000")
        private val defaultTextColor = Color.parseColor("#DE000000")
        private val defaultForgotTextColors =
                ColorStateList.valueOf(Color.parseColor("#508BE3"))
        private val defaultUnderlineColor = Color.parseColor("#42000000")
        private val defaultErrorUnderlineColor = Color.parseColor("#EE2C4A")
        private val defaultErrorTextColor = Color.parseColor("#EE2C4A")
        private val defaultDividerColor = Color.parseColor("#33000000")
    }

    // region: widget variables
    var editText: EditText? = null
    /**
     * Created only when the forgot option is enabled; it sits at the end edge of the layout.
     */
    private var forgotText: TextView? = null
    /**
     * Vertical line on the start side of forgotText, created together with it.
     */
    private var forgotDivider: View? = null
    /**
     * Exists only when a clear icon resource is given; it starts GONE and is shown or hidden by
     * the EditText's text and focus handlers.
     */
    private var clearButton: ImageView? = null
    /**
     * Exists only when both a show and a hide icon are given.
     */
    private var eyeButton: ImageView? = null
    /**
     * Spans the full width below the EditText; setError switches its color and height.
     */
    private var underlineView: View? = null
    /**
     * Starts GONE; setError fills in its text and shows it.
     */
    private var errorTextView: TextView? = null
    // endregion

    // region: interactable and internal variables
    private var passwordVisible: Boolean = false // true while the password is shown as plain text
    /**
     * Invoked from the EditText's focus handler with this layout as the view.
     */
    private var focusChangeListener: OnFocusChangeListener? = null
    /**
     * Invoked for clicks on the inner EditText only.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Receives the new visibility state after every tap on the eye button.
     */
    private var eyeClickListener: OnPasswordVisibilityListener? = null
    /**
     * Invoked after the clear button has emptied the text.
     */
    private var clearClickListener: View.OnClickListener? = null
    /**
     * Shared by every init step. It is re-cloned from the current layout right before each use, so
     * constraints already applied to earlier children are kept.
     */
    private val constraintSet = ConstraintSet()
    // endregion

    // region: properties affects behavior
    var autoValidate: Boolean = false
    /**
     * When true, validate runs each time the EditText loses focus.
     */
    var validateOnFocusLost: Boolean = false
    // endregion

    // region: properties affects view
    private var underlineHeight = 0
    private var underlineHeightError = 0
    private var underlineColor = 0
    private var underlineColorError = 0

    private var errorTextSize = 0f
    private var errorTextColor = 0
    private var errorTextMarginTop = 0f
    private var boxHeight = 0f
    private var paddingLeft = 0f
    private var textSize = 0f
    private var textColor = 0
    private var inputType = 0
    private var hint = ""
    private var hintTextColor = 0
    private var maxLength = 0
    @TargetApi(16)
    private var textAlignment = 0
    @TargetApi(16)
    private var textDirection = 0
    private var drawableLeftIcon = 0
    private var drawablePadding = 0f
    /**
     * -1 means no cret_typeface was set; initEditText then builds a typeface from textWeight and
     * textStyle instead of using a cached one.
     */
    private var typeface = -1
    private var textStyle = 0
    private var textWeight = 0
    private var clearIconRes = 0
    private var showIconRes = 0
    private var hideIconRes = 0
    /**
     * The default is LayoutParams.WRAP_CONTENT. getDimensionPixelSize returns that default
     * unchanged, so the icons wrap their image unless a size is set.
     */
    private var iconHeight = 0
    private var iconWidth = 0
    /**
     * Pixel margin between neighbors in the row: EditText, clear button, eye button, divider,
     * forgot text.
     */
    private var iconGap = 0
    // endregion

    // region: optional properties
    private var forgotEnabled = false
    private var forgotDividerColor = 0
    private var forgotDividerWidth = 0
    /**
     * Used as both the top and the bottom margin of the divider, so the divider is shorter than
     * the row by twice this value.
     */
    private var forgotDividerMargin = 0f
    private var forgotDividerSideMargin = 0f
    private var forgotLabel = ""
    /**
     * In init, this is replaced by the attribute's ColorStateList, falling back to this default
     * when none is given.
     */
    private var forgotTextColors = defaultForgotTextColors
    private var forgotTextSize = 0f
    // endregion

    var validators: List<TextHolder> = ArrayList()

    /**
     * Attributes are read and child views are created only when attrs is non-null. A layout built
     * in code without attrs has no children, and every widget field stays null.
     */
    init {

        if (attrs != null) {

            // The TypedArray is recycled at the end of this block and must not be read after that
            // point.
            val array = context.obtainStyledAttributes(attrs,
                    Styleable.CustomRobotoEditText, 0, 0)

            // Each value falls back to a dimension resource or a companion color when the
            // attribute is absent.
            this.underlineHeight = array.getDimensionPixelSize(
                    Styleable.CustomRobotoEditText_cret_underline_height,
                    resources.getDimensionPixelSize(Dimens.default_underline_height))
            this.underlineHeightError = array.getDimensionPixelSize(
                    Styleable.CustomRobotoEditText_cret_underline_height_error,
                    resources.getDimensionPixelSize(Dimens.default_underline_height_error))
            this.underlineColor = array.getColor(
                    Styleable.CustomRobotoEditText_cret_underline_color,
                    defaultUnderlineColor)
            this.underlineColorError = array.getColor(
                    Styleable.CustomRobotoEditText_cret_underline_color_error,
                    defaultErrorUnderlineColor)
            this.errorTextSize = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_error_text_size,
                    resources.getDimension(Dimens.default_error_text_size))
            this.errorTextMarginTop = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_error_text_margin_top,
                    resources.getDimension(Dimens.default_error_text_margin_top))
            this.errorTextColor = array.getColor(
                    Styleable.CustomRobotoEditText_cret_error_text_color,
                    defaultErrorTextColor)
            this.textSize = array.getDimension(Styleable.CustomRobotoEditText_android_textSize,
                    resources.getDimension(Dimens.default_edit_text_text_size))
            this.textColor = array.getColor(Styleable.CustomRobotoEditText_android_textColor,
                    defaultTextColor)
            this.drawableLeftIcon = array.getResourceId(
                    Styleable.CustomRobotoEditText_cret_edit_text_drawable_left_icon, 0)
            this.drawablePadding = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_edit_text_drawable_padding,
                    resources.getDimension(Dimens.default_edit_text_drawable_padding))
            // getString returns null for a missing attribute; the elvis operator keeps hint
            // non-null.
            this.hint = array.getString(Styleable.CustomRobotoEditText_android_hint) ?: ""
            this.hintTextColor = array.getColor(
                    Styleable.CustomRobotoEditText_android_textColorHint,
                    defaultHintColor)
            this.inputType = array.getInt(Styleable.CustomRobotoEditText_android_inputType,
                    InputType.TYPE_CLASS_TEXT)
            this.boxHeight = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_edit_text_box_height,
                    resources.getDimension(Dimens.default_edit_text_box_height))
            this.paddingLeft = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_edit_text_padding_left,
                    resources.getDimension(Dimens.default_edit_text_padding_left))
            // With Int.MAX_VALUE as the default, the LengthFilter in initEditText sets no
            // practical limit.
            this.maxLength = array.getInt(Styleable.CustomRobotoEditText_android_maxLength,
                    Int.MAX_VALUE)
            this.textAlignment = array.getInt(
                    Styleable.CustomRobotoEditText_android_textAlignment,
                    TextView.TEXT_ALIGNMENT_VIEW_START)
            this.textDirection = array.getInt(
                    Styleable.CustomRobotoEditText_android_textDirection,
                    TextView.TEXT_DIRECTION_LOCALE)
            this.textStyle = array.getInt(Styleable.CustomRobotoEditText_android_textStyle, 0)
            this.textWeight = array.getInt(Styleable.CustomRobotoEditText_cret_text_weight, 0)
            // -1 stays the marker for "no typeface given"; see the typeface field.
            this.typeface = array.getInt(Styleable.CustomRobotoEditText_cret_typeface, -1)
            this.clearIconRes = array.getResourceId(
                    Styleable.CustomRobotoEditText_cret_text_clear_icon, 0)
            this.showIconRes = array.getResourceId(
                    Styleable.CustomRobotoEditText_cret_password_show_icon, 0)
            this.hideIconRes = array.getResourceId(
                    Styleable.CustomRobotoEditText_cret_password_hide_icon, 0)
            this.iconHeight = array.getDimensionPixelSize(
                    Styleable.CustomRobotoEditText_cret_icon_height, LayoutParams.WRAP_CONTENT)
            this.iconWidth = array.getDimensionPixelSize(
                    Styleable.CustomRobotoEditText_cret_icon_width, LayoutParams.WRAP_CONTENT)
            this.iconGap = array.getDimensionPixelSize(Styleable.CustomRobotoEditText_cret_icon_gap,
                    0)
            this.forgotEnabled = array.getBoolean(Styleable.CustomRobotoEditText_cret_enable_forgot,
                    false)
            this.forgotDividerColor = array.getColor(
                    Styleable.CustomRobotoEditText_cret_forgot_divider_color,
                    defaultDividerColor)
            this.forgotDividerWidth = array.getDimensionPixelSize(
                    Styleable.CustomRobotoEditText_cret_forgot_divider_width,
                    resources.getDimensionPixelSize(Dimens.default_forgot_divider_width))
            this.forgotDividerMargin = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_forgot_divider_top_bottom_margin,
                    resources.getDimension(Dimens.default_divider_top_bottom_margin))
            this.forgotDividerSideMargin = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_forgot_divider_left_right_margin,
                    0f)
            // Falls back to the literal label when the attribute is missing.
            this.forgotLabel = array.getString(
                    Styleable.CustomRobotoEditText_cret_forgot_text) ?: "Forgot?"
            this.forgotTextColors = array.getColorStateList(
                    Styleable.CustomRobotoEditText_cret_forgot_text_color) ?: defaultForgotTextColors
            this.forgotTextSize = array.getDimension(
                    Styleable.CustomRobotoEditText_cret_forgot_text_size,
                    resources.getDimension(Dimens.default_forgot_text_size))

            // Every value needed later has already been copied into fields, so the array can be
            // returned here.
            array.recycle()

            // NOTE: initialize view classes and drawables from attributes
            setupViews()
        }
    }

    /**
     * Resolves the theme's borderless selectable background to a resource id for the icon buttons.
     * If the attribute does not resolve, the id stays 0, and 0 is also returned on any exception;
     * setBackgroundResource(0) then leaves the button without a background.
     */
    private fun getRippleBackgroundResourceId(): Int {
        return try {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                    typedValue, true)
            typedValue.resourceId
        } catch (exception: java.lang.Exception) {
            0
        }

    }

    /**
     * Creates the EditText, wires its listeners and constrains it. It must run after
     * initOptionalViews, because its end edge attaches to a side view that already exists. It must
     * also run before initUnderlineAndErrorText, which ties the underline to it.
     */
    @SuppressLint("WrongConstant")
    fun initEditText() {
        this.editText = EditText(context)

        // A width of 0 means match-constraint, so the EditText stretches between its start and end
        // constraints. The height is boxHeight truncated to whole pixels.
        val editTextParams = ConstraintLayout.LayoutParams(0, // LayoutParams.MATCH_CONSTRAINT
                boxHeight.toInt())

        editText?.run {
            id = IdResources.cret_edit_text
            // Names are qualified with this@CustomRobotoEditText because, inside run, bare names
            // resolve to the EditText's own properties.
            hint = this@CustomRobotoEditText.hint
            inputType = this@CustomRobotoEditText.inputType
            layoutParams = editTextParams
            // With no background the EditText draws no line of its own; underlineView draws it
            // instead.
            background = null
            setPadding(this@CustomRobotoEditText.paddingLeft.toInt(), 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this@CustomRobotoEditText.textSize)
            setTextColor(this@CustomRobotoEditText.textColor)
            setCompoundDrawablesWithIntrinsicBounds(
                    this@CustomRobotoEditText.drawableLeftIcon, 0, 0, 0)
            compoundDrawablePadding = this@CustomRobotoEditText.drawablePadding.toInt()
            // Replaces any existing filters with only this length filter.
            filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(this@CustomRobotoEditText.maxLength))
            textAlignment = this@CustomRobotoEditText.textAlignment
            textDirection = this@CustomRobotoEditText.textDirection
            setHintTextColor(this@CustomRobotoEditText.hintTextColor)
            // A set cret_typeface wins; otherwise the typeface is built from weight and style.
            setTypeface(
                    if (this@CustomRobotoEditText.typeface != -1) {
                        SansSerifTypefaces.getCachedTypeface(this@CustomRobotoEditText.typeface)
                    } else {
                        SansSerifTypefaces.createTypefaceFromStyle(
                                this@CustomRobotoEditText.textWeight,
                                this@CustomRobotoEditText.textStyle)
                    })
        }

        // Runs after every edit, including the setText call made by the clear button.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // With autoValidate, the error reflects validate's result. Without it, any error
                // is cleared as soon as the text changes.
                if (this@CustomRobotoEditText.autoValidate) {
                    this@CustomRobotoEditText.validate()
                } else {
                    setError(null)
                }

                if (editable != null) {
                    // The clear button shows only for non-empty text in a focused field. Example:
                    // typing "a" while focused shows it, and deleting back to empty hides it.
                    if (editable.isNotEmpty() &&
                            this@CustomRobotoEditText.editText?.isFocused == true) {
                        clearButton?.visibility = View.VISIBLE
                    } else {
                        clearButton?.visibility = View.GONE
                    }
                }

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Losing focus triggers validation when validateOnFocusLost is set. The clear button then
        // follows the same rule as on a text change.
        editText?.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus && this@CustomRobotoEditText.validateOnFocusLost) {
                    this@CustomRobotoEditText.validate()
                }

                val currentText = this@CustomRobotoEditText.editText?.text
                if (currentText != null) {
                    if (currentText.isNotEmpty() && hasFocus) {
                        clearButton?.visibility = View.VISIBLE
                    } else {
                        clearButton?.visibility = View.GONE
                    }
                }

                // The outside listener gets this layout, not the inner EditText, as the view.
                this@CustomRobotoEditText.focusChangeListener?.onFocusChange(
                        this@CustomRobotoEditText,
                        hasFocus)
            }
        })

        // Forwards the click with the EditText as the view argument.
        editText?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                this@CustomRobotoEditText.clickListener?.onClick(v)
            }
        })

        // Added before cloning so that the clone includes the new child and its id.
        addView(this.editText)

        // Cloning reads the current layout, so constraints already applied to the side views
        // survive applyTo.
        constraintSet.clone(this)
        editText?.run {
            // The end edge goes to the nearest side view that exists, checked in this order: clear
            // button, eye button, divider, else the parent end. Example: with only an eye button,
            // the text ends iconGap pixels before it.
            if (clearButton != null) {
                constraintSet.connect(id, ConstraintSet.END,
                        clearButton!!.id, ConstraintSet.START,
                        iconGap)
            } else if (eyeButton != null) {
                constraintSet.connect(id, ConstraintSet.END,
                        eyeButton!!.id, ConstraintSet.START,
                        iconGap)
            } else if (forgotDivider != null) {
                constraintSet.connect(id, ConstraintSet.END,
                        forgotDivider!!.id, ConstraintSet.START,
                        iconGap)
            } else {
                constraintSet.connect(id, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            // Top and start go to the parent; the bottom is tied to the underline later, in
            // initUnderlineAndErrorText.
            constraintSet.connect(id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
        }

        constraintSet.applyTo(this)
    }

    /**
     * Adds, from right to left: the forgot text and its divider, the password toggle, the clear button.
     */
    fun initOptionalViews() {
        // Each view is added, then the set is cloned, connected and applied. This lets views
        // created later attach to the ids of views created earlier.
        if (forgotEnabled) {
            this.forgotText = TextView(context)
            val forgotParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT)

            forgotText?.run {
                text = this@CustomRobotoEditText.forgotLabel
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CustomRobotoEditText.forgotTextSize)
                id = IdResources.cret_forgot_text
                layoutParams = forgotParams
                gravity = Gravity.CENTER
                setTextColor(this@CustomRobotoEditText.forgotTextColors)
                // Here typeface is the TextView's own property, not the Int field of this class.
                typeface = SansSerifTypefaces.getCachedTypeface(0)
            }
            addView(this.forgotText)
            constraintSet.clone(this)
            forgotText?.run {
                // Pinned to the parent's top-end corner; its bottom is tied to the underline
                // later.
                constraintSet.connect(id, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            constraintSet.applyTo(this)

            forgotDivider = View(context)
            // Height 0 is match-constraint. With top and bottom constraints, the divider fills the
            // row minus forgotDividerMargin at each end.
            val params: ConstraintLayout.LayoutParams =
                    ConstraintLayout.LayoutParams(forgotDividerWidth, 0)

            forgotDivider?.run {
                id = IdResources.cret_forgot_text_divider_view
                background = ColorDrawable(this@CustomRobotoEditText.forgotDividerColor)
                layoutParams = params
            }
            addView(forgotDivider)
            constraintSet.clone(this)
            forgotDivider?.run {
                // Sits iconGap pixels to the start side of the forgot text.
                if (forgotText != null) {
                    constraintSet.connect(id, ConstraintSet.END, forgotText!!.id,
                            ConstraintSet.START, iconGap)
                }

                constraintSet.connect(id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                        forgotDividerMargin.toInt())
            }
            constraintSet.applyTo(this)
        }

        // SHOW/HIDE password image view
        if (showIconRes != 0 && hideIconRes != 0) {
            // Both icons are required because PasswordToggleListener swaps between them. The
            // button starts with the show icon, matching passwordVisible being false.
            val params = ConstraintLayout.LayoutParams(iconWidth, iconHeight)
            eyeButton = ImageView(context)
            eyeButton?.run {
                setImageResource(this@CustomRobotoEditText.showIconRes)
                setBackgroundResource(getRippleBackgroundResourceId())
                id = IdResources.cret_show_hide_text_image_view
                layoutParams = params
                setOnClickListener(
                        PasswordToggleListener(this,
                                this@CustomRobotoEditText, params))
                // addView resolves to this layout's method, since ImageView has none; here the
                // receiver this is the button.
                addView(this)
            }

            constraintSet.clone(this)
            eyeButton?.run {
                // Placed on the start side of the divider when the forgot option exists, otherwise
                // at the parent end.
                if (forgotDivider != null) {
                    constraintSet.connect(id, ConstraintSet.END,
                            forgotDivider!!.id, ConstraintSet.START,
                            iconGap)
                } else {
                    constraintSet.connect(id, ConstraintSet.END,
                            ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
                constraintSet.connect(id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            constraintSet.applyTo(this)
        }

        // CLEAR text drawable
        if (clearIconRes != 0) {
            val params = ConstraintLayout.LayoutParams(iconWidth, iconHeight)
            clearButton = ImageView(context)
            clearButton?.run {
                id = IdResources.cret_clear_text_image_view
                setImageResource(this@CustomRobotoEditText.clearIconRes)
                setBackgroundResource(getRippleBackgroundResourceId())
                layoutParams = params
                // Hidden until the text and focus handlers find non-empty text in a focused field.
                visibility = View.GONE
                setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        // Setting empty text fires afterTextChanged. That handler hides this
                        // button and revalidates or clears the error before the outside listener
                        // runs.
                        editText?.setText("", TextView.BufferType.EDITABLE)
                        // The outside listener receives the clear button as the view.
                        this@CustomRobotoEditText.clearClickListener?.onClick(v)
                    }
                })
                addView(this)
            }

            constraintSet.clone(this)
            clearButton?.run {
                // Attaches to the nearest view already on its end side: eye button, then divider,
                // then the parent.
                if (eyeButton != null) {
                    constraintSet.connect(id, ConstraintSet.END,
                            eyeButton!!.id, ConstraintSet.START,
                            iconGap)
                } else if (forgotDivider != null) {
                    constraintSet.connect(id, ConstraintSet.END,
                            forgotDivider!!.id, ConstraintSet.START,
                            iconGap)
                } else {
                    constraintSet.connect(id, ConstraintSet.END,
                            ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
                constraintSet.connect(id, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            constraintSet.applyTo(this)
        }
    }

    /**
     * Adds the underline below the EditText and the error text below the underline. It runs last
     * in setupViews because it ties the bottom of every existing row view to the underline.
     */
    fun initUnderlineAndErrorText() {
        underlineView = View(context)
        // Width 0 with start and end on the parent makes the underline span the whole layout.
        val underlineParams = ConstraintLayout.LayoutParams(0, // LayoutParams.MATCH_CONSTRAINT
                underlineHeight)

        underlineView?.run {
            id = IdResources.cret_underline_view
            background = ColorDrawable(this@CustomRobotoEditText.underlineColor)
            layoutParams = underlineParams
        }
        addView(underlineView)
        constraintSet.clone(this)
        underlineView?.run {
            constraintSet.connect(id, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)

            if (editText != null) {
                // The underline's top and the EditText's bottom are connected in both directions,
                // which stacks them.
                constraintSet.connect(id, ConstraintSet.TOP,
                        editText!!.id, ConstraintSet.BOTTOM)
            }

            if (editText != null) {
                constraintSet.connect(editText!!.id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.TOP)
            }

            // Each side view's bottom meets the underline's top. Its top was already set to the
            // parent's top, so it is centered vertically in the row.
            if (clearButton != null) {
                constraintSet.connect(clearButton!!.id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.TOP)
            }

            if (eyeButton != null) {
                constraintSet.connect(eyeButton!!.id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.TOP)
            }

            // The divider keeps forgotDividerMargin above the underline, matching its top margin.
            if (forgotDivider != null) {
                constraintSet.connect(forgotDivider!!.id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.TOP, forgotDividerMargin.toInt())
            }

            if (forgotText != null) {
                constraintSet.connect(forgotText!!.id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.TOP)
            }
        }
        constraintSet.applyTo(this)

        this.errorTextView = TextView(context)

        // Full width; the top margin of errorTextMarginTop separates the message from the
        // underline.
        val errorParams: ViewGroup.MarginLayoutParams =
                ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        errorParams.topMargin = errorTextMarginTop.toInt()
        errorTextView?.run {
            id = IdResources.cret_error_message_text_view
            setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize)
            layoutParams = errorParams
            setTextColor(errorTextColor)
            // Hidden until setError receives a non-empty message.
            visibility = View.GONE
            typeface = SansSerifTypefaces.getCachedTypeface(0)
        }
        addView(errorTextView)
        constraintSet.clone(this)
        errorTextView?.run {
            constraintSet.connect(id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)

            if (underlineView != null) {
                constraintSet.connect(id, ConstraintSet.TOP,
                        underlineView!!.id, ConstraintSet.BOTTOM)
            }
        }
        constraintSet.applyTo(this)
    }

    /**
     * Order matters: side views first, then the EditText that attaches to them, then the underline
     * and error text that attach to both.
     */
    fun setupViews() {
        initOptionalViews()
        initEditText()
        initUnderlineAndErrorText()
    }

    /**
     * Runs the validators in order and shows the message of the first one that fails.
     */
    fun validate(): Boolean {
        val currentText = editText?.text.toString()
        // Each validator receives this flag along with the text.
        val isEmpty = currentText.isEmpty()
        var isValid = true
        for (textHolder in validators) {
            // isValid is always true when this line runs, because the loop breaks on the first
            // failure. Example: with validators [A passes, B fails, C], B's text is shown and C is
            // never called.
            isValid = isValid and textHolder.matchesText(currentText, isEmpty)
            if (!isValid) {
                val errorMessage = textHolder.text
                setError(errorMessage)
                break
            }
        }
        // If nothing failed, including when validators is empty, any shown error is cleared and
        // true is returned.
        if (isValid) {
            setError(null)
        }
        return isValid
    }

    /**
     * Null or empty clears the error: normal underline color and height, and the message hidden.
     * Any other text switches the underline to the error color and height and shows the message.
     */
    fun setError(errorMessage: String?) {
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            underlineView?.background = ColorDrawable(underlineColorError)
            // Changes the height on the underline's existing layout params object in place.
            underlineView?.layoutParams?.height = underlineHeightError

            errorTextView?.text = errorMessage
            errorTextView?.visibility = View.VISIBLE
        } else {

            underlineView?.background = ColorDrawable(underlineColor)
            underlineView?.layoutParams?.height = underlineHeight

            errorTextView?.visibility = View.GONE
        }
    }

    /**
     * The listener runs after the clear button has emptied the text and the text handler has run.
     */
    fun setOnClearButtonClickListener(clickListener: View.OnClickListener) {
        this.clearClickListener = clickListener
    }

    /**
     * The listener is stored rather than registered on this layout, so it fires only for clicks on
     * the inner EditText.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        this.clickListener = l
    }

    /**
     * The listener runs after every toggle, once passwordVisible holds the new state.
     */
    fun setOnEyeButtonClickListener(eyeClickListener: OnPasswordVisibilityListener) {
        this.eyeClickListener = eyeClickListener
    }

    /**
     * Stored and called from the EditText's focus handler, so it reports focus changes of the
     * inner field.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener
    }

    /**
     * Click handler for the eye button. It switches the EditText between masked and unmasked
     * display, swaps the icon and notifies eyeClickListener with the new state. As a nested class,
     * it reads and writes private members of the enclosing view.
     */
    class PasswordToggleListener(
            private val imageView: ImageView,
            private val robotoEditText: CustomRobotoEditText,
            private val params: ConstraintLayout.LayoutParams) : View.OnClickListener {

        override fun onClick(v: View) {
            // Text is currently shown, so it is masked again and the show icon returns, letting
            // the next tap reveal it.
            if (robotoEditText.passwordVisible) {
                imageView.setImageResource(robotoEditText.showIconRes)

                robotoEditText.editText?.apply {
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    val editable = editableText
                    // Places the cursor after the last character: lastIndex + 1 equals the length.
                    // For example, "abc" gives 2 + 1 = 3, and empty text gives -1 + 1 = 0.
                    setSelection(editable.lastIndex + 1)
                }

                robotoEditText.passwordVisible = false
            } else {
                imageView.setImageResource(robotoEditText.hideIconRes)

                robotoEditText.editText?.apply {
                    // Unmasks the characters while keeping the field single-line.
                    transformationMethod = SingleLineTransformationMethod.getInstance()
                    val editable = editableText
                    setSelection(editable.lastIndex + 1)
                }

                robotoEditText.passwordVisible = true
            }

            // Runs after passwordVisible is updated, so the listener receives the new state.
            robotoEditText.eyeClickListener?.onPasswordVisibilityChanged(
                    robotoEditText.passwordVisible)
        }
    }

    /**
     * Implemented by callers of setOnEyeButtonClickListener; visible is true when the text is now
     * shown unmasked.
     */
    interface OnPasswordVisibilityListener {
        fun onPasswordVisibilityChanged(visible: Boolean)
    }
}
