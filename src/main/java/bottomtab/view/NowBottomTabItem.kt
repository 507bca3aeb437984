/*
 * A ConstraintLayout that inflates one bottom tab and holds its image, label, text badge and image
 * badge views. The current image and label live in an immutable TabState, which each setter
 * replaces with a copy. Selecting the item recolours its direct TextView children and then calls
 * refreshState. refreshState picks the label and reloads the image, and URL images depend on the
 * selection. It shows a back-to-top label instead when scrollStateMap is true for the key from the
 * parent NowBottomTab's rootTagProvider, or for key 0 when there is none.
 */
package bottomtab.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.utils.convertColor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.deliverynow.R
import foody.vn.deliverynow.bottomtab.model.BadgeType
import foody.vn.deliverynow.bottomtab.tabbar.NowBottomTab
import strings.StringResolver
import tabs.TabImage
import tabs.TabState

/**
 * Tab item for the bottom tab bar.
 * ImageView, TextView, BadgeView and BadgeImageView are added to this layout by default.
 *
 * */
class NowBottomTabItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Assigned in initViews during init by looking up ids in the inflated layout.
     */
    lateinit var ivTabImg: ImageView
    lateinit var tvTabLabel: TextView
    lateinit var tvTabBadge: TextView
    lateinit var ivTabBadge: ImageView

    /**
     * Keyed by root tag. A true entry makes refreshState show the back-to-top label. This class
     * only reads it.
     */
    val scrollStateMap = SparseBooleanArray()

    // Tab state
    private var tabState: TabState = TabState()

    // Badge dot or text count
    var badgeType: BadgeType = BadgeType.EMPTY
        set(value) {
            field = value
            // EMPTY hides both badges. Every other type shows the image badge and hides the text
            // badge, so no badge type set here makes tvTabBadge visible.
            when (field) {
                BadgeType.EMPTY -> {
                    tvTabBadge.visibility = View.GONE
                    ivTabBadge.visibility = View.GONE
                }

                BadgeType.DEFAULT,
                BadgeType.NEWS,
                BadgeType.THREE_DIGITS,
                BadgeType.TWO_DIGITS -> {
                    tvTabBadge.visibility = View.GONE
                    ivTabBadge.visibility = View.VISIBLE
                }
            }

            // EMPTY maps to null, so the let is skipped and the hidden image badge keeps its
            // previous drawable.
            when (field) {
                BadgeType.EMPTY -> null
                BadgeType.DEFAULT -> R.drawable.vec_tab_badge_no_digits
                BadgeType.NEWS -> R.drawable.vec_tab_badge_new
                BadgeType.THREE_DIGITS -> R.drawable.vec_tab_badge_99_plus
                BadgeType.TWO_DIGITS -> R.drawable.vec_tab_badge_two_digits
            }?.let {
                ivTabBadge.setImageResource(it)
            }
        }

    // Text dot badge
    var badgeCount: Int = 0
        set(value) {
            field = value
            // For example, 12 becomes "12". Visibility is left as badgeType set it.
            tvTabBadge.text = "$value"
        }

    // Tab image resource (url to resource or static ResourceImage)
    var image: TabImage?
        get() = tabState.image
        set(value) {
            // The copy keeps the current label, and the image is applied at once using the current
            // selection.
            tabState = tabState.copy(image = value)
            applyImage(value)
        }

    // Tab label
    var label: String?
        get() = tabState.label
        set(value) {
            // Null is stored as "", so the getter returns an empty string afterwards, not null.
            val labelValue = value ?: ""
            tabState = tabState.copy(label = labelValue)
            tvTabLabel.text = labelValue
        }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the views are added to this layout and looked up beneath it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_tab_item, this, true)
        ivTabImg = rootView.findViewById(R.id.ivTabImage)
        tvTabLabel = rootView.findViewById(R.id.tvTabLabel)
        tvTabBadge = rootView.findViewById(R.id.tvTabBadge)
        ivTabBadge = rootView.findViewById(R.id.ivBadge)
        // Tab item default layout params
        layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    }

    private fun applyImage(nowTabImage: TabImage?) {
        // Resource images ignore selection. URL images load selectedUrl or unselectedUrl according
        // to isSelected. A null image leaves the view unchanged.
        if (nowTabImage is TabImage.ResourceImage) {
            ivTabImg.setImageResource(nowTabImage.resId)
        } else if (nowTabImage is TabImage.UrlImage) {
            // Glide loads a software bitmap preferring ARGB_8888, and override(Int.MIN_VALUE)
            // requests the source's original size.
            Glide.with(ivTabImg)
                .load(if (isSelected) nowTabImage.selectedUrl else nowTabImage.unselectedUrl)
                .apply(RequestOptions().disallowHardwareConfig().format(DecodeFormat.PREFER_ARGB_8888).override(Int.MIN_VALUE))
                .into(ivTabImg)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Only direct children are visited. TextViews get the selected or unselected colour, and
        // every child mirrors the selected flag.
        this@NowBottomTabItem.children.forEach {
            if (it is TextView) {
                val tintRes = if (selected) R.color.now_tab_ee4d2d else R.color.now_tab_a6000000
                it.setTextColor(convertColor(tintRes))
            }
            it.isSelected = selected
        }

        // Runs after super.setSelected, so applyImage reads the new isSelected when it picks a
        // URL.
        refreshState()
    }

    internal fun refreshState() {
        // Null when the parent is not a NowBottomTab or has no provider, and then key 0 is used.
        var rootTagProvider : (() -> Int?)? = (parent as? NowBottomTab)?.rootTagProvider
        val rootTag = rootTagProvider?.invoke() ?: 0
        // SparseBooleanArray returns false for missing keys, so unknown tags show the normal
        // label.
        if (scrollStateMap[rootTag]) {
            tvTabLabel.text = "${StringResolver.resolve(R.string.dn_txt_back_to_top)}"
        } else {
            tvTabLabel.text = tabState.label
        }
        applyImage(tabState.image)
    }
}
