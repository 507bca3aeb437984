/*
 * Shows the phone number collected during sign-up and lets the user confirm it. On confirmation it
 * returns the nonce, user id and phone number to the caller as a successful sign-up result.
 * Callers build the launch intent with createLaunchingIntent, which stores all three values as
 * extras. onCreate reads the phone number for display, and the login button reads the other two.
 * Pressing back opens a non-cancelable dialog, and choosing exit there finishes with a canceled
 * result.
 */
package com.dalveren.toc.acc.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalveren.design.toast.Toast
import com.dalveren.materialdialogs.MaterialDialog
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.data.LoginWithShopeeResult
import com.dalveren.toc.acc.databinding.SpActivityConfirmSignupBinding
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity

class ConfirmShopeeSignUpActivity : BaseShopeeToCSdkActivity() {

    private val binding by lazy {
        SpActivityConfirmSignupBinding.inflate(layoutInflater)
    }

    private val phoneNo by lazy {
        // Throws if the extra is missing, so the activity must be started with an intent carrying
        // it, as createLaunchingIntent builds; onCreate is the first access.
        intent.getStringExtra(EXTRA_PHONE_NUMBER)!!
    }

    private fun onLoginButtonClick() {
        val nonce = intent.getStringExtra(EXTRA_NONCE)
        val userId = intent.getStringExtra(EXTRA_USER_ID)
        // A missing or blank nonce or user id shows a system error toast and closes the screen
        // without calling setResult.
        if (nonce.isNullOrBlank() || userId.isNullOrBlank()) {
            Toast(ToCAccResource.getString(R.string.sp_system_error)).show()
            finish()
        } else {
            setResult(
                Activity.RESULT_OK,
                LoginWithShopeeResult.SignUpSuccess(
                    nonce = nonce,
                    userId = userId,
                    phoneNumber = phoneNo
                ).asIntent()
            )
            finish()
        }
    }

    override fun onBackPressed() {
        MaterialDialog.Builder(this)
            .title(R.string.sp_tocaccsdk_confirm_exit)
            .negativeText(R.string.sp_tocaccsdk_label_exit)
            .positiveText(R.string.sp_tocaccsdk_label_stay)
            .cancelable(false)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onNegative(dialog: MaterialDialog) {
                    setResult(Activity.RESULT_CANCELED, LoginWithShopeeResult.Canceled.asIntent())
                    finish()
                }

                // Choosing stay runs no code here, so the user remains on this screen.
                override fun onPositive(dialog: MaterialDialog) {
                }
            })
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupDefaultActionBar(
            titleResId = R.string.sp_tocaccsdk_continue_with_shopee,
            actionBar = binding.toolbar
        )
        binding.btnLogin.setOnClickListener {
            onLoginButtonClick()
        }
        // Falls back to the raw number when formatting fails
        binding.tvPhoneNumber.text = try {
            ToCAccModuleInternal.phoneUtil.formatPhoneNumber(phoneNo)
        } catch (t: Throwable) {
            null
        } ?: phoneNo
    }

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_NONCE = "EXTRA_NONCE"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        /**
         * Builds the intent this activity expects, putting the three values under the private
         * extra keys that phoneNo and onLoginButtonClick read back.
         */
        fun createLaunchingIntent(
            context: Context,
            phoneNumber: String,
            nonce: String,
            userId: String
        ): Intent {
            return Intent(context, ConfirmShopeeSignUpActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_NONCE, nonce)
                putExtra(EXTRA_USER_ID, userId)
            }
        }
    }
}
