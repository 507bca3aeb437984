/*
 * Binds a CallViewModel to the call screen: the inflated tree is mapped into 27 slots, changes to
 * eleven observed LiveData values and to the model itself are recorded as bits in dirtyFlags, and
 * executeBindings later reads only the flagged values and writes them to text, visibility and
 * avatar images. Bits 0x1 to 0x400 stand for local fields 0 to 10, 0x800 for a new view model and
 * 0x1000 for a full invalidation. setViewModel and the onChange handlers only set bits and request
 * a rebind, so a model change reaches the screen only after that later pass runs.
 */
package call.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callres.BR;
import app.call.res.ViewIds;

public class ActivityCallBindingImpl extends ActivityCallBinding {
  /**
   * Maps the IDs of views that have no binding expression to fixed slots 17 to 26 in the bindings
   * array. Slots 0 to 16 are not listed, so mapBindings fills them from the views' tags.
   */
  public static final SparseIntArray sViewIdIndexes = new SparseIntArray();

  /**
   * Pending-work mask: bit n from 0x1 to 0x400 means local field n changed, 0x800 a new model,
   * 0x1000 rebind everything. It starts at -1, every bit set, until the constructor's
   * invalidateAll replaces it with 0x1000; afterwards it is read and written under
   * synchronized(this).
   */
  public long dirtyFlags = -1;
  /**
   * These five views receive bound visibility but are not exposed on the base class; the
   * constructor takes them from slots 11 to 15.
   */
  public final FrameLayout pulseFrameOne;

  public final FrameLayout pulseFrameTwo;

  public final AppCompatTextView incomingCallHint;

  public final ConstraintLayout incomingCallContainer;

  public final AppCompatTextView incomingCallLabel;

  static {
    // Each index must match a cast in the three-argument constructor; for example, slot 25 becomes
    // the accept-call pulse image and slot 18 the call view.
    sViewIdIndexes.put(ViewIds.iv_back_arrow, 17);
    sViewIdIndexes.put(ViewIds.call_view, 18);
    sViewIdIndexes.put(ViewIds.tv_hint, 19);
    sViewIdIndexes.put(ViewIds.ll_btn_groups, 20);
    sViewIdIndexes.put(ViewIds.tv_speaker, 21);
    sViewIdIndexes.put(ViewIds.tv_microphone, 22);
    sViewIdIndexes.put(ViewIds.tv_end_call_container, 23);
    sViewIdIndexes.put(ViewIds.tv_end_call, 24);
    sViewIdIndexes.put(ViewIds.iv_accept_call_pulse, 25);
    sViewIdIndexes.put(ViewIds.tv_accept, 26);
  }

