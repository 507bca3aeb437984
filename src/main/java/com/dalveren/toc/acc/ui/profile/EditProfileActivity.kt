/*
 * Shows the signed-in user's profile and routes phone changes through a web page. onCreate
 * attaches this activity to EditProfilePresenter and launches the account fetch in lifecycleScope.
 * The presenter then calls back into displayUserProfile, the loader hooks, dismiss and the
 * change-phone success and failure handlers. Tapping the phone row pushes a navigator page for
 * changePhoneUrl. onActivityResult picks out results carrying that same URL and hands their data
 * to the presenter. hasPhoneNumber is written when a profile is displayed and read by the
 * phone-row click tracking.
 */
package com.dalveren.toc.acc.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dalveren.design.toast.Toast
import com.dalveren.navigator.NavigationPath
import app.navigator.core.NavigationIntent
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.analytics.ToCBiTrackerEvent
import com.dalveren.toc.acc.data.ToCApi
import com.dalveren.toc.acc.databinding.SpActivityEditProfileBinding
import com.dalveren.toc.acc.model.AccountInfo
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity
import com.dalveren.toc.acc.util.maskEmail
import kotlinx.coroutines.launch

class EditProfileActivity : BaseShopeeToCSdkActivity(), EditProfilePresenter.View {

    override var trackerPageType: String? = "edit_profile"

    private val binding: SpActivityEditProfileBinding by lazy {
        SpActivityEditProfileBinding.inflate(layoutInflater)
    }

    private val presenter: EditProfilePresenter by lazy {
        EditProfilePresenter(ToCAccModuleInternal.retrofit.create(ToCApi::class.java))
    }

    /**
     * Built once per instance; the same string is sent to the web page and compared in
     * onActivityResult, so both uses must stay identical.
     */
    private val changePhoneUrl: String =
        ToCAccModuleInternal.moduleConfig.environment.baseUrl + "/user/account/phone?is_from_app=true"

    /**
     * Stays false until a profile with a non-blank phone is displayed; it selects the tracking
     * target type.
     */
    private var hasPhoneNumber: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupView()

        // The view must be attached before the fetch starts so the presenter's callbacks reach
        // this activity.
        presenter.takeView(this)
        lifecycleScope.launch {
            presenter.fetchAccountInfo()
        }
    }

    private fun setupView() {
        setupDefaultActionBar(
            title = ToCAccResource.getString(R.string.sp_edit_profile),
            actionBar = binding.toolbar,
        )
        binding.toolbar.withHomeButtonVisible(true)
        // Stays hidden until displayUserProfile makes it visible, so empty rows are never shown.
        binding.contentContainer.visibility = View.GONE

        binding.phoneRow.setOnClickListener {
            ToCAccModuleInternal.navigator.push(
                this,
                NavigationPath.ofPath("n/ACCOUNT_SDK_WEB_PAGE"),
                JsonObject().apply {
                    addProperty("url", changePhoneUrl)
                },
            )
            // A tap before the profile has loaded reports "add_phone", because hasPhoneNumber is
            // still false.
            ToCBiTrackerEvent.Builder()
                .setOperation("click")
                .setPageId(trackerPageId)
                .setPageType(trackerPageType)
                .setPageSection("my_account")
                .setTargetType(if (hasPhoneNumber) "edit_phone" else "add_phone")
                .send()
        }
    }

    /**
     * Null, empty and whitespace-only values all map to the no-data placeholder.
     */
    private fun tryOrNoData(value: String?): String {
        return if (value.isNullOrBlank()) {
            ToCAccResource.getString(R.string.sp_tocaccsdk_profile_no_data)
        } else {
            value
        }
    }

    override fun displayUserProfile(acc: AccountInfo) {
        binding.contentContainer.visibility = View.VISIBLE

        // With no photo URL the avatar view is left as it is.
        acc.profilePhoto?.let { imageUrl ->
            Glide.with(this).load(imageUrl).circleCrop().into(binding.avatar)
        }

        binding.nameRow.value = tryOrNoData(acc.name)
        binding.usernameRow.value = tryOrNoData(acc.username)
        binding.genderRow.value = tryOrNoData(acc.gender)
        binding.birthdayRow.value = tryOrNoData(acc.birthday)
        // A blank or null phone shows the placeholder and resets the flag, so redisplaying an
        // updated profile keeps hasPhoneNumber in step.
        binding.phoneRow.value = (
            acc.phone?.takeIf { it.isNotBlank() }?.let { phoneNumber ->
                hasPhoneNumber = true
                ToCAccModuleInternal.phoneUtil.formatPhoneNumber(phoneNumber)
            } ?: ToCAccResource.getString(R.string.sp_tocaccsdk_profile_no_data).also {
                hasPhoneNumber = false
            }
        )
        // A non-blank email is shown through maskEmail rather than in full; otherwise the
        // placeholder is used.
        binding.emailRow.value = (
            acc.email?.takeIf { it.isNotBlank() }?.let { email ->
                email.maskEmail()
            } ?: ToCAccResource.getString(R.string.sp_tocaccsdk_profile_no_data)
        )
    }

    override fun onShowLoader() {
        showLoader()
    }

    override fun onHideLoader() {
        hideLoader()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Request and result codes are ignored; only a navigation path whose URL equals
            // changePhoneUrl is forwarded, and any other result is dropped.
            NavigationIntent(it).takeIf { navIntent -> navIntent.path?.url == changePhoneUrl }?.let { navIntent ->
                presenter.handleChangePhoneResult(navIntent.data)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back-button event is sent after the superclass has handled the press.
        ToCBiTrackerEvent.Builder()
            .setOperation("click")
            .setPageId(trackerPageId)
            .setPageType(trackerPageType)
            .setTargetType("back_button")
            .send()
    }

    override fun dismiss() {
        finish()
    }

    override fun onChangePhoneFailure() {
        ToCBiTrackerEvent.Builder()
            .setOperation("action_update_phone_fail")
            .setPageId(trackerPageId)
            .setPageType(trackerPageType)
            .send()
    }

    override fun onChangePhoneSuccess(message: String) {
        // The message text comes from the presenter; the success event is tracked after the toast
        // is shown.
        Toast(message, R.drawable.sp_tocaccsdk_ic_notice_successful).show()
        ToCBiTrackerEvent.Builder()
            .setOperation("action_update_phone_success")
            .setPageId(trackerPageId)
            .setPageType(trackerPageType)
            .send()
    }

    companion object {
        /**
         * The intent carries no extras, since the activity fetches the account itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }
}
