/*
 * Shows an alert dialog with a title, a message and up to three buttons, built on BaseDialog's
 * view presenter. The constructors only store the texts, the listeners and the primary button
 * number. The anonymous BaseView returned by createViewPresenter binds the views in initUI, fills
 * or hides each one from the stored text, and wires clicks in initEvents. Public fields such as
 * style, gravity, messageColor and buttonStyled are read while the view is built, so they only
 * take effect if they are set before that. Each button click passes its own which value to its
 * listener or, when there is no listener, dismisses the dialog.
 */
package app.dialog4;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.BaseDialog;
import common.FrameItem;
import app.common.IdRes;
import app.common.LayoutRes;

import com.pellavio.utils.ScreenMetrics;

public class CustomAlertDialog extends  BaseDialog {

    public LinearLayout button1Layout;
    public LinearLayout button2Layout;


	public  LinearLayout button3Layout;


    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Selects the layout in layoutId: the values 1 to 4 map to four layouts, and any other value
     * falls back to the same layout as 2. The constructors never set it.
     */
    public int style = 2;

    public TextView titleView;

    public TextView messageView;


	/**
	 * Controls the visibility of deleteView in initUI. It always returns false here, so a subclass
	 * has to override it to show the delete view.
	 */
	public boolean isDeleteVisible() {
		return false;
	}

    public CharSequence message;
    /**
     * Applied to the message text only when the message is non-empty; null keeps the layout's own
     * color.
     */
    public Integer messageColor;
    public CharSequence button1Text;

    public CharSequence button2Text;

	public CharSequence button3Text;
	/**
	 * Applied to messageView in initUI; it defaults to centered text.
	 */
	public int gravity = Gravity.CENTER;

    public TextView button1;
    public TextView button2;

    public TextView button3;
	public TextView subTitleView;
	/**
	 * When false, every button keeps the negative text appearance and none is highlighted.
	 */
	public boolean buttonStyled = true;
	/**
	 * Which button (1, 2 or 3) gets the positive appearance. It is filled from the constructors'
	 * last argument, not from style.
	 */
	public int primaryButton;

    public CustomAlertDialog(Activity activity, CharSequence message, CharSequence button1Text, DialogInterface.OnClickListener positiveListener) {
		// Single-button form: no title, no second or third button, and button 1 marked as primary.
		this(activity, null, message, button1Text, null, null, positiveListener, null, null, 1);
    }

    public CustomAlertDialog(Activity activity, CharSequence title, CharSequence message, CharSequence button1Text, CharSequence button2Text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, int style) {
		// Two-button form without a third button or a neutral listener; the style argument becomes
		// primaryButton.
		this(activity, title, message, button1Text, button2Text, null, positiveListener, negativeListener, null, style);
	}

    public DialogInterface.OnClickListener positiveListener;

    public DialogInterface.OnClickListener negativeListener;

	public DialogInterface.OnClickListener neutralListener;
	public CustomAlertDialog(Activity activity, CharSequence title, CharSequence message, CharSequence button1Text, CharSequence button2Text, CharSequence button3Text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener neutralListener, int style) {
        super(activity);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
		this.neutralListener = neutralListener;
        this.title = title;
        this.message = message;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.primaryButton = style;
    }

