/*
 * Short-lived activity that acts on a jump code from its launching intent. It opens a chat web
 * page or a React Native page, asks whether to end the chat, or opens the feedback dialog.
 * Navigation goes through the registry navigator from DialogManager2, and NavigationPath chooses
 * the kind of route. The navigation cases finish at once; the end-chat prompt finishes only when
 * one of its buttons is pressed.
 */
package com.dalveren.sz.chatbot.view;

import strings.StringResolver;
import app.res.string.ChatSdk;
import chatbot.LayoutIds;
import app.res.string.StringIds;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.luban.LuBanActivity;
import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.chatbot.entity.RNPageParams;

import chat.util.ReactNativePaths;

import chatbot.net.ChatDomainHelper;

import sdkholder.DialogManager2;

public class ProxyActivity extends LuBanActivity {

    public ProxyActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_webproxy);

        if (getIntent() != null) {
            // A missing extra gives 0, which matches no case, so nothing is opened and the
            // activity is not finished.
            int jump_index = getIntent().getIntExtra("KEY_JUMP_DES", 0);
            // 1,直接 打开chat网页，2，关闭聊天，3，拉rn评分页，4 webview url调起
            switch (jump_index) {
                // Web links go to a d path and React Native paths to an a path. Any other
                // non-empty string is ignored, and the activity finishes either way.
                case 4:
                    String chat_url = getIntent().getStringExtra("extra_chat_url");
                    if (!TextUtils.isEmpty(chat_url)) {
                        // The scheme check runs before the React Native check, so an http or https
                        // link never reaches isReactNativePath.
                        if (chat_url.startsWith("https://")
                                || chat_url.startsWith("http://")) {
                            DialogManager2.getRegistry().navigator.navigate(
                                    this,
                                    NavigationPath.d(chat_url),
                                    null);
                        } else if (ReactNativePaths
                                .isReactNativePath(chat_url)) {
                            DialogManager2.getRegistry().navigator.navigate(
                                    this,
                                    NavigationPath.a(chat_url),
                                    null);
                        }
                    }
                    finish();
                    break;
                case 1: // 直接 打开chat网页
                    // Uses the same d route as a web link in case 4, but takes the URL from
                    // ChatDomainHelper instead of the intent.
                    DialogManager2.getRegistry().navigator.navigate(this, NavigationPath.d(ChatDomainHelper.getChatUrl()), null);
                    finish();
                    break;
                case 2: // 关闭聊天
                    // The activity stays open behind the dialog; finish is called only from the
                    // two button handlers below.
                    new MaterialDialog.Builder(this)
                            .content(StringResolver.INSTANCE.resolve(StringIds.chat_bot_close_tip_content))
                            .positiveText(StringResolver.INSTANCE.resolve(StringIds.chat_bot_close_tip_confirm))
                            .negativeText(StringResolver.INSTANCE.resolve(StringIds.chat_bot_close_tip_cancel))
                            .contentColor(Color.BLACK).cancelable(true)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // The chat is ended before finishing, and only on the positive
                                    // button; the negative button just closes.
                                    ChatSdk.getInstance().endChat();
                                    finish();
                                }
                            }).build().show();
                    break;
                case 3: // 拉rn评分页
                    NavigationPath navigationPath = NavigationPath
                            .c("LIVE_CHAT_FEEDBACK_DIALOG");
                    // The chat key is null when the extra is absent, and it is passed on
                    // unchanged.
                    String chatKey = getIntent().getStringExtra("KEY_RN_PARAMS");
                    DialogManager2.getRegistry().navigator.navigate(
                            this,
                            navigationPath,
                            new RNPageParams(chatKey, "#0000007F", 3).toJsonObject());
                    finish();
                    break;
            }
        }

    }
}