  public ActivityCallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 27 sizes the array to cover slots 0 to 26, the highest index in sViewIdIndexes being 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewIdIndexes));
  }

  public ActivityCallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 11 matches the LiveData slots 0 to 10 used in onFieldChange and executeBindings. Slots are
    // passed in the base constructor's parameter order, so bindings[18] becomes callView and
    // bindings[0] the bottom container.
    super(bindingComponent, root, 11
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.TextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        );
    // These views were located through their tags; the tags are cleared once each view is held in
    // a field.
    this.avatarBackground.setTag(null);
    this.avatarImage.setTag(null);
    this.titleTextView.setTag(null);
    this.callingContainer.setTag(null);
    this.bottomContainer.setTag(null);
    this.disconnectingMask.setTag(null);
    this.inCallContainer.setTag(null);
    this.pulseFrameOne = (android.widget.FrameLayout) bindings[11];
    this.pulseFrameOne.setTag(null);
    this.pulseFrameTwo = (android.widget.FrameLayout) bindings[12];
    this.pulseFrameTwo.setTag(null);
    this.incomingCallHint = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
    this.incomingCallHint.setTag(null);
    this.incomingCallContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
    this.incomingCallContainer.setTag(null);
    this.incomingCallLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
    this.incomingCallLabel.setTag(null);
    this.subtitleText.setTag(null);
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    this.callDurationText.setTag(null);
    this.callStatusText.setTag(null);
    // Tags the root with this binding, then schedules the first full bind via invalidateAll.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: any earlier bits are dropped because 0x1000 alone is part of
        // every mask tested in executeBindings, so the next pass rereads everything.
        dirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for any set bit, including the invalidate and view model bits, until executeBindings
      // clears the mask.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(com.dalveren.inappcall.ui.callpage.CallViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x800 is part of every branch mask, so the next pass fetches all eleven LiveData holders
      // and the avatar URL from the new model and moves the observers onto them.
      dirtyFlags |= 0x800L;
    }
    // Notifies outer observers of this binding's viewModel property before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so each case matches one
    // registration in executeBindings. Returning true tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeSubtitleVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeInCallVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeVisibilityWhenInComingCall((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeDisconnectingMaskVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onChangeVisibilityWhenCalling((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeCallDurationVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 7 :
        return onChangeTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeSubtitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeCallingVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 10 :
        return onChangeCallStatusVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    // An unknown slot marks nothing dirty and triggers no rebind.
    return false;
  }
  /**
   * Every handler in this group sets the bit 1 shifted left by its slot, e.g. statusText in slot 0
   * sets 0x1 and callStatusVisibility in slot 10 sets 0x400. It reacts only when fieldId is
   * BR._all; any other fieldId returns false and leaves the mask unchanged.
   */
  public final boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitleVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSubtitleVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeInCallVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInCallVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVisibilityWhenInComingCall(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityWhenInComingCall, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDisconnectingMaskVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisconnectingMaskVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVisibilityWhenCalling(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityWhenCalling, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeCallDurationVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallDurationVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSubtitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeCallingVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallingVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10 gives 0x400, the highest per-field bit, just below the view model bit 0x800.
   */
  public final boolean onChangeCallStatusVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallStatusVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // All values default to null or 0, so a dirty block whose model or LiveData is null writes
    // null text and visibility 0, which is View.VISIBLE.
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText = null;
    int ViewModelSubtitleVisibilityViewVISIBLEViewGONE = 0;
    int ViewModelInCallVisibilityViewVISIBLEViewGONE = 0;
    java.lang.String avatarUrlViewModelLayoutViewAvatarUrl = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSubtitleVisibility = null;
    int ViewModelVisibilityWhenInComingCallViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInCallVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityWhenInComingCall = null;
    int ViewModelDisconnectingMaskVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisconnectingMaskVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityWhenCalling = null;
    int ViewModelVisibilityWhenCallingViewVISIBLEViewGONE = 0;
    int ViewModelCallDurationVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallDurationVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText = null;
    java.lang.String ViewModelTitleTextGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitleText = null;
    java.lang.String ViewModelSubtitleTextGetValue = null;
    java.lang.String ViewModelStatusTextGetValue = null;
    // Read once, so the whole pass uses one model even if the field is replaced partway through.
    com.dalveren.inappcall.ui.callpage.CallViewModel ViewModel = viewModel;
    int ViewModelCallingVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallingVisibility = null;
    int ViewModelCallStatusVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCallStatusVisibility = null;

    // 0x1fff spans all 13 bits; with none set, no values are read.
    if ((dirtyFlags & 0x1fffL) != 0) {


        // Each block tests its own field bit together with 0x1800, the new-model and invalidate
        // bits. Example: only statusText changes, the mask is 0x1, so this block and the
        // callStatusText setText below run and nothing else.
        if ((dirtyFlags & 0x1801L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.statusText
                    ViewModelStatusText = ViewModel.getStatusText();
                }
            // Registering on every pass moves slot 0's observer to whatever LiveData the current
            // model returns, so after a model swap the old one no longer triggers rebinds; with a
            // null holder the slot is unregistered.
            updateLiveDataRegistration(0, ViewModelStatusText);


                // A null holder leaves the text null instead of throwing.
                if (ViewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    ViewModelStatusTextGetValue = ViewModelStatusText.getValue();
                }
        }
        // safeUnbox turns a missing holder or a null value into 0 instead of throwing.
        if ((dirtyFlags & 0x1802L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.subtitleVisibility
                    ViewModelSubtitleVisibility = ViewModel.getSubtitleVisibility();
                }
            updateLiveDataRegistration(1, ViewModelSubtitleVisibility);


                // read viewModel.subtitleVisibility.getValue()
                ViewModelSubtitleVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelSubtitleVisibility != null ? ViewModelSubtitleVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.inCallVisibility
                    ViewModelInCallVisibility = ViewModel.getInCallVisibility();
                }
            updateLiveDataRegistration(2, ViewModelInCallVisibility);


                // read viewModel.inCallVisibility.getValue()
                ViewModelInCallVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelInCallVisibility != null ? ViewModelInCallVisibility.getValue() : null);
        }
        // avatarUrl is read directly, not through LiveData, so it has no bit of its own and is
        // reread only after a new model or a full invalidation.
        if ((dirtyFlags & 0x1800L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.avatarUrl
                    avatarUrlViewModelLayoutViewAvatarUrl = ViewModel.getAvatarUrl();
                }
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.visibilityWhenInComingCall
                    ViewModelVisibilityWhenInComingCall = ViewModel.getVisibilityWhenInComingCall();
                }
            // Slot 3 here routes changes to onChangeVisibilityWhenInComingCall, which sets 0x8, so
            // this block and the three incoming-call views below rerun.
            updateLiveDataRegistration(3, ViewModelVisibilityWhenInComingCall);


                // read viewModel.visibilityWhenInComingCall.getValue()
                ViewModelVisibilityWhenInComingCallViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelVisibilityWhenInComingCall != null ? ViewModelVisibilityWhenInComingCall.getValue() : null);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.disconnectingMaskVisibility
                    ViewModelDisconnectingMaskVisibility = ViewModel.getDisconnectingMaskVisibility();
                }
            // Slot 4, bit 0x10, drives only the disconnecting mask.
            updateLiveDataRegistration(4, ViewModelDisconnectingMaskVisibility);


                // read viewModel.disconnectingMaskVisibility.getValue()
                ViewModelDisconnectingMaskVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelDisconnectingMaskVisibility != null ? ViewModelDisconnectingMaskVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.visibilityWhenCalling
                    ViewModelVisibilityWhenCalling = ViewModel.getVisibilityWhenCalling();
                }
            // One value from slot 5 drives both pulse frames.
            updateLiveDataRegistration(5, ViewModelVisibilityWhenCalling);


                // read viewModel.visibilityWhenCalling.getValue()
                ViewModelVisibilityWhenCallingViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelVisibilityWhenCalling != null ? ViewModelVisibilityWhenCalling.getValue() : null);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.callDurationVisibility
                    ViewModelCallDurationVisibility = ViewModel.getCallDurationVisibility();
                }
            updateLiveDataRegistration(6, ViewModelCallDurationVisibility);


                // read viewModel.callDurationVisibility.getValue()
                ViewModelCallDurationVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelCallDurationVisibility != null ? ViewModelCallDurationVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.titleText
                    ViewModelTitleText = ViewModel.getTitleText();
                }
            // Slot 7, bit 0x80: the title text feeds both titleTextView and titleLabel.
            updateLiveDataRegistration(7, ViewModelTitleText);


                if (ViewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    ViewModelTitleTextGetValue = ViewModelTitleText.getValue();
                }
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.subtitleText
                    ViewModelSubtitleText = ViewModel.getSubtitleText();
                }
            // Slot 8, bit 0x100: the subtitle text feeds both subtitleText and subtitleLabel.
            updateLiveDataRegistration(8, ViewModelSubtitleText);


                if (ViewModelSubtitleText != null) {
                    // read viewModel.subtitleText.getValue()
                    ViewModelSubtitleTextGetValue = ViewModelSubtitleText.getValue();
                }
        }
        // 0x1a00 is 0x1800 plus bit 0x200 for slot 9.
        if ((dirtyFlags & 0x1a00L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.callingVisibility
                    ViewModelCallingVisibility = ViewModel.getCallingVisibility();
                }
            updateLiveDataRegistration(9, ViewModelCallingVisibility);


                // read viewModel.callingVisibility.getValue()
                ViewModelCallingVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelCallingVisibility != null ? ViewModelCallingVisibility.getValue() : null);
        }
        // 0x1c00 is 0x1800 plus bit 0x400 for slot 10.
        if ((dirtyFlags & 0x1c00L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.callStatusVisibility
                    ViewModelCallStatusVisibility = ViewModel.getCallStatusVisibility();
                }
            updateLiveDataRegistration(10, ViewModelCallStatusVisibility);


                // read viewModel.callStatusVisibility.getValue()
                ViewModelCallStatusVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(ViewModelCallStatusVisibility != null ? ViewModelCallStatusVisibility.getValue() : null);
        }
    }
    // Both avatar images get the same URL through bindAvatarUrl, and only after a new model or a
    // full invalidation.
    if ((dirtyFlags & 0x1800L) != 0) {

        com.dalveren.inappcall.utils.BindAdaptersKt.bindAvatarUrl(this.avatarBackground, avatarUrlViewModelLayoutViewAvatarUrl);
        com.dalveren.inappcall.utils.BindAdaptersKt.bindAvatarUrl(this.avatarImage, avatarUrlViewModelLayoutViewAvatarUrl);
    }
    // Writes use the same masks as the reads above, so a view is touched only when the value
    // feeding it was refreshed in this pass.
    if ((dirtyFlags & 0x1880L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, ViewModelTitleTextGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, ViewModelTitleTextGetValue);
    }
    // callingContainer visibility depends only on slot 9.
    if ((dirtyFlags & 0x1a00L) != 0) {

        this.callingContainer.setVisibility(ViewModelCallingVisibilityViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1810L) != 0) {

        this.disconnectingMask.setVisibility(ViewModelDisconnectingMaskVisibilityViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1804L) != 0) {

        this.inCallContainer.setVisibility(ViewModelInCallVisibilityViewVISIBLEViewGONE);
    }
    // The pulse frames always share one visibility value.
    if ((dirtyFlags & 0x1820L) != 0) {

        this.pulseFrameOne.setVisibility(ViewModelVisibilityWhenCallingViewVISIBLEViewGONE);
        this.pulseFrameTwo.setVisibility(ViewModelVisibilityWhenCallingViewVISIBLEViewGONE);
    }
    // The incoming-call hint, container and label are shown or hidden together from slot 3.
    if ((dirtyFlags & 0x1808L) != 0) {

        this.incomingCallHint.setVisibility(ViewModelVisibilityWhenInComingCallViewVISIBLEViewGONE);
        this.incomingCallContainer.setVisibility(ViewModelVisibilityWhenInComingCallViewVISIBLEViewGONE);
        this.incomingCallLabel.setVisibility(ViewModelVisibilityWhenInComingCallViewVISIBLEViewGONE);
    }
    // subtitleText and subtitleLabel share one visibility and, below, one text.
    if ((dirtyFlags & 0x1802L) != 0) {

        this.subtitleText.setVisibility(ViewModelSubtitleVisibilityViewVISIBLEViewGONE);
        this.subtitleLabel.setVisibility(ViewModelSubtitleVisibilityViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1900L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelSubtitleTextGetValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, ViewModelSubtitleTextGetValue);
    }
    // Only the duration view's visibility is bound here; its text is not set by this binding.
    if ((dirtyFlags & 0x1840L) != 0) {

        this.callDurationText.setVisibility(ViewModelCallDurationVisibilityViewVISIBLEViewGONE);
    }
    // callStatusText takes its text from slot 0 and its visibility from slot 10, each updated on
    // its own bit.
    if ((dirtyFlags & 0x1801L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callStatusText, ViewModelStatusTextGetValue);
    }
    // A status-visibility change alone, mask 0x400, updates this visibility without re-reading the
    // status text.
    if ((dirtyFlags & 0x1c00L) != 0) {

        this.callStatusText.setVisibility(ViewModelCallStatusVisibilityViewVISIBLEViewGONE);
    }
  }
}