    @Override
    public ui.base.BaseView createViewPresenter() {
        return new ui.base.BaseView(getHostActivity(), getContext()) {

            @Override
            public void initData() {

            }

            @Override
            public void initEvents() {
                // Relies on initUI having already bound these views; a null view here would throw
                // a NullPointerException.
                button1.setOnClickListener(this::onPositiveClick);
                button2.setOnClickListener(this::onNegativeClick);
				button3.setOnClickListener(this::onNeutralClick);
				deleteView.setOnClickListener(this::onDeleteClick);
            }

            @Override
            public void initUI(View view) {
                titleView = (TextView) findViewById(view, IdRes.txtTitle);
				subTitleView = (TextView) findViewById(view, IdRes.txtSubTitle);
                messageView = (TextView)findViewById(view, IdRes.txtMsg);
                button1 = (TextView)findViewById(view, IdRes.btn_1);
                button2 = (TextView)findViewById(view, IdRes.btn_2);
				button3 = (TextView) findViewById(view, IdRes.btn_3);
                button1Layout = (LinearLayout) findViewById(view,IdRes.llBtn1);
                button2Layout = (LinearLayout) findViewById(view,IdRes.llBtn2);
                button3Layout = (LinearLayout) findViewById(view,IdRes.llBtn3);
				deleteView = findViewById(view,IdRes.vDelete);
                // LinkMovementMethod lets links inside the HTML-parsed text be tapped.
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
				subTitleView.setMovementMethod(LinkMovementMethod.getInstance());
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
				messageView.setGravity(gravity);

                // An empty or null title hides the view, and a Spannable is shown as given. Any
                // other text has its newlines turned into <br>, because Html.fromHtml treats raw
                // newlines as spaces. For example, "A\nB" becomes "A<br>B" and renders on two
                // lines. The field is overwritten with the converted string.
                if (!TextUtils.isEmpty(title)) {
                    if (Spannable.class.isInstance(title)) {
                        titleView.setText(title, TextView.BufferType.SPANNABLE);
                    } else {
                        title = title.toString().replace("\n","<br>");
                        Spanned titleSpanned = Html.fromHtml(title.toString().trim());
                        titleView.setText(titleSpanned, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                }

                // Follows the same rule as the title; the color override is applied only inside
                // this non-empty branch.
                if (!TextUtils.isEmpty(message)) {

					if(messageColor!=null)
						messageView.setTextColor(messageColor);

                    if (Spannable.class.isInstance(message)) {
                        messageView.setText(message, TextView.BufferType.SPANNABLE);
                    } else {
                        message = message.toString().replace("\n","<br>");
                        Spanned titleSpanned = Html.fromHtml(message.toString().trim());
                        messageView.setText(titleSpanned, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    messageView.setVisibility(View.GONE);
                }

                // An empty button text hides the whole button layout, not just the TextView, so
                // the button takes up no space.
                if (!TextUtils.isEmpty(button1Text)) {
                    if (Spannable.class.isInstance(button1Text)) {
                        button1.setText(button1Text, TextView.BufferType.SPANNABLE);
                    } else {
                        button1Text = button1Text.toString().replace("\n","<br>");
                        Spanned titleSpanned = Html.fromHtml(button1Text.toString().trim());
                        button1.setText(titleSpanned, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    button1Layout.setVisibility(View.GONE);
                }
                if ( !TextUtils.isEmpty(button2Text)) {
                    if (Spannable.class.isInstance(button2Text)) {
                        button2.setText(button2Text, TextView.BufferType.SPANNABLE);
                    } else {
                        button2Text = button2Text.toString().replace("\n","<br>");
                        Spanned titleSpanned = Html.fromHtml(button2Text.toString().trim());
                        button2.setText(titleSpanned, TextView.BufferType.SPANNABLE);
                    }
                } else {
                    button2Layout.setVisibility(View.GONE);
                }


				if ( !TextUtils.isEmpty(button3Text)) {
					if (Spannable.class.isInstance(button3Text)) {
						button3.setText(button3Text, TextView.BufferType.SPANNABLE);
					} else {
						button3Text = button3Text.toString().replace("\n","<br>");
						Spanned titleSpanned = Html.fromHtml(button3Text.toString().trim());
						button3.setText(titleSpanned, TextView.BufferType.SPANNABLE);
					}
				} else {
					button3Layout.setVisibility(View.GONE);
				}

                // All three buttons start with the negative appearance so that exactly one is
                // switched to positive below.
                button1.setTextAppearance(getActivity(),FrameItem.alertDialogNegativeStyleRed);
                button2.setTextAppearance(getActivity(),FrameItem.alertDialogNegativeStyleRed);
				button3.setTextAppearance(getActivity(),FrameItem.alertDialogNegativeStyleRed);
				if (buttonStyled){
					// Falls back when the chosen button is empty: button 2 first, then button 3,
					// then button 1. For example, primaryButton 1 with an empty button1Text and
					// button2Text "Cancel" highlights button 2. If all three texts are empty,
					// button 1 is highlighted even though its layout is hidden.
					if (primaryButton==1 && !TextUtils.isEmpty(button1Text)) {
						button1.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					}else if (primaryButton==2 && !TextUtils.isEmpty(button2Text)) {
						button2.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					}else if (primaryButton==3 && !TextUtils.isEmpty(button3Text)) {
						button3.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					}else if(!TextUtils.isEmpty(button2Text)){
						button2.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					}else if(!TextUtils.isEmpty(button3Text)){
						button3.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					} else {
						button1.setTextAppearance(getActivity(), FrameItem.alertDialogPositiveStyleRed);
					}
				}
				deleteView.setVisibility(isDeleteVisible()?View.VISIBLE:View.GONE);
            }

            @Override
            public int layoutId() {
                if(getStyle()==1){return LayoutRes.custom_alert_dialog_layout_1;}
                else if(getStyle()==2){return LayoutRes.custom_alert_dialog_layout_2;}
                else if(getStyle()==3){return LayoutRes.custom_alert_dialog_layout_msg_bold_1;}
                else if(getStyle()==4){return LayoutRes.custom_alert_dialog_layout_msg_bold_2;}
                else return LayoutRes.custom_alert_dialog_layout_2;
            }


            private void onDeleteClick(View view) {
				// The delete view always dismisses and ignores every listener.
				CustomAlertDialog.this.dismiss();
            }

            // When a listener is set, the dialog is not dismissed here; the listener has to
            // dismiss it if needed.
            private void onPositiveClick(View view) {
                if (positiveListener != null) {
                    // Passes 1, the button's own number, rather than
                    // DialogInterface.BUTTON_POSITIVE, so listeners must compare the which value
                    // against 1, 2 and 3.
                    positiveListener.onClick(CustomAlertDialog.this, 1);
                } else {
                    CustomAlertDialog.this.dismiss();
                }
            }
            private void onNeutralClick(View view) {
                if (neutralListener != null) {
                    // Uses the same pattern with which value 3 for button 3.
                    neutralListener.onClick(CustomAlertDialog.this, 3);
                } else {
                    CustomAlertDialog.this.dismiss();
                }
            }

            private void onNegativeClick(View view){
                if (negativeListener != null) {
                    // Uses the same pattern with which value 2 for button 2.
                    negativeListener.onClick(CustomAlertDialog.this, 2);
                } else {
                    CustomAlertDialog.this.dismiss();
                }
            }

        };
    }

	public View deleteView;




	@Override
	public int getWidth() {
		// The width is 85% of the shorter screen side, so it is the same in either orientation.
		// For example, a 1080 by 2340 screen gives (int)(1080*0.85) = 918.
		if (ScreenMetrics.getInstance().loadScreenSize().screenWidth<ScreenMetrics.getInstance().loadScreenSize().screenHeight){
			return (int) (ScreenMetrics.getInstance().loadScreenSize().screenWidth*0.85);}
		else
			return (int) (ScreenMetrics.getInstance().loadScreenSize().screenHeight*0.85);

	}

}
